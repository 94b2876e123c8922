/*
 * Builds a landscape letter-size PDF report of CLC amounts per budget key and month from a
 * GenericoContaVO, then stamps a footer and grey rounded backgrounds onto every page. createPdf
 * casts its argument into the shared cont field and fills the shared fonts array, then Contenido
 * lays out a three-column header table holding a nested data table. After the document closes,
 * pagina re-reads the finished bytes and replaces the stream contents with the stamped copy.
 * Contenido and pagina read cont and fonts, so they only work after createPdf has set both.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.CLCPorClavePresupuestalMes;
import edu.ixlavel.secadministracion.contabilidad.objetos.CLCPorClavePresupuestalVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Each createPdf call overwrites cont and fonts, so an instance holds the state of the last report
 * it built.
 */
public class CLCPorClavePresupuestal extends PdfPageEventHelper implements PdfBuilder{
    /**
     * Starts as an empty value object and is replaced by the createPdf argument before any layout
     * method reads it.
     */
    private GenericoContaVO cont        = new GenericoContaVO();
    /**
     * Index roles as used below: 0 is 6pt text for folio and key cells, 1 the 9pt bold titles, 2
     * the 7pt bold subtitles, 7 the 5pt bold headers and totals, 8 the 5pt monthly amounts.
     */
    private Font            fonts[]   = new Font[9];
    
    /**
     * The argument must be a GenericoContaVO or the cast throws ClassCastException; the returned
     * stream holds the stamped PDF, not the raw one.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception{
        // Landscape letter is 792 by 612 points; margins are 30 left, 40 right, 20 top, 30 bottom,
        // which leaves room above the footer band that pagina draws near y 20.
        Document document   = new Document(PageSize.LETTER.rotate(), 30, 40, 20, 30);
        Paragraph titulo;
        
        Fuentes();
        
        cont    = (GenericoContaVO)object;
        
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try  {
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
            titulo = new Paragraph("", fonts[1]);
            document.add(titulo);
        } catch (Exception e){ throw e; }
        // The document must be closed before pagina runs, because PdfReader needs the complete PDF
        // bytes.
        document.close();
        pagina(baos);
        return baos;
    }

    /**
     * Any failure loading the IPN shield is swallowed, leaving the cell empty so the report still
     * renders.
     */
    private void imagen(PdfPCell cell){
        try{
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            // scaleToFit keeps the aspect ratio and limits the image to a 50 by 60 point box.
            img.scaleToFit(50,60);
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        }catch (Exception e){}
    }
    
