/*
 * Builds a Letter-size PDF payment-control report from a ControlPagosVO and returns it as an
 * in-memory byte stream. createPdf copies the value object's fields into static fields while
 * holding a class-level lock. It then opens a document whose page-event listener, a second
 * instance of this class, draws the header table and footer on every page. The body receives the
 * QR image, the digital string and the detail table with its signature block and totals. All
 * builders and event methods read the same static fields, so those fields must be set before
 * document.open(). Two flags shape the layout: banderaMov "1" adds a bank-movement column, and
 * tipMov 1 or 2 changes headers, colspans, signatures and the closing legend.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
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
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosDet;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

/**
 * Serves both as the PdfBuilder entry point and as its own PdfPageEventHelper. Every piece of
 * report data sits in static fields, so the listener instance created inside createPdf sees the
 * same values as the builder.
 */
public class ControlPagosQR2014 extends PdfPageEventHelper implements PdfBuilder
{
   /**
    * Filled by Fuentes on every createPdf call. Index 0 is 9pt body text, 1 is 8pt bold titles, 2
    * is 6pt bold labels, 3 is 6pt plain, 4 is 10pt bold and 5 is 4pt for the digital string.
    */
   private static Font[] fonts = new Font[6];

   /**
    * The value object for the report currently being built. It is shared with the page-event
    * instance, which reads the elaborating user's name from it in every footer.
    */
   private static ControlPagosVO datosControl;

   /**
    * Header, footer and signature strings copied out of datosControl in createPdf. They are static
    * so that titulo, Contenido, Contenido2, Contenido3, Firmas and Paginas can read them from any
    * instance.
    */
   private static String direccion;
   private static String tituloDoc;
   private static String dia;
   private static String mes;
   private static String anio;
   private static String rel;
   private static String ctaorigen;
   private static String tipdoc;
   /**
    * Movement type read in several places: 1 hides the destination-account column and widens the
    * beneficiary cell, while 2 adds the third signature block and the legend row.
    */
   private static int  tipMov;
   private static String elaboro;
   private static String cargoElab;
   private static String superviso;
   private static String cargoSuper;
   private static String autorizo;
   private static String cargoAuto;
   private static String leyenda;
   private static String usuElab;
   /**
    * Shared result slot for the image loaders. Each loader overwrites it and returns it, so if a
    * load throws, the caller gets whatever image the slot already held.
    */
   private static Image img;
   /**
    * Rebuilt from scratch in every onEndPage call, because each page gets its own copy of the
    * header.
    */
   private static PdfPTable tableheader;
   /**
    * Placeholder that each footer stamps after "de ". onCloseDocument writes the final page count
    * into it only once, so every page shows the same total.
    */
   private static PdfTemplate total;
   private static BaseFont helv;
   /**
    * Equals "1" when the bank-movement column is wanted. It decides the column count and the
    * column widths in DetallesControl.
    */
   private static String banderaMov;

   /**
    * Set by Paginas to the x and y where the page-number text ends.
    */
   private float posx;
   private float posy;

   // Constructor
   public ControlPagosQR2014()
   {

   }
   /**
    * Implementa createPdf para crear el Pdf de un ControlPagosVO
    */
   @Override
   public  ByteArrayOutputStream createPdf(Object object)throws Exception
   {
      // The lock spans the whole build because all report state is static. Two concurrent calls
      // would otherwise overwrite each other's fields while pages are still being laid out.
      synchronized (ControlPagosQR2014.class) {
      datosControl = (ControlPagosVO) object;
      banderaMov = datosControl.getBanderaMovimiento();
      ArrayList al = new ArrayList();
      //Se define el tamaño de la hoja
      Document document = new Document(PageSize.LETTER,45,52,200,35);
      // Fonts are created before any table builder runs, since they all index into fonts. The
      // 200-point top margin of the document keeps body content clear of the header that onEndPage
      // draws 40 points below the page top.
      Fuentes();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Collection colpagdet;
      //Se obtiene la información para llenar los datos en el PDF
      if(datosControl.getDetalle() != null){
    	  // Copies the details into a new list. A null detail collection becomes an empty list, so
    	  // the table then holds only headers, signatures and totals.
    	  colpagdet = new ArrayList(datosControl.getDetalle());
      }
      else{
    	  colpagdet = new ArrayList();
      }
      try
      {
         //Se recorre el objeto que viene e información para almancenarlo en en un ArrayList y despues de esto generar el PDF.
         al = new ArrayList();
         // Each element is cast to ControlPagosDet. Any other type throws ClassCastException,
         // which the catch below prints and rethrows.
         for (Iterator it = colpagdet.iterator(); it.hasNext();)
         {
        	 ControlPagosDet detalles = (ControlPagosDet) it.next();
              al.add(detalles);
         }
         direccion=datosControl.getDireccion();
         tituloDoc = datosControl.getTituloDoc();
         dia = datosControl.getDia();
         mes = datosControl.getMes();
         anio = datosControl.getAnio();
         rel = datosControl.getRelacion();
         ctaorigen = datosControl.getCtaorigen();
         tipdoc = datosControl.getTipDoc();
         tipMov = datosControl.getTipMov();
         // The signer name comes from the EmpleadoVO's toString and the position from getPuesto.
         // All three employees must be non-null, or a NullPointerException reaches the catch
         // below.
         elaboro = datosControl.getElaboro().toString();
         cargoElab = datosControl.getElaboro().getPuesto();
         superviso = datosControl.getSuperviso().toString();
         cargoSuper = datosControl.getSuperviso().getPuesto();
         autorizo = datosControl.getAutorizo().toString();
         cargoAuto = datosControl.getAutorizo().getPuesto();
         leyenda = datosControl.getLeyenda();
         usuElab = datosControl.getUsuElab();
         // step 2: creamos un writer que escucha al document
         // y escribe en un ByteArrayOutputStream
         PdfWriter writer = PdfWriter.getInstance(document, baos);
         // The listener is registered before document.open() so that onOpenDocument creates the
         // page-count template and the font before the first onEndPage needs them.
         writer.setPageEvent(new ControlPagosQR2014());
         // step 3: we open the document
         document.open();
         // step 4: se agregan el QR, la informacion y el detalle
         getImagenQR(writer);
         // Metadata uses direccion as author, so direccion must be assigned beforehand, as it is
         // above.
         OPInfoPdf(document);
         // Adds the detail table last. It may span several pages, and each page fires onEndPage
         // for its header and footer.
         DetallesControl(writer, document, al);

      } catch (Exception e)
      {
         // Any failure here is printed and passed on to the caller.
         e.printStackTrace();
         // Rethrows the original exception after printing it, so the caller still sees the real
         // cause.
         throw e;
      }
      //  se cierra el documento
      document.close();
      // Closing the document finishes the last page and fires onCloseDocument, which fills in the
      // total page count. Only after that is the byte stream complete.
      return baos;
      }
   }
   //	Se crean las fuentes
   private static void Fuentes()
   {
      // Recreated on every call rather than once, because each report build starts with Fuentes().
      fonts[0] = new Font(Font.HELVETICA, 9);
      fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
      fonts[2] = new Font(Font.HELVETICA, 6, Font.BOLD);
      fonts[3] = new Font(Font.HELVETICA, 6);
      fonts[4] = new Font(Font.HELVETICA, 10, Font.BOLD);
      fonts[5] = new Font(Font.HELVETICA, 4);
   }

