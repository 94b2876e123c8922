/*
 * Renders a landscape letter-size PDF comparing monthly income for half a year and returns it as
 * bytes from createPdf. createPdf first fills the fonts array and stores its argument in comp, and
 * every later helper reads both. It then adds one 12-column table holding a heading block, the
 * month headers, one section per non-empty category and a total row. After that it draws three
 * signature blocks, with their images and lines, at fixed coordinates on the page that is current
 * when the table ends. Only after the document is closed does pagina reparse the finished bytes,
 * stamp "page - total" on each page and put that copy in the same buffer.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ComparativoIngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleComparativoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

public class CuadroComparativoIngresos extends PdfPageEventHelper  implements PdfBuilder {
    
    /**
     * Set by createPdf. Contenido, tituloGeneral and Firmas read it, so they must not run before
     * the cast.
     */
    private ComparativoIngresosVO comp;
    /**
     * Ten slots, of which Fuentes fills indexes 0 to 7; every entry is null until Fuentes runs.
     */
    private Font [] fonts = new Font[10];
      

    /**
     * The argument must be a ComparativoIngresosVO or the cast throws before any output is
     * written. Failures after the writer opens are passed on to the caller.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // Rotated letter page, 792 by 612 points, with margins of 30 left, 10 right, 10 top and 20
        // bottom.
        Document document = new Document(PageSize.LETTER.rotate(), 30, 10, 10, 20);
        Fuentes();
        comp = (ComparativoIngresosVO) object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();            
            // Signatures and their lines are drawn after the table has been added, so they land on
            // whichever page the table ends on, at absolute positions rather than in the text
            // flow.
            Contenido(document);
            Firmas(writer,160);
            LineasFirmas(writer,130);
        } catch (Exception e) {
            throw e;
        }
        document.close();
        // Must follow close(), because PdfReader needs the complete file; pagina then puts the
        // numbered copy into the same buffer the caller receives.
        pagina(baos);       
        return baos;
    }
    /**
     * Loads the left heading image from the path stored under a resource property, fits it within
     * 40 by 50 points and lightens it with a gray fill. If loading fails the cell is left empty
     * and the heading still renders.
     */
    private void imagen (PdfPCell cell){
        try {
            Resources r=Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(40,50);
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        } catch(Exception e){   }        
    }
    /**
     * Works like imagen(PdfPCell) but for the right heading image and without the gray fill; a
     * failure here also leaves the cell empty.
     */
    private void imagen2 (PdfPCell cell){
            try {
                Resources r=Resources.getInstance();
                Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
                img.scaleToFit(40,50);
                img.setAbsolutePosition(50, 510);
                cell.addElement(img);
            } catch(Exception e){   }        
    }   
    /**
     * Index use: 0 to 2 for the heading lines, 3 for table text, 4 for the same text in white on
     * dark subtotal rows, 6 and 7 for the signature text.
     */
    private void Fuentes(){
        fonts[0] = new Font(Font.HELVETICA, 11, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8);  
        fonts[3] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[4] = new Font(Font.HELVETICA, 6, Font.BOLD);fonts[4].setColor(255,255,255);
        fonts[5] = new Font(Font.COURIER, 5);
        fonts[6] = new Font(Font.HELVETICA, 7);
        fonts[7] = new Font(Font.HELVETICA, 7,Font.BOLD);
        
    }    
    /**
     * Adds three left-aligned heading lines: a fixed institution name, the dependency from comp,
     * and the report title with comp's year appended. An exception drops any lines not yet added.
     */
    private void tituloGeneral(PdfPCell cell){
        try{
            Paragraph  titulo=new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL",fonts[0]);
            titulo.setAlignment(Element.ALIGN_LEFT);
            cell.addElement(titulo);
            titulo=new Paragraph(comp.getDependencia(),fonts[1]);
            titulo.setAlignment(Element.ALIGN_LEFT);
            cell.addElement(titulo);
            titulo=new Paragraph("CUADRO COMPARATIVO DEL INFORME REAL DE INGRESOS EJERCIDO "+comp.getAnio(),fonts[2]);
            titulo.setAlignment(Element.ALIGN_LEFT);
            cell.addElement(titulo);
        }catch (Exception e){       }
    }

    /**
     * Reopens the finished PDF and writes "i - j" in bold 7-point Helvetica over each page, for
     * example "2 - 3" on page 2 of 3.
     */
    private void pagina(ByteArrayOutputStream baos){
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, salida);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,BaseFont.CP1252,false); 
            int i,j;                       
            j=reader.getNumberOfPages();
            for (i=1;i<=j;i++){
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf,7);
                over.setTextMatrix(30,10);
                // The second matrix is the one that takes effect, so the number starts at x 760,
                // near the right edge of the 792-point-wide page, 10 points above the bottom.
                over.setTextMatrix(760,10);
                over.showText(i+" - "+j);
                over.endText();
                over.closePath();
            }
            // The stamper must close before salida is complete. Any failure before the reset
            // leaves the caller with the unnumbered PDF.
            stamper.close();
            reader.close();	
            // replace the original document with the numbered one
            baos.reset();
            salida.writeTo(baos);
           } catch (Exception ex){      }

    }    
    /**
     * Builds the whole body as one table and adds it to the document. The first four rows (heading
     * block, column headers, thick rule and 10-point spacer) repeat at the top of each new page.
     */
    private PdfPTable Contenido(Document document ){
        PdfPTable table = new PdfPTable(12);
        table.setHeaderRows(4);
        // The concept column is twice as wide as each of the 11 amount columns, so it takes 2/13
        // of the table width.
        float []widthsIni    = new float[] {2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f, 1f, 1f, 1f};
        table.setWidthPercentage(100);
        try{
          table.setWidths(widthsIni);
        }catch(Exception e){  }
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPadding(0);
        cell.setColspan(12);
        PdfPTable tabTit = new PdfPTable(3);
        tabTit.setWidthPercentage(100);
        // Each image column gets 0.7 parts and the heading text gets 7, about 83% of the width.
        float []widthsTit    = new float[] {0.7f,7f,0.7f};
        try{
            tabTit.setWidths(widthsTit);
        }catch(Exception e){  } 
        PdfPCell cellT=new PdfPCell();
        imagen(cellT);
        cellT.setPadding(7);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT=new PdfPCell();
        tituloGeneral(cellT);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        
        cellT=new PdfPCell();
        imagen2(cellT);
        cellT.setPadding(7);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cell.addElement(tabTit);
        table.addCell( cell);   
        
        String [] meses = new String []{"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO","JULIO","AGOSTO","SEPTIEMBRE","OCTUBRE","NOVIEMBRE","DICIEMBRE"};
        int inicial = 0;
        // Bandera 1 selects JULIO to DICIEMBRE; any other value gives ENERO to JUNIO.
        if (comp.getBandera() == 1){ 
            inicial +=6;
        }
        cell = new PdfPCell(new Paragraph("CONCEPTO",fonts[3]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingBottom(3);    
        table.addCell(cell);
        // Produces twelve header cells in all: CONCEPTO, the first month alone, then each later
        // month followed by SUBTOTAL, with ACUMULADO after the sixth month instead, e.g. ENERO,
        // FEBRERO, SUBTOTAL, and so on through JUNIO, ACUMULADO.
        for (int i=0;i<6;i++){
            cell = new PdfPCell(new Paragraph(meses[i+inicial],fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(.3f);    
            table.addCell(cell);
            String titulo = "SUBTOTAL";
            if (i == 5){
                titulo = "ACUMULADO";
            }
            if (i >0){
                cell = new PdfPCell(new Paragraph(titulo,fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(3);    
                table.addCell(cell);                
            }
        }
        cell=new PdfPCell();
        cell.setPadding(0);
        cell.setBorderWidth(1.2f);
        cell.setColspan(12);
        table.addCell(cell);  
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setColspan(12);
        cell.setBorder(0);
        table.addCell(cell);
        cell=new PdfPCell();
        cell.setPadding(0);
        cell.setBorder(0);
        cell.setColspan(12);
        table.addCell(cell);       
        // espacio records that a section has already been written, so a 20-point separator row
        // goes only between sections and never before the first.
        boolean espacio = false;
        if (comp.getProductos().size() >0){
            llenado(comp.getProductos(),table,"Productos");
            espacio = true;
        }
        if (comp.getDerechos().size() >0){
            if (espacio){
                cell = new PdfPCell();
                cell.setFixedHeight(20);
                cell.setColspan(12);
                table.addCell(cell);                    
            }
            llenado(comp.getDerechos(),table,"Derechos");            
            espacio = true;
        }
        if (comp.getAprovechamientos().size() >0){
            if (espacio){
                cell = new PdfPCell();
                cell.setFixedHeight(20);
                cell.setColspan(12);
                table.addCell(cell);                    
            }
            llenado(comp.getAprovechamientos(),table,"Aprovechamientos");
        }
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setColspan(12);
        table.addCell(cell);
        // The total row holds its label and then up to 11 amounts from comp.getTotal(). Inner
        // borders are dropped so the shaded row reads as one band, and only the 11th amount keeps
        // its right border.
        cell = new PdfPCell(new Paragraph("TOTAL",fonts[3]));
        cell.setBackgroundColor(new GrayColor(0.9f)); 
        cell.setPaddingBottom(3);   
        cell.setBorderWidthRight(0f);                 
        table.addCell(cell);
        int i=0;
        // Stops after 11 values, so any extra totals are ignored; i ends as the count actually
        // placed.
        for (Iterator jt = comp.getTotal().iterator();jt.hasNext()  && i<11; i++){
            String cantidad = (String) jt.next();
            cell = new PdfPCell(new Paragraph(cantidad,fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(0.9f)); 
            cell.setPaddingBottom(3);  
            cell.setBorderWidthLeft(0f);
            if (i<10){
                cell.setBorderWidthRight(0f);
            }
            table.addCell(cell);            
        }
        // Fills the row with one blank cell spanning the missing columns: 7 totals leave 11-7=4,
        // and with no totals the cell spans all 11.
        if (i<11){
            cell = new PdfPCell(new Paragraph(" ",fonts[3]));
            cell.setBackgroundColor(new GrayColor(0.9f));   
            cell.setColspan(11-i);   
            cell.setBorderWidthLeft(0f);  
            table.addCell(cell);                
        }
        cell=new PdfPCell();
        cell.setPadding(0);
        cell.setBorderWidth(1.2f);
        cell.setColspan(12);
        table.addCell(cell); 
        cell=new PdfPCell();
        // Leaves a 120-point blank band below the totals; the signature blocks are drawn
        // separately at fixed page coordinates, not inside this table.
        cell.setFixedHeight(120f);
        cell.setBorder(0);
        cell.setColspan(12);
        table.addCell(cell); 
        try{
            document.add(table);
        }catch (Exception e) {  }
        return table;
    }
    /**
     * Writes one category section: a header row with the uppercase title, a blank shaded row, then
     * one row per element. The last element is always rendered as the section subtotal, "Subtotal
     * de" plus the title in white on dark gray, preceded by a blank row, and its own detail text
     * is not shown; a one-element collection yields only the subtotal row. Each row gets exactly
     * 12 cells, padded with blanks when an element has fewer than 11 values, and any values past
     * 11 are skipped. An exception stops the section where it is.
     */
    private void llenado(Collection col, PdfPTable table,String titulo){
        try{
            PdfPCell cell;
            cell = new PdfPCell(new Paragraph(titulo.toUpperCase(),fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setColspan(12);
            cell.setBackgroundColor(new GrayColor(0.8f)); 
            cell.setPaddingBottom(3);    
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(" ",fonts[3]));
            cell.setColspan(12);
            cell.setBackgroundColor(new GrayColor(0.9f)); 
            cell.setPaddingBottom(3);    
            table.addCell(cell);            

            for (Iterator it = col.iterator();it.hasNext();){
                DetalleComparativoVO det = (DetalleComparativoVO) it.next();
                float gray = 0.9f;
                int font = 3;
                boolean intercalar = true;
                if (it.hasNext()){
                    cell = new PdfPCell(new Paragraph(det.getDetalle(),fonts[font]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setBackgroundColor(new GrayColor(gray)); 
                    cell.setPaddingBottom(3);    
                    table.addCell(cell);                                        
                }else{
                    gray = 0.2f;
                    font = 4;
                    intercalar = false;
                    cell = new PdfPCell(new Paragraph(" ",fonts[3]));
                    cell.setColspan(12);
                    cell.setBackgroundColor(new GrayColor(0.9f)); 
                    cell.setPaddingBottom(3);    
                    table.addCell(cell);
                    cell = new PdfPCell(new Paragraph("Subtotal de "+ titulo,fonts[font]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBackgroundColor(new GrayColor(gray)); 
                    cell.setPaddingBottom(3);    
                    table.addCell(cell);      
                }
                int i=0;
                for (Iterator jt = det.getDatos().iterator();jt.hasNext() && i<11; i++){
                    if (intercalar){
                        // Shades data indexes 2, 4, 6 and 8, which line up with the SUBTOTAL
                        // columns; the month columns and ACUMULADO (index 10) stay white.
                        if (i%2 == 0 && i!= 0 && i!= 10){
                            gray = 0.9f;
                        }else{
                            gray = 1f;
                        }            
                    }
                    String cantidad = (String) jt.next();
                    cell = new PdfPCell(new Paragraph(cantidad,fonts[font]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBackgroundColor(new GrayColor(gray)); 
                    cell.setPaddingBottom(3);  
                    table.addCell(cell);            
                }      
                // Continues the same shading pattern over blank cells so that short rows still
                // fill all 11 amount columns.
                for (;i<11;i++){
                    if (intercalar){
                        if (i%2 == 0 && i!= 0 && i!= 10){
                            gray = 0.9f;
                        }else{
                            gray = 1f;
                        }            
                    }
                    cell = new PdfPCell(new Paragraph(" ",fonts[font]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setBackgroundColor(new GrayColor(gray)); 
                    cell.setPaddingBottom(3);  
                    table.addCell(cell);                        
                }                
            }
        }catch(Exception e ){       }
    }
    /**
     * Draws three signer blocks as text columns. The left one spans x 90 to 300 and the right one
     * 530 to 740, both with their top at ubica, and the middle one spans 310 to 520, sixty points
     * lower. Each starts with three blank lines above the title, name and position. If a signer is
     * null the exception is caught and the remaining blocks and images are skipped.
     */
    private void Firmas (PdfWriter writer,float ubica ){
         PdfContentByte cb = writer.getDirectContent();
         try{
            String datosFirmante = "";
            ColumnText ct=new ColumnText(cb);
            ct.setSimpleColumn( new Phrase("",fonts[7] ),90,ubica,300, 20, 10, Element.ALIGN_CENTER);
            EmpleadoVO firmante = comp.getJefeDepto();
            datosFirmante = "\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante,fonts[6]));
            ct.go();
            ct.setSimpleColumn( new Phrase("",fonts[7] ),310,ubica - 60,520, 20, 10, Element.ALIGN_CENTER);  
            firmante = comp.getDirector();
            datosFirmante = "\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante,fonts[6]));
            ct.go(); 
            firmante = comp.getDirAdmo();
            datosFirmante = "\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
            ct.setSimpleColumn( new Phrase("",fonts[7] ),530,ubica,740, 20, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase(datosFirmante,fonts[6]));
            ct.go();                        
            
            cb.closePath();   
            // Signature images go under the text. With ubica 160 the outer ones span y 110 to 173,
            // crossing the lines LineasFirmas draws at 130, and the middle one sits 60 points
            // lower.
            imagen(writer,ubica,91,comp.getJefeDepto().geUrlFirma());
            imagen(writer,ubica-60,311,comp.getDirector().geUrlFirma());
            imagen(writer,ubica,531,comp.getDirAdmo().geUrlFirma());
            
            
         }catch  (Exception e ){    } 
    }   
    /*ubicacion en Y del documento y 20 milimetros mas abajo de la Y del documento para la firma*/
    private static void LineasFirmas (PdfWriter writer,float ubica ) {
        // Draws three 190-point rules, each 10 points inside its signer column: 100 to 290 and 540
        // to 730 at ubica, and 320 to 510 at ubica minus 60.
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.2f);
        cb.moveTo(100,ubica);
        cb.lineTo(290,ubica);
        cb.moveTo(320,ubica - 60);
        cb.lineTo(510,ubica - 60);
        cb.moveTo(540,ubica);
        cb.lineTo(730,ubica);
 
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }  
    /**
     * Draws the image stretched to 189 by 63 points, with its lower-left corner at x and 50 points
     * below ubica, on the layer under the page content. A path that cannot load draws nothing.
     */
    private void imagen (PdfWriter writer,float ubica,int x,String ruta){
        PdfContentByte under = writer.getDirectContentUnder();
        try{
            Image img = Image.getInstance(ruta);
            under.addImage(img,189,0,0,63,x,ubica-50);
        }catch(Exception e)  {   }        
    }

}
