/*
 * Renders each request in an ObjetosVO as one letter-size PDF page and returns the encrypted bytes
 * held in memory. createPdf sets the fonts and the writer, then for each request stores it in
 * datos and sets flagTipoOB, which every helper reads. Flowed content (logos, headings, the
 * summary table, the label box, the concept box and the closing note) goes through the Document
 * first. Ruling lines, signature blocks, filled-in values and the status footer are then drawn at
 * fixed coordinates on the writer's direct content. Those coordinates assume the flowed layout, so
 * the two must change together, and the transfer case shifts several of them for its extra CLABE
 * row.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;

/**
 * Descripcion: Clase encargada de generar el PDF de una solicitud de gasto por comprobar.
 */
public class SolicitudGCVector extends PdfPageEventHelper implements PdfBuilder{
  /**
   * Per-request data lives in static fields, so each field is overwritten on every loop pass;
   * createPdf holds the class lock, so the callers of this class build one PDF at a time.
   */
  private static SolicitudGCVO datos;
  private static int flagTipoOB = 0; //0 es cheque y 1 es transferencia
  /**
   * Indexes used across the helpers: 0 for filled-in values, 1 for the institute heading, 2 for
   * bold labels and 3 for small print; Fuentes refills the array at the start of every createPdf
   * call.
   */
  private static Font[] fonts = new Font[4];
  

   /**
    * Builds one letter page per element of the enumeration, in the order it yields them. The
    * output stays AES-128 encrypted with only printing allowed, and exceptions inside the try are
    * thrown to the caller.
    */
   public ByteArrayOutputStream createPdf(Object object) throws Exception{
    synchronized (SolicitudGCVector.class) {
    ObjetosVO vector = (ObjetosVO) object;
    // Letter page with left 60, right 50 and top and bottom 30 margins; mirroring swaps the left
    // and right margins on even pages.
    Document document = new Document(PageSize.LETTER, 60, 50, 30, 30);
    document.setMarginMirroring(true);
    // The fonts must exist before any helper runs, because every helper reads the shared array.
    Fuentes();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      PdfWriter writer;
      // The writer streams into baos as content is added, so the bytes are complete only after the
      // document is closed.
      writer = PdfWriter.getInstance(document, baos);
      writer.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
      document.open();

      // Each pass overwrites datos and flagTipoOB before any helper reads them.
      for(Enumeration e = vector.getOrdenes(); e.hasMoreElements(); )
      {
          datos = (SolicitudGCVO)e.nextElement();
          String trans = datos.getClabe();
          // An 18-character CLABE marks a transfer; any other length is treated as a cheque. A
          // null CLABE throws here and the build fails.
          if(trans.length() == 18) 
            flagTipoOB = 1;
          else
            flagTipoOB = 0;
          // The flowed parts are added before the direct-content drawing so that both land on the
          // current page before newPage moves on.
          GCTitulo(document);
          GCInfoPDF(document);
          GCContenido(document);
          GCLineas(writer);
          GCLineasFirmas(writer);
          GCFirmas(writer,document);
          GCLlenado(writer);
          GCEstado(writer);
          // newPage ends this request's page, and the direct content drawn above stays with it.
          document.newPage(); 
      }
      document.close();
    } catch (Exception e) { throw e; }
    document.close();
    return baos;
    }
  }

/**
* Descripcion: Funcion que pone imagen.
* 
*/
   private static void imagen(Document document){
    // Places the first logo with its lower-left corner at (60,700), shrunk to fit 70 by 70; on
    // failure the error is printed and the page goes on without the logo.
    try{
      Resources r = Resources.getInstance();
      Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
      img.setAbsolutePosition(60,700);
      img.scaleToFit(70, 70);
      document.add(img);
    }catch( Exception e ) {System.out.println("S" + e.toString() + "S");}
  }
/**
* Descripcion: Funcion que pone imagen.
* 
*/
  private static void imagen2(Document document){
    // Same as imagen, but at x 510, on the right side of the header.
    try{
      Resources r = Resources.getInstance();
      Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
      img.setAbsolutePosition(510,700);
      img.scaleToFit(70, 70);
      document.add(img);
    }catch( Exception e ) {System.out.println("S" + e.toString() + "S");}
  }