    /**
     * Same as imagen but with the SEP shield and without the grey fill.
     */
    private void imagen2(PdfPCell cell){
        try{
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50,60);

            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        }catch (Exception e){}
    }    
    
    private void Fuentes(){
        fonts[0]  =    new Font(Font.HELVETICA, 6f);
        fonts[1]  =    new Font(Font.HELVETICA, 9f,    Font.BOLD);

        fonts[2]  =    new Font(8,    7f,    Font.BOLD);
        fonts[3]  =    new Font(8,    7f);
        fonts[4]  =    new Font(8,    8f,    Font.BOLD | Font.UNDERLINE);
        
        fonts[5]  =    new Font(8,    7f);
        fonts[6]  =    new Font(8,    8f,    Font.BOLD);

        fonts[7]  =    new Font(8,    5f,    Font.BOLD);
        fonts[8]  =    new Font(8,    5f);
    }  
    
    /**
     * Fixed institutional heading, used when the header type is 1.
     */
    private void tituloGeneral(PdfPCell cell){
        try{
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n\n", fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

            cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
        }catch (Exception e){}
    }        
    
    private void tituloGeneralDependencia(PdfPCell cell){
        try{
            // String concatenation turns a null dependency into the text "null".
            Paragraph titulo = new Paragraph(cont.getDependencia()+"\n", fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
            cell.addElement(titulo);
        }catch (Exception e){}
    }    
    
    /**
     * Nests an 80/20 table so the report title sits left of the SEP shield inside one outer cell.
     */
    private void tituloCP(PdfPCell cell){
        try{
            PdfPTable imageSEP  = new PdfPTable(new float[]{0.8f,0.2f});
            imageSEP.setWidthPercentage(100);
            PdfPCell  cellt = getNewCell();
            Paragraph titulo = new Paragraph("CLC por Clave Presupuestal", fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cellt.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
            cellt.addElement(titulo);
            imageSEP.addCell(cellt);
            cellt = getNewCell();
            imagen2(cellt);
            
            imageSEP.addCell(cellt);
            cell.addElement(imageSEP);
        }catch (Exception e){}
    }
    
    /**
     * Shared base for borderless cells with no top padding, vertically centred.
     */
    private PdfPCell getNewCell(){
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingTop(0);
        cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
        return cell;
    }
    
    /**
     * Returns the borderless cell empty when the SEP image cannot be loaded.
     */
    private PdfPCell getSEPimage(){
        PdfPCell cell = getNewCell();
        try{
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50,50);
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
        }catch (Exception e){}
        return cell;
    }
    
    /**
     * Exceptions are swallowed; if stamping fails partway, baos keeps the unstamped PDF because it
     * is only reset after the stamper closes.
     */
    private void pagina(ByteArrayOutputStream baos) {
    	int j;
    	try{
            PdfReader reader        = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper      = new PdfStamper(reader, sellado);
            BaseFont   bf           = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            PdfContentByte over, under;
            
            // The page total goes into the "Página i de j" text on every page.
            j                       = reader.getNumberOfPages();
            
            // PdfReader numbers pages from 1, so the loop runs 1 through j inclusive.
            for (int i = 1; i <= j; ++i) {
                over    = stamper.getOverContent(i);
                under   = stamper.getUnderContent(i);
                
                over.beginText();
                over.setFontAndSize(bf, 7.0f);
            	// Footer text shares baseline y 25 at x 35, 385, 605 and 670, inside the footer
            	// rectangle drawn underneath.
            	over.setTextMatrix(35, 25);
                over.showText(cont.getConsecutivo());
            	over.setTextMatrix(385, 25);
                over.showText(cont.getNota());
            	over.setTextMatrix(605, 25);
                over.showText(cont.getFechaImp());
                over.setTextMatrix(670, 25);
                over.showText("Página " + i + " de " +  j);
                over.endText ();
                over.closePath ();

                // Under-content is painted below the page content, so the grey shapes sit behind
                // the header text and footer.
                under.setColorFill(new GrayColor(0.87f));
                // Left header box covers x 30 to 390 and y 515 to 595 with corner radius 10; the
                // next one covers x 395 to 755.
                under.roundRectangle(30, 515, 360, 80, 10);
                under.fill();

                under.roundRectangle(395, 515, 360, 80, 10); 
                under.fill();

                // Footer band spans x 30 to 750 and y 20 to 35, enclosing the text baseline at 25.
                under.roundRectangle(30, 20, 720, 15, 10);
                under.fill();

                under.closePathStroke();
                under.closePath(); 
            }
            // The stamped output in sellado is complete only after close, so close must precede
            // the reset and copy back into baos.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
    	}catch(Exception ex){	}						
    }

    /**
     * Throws RuntimeException when the data list is empty or has a row with more than twelve
     * months, so createPdf fails instead of returning a partial report.
     */
    private void Contenido(Document document){   
        //Definir la tabla principal, las columnas de la tabla y su ancho
        PdfPTable tablePrincipal = new PdfPTable(3);
        // The first row, the shield, heading and title cells, repeats at the top of each page.
        tablePrincipal.setHeaderRows(1);
        // Relative widths 1:5:6 give about 60, 301 and 361 points of the 722-point text width.
        float widthsInit[] = {1.0f, 5.0f, 6.0f};
        // Lets the large data cell split across pages instead of moving whole to the next page.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100);
        tablePrincipal.setExtendLastRow(true);    
        
        try{
            tablePrincipal.setWidths(widthsInit);
        } catch (Exception ex){}
        
        PdfPCell cellP;    
        
        //Imagen del IPN
        cellP = new PdfPCell();
        imagen(cellP);
        cellP.setPadding(7);
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);

        //Informacion del reporte        
        cellP = new PdfPCell();

        // A header type of 1 prints the institutional heading; any other value prints the
        // dependency name.
        if(cont.getTipoHeader()==1)
            tituloGeneral(cellP);
        else
            tituloGeneralDependencia(cellP);
        
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);                

        //Titulo del reporte e imagen de la SEP
        cellP = new PdfPCell();
        tituloCP(cellP);
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);    
        
        //se agrega una celda vacia que ocupa las tres columnas para que no este pegada la tabla
        cellP = new PdfPCell();
        cellP.setBorder(Rectangle.NO_BORDER);
        cellP.setPadding(0);
        cellP.setColspan(3); 
        tablePrincipal.addCell(cellP);
        
        try{
            PdfPCell cell;
            int columnas_meses;
            
            // The month count comes from the first element of the table. Every row, including the
            // totals row, is expected to hold that same number of month entries. If the list is
            // empty, next() throws and the catch below passes it on.
            Iterator it_aux = cont.getTabla().iterator();        
            CLCPorClavePresupuestalVO objeto_aux = (CLCPorClavePresupuestalVO)it_aux.next();
            columnas_meses = objeto_aux.getNumeroMeses();
            
            // The data table has two fixed columns plus one per month.
            PdfPTable  tabla    = getTablaContenido(columnas_meses);
            tabla.setWidthPercentage(100);

            cell        = new PdfPCell(new Paragraph("Folios", fonts[7]));
            cell.setBorderWidth(0.1f);
            tabla.addCell(cell);
            
            cell        = new PdfPCell(new Paragraph("Clave Presupuestal", fonts[7]));
            cell.setBorderWidth(0.1f);
            tabla.addCell(cell);
            
            // Labels run from January, so each row's month list must start in January for amounts
            // to sit under the right heading.
            String meses[] = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        
            // meses has 12 entries, so columnas_meses above 12 throws
            // ArrayIndexOutOfBoundsException here. That aborts the whole report.
            for(int i = 0; i < columnas_meses; i++){
                cell = new PdfPCell(new Paragraph(meses[i], fonts[7])); 
                cell.setBorderWidth(0.1f);
                cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                tabla.addCell(cell);
            }
                
            //Mostrar los renglones; el ultimo contiene los totales
            Iterator it = cont.getTabla().iterator();
            while(it.hasNext()){
                CLCPorClavePresupuestalVO row = (CLCPorClavePresupuestalVO)it.next();
            
                // The last element is always printed as the totals row; a one-element list yields
                // only a totals row.
                if(it.hasNext()){
                    //Folio
                    cell = new PdfPCell(new Paragraph(row.getFolios(), fonts[0]));
                    cell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                    cell.setBorderWidth(0.1f);
                    tabla.addCell(cell);

                    //Clave Presupuestal
                    cell = new PdfPCell(new Paragraph(row.getCvePres(), fonts[0])); 
                    cell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                    cell.setBorderWidth(0.1f);
                    tabla.addCell(cell);
            
                    //Montos por mes
                    Iterator it2 = row.getMeses().iterator();
                    while(it2.hasNext()){
                        CLCPorClavePresupuestalMes row_mes = (CLCPorClavePresupuestalMes)it2.next();
                        
                        cell = new PdfPCell(new Paragraph(row_mes.getMonto(), fonts[8])); 
                        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                        // Amount cells keep only a bottom line; the final month also gets a right
                        // line to close the table edge.
                        cell.setBorderWidth(0.0f);
                        cell.setBorderWidthBottom(0.1f);
                        
                        //Se le coloca la division
                        if(!it2.hasNext())
                            cell.setBorderWidthRight(0.1f);
                        
                        tabla.addCell(cell);                    
                    }
                }else{
                    //Escribir el total general
                    cell = new PdfPCell(new Paragraph("Total:", fonts[7])); 
                    // Spans the Folios and Clave Presupuestal columns so the totals line up under
                    // the month columns.
                    cell.setColspan(2);
                    cell.setBorderWidth(0.1f);
                    cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    tabla.addCell(cell);
                    
                    //Montos por mes
                    Iterator it3 = row.getMeses().iterator();
                    while(it3.hasNext()){
                        CLCPorClavePresupuestalMes row_mes = (CLCPorClavePresupuestalMes)it3.next();
                    
                        cell = new PdfPCell(new Paragraph(row_mes.getMonto(), fonts[7])); 
                        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                        cell.setBorderWidth(0.1f);
                        // Removing the top border joins the total cells to the bottom lines of the
                        // row above.
                        cell.setBorderWidthTop(0.0f);
                        tabla.addCell(cell);                    
                    }            
                }
            }
        
            //Se agrega la tabla en el panel principal
            cellP = new PdfPCell();
            cellP.setPadding(0);
            cellP.setPaddingTop(10);
            cellP.setBorder(Rectangle.NO_BORDER);
            cellP.setColspan(3);
            
            // Repeats the Folios, key and month header row whenever the nested table breaks across
            // pages.
            tabla.setHeaderRows(1);
            cellP.addElement(tabla);
            tablePrincipal.addCell(cellP); 
            
            //Se agrega la tabla en el documento
            document.add(tablePrincipal);
        } catch (Exception ex){ throw new RuntimeException(ex); }
        
    }
    
    /**
     * Widths are relative: 10 for folios, 15 for the key and 75 shared evenly by the months, so 4
     * months give 18.75 each for a total of 100.
     */
    private PdfPTable getTablaContenido(int num_columnas){
        float[] widthsIni = {10,15};
        switch(num_columnas){
            case 1: return new PdfPTable(concat(widthsIni, new float[]{75}));
            case 2: return new PdfPTable(concat(widthsIni, new float[]{37.5f, 37.5f}));
            case 3: return new PdfPTable(concat(widthsIni, new float[]{25, 25, 25}));
            case 4: return new PdfPTable(concat(widthsIni, new float[]{18.75f, 18.75f, 18.75f, 18.75f}));
            case 5: return new PdfPTable(concat(widthsIni, new float[]{15, 15, 15, 15, 15}));
            case 6: return new PdfPTable(concat(widthsIni, new float[]{12.5f, 12.5f, 12.5f, 12.5f, 12.5f, 12.5f}));
            case 7: return new PdfPTable(concat(widthsIni, new float[]{10.71f, 10.71f, 10.71f, 10.71f, 10.71f, 10.71f, 10.71f}));
            case 8: return new PdfPTable(concat(widthsIni, new float[]{9.37f, 9.37f, 9.37f, 9.37f, 9.37f, 9.37f, 9.37f, 9.37f}));
            case 9: return new PdfPTable(concat(widthsIni, new float[]{8.33f, 8.33f, 8.33f, 8.33f, 8.33f, 8.33f, 8.33f, 8.33f, 8.33f}));
            case 10: return new PdfPTable(concat(widthsIni, new float[]{7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f}));
            case 11: return new PdfPTable(concat(widthsIni, new float[]{6.81f, 6.81f, 6.81f, 6.81f, 6.81f, 6.81f, 6.81f, 6.81f, 6.81f, 6.81f, 6.81f}));
            case 12: return new PdfPTable(concat(widthsIni, new float[]{6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f, 6.21f}));
        }
        
        // Any count outside 1 to 12 gets only the two fixed columns; for 13, the month heading
        // loop then fails on meses[12].
        return new PdfPTable(widthsIni);
    }
    
    /**
     * Returns a new array holding A's values followed by B's, leaving both inputs untouched.
     */
    private float[] concat(float[] A, float[] B) {
        float[] C = new float[A.length + B.length];
        System.arraycopy(A, 0, C, 0, A.length);
        System.arraycopy(B, 0, C, A.length, B.length);
        return C;
    }    
}
