/*
 * Builds a landscape A4 PDF report of expense advances for one request, then stamps each page with
 * a footer and a header frame. createPdf sets up the static fonts, request and row snapshot. It
 * then calls Contenido, which lays out one ten-column table. tituloCP fills that table's title
 * cell, the cell helpers izquierda, centro, derecha and itcMiddle set borders and shading from a
 * style code, and Total adds the closing totals block. After the document is closed, pagina
 * reopens the finished bytes to add page numbers, so it must run last and needs the same static
 * request.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EdoGralGCInt extends PdfPageEventHelper implements PdfBuilder {
    /**
     * Five fonts shared by all helpers, refilled on each build by Fuentes. Slot 0 is used for
     * title lines, 1 for bold headings, 2 for the small bold subtitle, 3 for body cells and 4 for
     * bold column headers and totals.
     */
    private static Font[] fonts = new Font[5];
    /**
     * Current request, read without parameters by tituloCP, Total, Contenido and pagina, so it
     * must be set before any of them runs.
     */
    private static TramPptalVO tram;
    /**
     * Rows of the current request, copied from the request's table; Contenido iterates this copy
     * and treats short GC numbers as the totals row.
     */
    private static Collection tableData;

    /**
     * Returns the same stream that first receives the raw PDF; pagina later replaces its contents
     * with the stamped version, so callers see only the numbered document.
     */
    public ByteArrayOutputStream createPdf(Object datos)throws Exception{
      synchronized (EdoGralGCInt.class) {
        // Margins are left 30, right 30, top 10, bottom 40 points. The rotated A4 page is about
        // 842 by 595, so content runs from x=30 to x=812 and from y=40 to y=585, which the frame
        // and rule drawn in pagina line up with.
        Document document = new Document(PageSize.A4.rotate(), 30,30, 10, 40);
        // Fonts must exist before any cell is built, because every Paragraph below indexes the
        // fonts array.
        this.Fuentes();
        // The request and its rows are kept in static fields, so the other methods can read them
        // without parameters. Builds run one at a time on the class, so threads never mix data.
        this.tram=(TramPptalVO)datos;
        // The ArrayList constructor copies the element references, so rows added to the request's
        // table later do not change this build; a null table throws here, before any PDF is
        // started.
        tableData=new ArrayList(tram.getTabla());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
          PdfWriter.getInstance(document, baos);      
            document.open();
            this.Contenido(document);
        } catch (Exception e) { throw e; }
        // Closing flushes the last page into baos; pagina needs the complete byte array and the
        // final page count, so it can only run after this call.
        document.close();
        pagina(baos);
        return baos;
      }
  }
    
    
     //método que coloca la imagen del Escudo IPN al principio de la tabla
    private static void imagen(PdfPCell cell){
        try {
            Resources r = Resources.getInstance();
            // The image path comes from the resource bundle. Any failure, such as a missing
            // property or unreadable file, is swallowed and leaves the cell empty, so the report
            // is still produced without the logo.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            // Scales while keeping the aspect ratio so the longer side is at most 50 points, for
            // example a 200x100 image becomes 50x25.
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {}
    }
    
    //método que coloca la imagen de la SEP en la celda indicada
    private static void imagen2(PdfPCell cell){
        try {
            Resources r = Resources.getInstance();
            // Same as imagen but with the second logo property; a failure likewise leaves the cell
            // empty.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {}
    }
    
    //método que llena el arreglo con los distintos tipos de letra y tamaño que se van a usar en el documento
    private static void Fuentes() {
        // Sizes are 9, 8, 7, 8 and 8 points, and slots 1, 2 and 4 are bold.
        fonts[0]= new Font(8, 9);
        fonts[1]= new Font(8, 8, Font.BOLD);
        fonts[2]= new Font(8, 7, Font.BOLD);
        fonts[3]= new Font(8, 8);
        fonts[4]= new Font(8, 8,Font.BOLD);
        
    }
      
   //Método para construir la parte superior de la tabla. Contenida en un PdfPCell   
    private static PdfPCell tituloCP(){
        //Se asigna el contenido del título
        int e=Element.ALIGN_TOP;
        // Builds a single borderless-ready cell of centered stacked lines; the caller sets its
        // colspan and border.
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(e);
        try {
            e=Element.ALIGN_CENTER;
            Paragraph titulo = new Paragraph ("INSTITUTO POLITÉCNICO NACIONAL",fonts[0]);
                titulo.setAlignment(e);
                    cell.addElement(titulo);
            String datoInforme="";
            titulo = new Paragraph ("SECRETARÍA DE ADMINISTRACIÓN",fonts[1]);
                titulo.setAlignment(e);
                // Negative spacing pulls this line and the next up toward the one above, so the
                // three heading lines sit tightly together.
                titulo.setSpacingBefore(-1);
                    cell.addElement(titulo);           
            titulo = new Paragraph ("DIRECCIÓN DE RECURSOS FINANCIEROS\n",fonts[1]);
                titulo.setAlignment(e);
                titulo.setSpacingAfter(3);
                titulo.setSpacingBefore(-2);
                    cell.addElement(titulo);
            titulo = new Paragraph ("ESTADO GENERAL DE GASTOS POR COMPROBAR",fonts[0]);
                titulo.setAlignment(e);
                    cell.addElement(titulo);
                    // Subtitle shows the period from the request's start and end fields, then the
                    // dependency and level on a new line; the trailing blank lines add space below
                    // the title block.
                    String subtitulo="\nDEL "+tram.getFechaIni()+" AL "+tram.getFechaFin()+"\n"+tram.getDep()+" "+tram.getNivel();
                    datoInforme=subtitulo+"\n\n";
                        titulo = new Paragraph (datoInforme, fonts[2]);
                            titulo.setAlignment(e);
                                cell.addElement(titulo);   
        } catch (Exception ex) {}
           // If any step throws, for example a null request, the exception is swallowed and the
           // cell is returned with whatever lines were added so far.
           return cell;
    }   
    
    //Método que introduce la información del total del informe. Contenido en un PdfPCell
    private void Total(PdfPCell cellaux,SolicitudGCVO solTotal){
        // Builds a nine-column inner table and adds it to the given cell; any exception is
        // swallowed, so the report then ends without a totals block.
        try {
            PdfPCell cell;
            int e=Element.ALIGN_LEFT;
            PdfPTable table = new PdfPTable(9);
            int total=4;
                float grayColor=0.90f;
                    float [] bG={0.01f,1.2f};
                        // Nine widths give two rows of nine columns each: first the record count
                        // spanning 3, the label, and five amounts; then, optionally, a swatch plus
                        // legend spanning 8.
                        float [] widths={0.5f,3.3f,4.5f,5.2f,2,2.2f,2.2f,2.1f,2};
                            table.setWidthPercentage(100f);
                                table.setWidths(widths);
            cell = new PdfPCell(new Paragraph(
                            "Número de Registros:" + String.valueOf(tram.getNumRegistros()) +"\n\n",fonts[3]));
                                cell.setColspan(3);
                                    cell.setBorder(0);
                                        table.addCell(cell);
            cell = new PdfPCell(new Paragraph("T O T A L :",fonts[4]));
                        cell.setBorder(0);
                            e=Element.ALIGN_RIGHT;
                                cell.setHorizontalAlignment(e);
                                cell.setVerticalAlignment(Element.ALIGN_TOP);       
                                   table.addCell(cell);
            // e is reused here as a style code, not as an alignment. centro with 1 gives each
            // amount a thin bottom line and no side or top borders.
            e=1;
            cell = new PdfPCell(new Paragraph(solTotal.getImporte().getCantidad(),fonts[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            cell=centro(cell, e);
                                cell.setVerticalAlignment(Element.ALIGN_TOP); 
                                    table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getComprobado(),fonts[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            cell=centro(cell, e);
                                cell.setVerticalAlignment(Element.ALIGN_TOP); 
                                    table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getEnTramite(),fonts[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            cell=centro(cell, e);
                                cell.setVerticalAlignment(Element.ALIGN_TOP); 
                                    table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getReintegro(),fonts[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            cell=centro(cell, e);
                                cell.setVerticalAlignment(Element.ALIGN_TOP); 
                                    table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getPorComprobar(),fonts[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            cell=centro(cell, e);
                                cell.setVerticalAlignment(Element.ALIGN_TOP); 
                                    table.addCell(cell);  
            // The legend appears in exactly the case where Contenido shades rows whose state is 7,
            // so the grey swatch matches the shading of those rows.
            if (tram.getEstado()!=7) {
                cell = new PdfPCell(new Paragraph("",fonts[4]));
                    cell.setBorder(0);
                        cell.setBackgroundColor(new GrayColor(grayColor));
                            table.addCell(cell);
                cell = new PdfPCell(new Paragraph("GC Cancelado",fonts[4]));
                    cell.setBorder(0);
                        cell.setColspan(8);
                    table.addCell(cell);
            }
            cellaux.addElement(table);
        } catch (Exception e) {}
    }
    
    //En este método se construye la tabla; los registros con estado 7 se sombrean cuando el trámite no tiene estado 7.
    //Contenido en un PdfPTable
    private void Contenido(Document document){
        try {
            int total,e=Element.ALIGN_TOP;
            PdfPCell cell;
            // Ten columns: three header rows come first (logos and title, column names, spacer),
            // then one row per record, and finally one closing row holding the totals.
            PdfPTable table = new PdfPTable(10);
                float grayColor = 0.90f;
                float [] bG={0.01f,1.2f};
                float [] widths={1.8f,2.0f,2.7f,1.8f,5.2f,2,2.2f,2.2f,2.1f,2};
                            table.setWidths(widths);
                                table.setSpacingBefore(20f);
                                    table.setWidthPercentage(100f);
                                        // The first three rows repeat on every page. iText counts
                                        // footer rows from the end of the header rows, so the last
                                        // of these three, the empty spacer row, is drawn at the
                                        // bottom of each page instead of the top.
                                        table.setHeaderRows(3);        // Se repita el encabezado
                                            table.setFooterRows(1); 
                                                // Row 1 is the first logo cell (1 column), the title
                                                // (8 columns) and the second logo (1 column), which
                                                // adds up to the 10 columns.
                                                cell = new PdfPCell(); 
                                                    cell.setBorder(0);
                                                        imagen(cell);
                                                            cell.setVerticalAlignment(Element.ALIGN_TOP);
                                                                cell.setHorizontalAlignment(Element.ALIGN_LEFT);          
                                                                    table.addCell(cell);   
                                                                        
                                                                        
                                                                        //Parte de los textos
                    cell = new PdfPCell();
                // tituloCP returns a fresh cell, so the cell created just above is discarded.
                cell =tituloCP();
                        cell.setColspan(8);             
                            cell.setBorder(0);             
                                cell.setVerticalAlignment(Element.ALIGN_TOP);            
                                        table.addCell(cell);           
                                //Parte de la imagen de la SEP
                                    PdfPTable tableImgSep = new PdfPTable(2);
                                float [] widthsAux={0.6f,1.0f};
                            tableImgSep.setWidths(widthsAux);
                        tableImgSep.setWidthPercentage(100f);
                    //Texto auxiliar como apoyo para dejar espacio libre. 
                    PdfPCell cellaux=new PdfPCell(new Paragraph("",fonts[2]));
                cellaux.setBorder(0);
            tableImgSep.addCell(cellaux);        
        cellaux=new PdfPCell();
    imagen2(cellaux);
cellaux.setBorder(0);        
tableImgSep.addCell(cellaux);
cell = new PdfPCell(tableImgSep);
cell.setColspan(1);
cell.setBorder(0);
table.addCell(cell);
//Encabezados de las columnas
    total=2;
cell=new PdfPCell(new Paragraph(
     "GASTO POR\nCOMPROBAR",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    cell.setPaddingBottom(5);
    cell=izquierda(cell, total);
cell.setBackgroundColor(new GrayColor(grayColor));
	table.addCell(cell);
        cell=new PdfPCell(new Paragraph(
     "DEPENDENCIA\nPOLITÉCNICA",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
     cell.setPaddingBottom(5);
        cell=izquierda(cell, total);
    cell.setBackgroundColor(new GrayColor(grayColor));
		table.addCell(cell);
		cell=new PdfPCell(new Paragraph(
    "CLABE\nBANCARIA",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
     cell=izquierda(cell,total);
     cell.setPaddingBottom(5);
		table.addCell(cell);
	cell=new PdfPCell(new Paragraph(
    "MOVIMIENTO\nBANCARIO",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=izquierda(cell,total);
      cell.setPaddingBottom(5);
		table.addCell(cell);
			cell=new PdfPCell(new Paragraph(
    "BENEFICIARIO",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=izquierda(cell,total);
      cell.setPaddingBottom(5);
			table.addCell(cell);
				cell=new PdfPCell(new Paragraph(
    "IMPORTE\nDEL GASTO",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=izquierda(cell,total);
      cell.setPaddingBottom(5);
					table.addCell(cell);
					cell=new PdfPCell(new Paragraph(
    "NETO\nCOMPROBADO",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=izquierda(cell,total);
      cell.setPaddingBottom(5);
						table.addCell(cell);
						cell=new PdfPCell(new Paragraph(
    "COMPROBACIÓN\nEN TRÁMITE",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=izquierda(cell,total);
      cell.setPaddingBottom(5);
							table.addCell(cell);
							cell=new PdfPCell(new Paragraph(
    "REINTEGROS\nAL GASTO",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=izquierda(cell,total);
      cell.setPaddingBottom(5);
								table.addCell(cell);
								cell=new PdfPCell(new Paragraph(
    "POR\nCOMPROBAR",fonts[4]));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell=derecha(cell,total);
      cell.setPaddingBottom(5);
								table.addCell(cell);
        // Zero-padding, zero-height, borderless spacer that fills the third header row;
        // setFooterRows turns it into the per-page footer row.
        cell = new PdfPCell();
        cell.setColspan(10);          
            cell.setPadding(0);
                cell.setMinimumHeight(0);
                    cell.setBorder(0);
                        table.addCell(cell);   
                            //El registro con número de GC menor a 6 caracteres contiene los totales.
                                SolicitudGCVO solTotal=new SolicitudGCVO();
                                    for (Iterator it = tableData.iterator(); it.hasNext(); ) {
                                        SolicitudGCVO tab =(SolicitudGCVO)it.next();
                                        // Rows are told apart by the length of the GC number: any
                                        // number shorter than 6 characters is the totals row,
                                        // which is not printed here but kept for Total(). If
                                        // several such rows exist the last one wins; if none
                                        // exists, solTotal stays an empty SolicitudGCVO. A null GC
                                        // number throws, and the catch below passes the error
                                        // on to the caller.
                                        if (tab.getNumGC().length()<6) {
                                            solTotal=tab;
                                        }
                                        else{
                                            // Style 4 draws a thin bottom line and a left border.
                                            // Style 3 adds the grey background, for example a row
                                            // in state 7 inside a request in state 3 is shaded,
                                            // while the same row inside a request in state 7 is
                                            // not.
                                            total=4;                        
                                            if (tab.getEstado()==7 && tram.getEstado()!=7) {
                                                total=3;
                                            }
                                            cell= new PdfPCell( new Paragraph(
                                                    tab.getNumGC(),fonts[3]));
                                                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                    cell=centro(cell, total);
                                                        table.addCell(cell);
                                    cell= new PdfPCell( new Paragraph(
                                            tab.getSiglas(),fonts[3]));
                                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                            cell=centro(cell, total);
                                                table.addCell(cell);
                                    cell= new PdfPCell( new Paragraph(
                                            tab.getClabe(),fonts[3]));
                                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                            cell=centro(cell, total);
                                                table.addCell(cell);
                                                //Nueva tabla para la celda de movimiento bancario del registro y que pueda guardar varios datos en la misma celda.
                                                PdfPTable tableMB = new PdfPTable(1);
                                                    float[] widthsMB = { 1f };
                                                        tableMB.setWidths(widthsMB);
                                                            tableMB.setSpacingBefore(0f);
                                                                tableMB.setWidthPercentage(100f);
                                                                    for (Iterator iterator = tab.getMovBancario().iterator(); iterator.hasNext();)
                                                                    {
                                                                        String movBancario = (String)iterator.next();
                                                                            cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));
                                                                                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                    cell=itcMiddle(cell, total);
                                                                                        tableMB.addCell(cell);
                                                                    }
                                                                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                            cell=centro(cell, total);
                                                        // The inner table is added as the movement column's
                                                        // cell, so it takes that column's place in the
                                                        // ten-cell row.
                                                        table.addCell(tableMB);
                                                    cell= new PdfPCell( new Paragraph(
                                                            tab.getBeneficiario(),fonts[3]));
                                                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                                            cell=centro(cell, total);
                                                                table.addCell(cell);
                            						cell= new PdfPCell( new Paragraph(
    tab.getImporte().getCantidad(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                                    cell=centro(cell, total);
					table.addCell(cell);	
					cell= new PdfPCell( new Paragraph(
    tab.getComprobado(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    cell=centro(cell, total);
					table.addCell(cell);
					cell= new PdfPCell( new Paragraph(
    tab.getEnTramite(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell=centro(cell, total);
						table.addCell(cell);
						cell= new PdfPCell( new Paragraph(
    tab.getReintegro(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                cell=centro(cell, total);
							table.addCell(cell);
							cell= new PdfPCell( new Paragraph(
    tab.getPorComprobar(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            // derecha adds the right border, so each record row ends with a closed
                            // edge.
                            cell=derecha(cell, total);
								table.addCell(cell);	
                                    }
        }
            // Closing row spans all 10 columns and has only a 1-point top border, which separates
            // the records from the totals added by Total.
            cell = new PdfPCell();
                cell.setColspan(10);          
                    cell.setPadding(0);
                        cell.setBorder(0);
                            cell.setBorderWidthTop(1f);
                                // solTotal is the last short-GC row found in the loop, or an empty
                                // object when none exists.
                                Total(cell,solTotal);            
                                    table.addCell(cell);         
            // The whole table is added in one call; iText splits it across pages and repeats the
            // header rows. Any exception in this method reaches the caller wrapped in a
            // RuntimeException.
            document.add(table);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

      /**
       * Sets middle vertical alignment, then picks borders by style code. 2 is the grey header
       * style with top, bottom and left borders; 1 is a thin bottom line with a left border; 3 is
       * grey with no borders. Any other code, such as 4, leaves the borders unchanged.
       */
      private static PdfPCell izquierda(PdfPCell cell,int total) {
                int e=Element.ALIGN_MIDDLE;
                    cell.setVerticalAlignment(e);
                                if (total==2) 
                            {
                         float grayColor=0.90f;
                cell.setBackgroundColor(new GrayColor(grayColor));;         
            cell.setBorderWidthBottom(1f);
                cell.setBorderWidthLeft(1f);
            cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(1f);
    }
    if (total==1 ) 
        {
                cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1f);
        cell.setBorderWidthRight(0f);    
    cell.setBorderWidthTop(0f);
}
    if (total==3 ) {
                float grayColor=0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));;         
        cell.setBorder(0);
    }
        return cell;
}
    
  /**
   * Like izquierda but for inner columns. 1 has only a thin bottom line; 4 has a thin bottom line
   * and a left border; 3 is the same as 4 plus grey; 2 is the grey header style. Any other code
   * only sets the alignment.
   */
  private static PdfPCell centro(PdfPCell cell,int total) {
    int e=Element.ALIGN_MIDDLE;
cell.setVerticalAlignment(e);
        if (total==2) {
            float grayColor=0.90f;
        cell.setBackgroundColor(new GrayColor(grayColor));;         
    cell.setBorderWidthBottom(1f);
cell.setBorderWidthLeft(1f);
cell.setBorderWidthRight(0f);
cell.setBorderWidthTop(1f);
} 
		if (total==1 ) {
				cell.setBorderWidthBottom(0.01f);
				cell.setBorderWidthLeft(0f);
				cell.setBorderWidthRight(0f);    
				cell.setBorderWidthTop(0f);
		}
if (total==4 ) {
		cell.setBorderWidthBottom(0.01f);
				cell.setBorderWidthLeft(1f);
				cell.setBorderWidthRight(0f);    
				cell.setBorderWidthTop(0f);
		}
		if (total==3 ) {
				float grayColor=0.90f;
						cell.setBackgroundColor(new GrayColor(grayColor));;         
				cell.setBorderWidthBottom(0.01f);
				cell.setBorderWidthLeft(1f);
				cell.setBorderWidthRight(0f);    
				cell.setBorderWidthTop(0f);
		}
		return cell;
}

  /**
   * Right-edge variant: each style matches centro's but also sets a 1-point right border. Style 1
   * additionally uses a thin left border.
   */
  private static PdfPCell derecha(PdfPCell cell,int total) {
            int e=Element.ALIGN_MIDDLE;
				cell.setVerticalAlignment(e);
				if (total==2) {
            float grayColor=0.90f;
					cell.setBackgroundColor(new GrayColor(grayColor));;        
            cell.setBorderWidthBottom(1f);
					cell.setBorderWidthLeft(1f);
            cell.setBorderWidthRight(1f);
					cell.setBorderWidthTop(1f);
		} 
				if (total==1 ) {
						cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(0.01f);
            cell.setBorderWidthRight(1f);    
					cell.setBorderWidthTop(0f);
			}
			if (total==4 ) {
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(1f);
            cell.setBorderWidthRight(1f);   
					cell.setBorderWidthTop(0f);
			}
			if (total==3 ) {
            float grayColor=0.90f;
					cell.setBackgroundColor(new GrayColor(grayColor));;         
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(1f);
            cell.setBorderWidthRight(1f);   
					cell.setBorderWidthTop(0f);
			}
			return cell;
}
		//Da formato a las celdas de la tabla de movimientos bancarios
  private static PdfPCell itcMiddle(PdfPCell cell,int total) {
    // All borders are removed, and only styles 2 and 3 add the grey background, so the movement
    // lines blend into a shaded or header row.
    int e=Element.ALIGN_MIDDLE;
        cell.setVerticalAlignment(e);
            cell.setBorder(0);                                         
				if (total==2 || total==3) 
                        {
                            float grayColor=0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));;         
	}
		return cell;
}
	
    /**
     * Second pass: the total page count is only known once the document is closed, so the closed
     * PDF is read back and each page is stamped with text and lines over its content.
     */
    private static void pagina(ByteArrayOutputStream baos) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream stamped = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, stamped);
            // Built-in Helvetica with the CP1252 encoding is not embedded and can render the
            // accented characters in the footer labels.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
            PdfContentByte over;
            int j = reader.getNumberOfPages();
            // PdfReader numbers pages from 1, so the loop runs from 1 to j inclusive. For example,
            // a 3-page report gets "Página 1 de 3" through "Página 3 de 3".
            for (int i = 1; i <= j; i++) {
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 7);
                // All three footer texts sit on y=30, inside the 40-point bottom margin: the user
                // at x=32, the print date and time at x=230, and the page label at x=760.
                over.setTextMatrix(32, 30);
                over.showText("Usuario:  "+tram.getUsuario());
                over.setTextMatrix(230, 30);
                over.showText("Fecha y Hora de Impresión: "+tram.getFechaImp()+" "+tram.getHoraImp());
                over.setTextMatrix(760, 30);
                over.showText("Página "+i+" de "+j);
                over.endText();
                // Rounded frame from x=30 to x=810 and y=525 to y=586, radius 5, drawn around the
                // title area just under the 10-point top margin, whose edge is at y=585.
                over.roundRectangle(30, 525, 780, 61, 5);
                over.stroke();
                // Every page except the last gets a 0.5-point rule at y=40, the edge of the bottom
                // margin; the last page already ends with the totals block.
                if (i!=j) {
                	over.setLineWidth(0.5f);
                	over.moveTo(30,40);
                    over.lineTo(810,40);
                    over.stroke();                                                   
                }
            }
            // Closing the stamper writes the finished PDF into stamped; it must happen before the
            // copy below, or stamped would be incomplete.
            stamper.close();
            reader.close();
            // Se reemplaza el contenido original por el documento ya numerado
            baos.reset();
            // The caller's stream is emptied and refilled with the stamped bytes. Any failure
            // before the reset is swallowed and leaves the unstamped PDF in baos.
            stamped.writeTo(baos);
        } catch (Exception ex) {}
    }
}