/**
* Descripcion: Funcion que contiene el encabezado del reporte.
* 
*/
  private static void GCTitulo(Document document){
    // The logos are absolutely positioned, so they do not push the centred headings down; an error
    // while adding the headings leaves the rest of the page to be built.
    imagen(document);
    imagen2(document);
    try{
      Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      document.add(titulo);
      titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      document.add(titulo);
      titulo = new Paragraph("S O L I C I T U D   D E  G A S T O S   P O R   C O M P R O B A R",fonts[2]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      // 23 points of space set the form title apart from the department lines above it.
      titulo.setSpacingBefore(23);
      document.add(titulo);
    }catch( Exception e ) {}
  }
/**
* Descripcion: Metadatos del documento.
* 
*/
  private static void GCInfoPDF(Document document){
    // Called once per request, so the same title, creator and author are set each time.
    document.addTitle("Solicitud de Gastos por Comprobar");
    document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
    document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }
/**
* Descripcion: Cuadro con informacion principal de la solicitud.
* 
*/
  private static void GCContenido(Document document){
    // Unlike the other helpers, this one rethrows any failure unchecked, so a layout error here
    // stops the whole PDF.
    try{
      // Three-column summary box with headings in the first row and request number, operation type
      // and date in the second; column widths are 7:8:7, and the table takes 47 percent of the
      // text width, aligned right.
      PdfPTable table = new PdfPTable(3);
      float[] columnWidths = {7, 8, 7};
      // Index 0 is the thin 0.5 inner rule and index 1 the thick 1.5 frame; each cell sets its own
      // sides, so the box gets a thick outline and thin inner rules with no doubled edges.
      float[] borderWidths = {0.5f, 1.5f};
      table.setWidths(columnWidths);
      table.setSpacingBefore(40);
      table.setWidthPercentage(47);
      table.setHorizontalAlignment(Element.ALIGN_RIGHT);
      PdfPCell cell = new PdfPCell(new Paragraph("GASTO POR COMPROBAR", fonts[2]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(2f);
      cell.setPaddingBottom(4f);
      cell.setBorderWidthTop(borderWidths[1]);
      cell.setBorderWidthRight(borderWidths[0]);
      cell.setBorderWidthBottom(borderWidths[0]);
      cell.setBorderWidthLeft(borderWidths[1]);
      table.addCell(cell);    
      cell = new PdfPCell(new Paragraph("TIPO DE OPERACIÓN", fonts[2]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(2f);
      cell.setPaddingBottom(4f);
      cell.setBorderWidthTop(borderWidths[1]);
      cell.setBorderWidthRight(borderWidths[0]);
      cell.setBorderWidthBottom(borderWidths[0]);
      cell.setBorderWidthLeft(0);
      table.addCell(cell);
      cell = new PdfPCell(new Paragraph("FECHA DE ELABORACIÓN", fonts[2]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(2f);
      cell.setPaddingBottom(4f);
      cell.setBorderWidthTop(borderWidths[1]);
      cell.setBorderWidthRight(borderWidths[1]);
      cell.setBorderWidthBottom(borderWidths[0]);
      cell.setBorderWidthLeft(0);
      table.addCell(cell);
      cell = new PdfPCell(new Paragraph(datos.getNumGC(),fonts[2]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(2f);
      cell.setPaddingBottom(4f);
      cell.setBorderWidthTop(0);
      cell.setBorderWidthRight(borderWidths[0]);
      cell.setBorderWidthBottom(borderWidths[1]);
      cell.setBorderWidthLeft(borderWidths[1]);
      table.addCell(cell);
      cell = new PdfPCell(new Paragraph(datos.getTipoOB(),fonts[0]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(2f);
      cell.setPaddingBottom(4f);
      cell.setBorderWidthTop(0);
      cell.setBorderWidthRight(borderWidths[0]);
      cell.setBorderWidthBottom(borderWidths[1]);
      cell.setBorderWidthLeft(0);
      table.addCell(cell);
      cell = new PdfPCell(new Paragraph(datos.getFechaE(),fonts[0]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(2f);
      cell.setPaddingBottom(4f);
      cell.setBorderWidthTop(0);
      cell.setBorderWidthRight(borderWidths[1]);
      cell.setBorderWidthBottom(borderWidths[1]);
      cell.setBorderWidthLeft(0);
      table.addCell(cell);
      document.add(table);
      // The date cell is reused as the frame of the label box: its right and bottom sides are
      // already 1.5, so raising left and top gives a thick border on all four sides.
      cell.setBorderWidthLeft(borderWidths[1]);
      cell.setBorderWidthTop(borderWidths[1]);
      table = new PdfPTable(1);
      table.setSpacingBefore(20);
      table.setWidthPercentage(100);
      String extra = "";
      // The CLABE label appears only for transfers, which is why the lines and values drawn later
      // shift by one row in that case.
      if(flagTipoOB == 1)
        extra = "CLABE DESTINO:\n\n";
      // The blank lines between labels leave the gaps that GCLineas rules and GCLlenado fills;
      // changing them moves the labels away from those fixed coordinates.
      String text = "UNIDAD:\n\nBENEFICIARIO:\n\n\nIMPORTE:\n\n"+extra;
      Paragraph p = new Paragraph(text , fonts[2]);
      cell.addElement(p);
      table.addCell(cell);
      document.add(table);
      p = new Paragraph("CONCEPTO:\n",fonts[2]);
      document.add(p);
      table = new PdfPTable(1);
      table.setSpacingBefore(5);
      table.setWidthPercentage(100);
      // Eleven empty lines give the concept box its height; GCLlenado later writes the concept
      // into it, between y 325 and 467, or 440 for transfers.
      cell = new PdfPCell(new Paragraph("\n\n\n\n\n\n\n\n\n\n\n"));
      cell.setBorderWidth(borderWidths[1]);
      table.addCell(cell);
      document.add(table);
      p = new Paragraph("ASUMIENDO LA RESPONSABILIDAD DE EFECTUAR LA COMPROBACIÓN DE LOS MISMOS, EN UN TERMINO NO MAYOR A 10 DÍAS, CONTADOS A PARTIR DE LA FECHA DE RECEPCIÓN DE LOS RECURSOS ANTE LA DIVISION DE FINANZAS.", fonts[3]);
      document.add(p);
    }catch( Exception e ) { throw new RuntimeException(e); }
  }
/**
* Descripcion: Funcion que pone lineas a los espacios en blanco.
* 
*/  
  private static void GCLineas(PdfWriter writer){
    // Draws the fill-in rules beside the labels: unit at y 565, two beneficiary lines at 538 and
    // 524, amount at 497 and, for transfers, the CLABE at 470; all are stroked together as one
    // path.
    PdfContentByte cb = writer.getDirectContent();
      cb.setLineWidth(0.5f);
      cb.moveTo(110, 565);   cb.lineTo(550, 565);
      cb.moveTo(140, 538);   cb.lineTo(550, 538);
      cb.moveTo(140, 524);   cb.lineTo(550, 524);
      cb.moveTo(115, 497);   cb.lineTo(550, 497);
      if(flagTipoOB != 0)
        {cb.moveTo(140, 470);   cb.lineTo(550, 470);}
      cb.stroke();
      cb.closePathStroke();
      cb.closePath(); 
  }
/**
* Descripcion:  Dibuja lineas para las firmas.
* 
*/
    private static void GCLineasFirmas(PdfWriter writer){
    PdfContentByte cb = writer.getDirectContent();
    // For transfers the extra CLABE row pushes the signature area down, so every signature line
    // drops 20 points, for example from y 200 to 180.
    int offset = 0;
    if(flagTipoOB != 0) offset = 20;
    cb.setLineWidth(1);
    // Two lines side by side at y 200 for the preparer and the authoriser, and one centred line at
    // y 100 for the approver.
    cb.moveTo(110,200-offset);
    cb.lineTo(260,200-offset);
    cb.moveTo(360,200-offset);
    cb.lineTo(520,200-offset);
    cb.moveTo(230,100-offset);
    cb.lineTo(380,100-offset);
    cb.stroke();
    cb.closePathStroke();
    cb.closePath();
  } 

/**
* Descripcion: Coloca la imagen de una firma en la posicion indicada.
* 
*/
  private static void imagenFirma(Document document,String imgUrl, int x, int y){
    try{
      Resources.getInstance();
      // The image is stretched to exactly 120 by 40 with its lower-left corner at (x, y); callers
      // pass the signature line's height as y, so it sits on that line, and a failure leaves the
      // signature blank.
      Image img = Image.getInstance(imgUrl);
      img.setAbsolutePosition(x,y);
      img.scaleAbsolute(120,40);
      document.add(img);
    }catch( Exception e ) {}
  }
/**
* Descripcion: Funcion que añade los datos del elaborador, autorizante y visto bueno.
* 
*/
  private static void GCFirmas(PdfWriter writer,Document document){
    PdfContentByte cb = writer.getDirectContent();
    EmpleadoVO firmante;
    String datosFirmante;
    
    // The same 20-point shift as in GCLineasFirmas keeps the names under their lines.
    int offset = 0;
    if(flagTipoOB != 0) offset = 20;

    // A null signer or any other failure ends the signature section without notice, skipping every
    // block after it.
    try{
      //elaboro
      ColumnText ct = new ColumnText(cb);
      // Left half of the page, from x 60 to 306 (half of the 612-point letter width), between y
      // 100 and 280 minus the offset, with 10-point leading; the heading is the first text in the
      // column.
      ct.setSimpleColumn(
               new Phrase("ELABORÓ\n",fonts[2]),
               60, 100, PageSize.LETTER.getWidth()/2, 280-offset, 10, Paragraph.ALIGN_CENTER
      );
      firmante = datos.getElabora();
      datosFirmante = firmante.getTitulo()+" "+
                      firmante.getNombre()+" "+
                      firmante.getApellidoP()+" "+
                      firmante.getApellidoM()+"\n"+
                      firmante.getPuesto()+"\nRFC. "+
                      firmante.getRfc();
      // The signature image sits at x 125, on the line that spans 110 to 260.
      imagenFirma(document, firmante.geUrlFirma(), 125,200-offset);
      ct.addText(new Phrase(datosFirmante,fonts[3]));
      // The blank lines push the FIRMA caption down toward the signature line.
      ct.addText(new Phrase("\n\n\n\n\nFIRMA",fonts[2]));
      ct.go();

      //autorizo
      ct.setSimpleColumn(new Phrase("AUTORIZÓ\n",fonts[2]), 
      PageSize.LETTER.getWidth()/2,100, PageSize.LETTER.getWidth()-40,280-offset,10,Paragraph.ALIGN_CENTER);
      // The same ColumnText is reused for the right half, x 306 to 572; go() on the previous
      // column has already written its text.
      firmante = datos.getAutoriza();
      imagenFirma(document, firmante.geUrlFirma(), 375,200-offset);
      datosFirmante = firmante.getTitulo()+" "+
                      firmante.getNombre()+" "+
                      firmante.getApellidoP()+" "+
                      firmante.getApellidoM()+"\n"+
                      firmante.getPuesto()+"\nRFC. "+
                      firmante.getRfc();
      ct.addText(new Phrase(datosFirmante,fonts[3]));
      ct.addText(new Phrase("\n\n\n\n\nFIRMA",fonts[2]));
      ct.go();
      
      //visto bueno
      firmante = datos.getVb();
      // The approver block is centred between one third and two thirds of the page width, lower
      // down at y 50 to 170, and shows no RFC.
      imagenFirma(document, firmante.geUrlFirma(), 245,100-offset);
      datosFirmante = firmante.getTitulo()+" "+
                      firmante.getNombre()+" "+
                      firmante.getApellidoP()+" "+
                      firmante.getApellidoM()+"\n"+
                      firmante.getPuesto();
        ct.setSimpleColumn(new Phrase("Vo.Bo.\n",fonts[2]), 
        PageSize.LETTER.getWidth()/3, 50, 2*PageSize.LETTER.getWidth()/3, 170-offset, 10, Paragraph.ALIGN_CENTER);
        ct.addText(new Phrase(datosFirmante,fonts[3]));
        ct.addText(new Phrase("\n\n\n\n\nFIRMA",fonts[2]));
        ct.go();
      cb.closePath();
    }catch( Exception e ) {}
  }
/**
* Descripcion: Funcion que guarda definiciones de fuentes, estilos y tamaños.
* 
*/
  private static void Fuentes(){
    // Sizes are 9 for values, 10 bold for the institute heading, 9 bold for labels and 7 for small
    // print, matching the indexes the helpers use.
    fonts[0] = new Font(8, 9);
    fonts[1] = new Font(8, 10, Font.BOLD);
    fonts[2] = new Font(8, 9, Font.BOLD);
    fonts[3] = new Font(8, 7 );
  }
/**
* Descripcion: funcion que agrega la información.
* 
*/
  private static void GCLlenado(PdfWriter writer){ 
    // Any exception, such as a null unit or amount, stops the remaining values on this page
    // without failing the PDF.
    try {
      PdfContentByte cb = writer.getDirectContent();
      // Direct-content text needs a BaseFont; Helvetica with Windows-1252 encoding is used and is
      // not embedded in the PDF.
      BaseFont bf =  BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, BaseFont.NOT_EMBEDDED);            
      String unidad = datos.getDependencia().getNombre();
      String importe = datos.getImporte().getCantidad() + " (" + datos.getImporte().getCantidadLetra() + ")";
      float tsize = 9f;
      float isize = 9f;
      // Long unit names shrink to fit the line: up to 80 characters stay at 9, 81 to 86 use 8.25,
      // and 87 or more use 7.5; a 90-character name prints at 7.5.
      if(unidad.length() > 80) {
        if(unidad.length() < 87)
          tsize = 8.25f;
        else
          tsize = 7.5f;
      }
      cb.setFontAndSize(bf, tsize);
      cb.saveState();
      cb.beginText();
      // The unit text starts just above its rule at y 565.
      cb.moveText(115, 567);
      cb.showText(unidad);
      cb.endText();

      
      cb.setFontAndSize(bf, isize);    
      //clabe destino
      if(flagTipoOB != 0 ){
        cb.setFontAndSize(bf, isize);
        cb.beginText();
        // Drawn just above the CLABE rule at y 470, for transfers only.
        cb.moveText(145, 472);
        cb.showText(datos.getClabe());
        cb.endText();
      }
      cb.restoreState();
      
      ColumnText ct = new ColumnText(cb);
      Phrase frase = new Phrase(datos.getBeneficiario(), fonts[0]);
      // The beneficiary wraps over two 14-point lines between y 515 and 554, which matches the
      // rules at 538 and 524.
      ct.setSimpleColumn(frase, 145,515,550, 554, 14, Paragraph.ALIGN_LEFT );
      ct.go();


      ct = new ColumnText(cb);
      int aux = 0;
      // For transfers the concept box sits 27 points lower, so the top of the column moves from
      // 467 to 440.
      if(flagTipoOB == 1) aux = 27;
      frase = new Phrase(datos.getConcepto(), fonts[0]);
      ct.setSimpleColumn(frase, 65,325,550, 467-aux, 12, Paragraph.ALIGN_JUSTIFIED);
      ct.go();


      frase = new Phrase(importe, fonts[0]);
      // The ColumnText is reused for the amount, shown as the figure followed by the words in
      // parentheses, above the rule at 497.
      ct.setSimpleColumn(frase, 120,485,550, 511, 12, Paragraph.ALIGN_LEFT);
      ct.go();
    }catch(Exception ex) {}
  }
  
/**
* Descripcion: Funcion que pone el estado de la solicitud.
* 
*/
  private static void GCEstado(PdfWriter writer){
    try{
      PdfContentByte cb = writer.getDirectContent();
      BaseFont bf =  BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, BaseFont.NOT_EMBEDDED);            
      EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
      // The footer text is looked up from the request's status.
      String estado = eevo.getEtiqueta("Gasto a Comprobar",datos.getEstado());
      float tsize = 9f;
      cb.setFontAndSize(bf, tsize);
      cb.saveState();
      cb.beginText();
      // The status sits at (60,30) in the bottom margin, and the legend goes 10 points below it.
      cb.moveText(60, 30);
      
      cb.showText(estado);    
      cb.endText();
      // Only a non-empty legend gets a second line; a null legend is skipped.
      if(datos.getLeyenda() != null && datos.getLeyenda().length() > 0){
        cb.beginText();
        estado = datos.getLeyenda();
        cb.moveText(60, 20);
        cb.showText(estado);
        cb.endText();
      }
      cb.restoreState();
    }catch(Exception ex) {}    
  }
}
