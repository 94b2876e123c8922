/*
 * Builds a landscape legal-size PDF of budget-exercise rows and returns it as an in-memory stream.
 * createPdf copies the EjercicioPObj input into fields and registers a header/footer page event.
 * That event gets the titles, an optional signature block and a column-header table. Contenido
 * then writes one 21- or 22-column table row per EjercicioP through setLLenadoTabla. After the
 * document closes, three passes each re-read the bytes, stamp every page and overwrite the same
 * stream: first print date and printer, then page numbers, then signature images with encryption
 * when the footer flag is set. Fuentes must run before any table is built, since every cell takes
 * its font from the shared array.
 */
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Genera el pdf de la <strong>Estado de Ejercicio del Presupuesto plantilla de oficio</strong> para dar Vo.Bo. 
 * <br> Utiliza el objeto {@code EjercicioPObj} para realizar la extracción de datos del modelo. 
 * @see EjercicioPObj
 * 
 */
public class EjercicioPPtlOf extends PdfPageEventHelper implements PdfBuilder {
    /**
     * Input model kept after createPdf returns from parsing, so pegarFirmas can read the three
     * signers' image URLs again.
     */
    private EjercicioPObj datos;
    /**
     * Signer for the "Elaboró" column; set to null when there are no rows, which makes FirmasE
     * return a table with no cells.
     */
    private EmpleadoVO elabora;
    private EmpleadoVO reviso;
    private EmpleadoVO empVO;
    /**
     * Shared fonts indexed 0 to 5, filled by Fuentes. Index 2 is used for signature text, 3 and 4
     * for summary and detail rows, and 5 for the white header text.
     */
    private Font fonts[] = new Font[6];
    /**
     * "1" selects the layout with the extra digit column: 22 body columns and no column-header
     * table handed to the page event.
     */
    private String banderaDigito;
    /**
     * True unless the input's footer flag is "0". It drives the 120-point bottom margin, the
     * signature table given to the page event and the final signature stamping.
     */
    private boolean banderaPie;

