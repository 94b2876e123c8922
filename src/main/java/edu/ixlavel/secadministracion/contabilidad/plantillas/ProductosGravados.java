/*
 * Builds a landscape Letter PDF that reports taxable-product income and VAT per dependency from an
 * AutogeneradosVO, and returns the bytes. createPdf stores the VO in the auto field, which every
 * helper reads, and fills the shared font array. Contenido then adds one table: three repeating
 * header rows, one row per detail entry, and a blank spacer row. Next, Firmas and LineasFirmas
 * draw signer text, signature images and lines at fixed coordinates on the page still open. After
 * the document closes, pagina re-reads the finished bytes and stamps a footer on each page.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleAutogeneradoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ProductosGravadosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class ProductosGravados extends PdfPageEventHelper implements PdfBuilder{

    /**
     * Set on each createPdf call and read by every helper, so it must be assigned before
     * Contenido, Firmas or pagina run.
     */
    private AutogeneradosVO auto;
    /**
     * Fuentes fills indices 0 to 8. Indices 0 to 5 serve the title lines, and 6 to 8 serve table
     * cells, footers and signature text.
     */
    private Font[] fonts = new Font[10];

    /**
     * The argument must be an AutogeneradosVO; any other type fails the cast before the try block
     * and propagates. Failures inside the try are passed on to the caller as well.
     */
    public ByteArrayOutputStream createPdf(Object lista) throws Exception{
        // Letter rotated gives a 792 by 612 point page, with margins of 40 left, 30 right, 10 top
        // and 30 bottom. The 30-point bottom margin works together with the spacer row in
        // Contenido.
        Document document = new Document(PageSize.LETTER.rotate(), 40, 30, 10, 30);
        // Must run before Contenido, because the font slots stay null until this call.
        Fuentes();
        auto = (AutogeneradosVO) lista;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
            // The signature block starts at y 230 and reaches down the page. It lands on the page
            // still open after the table was added, which is the last page. The lines go 52 points
            // lower, at 178.
            float total = 230;
            Firmas(writer,total);
            LineasFirmas(writer, total-52);
        } catch (Exception ex){ 
            throw ex;
        }
        document.close();
        // Runs only after close, because the stamper needs the complete file and the final page
        // count.
        pagina(baos);
        return baos;
    }

    /**
     * Loads a logo from the path in the resource properties and scales it to fit a 50 by 60 box.
     * Any failure, such as a missing property or file, leaves the cell empty without an error.
     */
    private void imagen(PdfPCell cell) {
        try{
            Resources r = Resources.getInstance();
            Image img= Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 60);
            img.setGrayFill(.9f);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        }catch(Exception e){}
    }

    /**
     * Same as imagen(PdfPCell) but uses the second logo property, a 60 by 70 box and no gray fill.
     */
    private void imagen2(PdfPCell cell) {
        try{
            Resources r = Resources.getInstance();
            Image img= Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(60, 70);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        }catch(Exception e){}
    }

    /**
     * Sizes step down from 12 to 6 points. Slot 5 is the only Courier font, used for the report
     * title.
     */
    private void Fuentes(){
        this.fonts[0]=new Font(Font.HELVETICA, 12, Font.BOLD);
        this.fonts[1]=new Font(Font.HELVETICA, 11, Font.BOLD);
        this.fonts[2]=new Font(Font.HELVETICA, 11);
        this.fonts[3]=new Font(Font.HELVETICA, 10, Font.BOLD);
        this.fonts[4]=new Font(Font.HELVETICA, 9, Font.BOLD);
        this.fonts[5]=new Font(Font.COURIER, 8);
        this.fonts[6]=new Font(Font.HELVETICA, 7);
        this.fonts[7]=new Font(Font.HELVETICA, 6, Font.BOLD);
        this.fonts[8]=new Font(Font.HELVETICA, 7, Font.BOLD);
    }

    /**
     * Adds six centered lines in decreasing font sizes, the last being the report title from auto.
     * An exception stops the remaining lines silently.
     */
    private void tituloGeneral(PdfPCell cell) {
        try{
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", this.fonts[0]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", this.fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

            titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS", this.fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

            titulo = new Paragraph("DIVISIÓN DE CONTABILIDAD", this.fonts[3]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

            titulo = new Paragraph("DEPARTAMENTO DE INGRESOS AUTOGENERADOS", this.fonts[4]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

            titulo = new Paragraph(auto.getTitulo(), this.fonts[5]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
        }catch (Exception e){}
    }

    // Stamps the format name and "page - total" footer on every page
    private void pagina(ByteArrayOutputStream baos){
        // The stamper writes to a stream of its own; the stamped file then replaces the original
        // bytes in baos.
        try{
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader,sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            
            // Pages are numbered from 1. Both texts sit at y 15, inside the 30-point bottom
            // margin: the format name at x 35 and the counter near the right edge of the 792-wide
            // page, for example "2 - 5".
            int pageCount = reader.getNumberOfPages();
            for(int i=1; i<=pageCount; i++){
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 7);
                over.setTextMatrix(35, 15);
                over.showText(auto.getFormato());
                over.setTextMatrix(740, 15);
                over.showText(i+" - "+pageCount);
                over.endText();
                over.closePath();
            }
            stamper.close();
            // The reset comes only after the stamper has closed, so a failure at any earlier step
            // leaves baos holding the unstamped PDF.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        }catch(Exception e){}
    }

    /**
     * Builds the whole report as one 8-column table and adds it to the document. A null clave or
     * an add failure propagates to createPdf.
     */
    private void Contenido(Document document) {
        int cols = 8;
        PdfPTable table = null;
        PdfPCell cell=null;
        table = new PdfPTable( cols );
        // The title block, the date row and the column headings repeat at the top of every page
        // the table spans.
        table.setHeaderRows(3);
        PdfPTable tabTit=null;
        PdfPCell cellT=null;
        // The widths are relative and sum to 16.9, so the number column gets about 5.3%,
        // dependency about 23.7%, and each amount column about 11.8%.
        float []widthsIni = new float[] {0.9f,4.0f,2.0f,2.0f,2.0f,2.0f,2.0f,2.0f};
        table.setWidthPercentage((float)100.0);
        try{
            table.setWidths( widthsIni);
        }catch(Exception xcep){}
        // This cell spans all 8 columns and holds a nested 3-column table: logo, title lines,
        // logo, in a 1:7:1 ratio.
        cell=new PdfPCell();
        cell.setBorder(0);
        cell.setPadding(0.0f);
        cell.setColspan(8);
        tabTit= new PdfPTable(3);
        tabTit.setWidthPercentage((float)100.0);
        float[] widthsVer = new float[] {1.0f,7.0f,1.0f};
        try{
            tabTit.setWidths( widthsVer);
        }catch(Exception xcep){}
        cellT = new PdfPCell();
        imagen(cellT);
        cellT.setPadding(7.0f);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT=new PdfPCell();
        tituloGeneral(cellT);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT=new PdfPCell();
        imagen2(cellT);
        cellT.setPadding(7.0f);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cell.addElement(tabTit);
        table.addCell(cell);

        // The label spans 7 columns, so the date value lands in the eighth, above the last amount
        // column.
        cell= new PdfPCell(new Paragraph("FECHA",fonts[8]));
        cell.setBorder(0);
        cell.setColspan(7);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);
        cell= new PdfPCell(new Paragraph(auto.getFechaImp(), fonts[8]));
        cell.setBorder(0);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        // There are seven headings, but index 5 takes two columns, so 6 + 2 = 8 cells fill exactly
        // one header row.
        String[] titulos = {"No.", "DEPENDENCIA", "INGRESOS POR PRODUCTOS GRAVADOS PARA BASE AL 15%",
        "INGRESOS POR PRODUCTOS GRAVADOS PARA BASE AL 10%", "TOTAL INGRESOS POR PRODUCTOS GRAVADOS",
        "IVA CAUSADO", "TOTAL DE IVA CAUSADO"};

        for(int i=0; i< titulos.length; i++){
            if(i != 5){
                cell = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setMinimumHeight(40.0f);
            }else{
                // A nested 2-column table puts the heading across both columns, with the 15% and
                // 10% sub-headings beneath it.
                cell = new PdfPCell();
                cell.setColspan(2);
                cell.setPadding(0.0f);
                tabTit= new PdfPTable(2);
                tabTit.setWidthPercentage((float)100.0);
                cellT = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
                cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellT.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellT.setColspan(2);
                cellT.setMinimumHeight(30.0f);
                tabTit.addCell(cellT);

                cellT = new PdfPCell(new Paragraph("A TASA 15%", fonts[7]));
                cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabTit.addCell(cellT);

                cellT = new PdfPCell(new Paragraph("A TASA 10%", fonts[7]));
                cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabTit.addCell(cellT);

                cell.addElement(tabTit);

            }
            table.addCell(cell);
        }

        Iterator it = auto.getCol().iterator();
        while(it.hasNext()){
            // Detail rows use slot 6 (Helvetica 7). Total rows switch to slot 8, the bold variant.
            int font = 6;
            DetalleAutogeneradoVO det = (DetalleAutogeneradoVO) it.next();
            ProductosGravadosVO prod = det.getProductos();

            // An empty clave marks a totals row, which shows a blank number cell and the word
            // TOTAL instead of clave and dependency.
            if(det.getClave().length()!= 0){
                    cell= new PdfPCell(new Paragraph(det.getClave(),fonts[font]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    table.addCell(cell);
                    cell= new PdfPCell(new Paragraph(det.getDependencia(),fonts[font]));
                    table.addCell(cell);
            }else{
                font =8;
                cell = new PdfPCell(new Paragraph(" ", fonts[font]));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("TOTAL", fonts[font]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
            }

            // The amounts arrive as ready-made strings and are placed in heading order, so every
            // row has 2 + 6 = 8 cells.
            cell=new PdfPCell(new Paragraph(prod.getIngresos15(),fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            cell=new PdfPCell(new Paragraph(prod.getIngresos10(),fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            cell=new PdfPCell(new Paragraph(prod.getTotalIngresos(),fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            // Each VAT amount follows its sub-heading: "A TASA 15%" first, then "A TASA 10%".
            cell=new PdfPCell(new Paragraph(prod.getIva15(),fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            cell=new PdfPCell(new Paragraph(prod.getIva10(),fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            cell=new PdfPCell(new Paragraph(prod.getIvaTotal(),fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
        }
        table.completeRow();

        // This is a borderless 200-point row at the end of the table. With the 30-point bottom
        // margin, if it fits whole, the last data row must end at y 230 or higher, which is where
        // createPdf starts the signature block.
        cell=new PdfPCell();
        cell.setFixedHeight(200);
        cell.setColspan(8);
        cell.setBorder(0);
        table.addCell(cell);

        try{
        // DocumentException is checked, so it is wrapped to leave the private signature without a
        // throws clause.
        document.add(table);
        }catch (Exception ex){ throw new RuntimeException(ex); }
    }

    /**
     * Fills three text columns from y ubica down to 20: x 90 to 260 for the three preparers, 300
     * to 470 for the reviewer and 510 to 680 for the approver, with 10-point leading.
     */
    private void Firmas(PdfWriter writer, float ubica){
            PdfContentByte cb = writer.getDirectContent();
            // Any exception, such as a null signer, ends the block silently at that point, and the
            // PDF is still produced.
            try{
            ColumnText ct = new ColumnText(cb);

            // The Phrase form of setSimpleColumn queues the heading first, so the signer text
            // added afterwards follows below it.
            ct.setSimpleColumn(new Phrase("ELABORARON", fonts[8]), 90f, ubica, 260f, 20, 10, Element.ALIGN_CENTER);
            EmpleadoVO firmante = auto.getElabora1();
            // Each block has four line breaks, a name line and a position line. That makes the
            // preparer blocks five lines, or 50 points, apart, matching the 50-point steps of the
            // lines and images.
            String datosFirmante = "\n\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            
            firmante = auto.getElabora2();
            datosFirmante = "\n\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));

            firmante = auto.getElabora3();
            datosFirmante = "\n\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            // go renders the queued text. The next setSimpleColumn then starts a fresh column.
            ct.go();

            ct.setSimpleColumn(new Phrase("REVISÓ", fonts[8]), 300f, ubica, 470f, 20, 10, Element.ALIGN_CENTER);
            firmante = auto.getRevisa();
            datosFirmante = "\n\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            ct.go();

            firmante = auto.getAutoriza();
            datosFirmante = "\n\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.setSimpleColumn(new Phrase("AUTORIZÓ", fonts[8]), 510f, ubica, 680f, 20, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            ct.go();

            cb.closePath();

            // The images for the three preparers stack at x 80, 50 points apart, while reviewer
            // and approver go at x 290 and 500, so each lines up with its text
            // column.
            imagen(writer,ubica,80,auto.getElabora1().geUrlFirma());
            imagen(writer,ubica-50,80,auto.getElabora2().geUrlFirma());
            imagen(writer,ubica-100,80,auto.getElabora3().geUrlFirma());
            imagen(writer,ubica,290,auto.getRevisa().geUrlFirma());
            imagen(writer,ubica,500,auto.getAutoriza().geUrlFirma());

            }catch(Exception e){}
    }

    /**
     * Draws 0.2-point lines over the same x ranges as the text columns. With ubica 178, the
     * preparer lines fall at 178, 128 and 78, and the reviewer and approver lines at 178. A single
     * stroke at the end paints all five segments.
     */
    private static void LineasFirmas(PdfWriter writer, float ubica){
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.2F);
        cb.moveTo(90f, ubica);
        cb.lineTo(260f, ubica);

        cb.moveTo(90f, ubica - 50);
        cb.lineTo(260f, ubica - 50);

        cb.moveTo(90f, ubica - 100);
        cb.lineTo(260f, ubica - 100);

        cb.moveTo(300f, ubica);
        cb.lineTo(470f, ubica);

        cb.moveTo(510f, ubica);
        cb.lineTo(680f, ubica);

        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    
    /**
     * Draws the signature on the under layer, so text and lines print over it. addImage stretches
     * it to 180 by 60 points with its lower-left corner at (x, ubica - 70). For example, ubica 230
     * and x 80 give x 80 to 260 and y 160 to 220. A bad path leaves no image and no error.
     */
    private void imagen(PdfWriter writer, float ubica, int x, String ruta) {
        PdfContentByte under = writer.getDirectContentUnder();
        try{
        Image img= Image.getInstance(ruta);
        img.scaleToFit(40, 120);
        under.addImage(img,180,0,0,60,x,ubica-70);
        }catch(Exception e){}
    }


}
