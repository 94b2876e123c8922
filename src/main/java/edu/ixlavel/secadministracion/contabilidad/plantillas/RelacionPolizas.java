/*
 * Builds a landscape Letter PDF that lists records by year, period, number, date, type, status,
 * concept, debit, credit and author. createPdf fills one framed cell with the row table from
 * getContent. A page event gets a header table, in one of two layouts chosen by the value object's
 * header type, and a footer table. After the document is closed into the byte buffer,
 * setPageNumbers reads those bytes back, stamps a page label on each page and replaces the buffer
 * contents. The cell, border, text and font helpers are shared by every table builder, and
 * setCellBorder and addText return the cell they receive so their calls can be nested.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaRPVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelacionPolizasVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * The argument to createPdf must be a RelacionPolizasVO; the cast runs before the try block, so a
 * wrong type throws ClassCastException before anything is written.
 */
public class RelacionPolizas implements PdfBuilder {
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {

        // Letter rotated is 792 by 612 points. With 30-point side margins the usable width is 792
        // - 60 = 732, which is the total width the header and footer tables set for themselves.
        Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 100,32);
        RelacionPolizasVO relacion = (RelacionPolizasVO)object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try{
            PdfWriter writer = PdfWriter.getInstance( document, baos );
            // Only the value 1 selects setHeader; any other value selects setHeaderDependencia.
            // Both layouts use the same footer.
            if(relacion.getTipoHeader() == 1) //Instituto
                writer.setPageEvent(new HeaderFooter( setHeader(relacion), setFooter(relacion) ));
            else //Dependencias
                writer.setPageEvent(new HeaderFooter( setHeaderDependencia(relacion), setFooter(relacion) ));

            document.open();


             try {
                // Single-column outer table whose only cell holds the whole listing and carries
                // the RoundCorner cell event.
                PdfPTable contenido = new PdfPTable(1);
                 RoundCorner round = new RoundCorner();
                 contenido.setWidths(new float[]{1});
                 contenido.setWidthPercentage(100);
                 contenido.setSpacingAfter(0);
                 contenido.setSpacingBefore(0);
                 PdfPCell cell = getNewCell();
                 cell.setVerticalAlignment( Element.ALIGN_TOP );
                 cell.addElement( getContent(relacion) );
                 cell.setCellEvent(round);
                 contenido.addCell(cell);
                 document.add( contenido );



             } catch (Exception e) { throw e; }

            

                // Position of the page label. right() is 792 - 30 = 762, so x = 719; bottom() is
                // 32, so y = 19.5, which lies inside the bottom margin.
                float x = (document.right() - 43 );
                float y = (document.bottom()-12.5f);
                // The document must be closed before numbering, because only the finished bytes in
                // baos let PdfReader count the total pages that every label shows.
                document.close();
                this.setPageNumbers(baos, x, y);



        }catch(Exception e){

            document.close();
            throw e;

        }