   /**
    * Adicion de la Informacion del PDF
    *
    * @param - document
    */
   private static void OPInfoPdf(Document document)
   {
      // Fixed title and creator; only the author changes with each report.
      document.addTitle("Cheque Ordenes de Pago");
      document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
      document.addAuthor(direccion);
      document.addCreationDate();
   }

   /**
    * Detalles de la Relacion.
    *
    * @param - writer, document, det
    */
   private static void DetallesControl(PdfWriter writer, Document document, ArrayList det)
   {

      PdfPCell cell;
      // Kept index-aligned with destotales. Pass j of the totals loop prints destotales[j] beside
      // totales[j], for example "Total: " next to getTotal().
      String[] totales = {datosControl.getSumRel(),datosControl.getSumCan(),datosControl.getTotal()};
      String[] destotales = {"Suma Relaci\ufffdn: ","Suma Cancelados: ","Total: "};
      // This is only a default. It is always reassigned to 6 or 5 from banderaMov before the table
      // is built.
      int cols = 6;
      try
      {
         // Five labels for six columns: the beneficiary label spans extra columns in the header
         // loop so the row adds up to the column count.
         String[] datos = {"Documento\n Origen","Cuenta\nDestino","Movimiento\n Bancario","Nombre del beneficiario" ,"Importe"};
         String[] datos2 = {"Documento\n Origen","Cuenta\nDestino","Nombre del beneficiario" ,"Importe"};

    	  // Relative widths for the six-column layout, one entry per column. setWidths needs
    	  // exactly cols entries.
    	  float[] widths2 = { 2.7F, 4.8F, 3.1F, 4.7F, 3.0F, 3.5F };
    	  // La cuarta columna se reduce al minimo para ocultarla
    	  float[] widths22= { 2.7F, 4.8F, 10.9F, 0.01F, 3.5F };

         String[] datos3;
         float[] widths3;

         // Light gray used for header cells and for detail rows whose estado is "C".
         float grayColor = 0.9F;
         // Border widths: [0] is the thin inner line and [1] the thick outer line. [2] is the
         // bottom line, which changes over the build: 1.2 on the last detail row, 0.5 for the
         // totals, then 1.2 again on the final total row.
         float[] bG = { 0.5F, 1.2F, 0.5F };

         //Celdas para clasificar la información
         if(banderaMov.equals("1")){
        	 // The widths array and label array chosen here must agree with cols, or setWidths
        	 // rejects them.
        	 cols = 6;
            widths3 = widths2;
            datos3 = datos;
         }else{
            cols = 5;
            widths3 = widths22;
            datos3 = datos2;
         }
         //Se crea la tabla del detalle, se define el tamanio de columnas
         PdfPTable table = new PdfPTable(cols);
         // Example: with banderaMov "2" there are 5 columns and widths22, so the beneficiary
         // column gets 10.9 of about 21.9 units, close to half the table width.
         table.setWidths(widths3);
         table.setSpacingBefore(10.0F);
         table.setWidthPercentage(100.0F);
         table.setHorizontalAlignment(Element.ALIGN_RIGHT);
         // Two header rows: the column labels and the signature row built below.
         table.setHeaderRows(2);

         // The footer rows come from the end of the header rows. The signature row therefore
         // prints at the bottom of each page instead of the top, while the label row repeats at
         // the top.
         table.setFooterRows(1);

         table.setHeadersInEvent(true);
         //Cabecera de la Informacion

         for (int i = 0; i < cols - 1; i++)
         {
              // With tipMov 1 the destination-account label (i == 1) is skipped and the label at
              // cols-3 spans 3. Six columns: 1+1+3+1 = 6. Five columns: the beneficiary at i=2
              // spans 3, giving 1+3+1 = 5.
              if(tipMov == 1){
                 if(i != 1 ){
                    cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
                 if (i == cols - 3)
                    cell.setColspan(3);
                 cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                 cell.setPaddingTop(5f);
                 cell.setPaddingBottom(7f);
                 cell.setBorderWidth(bG[1]);
                 cell.setBackgroundColor(new GrayColor(grayColor));
                 table.addCell(cell);
              }
           }else{
              // Other tipMov values show every label and give i == 3 a span of 2. Six columns:
              // 1+1+1+2+1 = 6. Five columns: Importe at i=3 spans the near-zero column and the
              // last one, giving 1+1+1+2 = 5.
              cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
              if (i == 3)
                 cell.setColspan(2);
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingTop(5f);
              cell.setPaddingBottom(7f);
              cell.setBorderWidth(bG[1]);
              cell.setBackgroundColor(new GrayColor(grayColor));
              table.addCell(cell);
           }
         }
         // The signature block spans every column and has no border. It becomes the footer row
         // because it is the second header row.
         cell = new PdfPCell(Firmas());
         cell.setColspan(cols);
         cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
         cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);

         cell.setBorder(0);
         table.addCell(cell);

        // Stretches the final row down to the bottom of the page.
        table.setExtendLastRow(true);
        // Detail rows get no top border, so only the bottom line set from bG[2] separates them.
        int grueso = 0;

        for (int j = 0; j < det.size(); j++)
        {
             // Blanks are defaults for a null entry. A null detail still produces a row, with
             // empty-looking cells.
             String estado = " ";
             String docorigen = " ";
             String ctaDes = " ";
             String movBan = " ";
             String benef = " ";
             String importe = " ";
             ControlPagosDet detalle = null;
  	       	 if(j < det.size())
  	       		 detalle =  (ControlPagosDet)det.get(j);
  	       	 if(detalle != null){
                estado = detalle.getEstado();
                docorigen = detalle.getDocOrigen();
                ctaDes = detalle.getCtaDes();
                movBan = detalle.getMovBan();
                benef = detalle.getNomBenef();
                importe = detalle.getImporte();
  	       	 }

  	       	// Only the last detail row gets the thick bottom line that closes the box. With no
  	       	// details, no row receives it.
  	       	if(j == det.size()-1){
                bG[2] = 1.2F;
  	       	}
                // Every detail row must add up to cols cells in the same order as the header:
                // origin document, optional destination account, optional bank movement,
                // beneficiary, amount.
                cell = new PdfPCell(new Paragraph(docorigen, fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setBorderWidthTop(grueso);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(bG[2]);
                cell.setBorderWidthLeft(bG[1]);
             // Rows whose estado is "C" are shaded on every cell so the whole line stands out.
             if (estado.equals("C"))
                cell.setBackgroundColor(new GrayColor(grayColor));
 	         table.addCell(cell);

 	         // Added only when tipMov is not 1, mirroring the header loop that drops the
 	         // destination-account label for tipMov 1.
 	         if(tipMov != 1){
               cell = new PdfPCell(new Paragraph(ctaDes, fonts[0]));
  		         cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
  		         cell.setBorderWidthTop(grueso);
  		         cell.setBorderWidthRight(0);
  		         cell.setBorderWidthBottom(bG[2]);
 		         cell.setBorderWidthLeft(bG[0]);
 		         if (estado.equals("C"))
 		          cell.setBackgroundColor(new GrayColor(grayColor));
 		         table.addCell(cell);
 	         }
 	         // This cell is always built but added only when banderaMov is "1". That keeps
 	         // five-column rows at five cells.
 	         cell = new PdfPCell(new Paragraph(movBan, fonts[0]));
 	         	 cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                 cell.setBorderWidthTop(grueso);
                 cell.setBorderWidthRight(0);
                 cell.setBorderWidthBottom(bG[2]);
                 cell.setBorderWidthLeft(bG[0]);
                 if (estado.equals("C"))
                   cell.setBackgroundColor(new GrayColor(grayColor));
                 if(banderaMov.equals("1"))
                    table.addCell(cell);

               cell = new PdfPCell(new Paragraph(benef, fonts[0]));

               // The span matches the header: with tipMov 1 the beneficiary also covers the
               // missing account column. Example with five columns and tipMov 1: 1+3+1 = 5.
               if(tipMov == 1){
                  cell.setColspan(3);
                }else{
                   cell.setColspan(2);
                }

                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setBorderWidthTop(grueso);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(bG[2]);
                cell.setBorderWidthLeft(bG[0]);
                if (estado.equals("C"))
                  cell.setBackgroundColor(new GrayColor(grayColor));
                  table.addCell(cell);

              cell = new PdfPCell(new Paragraph(importe, fonts[0]));
                 cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);

                cell.setBorderWidthTop(grueso);
                // A thick right border on the amount cell closes the right edge of the box.
                cell.setBorderWidthRight(bG[1]);
                cell.setBorderWidthBottom(bG[2]);
                cell.setBorderWidthLeft(bG[0]);

                if (estado.equals("C"))
                   cell.setBackgroundColor(new GrayColor(grayColor));
                   table.addCell(cell);
             }
             //   Se modifica el grosor de la linea inferior antes de imprimir el total
             bG[2] = 0.5F;

             //   Total y descripciones
          for (int j = 0; j < 3; j++)
          {
             // Each totals row must also sum to cols. Rows 0 and 1 use cols-3 blank cells plus
             // label (2) and value (1). Row 2 uses the 2-span document count, one more blank when
             // banderaMov is "1", then label and value. Example for six columns: 2+1+2+1 = 6.
             if(j == 2){
            	 // A count of zero leaves the two-column slot blank instead of printing "Total de
            	 // Documentos: 0".
            	 if(datosControl.getTotaldocumentos()!=0){
            		 cell = new PdfPCell(new Paragraph("Total de Documentos: "+datosControl.getTotaldocumentos(), fonts[0]));
               		 cell.setBorder(0);
               		 cell.setColspan(2);
               		 cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

               		 table.addCell(cell);
                 }else{
                        cell = new PdfPCell(new Paragraph("", fonts[0]));
                        cell.setBorder(0);
                        cell.setColspan(2);
                        table.addCell(cell);
                 }
                 if(banderaMov.equals("1")){
                    cell = new PdfPCell(new Paragraph("", fonts[0]));
       			        cell.setBorder(0);
       			        table.addCell(cell);
                 }
             }else{
                for (int k = 0; k < cols-3; k++)
              	 {
              		 cell = new PdfPCell(new Paragraph("", fonts[0]));
              		 cell.setBorder(0);
              		 table.addCell(cell);
              	 }
             }
 	          // The grand-total row gets the thick bottom line that closes the totals box.
 	          if(j == 2){
             bG[2] = 1.2F;
 	       	}
             // Label cell spanning two columns, with a thick left edge forming the box's left
             // side.
             cell = new PdfPCell(new Paragraph(destotales[j], fonts[2]));
             cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
             cell.setPaddingTop(4f);
             cell.setPaddingBottom(6f);
             cell.setBorderWidthTop(0);
             cell.setBorderWidthRight(0);
             cell.setBorderWidthBottom(bG[2]);

          cell.setBorderWidthLeft(bG[1]);
             cell.setColspan(2);

          table.addCell(cell);
             // Value cell with a thick right edge, so the totals box lines up under the amount
             // column.
             cell = new PdfPCell(new Paragraph(totales[j], fonts[0]));

          cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
             cell.setPaddingTop(4f);
             cell.setPaddingBottom(6f);
             cell.setBorderWidthTop(0);
             cell.setBorderWidthRight(bG[1]);
             cell.setBorderWidthBottom(bG[2]);
             cell.setBorderWidthLeft(bG[0]);

          table.addCell(cell);
         }
         //   mensaje para la Orden de Pago
         if(tipMov==1){
            // tipMov 1 ends with an empty full-width row, tipMov 2 with the legend text, and any
            // other value adds nothing.
            cell = new PdfPCell(new Paragraph("", fonts[2]));
            cell.setColspan(cols);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cell.setBorder(0);
            table.addCell(cell);
         }
         else {
          if (tipMov == 2)
          {
             cell = new PdfPCell(new Paragraph(leyenda, fonts[2]));
             cell.setColspan(cols);
             cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
             cell.setBorder(0);
             table.addCell(cell);
          }
         }
         // Adding the table triggers pagination. The label row repeats at the top of each page and
         // the signature row at the bottom.
         document.add(table);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // The method declares no checked exceptions, so failures are wrapped in the unchecked
         // ExceptionConverter. createPdf's catch then prints it again and rethrows it.
         throw new ExceptionConverter(e);
      }
   }
   public void onOpenDocument(PdfWriter writer, Document document)
   {
      // The template is positioned by its own origin. The bounding box from -20 to 100 keeps the
      // page-count digits drawn at (0,0) visible.
      total = writer.getDirectContent().createTemplate(500, 600);
      total.setBoundingBox(new Rectangle(-20, -20, 100, 100));
      try
      {
         // Non-embedded WinAnsi Helvetica, used for measuring and drawing the footer text and the
         // page count.
         helv = BaseFont.createFont(BaseFont.HELVETICA,
             BaseFont.WINANSI, false);
      }
      catch(Exception e)
      {
         throw new ExceptionConverter(e);
      }
   }
   /**
    * Se inserta el encabezado con las imagenes y el pie de pagina
    */
   public void onEndPage(PdfWriter writer, Document document)
   {
      // Runs once per finished page, drawing the full header and footer straight onto the page
      // content.
      try
      {
         // The page size gives the header width. For Letter with margins 45 and 52 that is 612 -
         // 45 - 52 = 515 points.
         Rectangle page = document.getPageSize();
         // Se crea variable para header con imagenes
         PdfPCell imgIPN = new PdfPCell(imagenIPN());
         PdfPCell imgSEP = new PdfPCell(imagenSEP());
         //imagen IPN
         imgIPN.setBorder(0);
         imgIPN.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
         //imagen SEP
         imgSEP.setBorder(0);
         imgSEP.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
         //Se define el tamaño del a tabla del encabezado
         float[] tamheader = {100f,165f,80f};
         // Three columns in the ratio 100:165:80. The nine cells added below fill three rows:
         // logo, title, logo; blank, blank, date/relation box; origin account, blank, document
         // type.
         tableheader = new PdfPTable(tamheader);
         //Se agregan las imagenes al header
         tableheader.getDefaultCell().setBorder(0);
         tableheader.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
         tableheader.addCell(imgSEP);
         tableheader.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
         tableheader.addCell(titulo());
         tableheader.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
         tableheader.addCell(imgIPN);
         tableheader.addCell(" ");
         tableheader.addCell(" ");
         //Se agrega el resto del contenido al header
         tableheader.addCell(Contenido());
         tableheader.addCell(Contenido2());
         tableheader.addCell(" ");
         tableheader.addCell(Contenido3());

         // Definir header
         tableheader.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
         // Written at absolute coordinates: the top row sits 40 points below the top of a Letter
         // page (792 - 40 = 752). setTotalWidth has to be called first for writeSelectedRows to
         // lay out the table.
         tableheader.writeSelectedRows(0, -1, document.leftMargin(),PageSize.LETTER.getHeight() - 40,
        		 writer.getDirectContent());
         //Metodo para colocar la paginación,fecha/hora y nombre del elaboro en el pie de la pagina
         Paginas(writer,document,page);
      }
      catch(Exception e)
      {
         throw new ExceptionConverter(e);
      }
   }