    /**
     * Función principal, genera el documento en un {@code ByteArrayOutputStream}.
     * @param object - param de tipo {@code EjercicioPObj} que contiene los datos de entrada del pdf.
     * @return {@code ByteArrayOutputStream}
     * @throws Exception - en caso de ocurrir un error al generar el reporte
     */
    @SuppressWarnings("unchecked")
    public ByteArrayOutputStream createPdf(Object object) throws Exception {

        //**Elementos de datos**//
        datos = (EjercicioPObj) object;
        // Rows copied from the input in order; Contenido casts each element back to EjercicioP.
        ArrayList arrayDatos = new ArrayList();
        String secretaria = "";
        String direccion = "";
        String titulo1 = "";
        String titulo2 = "";
        String titulo3 = "";
        String imprimio = "";
        // Bottom margin in points: 120 leaves room for the signature block, and it drops to 14
        // when the footer flag is "0".
        float pieH = 120f;

        if (datos.getBanderaPie().equals("0")) {
            this.banderaPie = false;
            pieH = 14f;
        } else {
            this.banderaPie = true;
        }

        int numDatos = 0;
        if (object != null) {
            numDatos = datos.getEjercicioP().size();
        }
        // With no rows the signers stay null, so FirmasE yields an empty table, and banderaDigito
        // becomes "", which selects the 21-column layout.
        if (numDatos > 0 && datos != null) {
            secretaria = datos.getTitSecretaria();
            direccion = datos.getTitDireccion();
            titulo1 = datos.getTitTitulo1();
            titulo2 = datos.getTitTitulo2();
            titulo3 = datos.getTitTitulo3();
            imprimio = datos.getEmpleadoImprimio();
            elabora = datos.getElaboro();
            reviso = datos.getReviso();
            empVO = datos.getEmpVO();
            banderaDigito = datos.getBanderaDigito();
            System.out.println(banderaDigito);
            for (int i = 0; i < numDatos; i++) {
                arrayDatos.add(datos.getEjercicioP().get(i));
            }
        } else {
            elabora = null;
            reviso = null;
            empVO = null;
            banderaDigito = "";
        }

        //**Elementos del reporte**//
        float posY = 0f;
        float leftX = 0f;
        float rightX = 0f;
        Rectangle Area = new Rectangle(2000, 2000, 2000, 2000);
        // Margins are left 20, right 14, top 125 and bottom pieH; with mirroring enabled on the
        // next line, left and right swap on even pages.
        Document document = new Document(PageSize.LEGAL.rotate(), 20, 14, 125, pieH);
        document.setMarginMirroring(true);
        //--Se cargan las fuetes
        Fuentes();
        //--Se crea el objeto de salida
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfPTable encabezadoT = null;
            //--Se crea la instancia del objeto que hace escritura en pdf (Writer)
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            //--Se agrega el evento de header/footer
            if (!"1".equals(banderaDigito)) {
                // The 13-column header table is built only for the 21-column layout; with the
                // digit flag set the page event receives null in its place.
                encabezadoT = getTablaContenidoSinDigito();
            }
            if (banderaPie) {
                // FirmasE is called here and reads elabora, reviso and empVO, so those fields must
                // already be assigned above.
                writer.setPageEvent(new EventosHeaderFooter(
                        secretaria,
                        direccion,
                        titulo1,
                        titulo2,
                        titulo3,
                        FirmasE(),
                        encabezadoT,
                        PageSize.LEGAL.rotate(),
                        "horizontal"));
            } else {
                writer.setPageEvent(new EventosHeaderFooter(
                        secretaria,
                        direccion,
                        titulo1,
                        titulo2,
                        titulo3,
                        null,
                        encabezadoT,
                        PageSize.LEGAL.rotate(),
                        "horizontal"));
            }


            //--Se abre el documento
            document.open();
            //* Información intrínseca y visual del pdf.
            CPInfoPDF(document);
            //elementos principales
            posY = PageSize.LEGAL.getHeight() / 2f - 20.0f;
            leftX = document.leftMargin();
            // document.right() is the page width minus the right margin, 1008 - 14 = 994 on the
            // first page. The printer's name is aligned to end there.
            rightX = document.right();
            //-------------------------- LLENADO del Contenido ---------------------------------------------
            Contenido(writer, document, arrayDatos);
        } catch (Exception dex) {
            // Rethrown as-is, so document.close and the stamping passes are skipped and the caller
            // gets no stream.
            throw dex;
        }
        //--Se cierra el documento
        document.close();
        //--------------------------------//
        setFooterPagina(baos, leftX, rightX, 30f, imprimio);
        // posY is passed as the x coordinate (484); the text baseline ends up at 30 - 20 = 10
        // points above the bottom edge.
        setPageNumbers(baos, posY, 30f);
        //--------------------------------//
        if (banderaPie) {
            // Runs last because it also applies encryption, so the earlier passes read the
            // unencrypted document.
            pegarFirmas(baos);
        }