        return baos;

    }

    /**
     * Builds the 11-column listing: one gray heading row, then one row per element of the value
     * object's iterator. Any exception from the table calls, or from casting an element to
     * PolizaRPVO, is rethrown wrapped in a RuntimeException.
     */
    private PdfPTable getContent( RelacionPolizasVO relacion )
    {
        Font[] fonts = getContentFonts();

        PdfPTable contenido = null;
        
        try
        {
           contenido = new PdfPTable(11);

           // The weights sum to 24.7, so the concept column gets 10/24.7, about 40% of the width,
           // and the trailing 0.2 column about 0.8%.
           contenido.setWidths( new float[]{ 1,1.2f,1,2,1.3f,1,10,2.5f,2.5f,2,.2f } );
           contenido.setWidthPercentage(100);
           // Repeats the first row at the top of each page the table continues onto.
           contenido.setHeaderRows(1);
           PdfPCell cell;

           // Heading cells use border code 2 on the top side only and a gray fill of 0.8; fonts[0]
           // is 6-point bold Helvetica.
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "AÃ±o", fonts[0],  Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Periodo", fonts[0],  Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "No.", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Fecha", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Tipo", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Estatus", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Concepto", fonts[0], Element.ALIGN_LEFT);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Debe", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "Haber", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell ); 

           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , "ElaborÃ³", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );

           // Blank heading for the narrow eleventh column. Every row must supply exactly 11 cells;
           // otherwise the later cells shift into the wrong columns.
           cell = addText( setCellBorder(getNewCell(), 0,0,2,0) , " ", fonts[0], Element.ALIGN_CENTER);
           cell.setGrayFill(0.8f);
           contenido.addCell( cell );

           Iterator<?> relacionPolizas = relacion.getRelacionPolizas();

           // An empty iterator leaves a table with only the heading row.
           while(relacionPolizas.hasNext())
           {
               PolizaRPVO poliza = (PolizaRPVO)relacionPolizas.next();

               // Data cells use border code 1 on top, which setCellBorder turns into a 0.6-point
               // line in the lighter gray 0.95, and they use fonts[3].
               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getAnio(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getPeriodo(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getNumero(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getFecha(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getTipo(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getStatus(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               // Concept text is justified so long entries fill the wide column, while the amounts
               // in the next two cells are right-aligned.
               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getConcepto(), fonts[3], Element.ALIGN_JUSTIFIED);
               contenido.addCell( cell );
                
               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getDebe(), fonts[3], Element.ALIGN_RIGHT);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getHaber(), fonts[3], Element.ALIGN_RIGHT);
               contenido.addCell( cell );

               cell = addText( setCellBorder(getNewCell(), 0,0,1,0) , poliza.getElaboro(), fonts[3], Element.ALIGN_CENTER);
               contenido.addCell( cell );

               // Empty cell that fills the eleventh column of the row.
               contenido.addCell( setCellBorder(getNewCell(), 0,0,1,0) );               
           }

        }catch(Exception e){ throw new RuntimeException(e); }

        return contenido;

    }




    // METODOS PARA MOSTRAR LOS DOS TIPOS DE HEADER

    private PdfPTable setHeader( RelacionPolizasVO relacion ) //Header para Recursos Financieros
    {
        // Header for type 1. The 1 : 0.05 : 1 weights over 732 points give two boxes of about 357
        // points with a gap of about 18 between them. The left box holds getIPNimage and the title
        // lines. The right box holds the report title, the filter summary and getSEPimage.
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();

        PdfPTable header = new PdfPTable(3);
        float[] widths = {1f,0.05f,1f};

        // setWidths throws only when the number of weights differs from the column count. The
        // empty catch means a mismatch is ignored and the table keeps its previous equal widths.
        try{ header.setWidths(widths); }catch(Exception e){}

        header.setWidthPercentage(100);
        header.setTotalWidth(732f);

            PdfPTable innerTable = new PdfPTable(2);
            widths = new float[]{0.2f,0.8f};

            try{ innerTable.setWidths(widths); }catch(Exception e){}

            innerTable.setWidthPercentage(100);

            innerTable.addCell( getIPNimage() );

            PdfPCell cell = getNewCell();
            // Each addText call appends another paragraph, so these three calls stack their lines
            // in one cell.
            cell = addText( cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[0], Element.ALIGN_CENTER );
            cell = addText( cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[1], Element.ALIGN_CENTER );
            cell = addText( cell, "DIVISIÓN DE CONTABILIDAD", fonts[1], Element.ALIGN_CENTER );
            innerTable.addCell( cell );

         cell = getNewCell();
         cell.addElement( innerTable );
         cell.setCellEvent(round);
        header.addCell( cell );

        header.addCell( getNewCell() );
        
            innerTable = new PdfPTable(1);
            widths = new float[]{1};
            
            try{ innerTable.setWidths(widths); }catch(Exception e){}            
            
            innerTable.setWidthPercentage(100);

            cell = addText( getNewCell(), "Relación de Pólizas", fonts[0], Element.ALIGN_CENTER );
            innerTable.addCell( cell );

                // Filter summary: a Dependencia line only when it is set, a Nivel line only when
                // it is set, then year and period on one line and status on the next. With both
                // values null the cell shows just those last two lines.
                String info = "";
                info = relacion.getDependencia() != null ? info + "Dependencia: " + relacion.getDependencia() + "\n" : "";
                info = info + ( relacion.getNivel() != null ? "Nivel: " + relacion.getNivel() + "\n" : "" );
                info = info + "Año: " + relacion.getAnio() + " ";
                info = info + "Periodo: " + relacion.getPeriodo();
                info = info + "\nEstatus: " + relacion.getEstatus();
                
                cell = addText( getNewCell(), info, fonts[1], Element.ALIGN_CENTER );
                innerTable.addCell( cell );

            // Places the title and summary table beside the image in a 0.8 : 0.2 split. The
            // wrapping cell's padding is 0 so the nested table sits flush.
            PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
            imageSEP.setWidthPercentage(100f);
            
            cell = getNewCell();
            cell.addElement(innerTable);
            cell.setPadding(0);

            imageSEP.addCell(cell);
            imageSEP.addCell( getSEPimage() );
         
            cell = getNewCell();
            cell.addElement(imageSEP);
            cell.setCellEvent(round);

        header.addCell(cell);

        return header;
    }

    private PdfPTable setHeaderDependencia( RelacionPolizasVO relacion ) //Header para DependenciaS
    {
        // Header for any type other than 1. The left box shows the dependency name between the two
        // images in a 0.2 : 0.6 : 0.2 table. The right box repeats the title and the summary from
        // setHeader without the Dependencia line and without an image.
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();

        PdfPTable header = new PdfPTable(3);
        float[] widths = {1f,0.05f,1f};

        try{ header.setWidths(widths); }catch(Exception e){}

        header.setWidthPercentage(100);
        header.setTotalWidth(732f);

            PdfPTable innerTable = new PdfPTable(3);
            widths = new float[]{0.2f,0.6f,0.2f};

            try{ innerTable.setWidths(widths); }catch(Exception e){}
            
            innerTable.setWidthPercentage(100);

            innerTable.addCell( getIPNimage() );

            PdfPCell cell = getNewCell();
            cell = addText( cell, relacion.getDependencia() + "\n", fonts[1], Element.ALIGN_CENTER );
            innerTable.addCell( cell );

            innerTable.addCell( getSEPimage() );

         cell = getNewCell();
         cell.addElement( innerTable );
         cell.setCellEvent(round);
        header.addCell( cell );

        header.addCell( getNewCell() );

             innerTable = new PdfPTable(1);
             widths = new float[]{1};

             try{ innerTable.setWidths(widths); }catch(Exception e){}
             
             innerTable.setWidthPercentage(100);

             cell = addText( getNewCell(), "Relación de Pólizas", fonts[0], Element.ALIGN_CENTER );
             innerTable.addCell( cell );

                String info = "";
                info = info + ( relacion.getNivel() != null ? "Nivel: " + relacion.getNivel() + "\n" : "" );
                info = info + "Año: " + relacion.getAnio() + " ";
                info = info + "Periodo: " + relacion.getPeriodo();
                info = info + "\nEstatus: " + relacion.getEstatus();

                cell = addText( getNewCell(), info, fonts[1], Element.ALIGN_CENTER );
                innerTable.addCell( cell );

            cell = getNewCell();
            cell.addElement(innerTable);
            cell.setCellEvent(round);

         header.addCell(cell);

         return header;
    }    

    private PdfPCell getSEPimage()
    {
        // Loads the image found under the property url.img.escudo.sep and fits it within 50 by 50
        // points, keeping its aspect ratio. Any failure is swallowed and an empty cell is
        // returned, so a missing image leaves blank space instead of stopping the PDF.
        PdfPCell cell = getNewCell();

        try{

            Resources resources = Resources.getInstance();
            Image img = Image.getInstance( resources.getProperty("url.img.escudo.sep") );
            img.scaleToFit(50,50);
            img.setAlignment(Image.ALIGN_CENTER);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);      
        }catch(Exception e){}

        return cell;
    }

    private PdfPTable setFooter( RelacionPolizasVO relacion )
    {
        // Footer of one framed cell holding a 1 : 6 : 1 : 1 row: series, note, print date and an
        // empty last column. Over 732 points starting at x = 30, the last column spans about 680.7
        // to 762. That range contains x = 719, where setPageNumbers writes the label.
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();

       PdfPTable innerTable = new PdfPTable(4);
       float[] widths = {1f,6f,1f,1f};

       try{ innerTable.setWidths(widths); }catch(Exception e){}

       innerTable.setWidthPercentage(100);

       PdfPCell cell;

       // fonts[2] is 5-point bold Helvetica, the smallest in the header and footer set.
       cell = addText( getNewCell(), relacion.getSerie() , fonts[2], Element.ALIGN_LEFT );
       cell.setPaddingBottom(2);
       innerTable.addCell( cell );

       cell = addText( getNewCell(), relacion.getNota() , fonts[2], Element.ALIGN_CENTER );
       cell.setPaddingBottom(2);
       innerTable.addCell( cell );

       cell = addText( getNewCell(), relacion.getFechaImpresion() , fonts[2], Element.ALIGN_CENTER );
       cell.setPaddingBottom(2);
       innerTable.addCell( cell );

       // Empty cell that keeps the four-column row complete.
       cell = getNewCell();cell.setPaddingBottom(0);

        innerTable.addCell( cell );

        PdfPTable footer = new PdfPTable(1);
         widths = new float[]{1};
         try{ footer.setWidths(widths); }catch(Exception e){}
         footer.setWidthPercentage(100);
         footer.setTotalWidth(732f);
        
         cell = getNewCell();
         cell.setPaddingBottom(2);
         cell.addElement(innerTable);
         cell.setCellEvent(round);

        footer.addCell( cell );

        return footer;
    }

    private void setPageNumbers( ByteArrayOutputStream baos, float x, float y )
    {
        // Second pass over the closed PDF. PdfReader numbers pages from 1, so the loop runs from 1
        // to pageCount and writes over the existing page content. All errors are ignored; a
        // failure before baos.reset() leaves the unnumbered PDF in the buffer.
        try{
            PdfReader reader = new PdfReader( baos.toByteArray() );
            // The stamper reads from a byte copy taken from the buffer and writes to a stream of its
            // own, so the numbered pages then replace the unnumbered ones in the buffer.
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper( reader,sellado );
            BaseFont baseFont = BaseFont.createFont( BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false );

            int pageCount = reader.getNumberOfPages();

            for ( int i = 1; i <= pageCount; i++)
            {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(baseFont, 5);
                // Sets the label's start in page coordinates at the point createPdf computed;
                // every page uses the same spot.
                over.setTextMatrix(x,y);
                // The label ends with the page number, "de" and the total; for example, the second
                // page of five ends in "2 de 5".
                over.showText("PÃ¡gina "+i+" de "+ pageCount);
                over.endText();
            }

            // Closing the stamper writes the complete numbered PDF into sellado; only after that
            // can baos be reset and refilled.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();


        }catch(Exception e){}
    }

    private Font[] getContentFonts()
    {
        // getContent uses index 0 for headings and index 3 for data cells. A new array is built on
        // each call, so callers never share Font objects.
        Font[] fonts = new Font[6];

        fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[3] = new Font(8, 6);
        fonts[4] = new Font(8, 7);
        fonts[5] = new Font(8, 8);
         
        return fonts;
    }

    private Font[] getHFFonts()
    {
        // The header tables use index 0 (9-point bold) and index 1 (7-point bold); the footer uses
        // index 2 (5-point bold).
        Font[] fonts = new Font[7];

        fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7,Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA,5,Font.BOLD);
        fonts[3] = new Font(8,9);
        fonts[4] = new Font(8,7);
        fonts[5] = new Font(8,5);
        fonts[6] = new Font(Font.HELVETICA, 6, Font.BOLD);

        return fonts;
    }

    private PdfPCell getNewCell()
    {
        // Base cell for every table: no border, top padding 0, bottom padding 5 and middle
        // vertical alignment. Callers override the padding or borders afterwards, so a change here
        // affects every table.
        PdfPCell cell = new PdfPCell();
         cell.setBorder(PdfPCell.NO_BORDER);
         cell.setPaddingTop(0);
         cell.setPaddingBottom(5);
         cell.setVerticalAlignment( Element.ALIGN_MIDDLE );

        return cell;
    }

    private PdfPCell getIPNimage()
    {
        // Loads the image the same way as getSEPimage, but with the key url.img.escudo.ipn and
        // without changing padding, so it keeps getNewCell's 5-point bottom padding.
        PdfPCell cell = this.getNewCell();

        try{

            Resources resources = Resources.getInstance();
            Image img = Image.getInstance( resources.getProperty("url.img.escudo.ipn") );
            img.scaleToFit(50,50);
            img.setAlignment(Image.ALIGN_CENTER);
            cell.addElement(img);
           
        }catch(Exception e){}
      
        return cell;
    }

    /**
     * Codes per side: 0 draws no line, 1 draws a 0.6-point line and any other value draws a
     * 2-point line. Because the cell starts with NO_BORDER, a positive width is what turns that
     * side on. The color applies to all sides. For example, (0,0,2,0) gives a 2-point top line in
     * gray 0.8, and (0,0,1,0) gives a 0.6-point top line in gray 0.95.
     */
    private PdfPCell setCellBorder( PdfPCell cell, int left, int rigth, int top, int bottom )
    {
        //Se puede indicar 0=ninguno 1=delgado y 2=gordo de los aces del celda si ninguno de los 
        //parametros (acces) se indica 1 el color del borde sera ligeramente mas oscuro

        if( left==1||rigth==1||top==1||bottom==1 )
            cell.setBorderColor( new GrayColor(0.95f) );
        else
            cell.setBorderColor( new GrayColor(0.8f) );

        if(left==0)
            cell.setBorderWidthLeft(0);
        else if(left==1)
            cell.setBorderWidthLeft(0.6f);
        else
            cell.setBorderWidthLeft(2);

        if(rigth==0)
            cell.setBorderWidthRight(0);
        else if(rigth==1)
            cell.setBorderWidthRight(0.6f);
        else
            cell.setBorderWidthRight(2);

        if(top==0)
            cell.setBorderWidthTop(0);
        else if(top==1)
            cell.setBorderWidthTop(0.6f);
        else
            cell.setBorderWidthTop(2);

        if(bottom==0)
            cell.setBorderWidthBottom(0);
        else if(bottom==1)
            cell.setBorderWidthBottom(0.6f);
        else
            cell.setBorderWidthBottom(2);
       
        return cell;
    }

    /**
     * Appends a paragraph with the given alignment and 5 points of space above it, then returns
     * the same cell. Calling it again on the same cell adds another paragraph below the first.
     */
    private PdfPCell addText( PdfPCell cell, String text, Font font, int align )
    {
          Paragraph paragraph = new Paragraph(text, font);
          paragraph.setAlignment(align);
          paragraph.setSpacingBefore(5f);
          cell.addElement( paragraph );
         
   
        return cell;
    }

}