   /**
    * Fires once, after the last page is done. At that point the writer's page number is already
    * one past the final page, so three pages give 4 - 1 = 3.
    */
   public void onCloseDocument(PdfWriter writer, Document document)
   {
     //Numero de la pagina en el pie del documento
      total.beginText();
      total.setFontAndSize(helv, 9);
      total.setTextMatrix(0, 0);
      total.showText(String.valueOf(writer.getPageNumber() - 1));
      total.endText();
   }

   /**
    * Loads the logo from the path in resource property url.img.escudo.ipn and fits it into 55 by
    * 55 points while keeping its aspect ratio.
    */
   public Image imagenIPN()
    {
        try
        {
          Resources r = Resources.getInstance();
          img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
          img.setAbsolutePosition(525, 756);
          img.scaleToFit(55, 55);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return img;
    }
    /**
     * Same pattern with property url.img.escudo.sep2014, fitted to at most 180 by 180 points.
     */
    public Image imagenSEP()
    {
        try
        {
          Resources r = Resources.getInstance();
          img = Image.getInstance(r.getProperty("url.img.escudo.sep2014"));
          img.scaleToFit(180, 180);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        return img;
    }
    /**
     * The three static loaders below all read the same url.img.escudo.sep2013 property and write
     * into the shared img slot.
     */
    public static Image imagenElab()
    {
        try
        {
          Resources r = Resources.getInstance();
          img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
          img.scaleToFit(180, 180);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        return img;
    }
    public static Image imagenSuper()
    {
        try
        {
          Resources r = Resources.getInstance();
          img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
          img.scaleToFit(180, 180);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        return img;
    }
    public static  Image imagenAutori()
    {
        try
        {
          Resources r = Resources.getInstance();
          img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
          img.scaleToFit(180, 180);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        return img;
    }
    /**
     * One-column title block of seven rows: two fixed lines, the direction, a 12-point spacer, the
     * document title and two blank rows. Alignment code 1 is centered, and the leading spaces push
     * the fixed lines to the right.
     */
    public PdfPTable titulo(){
	   PdfPTable title = new PdfPTable(1);
       PdfPCell cell =  new PdfPCell(new Paragraph("                               INSTITUTO POLIT\ufffdCNICO NACIONAL",fonts[1]));
       cell.setHorizontalAlignment(1);
       cell.setBorder(0);
       title.addCell(cell);
       cell = new PdfPCell(new Paragraph("                               SECRETARIA DE ADMINISTRACI\ufffdN",fonts[1]));
       cell.setHorizontalAlignment(1);
       cell.setBorder(0);
       title.addCell(cell);
       cell = new PdfPCell(new Paragraph(direccion,fonts[1]));
       cell.setHorizontalAlignment(1);
       cell.setBorder(0);
       title.addCell(cell);
       cell = new PdfPCell(new Paragraph(" ",fonts[1]));
       cell.setHorizontalAlignment(1);
       cell.setBorder(0);
       cell.setFixedHeight(12);
       title.addCell(cell);
       Chunk subra;
       subra = new  Chunk(tituloDoc);
       // Thickness 0.2 at 1.2 points below the baseline.
       subra.setUnderline(0.2f,-1.2f);
       subra.setFont(fonts[1]);
       cell = new PdfPCell(new Paragraph("                              "+subra,fonts[1]));
       cell.setHorizontalAlignment(1);
       cell.setBorder(0);
       title.addCell(cell);
       for (int i = 0; i < 2; i++)
       {
        cell = new PdfPCell(new Paragraph(" ",fonts[1]));
        cell.setHorizontalAlignment(1);
        cell.setBorder(0);
        title.addCell(cell);

      }
	  return title;
   }
    // contenido 1 para el encabezado
    public PdfPTable  Contenido()
    {
        // Two-column box with a "Fecha impresión" and "Relación" label row. Below it sits a nested
        // 3-by-2 grid of day, month and year labels and values, next to the relation number.
        PdfPTable table = new PdfPTable(2);
        try
        {
          float grayColor = 0.9F;
          float[] widths2 =  { 6, 4 };
          float[] bG = { 0.01F, 1.2F };

          table.setWidths(widths2);
          table.setSpacingBefore(20.0F);
          table.setWidthPercentage(40.0F);

          table.setHorizontalAlignment(Element.ALIGN_RIGHT);

          PdfPCell cell = new PdfPCell(new Paragraph("Fecha impresi\ufffdn", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setPaddingTop(2f);
          cell.setPaddingBottom(4f);
          cell.setBorderWidth(bG[1]);
          cell.setBackgroundColor(new GrayColor(grayColor));
          table.addCell(cell);

          cell = new PdfPCell(new Paragraph("Relaci\ufffdn", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setPaddingTop(2f);
          cell.setPaddingBottom(4f);
          cell.setColspan(2);

          cell.setBorderWidth(bG[1]);
          cell.setBackgroundColor(new GrayColor(grayColor));
          table.addCell(cell);

          PdfPTable tableaux = new PdfPTable(3);
          float[] widthsaux =  { 3, 3, 3 };
          tableaux.setWidths(widthsaux);

          cell = new PdfPCell(new Paragraph("D\ufffda", fonts[3]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableaux.addCell(cell);

          cell = new PdfPCell(new Paragraph("Mes", fonts[3]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableaux.addCell(cell);

          cell = new PdfPCell(new Paragraph("A\ufffdo", fonts[3]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableaux.addCell(cell);

          cell = new PdfPCell(new Paragraph(dia, fonts[3]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableaux.addCell(cell);

          cell = new PdfPCell(new Paragraph(mes, fonts[3]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableaux.addCell(cell);

          cell = new PdfPCell(new Paragraph(anio, fonts[3]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableaux.addCell(cell);

          PdfPCell cell2 = new PdfPCell(tableaux);
          cell2.setBorderWidth(bG[1]);
          table.addCell(cell2);

          cell = new PdfPCell(new Paragraph(rel, fonts[1]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
          cell.setBorderWidth(bG[1]);
          table.addCell(cell);
       }
       catch (Exception e) {}
       return table;
    }
    public PdfPTable  Contenido2()
    {
          // One-column cell whose two leading line breaks and bottom alignment drop the underlined
          // origin account to the bottom of its header slot.
          PdfPTable table = new PdfPTable(1);
         try
         {
          table.setSpacingBefore(25.0F);
          table.setWidthPercentage(100.0F);
          // The padding spaces and the trailing period stretch the underline beyond the account
          // number itself.
          Chunk subra  = new Chunk("      " + ctaorigen +"     .");
          subra.setUnderline(0.2f,-1f);
          subra.setFont(fonts[3]);
          Paragraph p1 = new Paragraph("\n\nCuenta Origen:",fonts[3]);
          p1.add(subra);
          PdfPCell cell = new PdfPCell(p1);
          cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
          cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
          cell.setBorder(0);
          table.addCell(cell);
        }
        catch (Exception e)
   	{
      	e.printStackTrace();
   	}
      return table;
    }
    public PdfPTable  Contenido3()
    {
          // Same layout as Contenido2, but right-aligned and showing the document type.
          PdfPTable table = new PdfPTable(1);
         try
         {
          table.setSpacingBefore(25.0F);
          table.setWidthPercentage(100.0F);
          Chunk subra  = new Chunk(" " + tipdoc + " .");
          subra.setUnderline(0.2f,-1f);
          subra.setFont(fonts[3]);
          Paragraph p1 = new Paragraph("\n\nTipo Documento:",fonts[3]);
          p1.add(subra);
          PdfPCell cell = new PdfPCell(p1);
          cell = new PdfPCell(p1);
          cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
          cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
          cell.setBorder(0);
          table.addCell(cell);
        }
        catch (Exception e)
   	{
      	e.printStackTrace();
   	}
      return table;
    }
    /**
     * coloca el numero de la pagina , fecha y nombre del elaboro en el pie de la pagina
     *
     * @param writer - obtiene una instancia del PdfWriter
     * @param document - el Documento Pdf
     * @param page - tamaño de la página
     */

    public void  Paginas(PdfWriter writer,Document document,Rectangle page)
    {
		// Wrapped in saveState/restoreState so the font and text settings do not leak into the
		// header drawing done on the same content.
		PdfContentByte cb = writer.getDirectContent();
        cb.saveState();
        // Ends with "de " on purpose: the total page count is stamped right after it from the
        // template.
        String textPag = "P\ufffdgina "+ writer.getPageNumber()+" de ";
        String textElab = usuElab;
        Calendar calendario = GregorianCalendar.getInstance();
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        String textFecha = "Fecha/Hora: " + formatoDeFecha.format(calendario.getTime());
        // Baseline 18 points below the bottom margin. With a 35-point margin that is 35 - 18 = 17
        // points from the page edge.
        float textBase = document.bottom() - 18;
        float textSize = helv.getWidthPoint(textPag, 9);
        float pagetotal = helv.getWidthPoint(textPag, 9);
        float sizefecha = helv.getWidthPoint(textFecha, 9);
        // Horizontal center of the footer: right() is 612 - 52 = 560, so posicion is 280, and the
        // page text is centered on it.
        float posicion = document.right() / 2;
        float adjust = helv.getWidthPoint("0", 9);
        cb.beginText();
        cb.setFontAndSize(helv, 9);
        cb.setTextMatrix(document.left(), textBase);
        cb.setTextMatrix(posicion - textSize / 2, textBase);
        cb.showText(textPag);
        // Right-aligns the timestamp against the right margin, leaving one "0" digit-width of gap.
        cb.setTextMatrix(document.right() - sizefecha - adjust, textBase);
        cb.showText(textFecha);
        cb.endText();
        try{
             ColumnText ct = new ColumnText(cb);
             // Prints the elaborating user in a box from x 28 to 270 and y 5 to 27 with 10-point
             // leading, in the lower-left corner below the page number.
             ct.setSimpleColumn(new Phrase(datosControl.getUsuElab(),fonts[0]),
                                          28,
                                          5,
				                          270,
			                              27,
			                              10,
			                              Element.ALIGN_LEFT);
		        ct.go();
             }
         catch (Exception e){
               System.out.println("Error en Elabor\ufffd. "+e.getMessage());
          }
       // Marks where the page-number text ends: its left start plus its measured width.
       posx = (posicion - textSize / 2) + pagetotal;
       posy = textBase;
       // El total de paginas se completa en onCloseDocument
       cb.addTemplate(total, posicion + textSize / 2, textBase);
       // Restores the graphics state saved at the start, after the template has been placed.
       cb.restoreState();
    }

   /**
    * Metodo que se encarga de colocar las firmas de quienes validaron el
    * documento
    *
    * @return - PdfPTable
    */
   public static PdfPTable Firmas(){
	    // Two-column signature table at 30% of the row width. Each cell nests a one-column block:
	    // role label, 50-point blank for the signature, underlined name and position. The third
	    // block appears only for tipMov 2 and spans both columns on its own row.
	    PdfPTable table = new PdfPTable(2);
         try
         {
          float grayColor = 0.9F;
          float[] widths2 =  { 6, 4 };
          float[] bG = { 0.01F, 1.2F };
          table.setWidths(widths2);
          table.setSpacingBefore(20.0F);
          table.setWidthPercentage(30.0F);
          table.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);

           //   se crea tabla donde se agrega la firma de quien reviso
          PdfPTable tableElab = new PdfPTable(1);
          PdfPCell cell = new PdfPCell(new Paragraph("REVIS\ufffd", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);

          tableElab.addCell(cell);
          cell = new PdfPCell(new Paragraph(" ", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setFixedHeight(50);

          cell.setBorder(0);
          tableElab.addCell(cell);

          Chunk subra;
          subra = new Chunk(elaboro);
          // An underline 8 points above the baseline draws a signature line over the name rather
          // than under it.
          subra.setUnderline(0.2f, 8f);
          subra.setFont(fonts[1]);

          Paragraph titulo = new Paragraph(subra);
          titulo.setAlignment(PdfPCell.ALIGN_CENTER);
          cell = new PdfPCell(titulo);
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableElab.addCell(cell);

          cell = new PdfPCell(new Paragraph(cargoElab, fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableElab.addCell(cell);

          cell = new PdfPCell(tableElab);
          cell.setBorder(0);
          table.addCell(cell);

              //   se crea tabla donde se agrega la firma de quien supervisa
          PdfPTable tableSuper = new PdfPTable(1);
          cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableSuper.addCell(cell);

          cell = new PdfPCell(new Paragraph(" ", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          cell.setFixedHeight(50);
          tableSuper.addCell(cell);
          subra = new Chunk(superviso);
          subra.setUnderline(0.2f, 8f);
          subra.setFont(fonts[1]);

          titulo = new Paragraph(subra);
          titulo.setAlignment(PdfPCell.ALIGN_CENTER);
          cell = new PdfPCell(titulo);
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableSuper.addCell(cell);
          cell = new PdfPCell(new Paragraph(cargoSuper, fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableSuper.addCell(cell);

          cell = new PdfPCell(tableSuper);
          cell.setBorder(0);
          table.addCell(cell);

          // Only tipMov 2 adds the authorizer block.
          if(tipMov == 2){
           //se crea tabla donde se agrega la firma de quien autoriza
          PdfPTable tableAuto = new PdfPTable(1);
          cell = new PdfPCell(new Paragraph("AUTORIZ\ufffd", fonts[2]));
          cell.setBorder(0);
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          tableAuto.addCell(cell);

          cell = new PdfPCell(new Paragraph(" ", fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setFixedHeight(50);
          cell.setBorder(0);
          tableAuto.addCell(cell);
          subra = new Chunk(autorizo);
          subra.setUnderline(0.2f, 8f);
          subra.setFont(fonts[1]);

          titulo = new Paragraph(subra);
          titulo.setAlignment(PdfPCell.ALIGN_CENTER);
          cell = new PdfPCell(titulo);
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableAuto.addCell(cell);
          cell = cell = new PdfPCell(new Paragraph(cargoAuto, fonts[2]));
          cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
          cell.setBorder(0);
          tableAuto.addCell(cell);
          cell = new PdfPCell(tableAuto);
          cell.setBorder(0);
          cell.setColspan(2);
          table.addCell(cell);
       }
       }
       catch (Exception e) {}
       return table;
       }

   /**
    * Metodo que se encarga de colocar la imagen del QR en en documento
    *
    * @param writer
    */
   private static void getImagenQR(PdfWriter writer){
	  // Writes to the page that is current right after open, so the QR and the digital string
	  // appear only on the first page.
	  PdfContentByte cb = writer.getDirectContent();
     ColumnText ct = new ColumnText(cb);
	  int tamanoImagen = 80;
	  try {
		  // An empty cadenaQR returns null; the QR is then left out and the digital string line is
		  // still drawn.
		  Image imgQR = getQRCode(datosControl.getCadenaQR());
		  if (imgQR != null) {
		  imgQR.setGrayFill(0.9F);
		  imgQR.setAlignment(Image.TEXTWRAP);
		  cb.saveState();
		  // Places the QR image at 80 by 80 points with its lower-left corner at (20, 25) in page
		  // coordinates, in the bottom-left corner.
		  cb.addImage(imgQR, tamanoImagen, 0, 0, tamanoImagen, (20), (25));
		  cb.restoreState();
		  }
        // Draws the digital string in 4pt text, in a strip from y 4 to 16 across the page. With
        // Letter width 612 the strip runs from x 28 to 585 and wraps with 4-point leading.
        ct.setSimpleColumn( new Phrase("Cadena Digital: "+ datosControl.getCadenaDigi(), fonts[5]),
                           28,
                           4,
				               PageSize.LETTER.getWidth() - 27,
				               16,
				               4,
				               Element.ALIGN_LEFT);
              ct.go();
		  cb.stroke();
		  cb.closePathStroke();
		  cb.closePath();
	  }
	  catch (Exception e) {
		  e.printStackTrace();
        System.out.println("S"+e.toString()+"S");
	  }
  }

   /**
    * Genera el codigo QR a partir de una cadena proporcionada
    *
    * @param cadena
    * @return Image
    */
   public static Image getQRCode(String cadena) {
	   // An empty string yields null and no image. If the QR builder throws, the trace is printed
	   // and null is also returned.
	   if (!"".equals(cadena)){
	      BarcodeQRCode qrcode = new BarcodeQRCode(cadena, 1,
	         1, null);
	   try {
	   return qrcode.getImage();
	      } catch (Exception e) {
	   e.printStackTrace();
	      }
	   }
	   return null;
	}

   /**
    * Main solo para pruebas
    *
    * @param args
    */
   public static void main(String[] args)
   {
      // Test harness: builds a sample value object with ten detail entries and writes the report
      // to a local file.
      FileOutputStream fos = null;
      ControlPagosQR2014 reporte = new ControlPagosQR2014();
  		try {
	  		fos = new FileOutputStream("D:\\pdfs\\ControlPagosQR2014.pdf");
	      ControlPagosVO cpVO = new ControlPagosVO();

          for(int i = 0; i < 10;i++){
           ControlPagosDet det = new ControlPagosDet();
           det.setEstado("");
           det.setCtaDes("stadgagd");
           det.setDocOrigen("T4M0948");
           det.setPasivo("sfsdfs");

           cpVO.setDetalle(det);}

            // tipMov 4 takes the non-1 header and row layout but adds neither the legend row nor
            // the authorizer signature. banderaMov "1" selects six columns.
            cpVO.setTipMov(4);
            cpVO.setDireccion("                             DIRECCI\ufffdN DE RECURSOS FINANCIEROS");
            cpVO.setBanderaMovimiento("1");
            cpVO.getDireccion();
            cpVO.setTituloDoc("RELACI\ufffdN DE PAGOS AUTORIZADA");
            cpVO.setTituloDoc2("");
            cpVO.setDia("22");
            cpVO.setMes("01");
            cpVO.setAnio("2014");
            cpVO.setRelacion("P10042");
            cpVO.setCtaorigen("9100152137828");
            cpVO.setTipDoc("PASIVOS");
            cpVO.setElaboro(new EmpleadoVO());
            cpVO.getElaboro().setNombre("C.P. LAURA MENDEZ ORTIZ");
            cpVO.getElaboro().setPuesto("JEFE DEL DEPARTAMENTO DE EJERCICIO DEL PRESUPUPESTO");
            cpVO.setSuperviso(new EmpleadoVO());
            cpVO.getSuperviso().setNombre("C.P. CARMEN SOTO VEGA");
            cpVO.getSuperviso().setPuesto("JEFE DE LA DIVISION DE CONTROL Y EJERCICIO DEL PRESUPUESTO");
            cpVO.setAutorizo(new EmpleadoVO());
            cpVO.getAutorizo().setNombre("M. en E. PATRICIA ROJAS NAVA");
            cpVO.getAutorizo().setPuesto("ENCARGADA DE LA DIRECCION DE RECURSOS FINANCIEROS");
            cpVO.setLeyenda("Ordenes de pago fiscalizadas y autorizadas por la Divisi\ufffdn " +
            		"de Control y Ejercicio del Presupuesto para su pago");
            cpVO.setUsuElab("Elabor\ufffd\t: " + "JORGE ALBERTO MORALES CRUZ");
            cpVO.setCadenaQR("FECHAIMPRESION=30/06/2012||NUMREINTEGRO=" +
            		"K000006||IMPORTE=1.05||ORDEN=K000001||cadenaDigital=" +
            		"RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUs" +
            		"wMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
            cpVO.setCadenaDigi("RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUs" +
            		"wMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ=="+
            		"RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUsw" +
            		"MDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==" +
            		"RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUs" +
            		"wMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");
            // This second call replaces the QR text set above, so the image encodes this later
            // string.
            cpVO.setCadenaQR("Esto es una prueba " +
		  			 "Qjrh7ljU9hr3Sv8jVw2Ptg8jr");
          // A non-zero count makes the "Total de Documentos" cell appear in the last totals row.
          cpVO.setTotaldocumentos(10);
	      fos.write(reporte.createPdf(cpVO).toByteArray());
  		} catch (FileNotFoundException ex) {
  			ex.printStackTrace();
  		} catch (Exception ex1) {
  			ex1.printStackTrace();
  		}
   }
}