        return baos;
    }

    /*
     * Establecer tipo de fuentes
     */
    private void Fuentes() {
        // Sizes in points are 9, 10, 8, 7, 7 and 7; only index 5 sets a color, white, for use on
        // the dark red header cells.
        fonts[0] = new Font(8, 9);
        fonts[1] = new Font(8, 10, Font.BOLDITALIC);
        fonts[2] = new Font(8, 8, Font.BOLD);               //negritas tamaño pequeño
        fonts[3] = new Font(8, 7, Font.BOLD);
        fonts[4] = new Font(8, 7);
        fonts[5] = new Font(8, 7, Font.BOLD, new Color(255, 255, 255));  //blanca
    }

    /**
     * Define la información del archivo que se está generando.
     * @param document
     */
    private void CPInfoPDF(Document document) {
        document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
        document.addCreator("SECRETARIA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    // SECCION DE FUNCIONES //
    public PdfPTable FirmasE() {
        // Three-column outer table; each signer gets a nested one-column table holding a label, an
        // image cell, the full name and the job title.
        PdfPTable table = new PdfPTable(3);
        String elab = "";
        String revi = "";
        String empvo = "";
        try {
            PdfPCell cell;
            Chunk subra;
            Paragraph titulo;
            float grayColor = 0.9f;
            float[] columnWidths = {3.3f, 3.4f, 3.3f};
            float[] borderWidths = {0.01f, 1.2f};
            table.setWidths(columnWidths);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            // All three signers must be present; otherwise the table is returned without cells.
            if (elabora != null && reviso != null && empVO != null) {
                // Full name joins title, first name and both surnames with single spaces.
                elab = elabora.getTitulo() + " " + elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM();
                revi = reviso.getTitulo() + " " + reviso.getNombre() + " " + reviso.getApellidoP() + " " + reviso.getApellidoM();
                empvo = empVO.getTitulo() + " " + empVO.getNombre() + " " + empVO.getApellidoP() + " " + empVO.getApellidoM();
                PdfPTable tableElab = new PdfPTable(1);
                cell = new PdfPCell(new Paragraph("Elaboró", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(Rectangle.NO_BORDER);
                tableElab.addCell(cell);

                cell = new PdfPCell();
                try {
                    // A failed image load is ignored, leaving the fixed 30-point-high cell blank
                    // so the name below keeps its position.
                    Image imga = Image.getInstance(elabora.geUrlFirma());
                    imga.scaleToFit(3f, 1f);
                    imga.setAlignment(Element.ALIGN_CENTER);
                    cell.addElement(imga);
                } catch (Exception e) {
                }
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setFixedHeight(30F);
                cell.setBorder(Rectangle.NO_BORDER);
                tableElab.addCell(cell);

                subra = new Chunk(elab);
                subra.setFont(fonts[2]);
                titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);
                cell = new PdfPCell(titulo);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(Rectangle.NO_BORDER);
                tableElab.addCell(cell);

                cell = new PdfPCell(new Paragraph(elabora.getPuesto(), fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(Rectangle.NO_BORDER);
                // 40 points of side padding narrows the job-title text so long titles wrap inside
                // the column.
                cell.setPaddingLeft(40);
                cell.setPaddingRight(40);
                tableElab.addCell(cell);
                cell = new PdfPCell(tableElab);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);

                //Reviso
                PdfPTable tableSuper = new PdfPTable(1);
                cell = new PdfPCell(new Paragraph("Revisó", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(Rectangle.NO_BORDER);
                tableSuper.addCell(cell);

                cell = new PdfPCell();
                try {
                    Image imgb = Image.getInstance(reviso.geUrlFirma());
                    imgb.scaleToFit(3f, 1f);
                    imgb.setAlignment(Element.ALIGN_CENTER);
                    cell.addElement(imgb);
                } catch (Exception e) {
                }
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setFixedHeight(30F);
                tableSuper.addCell(cell);

                subra = new Chunk(revi);
                subra.setFont(fonts[2]);
                titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);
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

                //Vo Bo
                PdfPTable tableAuto = new PdfPTable(1);
                cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableAuto.addCell(cell);

                cell = new PdfPCell();
                try {
                    Image imgc = Image.getInstance(empVO.geUrlFirma());
                    imgc.scaleToFit(3f, 1f);
                    imgc.setAlignment(Element.ALIGN_CENTER);
                    cell.addElement(imgc);
                } catch (Exception e) {
                }
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setFixedHeight(30F);
                cell.setBorder(Rectangle.NO_BORDER);
                tableAuto.addCell(cell);

                subra = new Chunk(empvo);
                subra.setFont(fonts[2]);
                titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);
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
                cell = cell = new PdfPCell(tableAuto);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(2);
                table.addCell(cell);
            }

        } catch (Exception e) {
            // Any failure here is only logged; the partly filled table is still returned.
            System.out.println("Error en firmas");
        }
        return table;
    }

    /**
     * Loads an image from the given URL or path and scales it to 10 percent. Returns null after
     * printing the stack trace when loading fails.
     */
    public static Image imagen(String url) {
        Image img = null;

        try {
            Resources res = Resources.getInstance();
            img = Image.getInstance(url);
            img.scalePercent(10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return img;
    }

    // Adicion de firmas
    @SuppressWarnings("unchecked")
    public void pegarFirmas(ByteArrayOutputStream baos) {
        // Stamps the signers' images on every page and encrypts the result, replacing the contents
        // of baos. An error before the copy-back leaves baos as it was.
        try {
            System.out.println("ENTRO EN IMPRIMIR FIRMAS");
            System.out.println("ENTRO EN IMPRIMIR FIRMAS");
            PdfReader reader = new PdfReader(baos.toByteArray());
            System.out.println("Genera el reader");
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Null passwords with AES-128: the file opens without a user password and only the
            // printing permission is granted.
            stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            int j = reader.getNumberOfPages();
            System.out.println(" Numero de paginas:" + j);
            for (int i = 1; i <= j; i++) {
                String firma = datos.getElaboro().geUrlFirma();
                System.out.println(i + " " + firma);
                // A URL of zero or one character counts as no signature and is skipped. Present
                // images go at x 80, 338 and 588, all at y 55.
                if (firma.length() > 1) {
                    imagenFirma(stamper, firma, 80, 55, i);
                }
                firma = datos.getReviso().geUrlFirma();
                if (firma.length() > 1) {
                    imagenFirma(stamper, firma, 338, 55, i);
                }
                firma = datos.getEmpVO().geUrlFirma();
                if (firma.length() > 1) {
                    imagenFirma(stamper, firma, 588, 55, i);
                }
            }
            stamper.close();
            // reset followed by writeTo replaces the old bytes with the stamped copy.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
            System.out.println("Error" + ex.toString());
        }
    }

    private static void imagenFirma(PdfStamper stamper, String imgUrl, int posX, int posY, int pag) {
        // Draws the image scaled into a 120 by 40 point box whose lower-left corner is at (posX,
        // posY) on page pag. The under-content layer puts it beneath the page's existing text and
        // lines. Errors are printed and the page is left as it was.
        try {
            System.out.println("Entro en la funcion imagenFirma");
            PdfContentByte cb = stamper.getUnderContent(pag);
            PdfGState gstate = new PdfGState();
            // Full fill and stroke opacity, so the signature is drawn opaque.
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            Image image = Image.getInstance(imgUrl);
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(image, 120, 0, 0, 40, posX, posY);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /*
     * Escribir el numero de paginas en el footer
     */
    private void setPageNumbers(ByteArrayOutputStream baos, float posX, float posY) {
        // Writes "Página i de n" on the over-content of every page in 8-point Helvetica at (posX,
        // posY - 20), which is (484, 10) with createPdf's values. Any failure is swallowed and
        // leaves baos unchanged.
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Helvetica with the CP1252 encoding covers the accented á in "Página" without
            // embedding a font.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

            // The total n is read from the finished file; it is not known while the content is
            // still being laid out, which is why numbering is a separate pass.
            int j = reader.getNumberOfPages();

            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(posX, posY - 20);
                over.showText("Página " + i + " de " + j);
                over.endText();
            }
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception dex) {
        }
    }

    /*
     * Escribe la fecha de impresión y quién imprimió en el pie de cada página
     */
    private void setFooterPagina(ByteArrayOutputStream baos, float posX, float rightX, float posY, String imprimio) {
        // For each page, writes the current date as dd/MM/yyyy at x = posX and "IMPRIMIÓ: " plus
        // the name further right. Both lines sit at posY - 20, which is 10 points above the bottom
        // edge with createPdf's posY of 30. Failures are swallowed.
        try {
            Rectangle header = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // One date is taken before the loop, so every page shows the same day.
            java.util.Date fecha = new java.util.Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
            String quienIm = "IMPRIMIÓ:  " + imprimio;
            float tamQuien = bf.getWidthPoint(quienIm, 10);
            // Start x is rightX minus the string's width measured at 10 points. For example, a
            // width of 200 gives 994 - 200 = 794.
            float posQuien = rightX - tamQuien;
            int j = reader.getNumberOfPages();

            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(posX, posY - 20);
                over.showText("FECHA DE IMPRESIÓN: " + formato.format(fecha));
                over.endText();
                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(posQuien, posY - 20);
                over.showText(quienIm);
                over.endText();
            }
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
        }
    }

    /*
     * Llena la tabla principal con los datos del ejercicio y la agrega al documento
     */
    private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos) {
        //**Elemntos**//
        EjercicioP ejerAux = new EjercicioP();
        //**Elementos del reporte**//
        try {
            // Builds the body table with one row per element of arrayDatos and adds it to the
            // document in a single call. Exceptions are swallowed, so a failure adds nothing.
            PdfPTable table = null;
            float grayColor = 0.9f;
            // Relative widths for 21 columns: four key columns at 0.25 each and 17 amount columns
            // at 0.5 each.
            float[] columnWidths = {0.25f, 0.25f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
            float[] columnWidths1 = {3f, 0.3f, 0.3f, 0.3f, .8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, .8f};
            // Same pattern with a fifth 0.25 key column, 22 entries; setWidths needs exactly one
            // width per column.
            float[] columnWidthsDigito = {0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
            if ("1".equals(banderaDigito)) {
                System.out.println("Entro a llenar bandera");
                // The digit branch adds one key column, giving 22 columns. Every row must fill
                // exactly that many cells, or PdfPTable holds back the incomplete row.
                table = new PdfPTable(22);
                table.setWidths(columnWidthsDigito);
            } else {
                System.out.println("Entro a llenar sin bandera");
                table = new PdfPTable(21);
                table.setWidths(columnWidths);
            }
            table.setWidthPercentage(100);
            float[] borderWidths = {0.5f, 1.2f, 0f};
            // An empty list still adds the table, just with no rows.
            if (arrayDatos.size() > 0) {//Si trae algo en datos
                for (int i = 0; i < arrayDatos.size(); i++) {
                    ejerAux = (EjercicioP) arrayDatos.get(i);
                    setLLenadoTabla(table, ejerAux);
                }
            }
            document.add(table);
        } catch (Exception dex) {
        }
    }

    /**
     * Agrega las celdas de contenido a la tabla principal.
     * @param table -{@code PdfPTable} donde se asignan las celdas.
     * @param dato - {@code EjercicioP} Objeto que contiene los datos de una fila.
     */
    public void setLLenadoTabla(PdfPTable table, EjercicioP dato) {
        // Appends one row: either separate key cells or one spanning label, then 17 amount cells
        // in fixed order. The amount cells reuse the font and background chosen for the row type.
        PdfPCell cell;
        float[] borderWidths = {0.5f, 1.2f, 0f};
        Font font = null;
        float grayColor = 1f;
        String encabezado = "";
        // White background for detail rows, which never reassign color.
        Color color = new Color(255, 255, 255);

        try {
            // Estado "0" marks a detail row. It gets separate Proy, LEA, Partida and AE cells in
            // the 7-point regular font, plus the digit cell when the flag is "1".
            if ("0".equals(dato.getEstado())) {
                font = fonts[4];
                cell = new PdfPCell(new Paragraph(dato.getProy(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(borderWidths[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(dato.getLEA(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(borderWidths[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(dato.getPartida(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(borderWidths[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(dato.getAE(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(borderWidths[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                if ("1".equals(banderaDigito)) {
                    cell = new PdfPCell(new Paragraph(dato.getDigito(), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(borderWidths[1]);
                    cell.setPaddingTop(2f);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell);
                }

            } else {
                // Any other estado is a summary row: the Proy text spans the key columns on gray
                // 0.95. Estado "2" darkens it to 0.87, and "3" to 0.78 with the label replaced by
                // "Total".
                color = new GrayColor(0.95f);
                encabezado=dato.getProy();
                if ("2".equals(dato.getEstado())) {
                    color = new GrayColor(0.87f);
                }
                if ("3".equals(dato.getEstado())) {
                    encabezado="Total";
                    color = new GrayColor(0.78f);
                }
                font = fonts[3];
                cell = new PdfPCell(new Paragraph(encabezado, font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(borderWidths[1]);
                cell.setPaddingTop(4f);
                if ("1".equals(banderaDigito)) {
                    // The span matches the number of key columns, so the row still ends with 17
                    // amount cells: 5 + 17 = 22 and 4 + 17 = 21.
                    cell.setColspan(5);
                } else {
                    cell.setColspan(4);
                }
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setBackgroundColor(color);
                table.addCell(cell);

            }
            // The 17 amounts must follow the sub-column order of getTablaContenidoSinDigito's
            // headers; reordering these blocks would put values under the wrong heading.
            cell = new PdfPCell(new Paragraph(dato.getOriginalAnual(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getAmpPresup(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getRedPresup(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getAmpExt(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getRedExt(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getModAnual(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getModAutor(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getPendientePago(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getPago(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getTotal(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getComprometido(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getComrpobadoPdte(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getComprobado(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getPorComprobar(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getPorEjercer(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(dato.getPorEjercerAnual(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(borderWidths[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);
        } catch (Exception ex) {
        }
    }

    /**
     * Crea los encabezados de columnas del contenido de la tabla sin digíto verificador.
     * @return un objeto {@code PdfPTable} con los encabezados de columna.
     */
    public PdfPTable getTablaContenidoSinDigito() {
        // 13 top-level columns, three of which expand into 4, 3 and 4 sub-columns. That gives 6 +
        // 4 + 2 + 3 + 4 + 2 = 21, matching the body table without the digit column.
        PdfPTable table = new PdfPTable(13);
        PdfPCell cell;
        float grayColor = 0.9f;
        // Grouped columns 6, 9 and 10 get widths 2, 1.5 and 2, so each sub-column gets 2 / 4 = 1.5
        // / 3 = 0.5, the same as a body amount column.
        float[] columnWidths = {0.25f, 0.25f, 0.25f, 0.25f, 0.5f, 0.5f, 2f, 0.5f, 0.5f, 1.5f, 2f, 0.5f, 0.5f};
        // Labels by column index; the entries at 6, 9 and 10 are replaced by nested grouped
        // tables.
        String[] datos = {
            "Proy",
            "LEA",
            "PDA",
            "Act",
            "Asignación Original Anual",
            "Asignación Original al Periodo",
            "Movimientos Presupuestales",
            "Asignación Modificada Anual",
            "Asignación Modificada al Periodo",
            "Presupuesto Ejercido Devengado",
            "Presupuesto Ejercido Comprometido",
            "Por Ejercer al Periodo",
            "Por Ejercer anual"
        };

        float[] borderWidths = {0.5f, 1.2f, 0f};
        try {

            table.setWidths(columnWidths);
            table.setSpacingBefore(20.0f);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);

            for (int d = 0; d < 13; d++) {
                // bandera is cleared when d is a grouped index, so each index adds exactly one
                // cell to the 13-column row.
                boolean bandera=true;
                //Encabezado principal
                if(d==6){
                    String[] par = {
                        "Ampliaciones Internas",
                        "Reducciones Internas",
                        "Ampliaciones Externas",
                        "Reducciones Externas"};
                    cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(borderWidths[1]);
                    // Dark red background (140, 33, 49) that pairs with the white text of
                    // fonts[5].
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }
                 if(d==9){
                    String[] par = {
                        "Pendiente de Pago",
                        "Pagado",
                        "Total",};
                    cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(borderWidths[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }
                if(d==10){
                    String[] par = {
                        "Comprometido",
                        "Comprometido Pendiente",
                        "Comprobado",
                        "Por Comprobar"
                    };
                    cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(borderWidths[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }
                if(bandera)
                {
                    cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(borderWidths[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    // Key columns get 5 points of top padding, the others 3.
                    if ((d >= 0 && d < 4) || d == 8 || d == 10) {
                        cell.setPaddingTop(5f);
                    } else {
                        cell.setPaddingTop(3f);
                    }
                    table.addCell(cell);
                }
                
            }
        } catch (DocumentException ex) {
        }
        return table;
    }

    /**
     * Crea las celdas de encabezado de cada subconjunto de datos en las columnas 6, 9 y 10.
     * @param titulo
     * @param subtitulos
     * @return objeto {@code PdfPTable} que contiene los elementos creados.
     */
    public PdfPTable getPresupEjerc(String titulo, String[] subtitulos) {
        // Nested table with ct columns. The first row is the title spanning all columns; the
        // second row has one cell per subtitle, all white text on the same dark red.
        PdfPTable tabla;
        int ct = subtitulos.length;
        tabla = new PdfPTable(ct);
        PdfPCell cell;
        float[] columnWidths3 = {3f, 3f, 3f};
        float[] columnWidths4 = {3f, 3f, 3f, 3f};
        try {
            // Only counts of 3 and 4 get explicit equal widths; any other count keeps the table's
            // default equal widths.
            if (ct == 3) {
                tabla.setWidths(columnWidths3);
            }
            if (ct == 4) {
                tabla.setWidths(columnWidths4);
            }
            cell = new PdfPCell(new Paragraph(titulo, fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(1.2f);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            cell.setColspan(ct);
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            tabla.addCell(cell);

            for (int ko = 0; ko < ct; ko++) {
                cell = new PdfPCell(new Paragraph(subtitulos[ko], fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(1.2f);
                cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                cell.setVerticalAlignment(Element.ALIGN_RIGHT);
                tabla.addCell(cell);
            }
        } catch (Exception dex) {
        }
        return tabla;
    }
}
