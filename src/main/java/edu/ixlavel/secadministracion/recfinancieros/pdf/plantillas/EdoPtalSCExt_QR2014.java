/*
 * Builds a landscape letter-size PDF of budget statements, one table per statement, each row a
 * budget item with an accumulated block and twelve monthly blocks of four amounts. createPdf loads
 * the fonts, sets the static statement fields for each statement and calls Contenido to add its
 * table, then closes the document. It then runs stamping passes over the finished bytes in order:
 * print date and printer name, page numbers with the QR image and legend, and, when the footer
 * flag is set, signature images plus encryption. Each pass reads the bytes left in the shared
 * ByteArrayOutputStream and replaces them with its stamped copy.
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
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVOExt;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Page events for the body come from the EventosHeaderFooter_QR2014 instance registered in
 * createPdf; the signer fields on this instance feed FirmasE and pegarFirmas.
 */
public class EdoPtalSCExt_QR2014 extends PdfPageEventHelper implements PdfBuilder {
    
    /**
     * Eight fonts, refilled by Fuentes at the start of each createPdf call; helpers pick them by
     * index: 1 is bold 7 pt, 3 regular 5 pt, 4 bold 5 pt, 5 white 5 pt for the dark header cells,
     * 6 bold 8 pt for the signature block, 7 is 4 pt for the legend.
     */
    private static Font[] fonts = new Font[8];
    /**
     * Statement being rendered, reassigned for each element of the collection and read by
     * Contenido and tituloCP.
     */
    private static EdoPtalVO eSC;
    /**
     * Report passed to createPdf; getImagenQR reads its QR input string and legend during the
     * page-number pass.
     */
    private static EdoPtalxDepVO ePxDep;
    /**
     * Copy of the current statement's rows that Contenido iterates.
     */
    private static Collection tableSC;
    /**
     * Signers taken from the report header; FirmasE prints their names and positions and
     * pegarFirmas stamps their signature images.
     */
    private EmpleadoVO elabora;
    private EmpleadoVO reviso;
    private EmpleadoVO empVO;
    /**
     * True unless the report's footer flag is "0"; it selects the signature table in the page
     * event and enables the signature and encryption pass.
     */
    private boolean banderaPie;

     
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception{                
      // The fonts and statement fields are static, so the class lock keeps a second call from
      // overwriting them while this one is still rendering or stamping.
      synchronized (EdoPtalSCExt_QR2014.class) {
            
        // Must run before any table or paragraph is built, because every helper indexes the fonts
        // array.
        Fuentes();
        ePxDep=(EdoPtalxDepVO) object;
        Collection edos=ePxDep.getEdosPtales(); 
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        boolean pag=true;
        String secretaria="",direccion="",titulo1="",titulo2="",titulo3="",imprimio="";
        float pieH=72;
        // A null flag throws NullPointerException here, before any document is created.
        if(ePxDep.getBanderaPie().equals("0")){
            banderaPie=false;
            pieH=72;
        }else{
            banderaPie=true;
        }
        // Landscape letter is 792 by 612 points; margins are left 20, right 14, top 85 and bottom
        // pieH.
        Document document = new Document(PageSize.LETTER.rotate(),20,14, 85, pieH);
        try{                
           secretaria=ePxDep.getfhvo().getTitSecretaria();
           direccion=ePxDep.getfhvo().getTitDireccion();
           titulo1=ePxDep.getfhvo().getTitTitulo1();
           titulo2=ePxDep.getfhvo().getTitTitulo2();
           titulo3=ePxDep.getfhvo().getTitTitulo3();
           imprimio=ePxDep.getfhvo().getEmpleadoImprimio();
           elabora=ePxDep.getfhvo().getElaboro();
           reviso=ePxDep.getfhvo().getReviso();
           empVO=ePxDep.getfhvo().getEmpVO();
           
           // The writer must be attached, and its page event set, before document.open so the
           // header and footer fire on the first page.
           PdfWriter writer =PdfWriter.getInstance(document, baos);//declara que si tiene eventos
               // FirmasE reads elabora, reviso and empVO, so those fields must be assigned above
               // before this call; without the flag the event receives null instead of a signature
               // table.
               if(banderaPie){
                    writer.setPageEvent(new EventosHeaderFooter_QR2014
                            (secretaria,
                            direccion,
                            titulo1,titulo2, titulo3,FirmasE(),null,PageSize.LETTER.rotate(),"horizontal"));
               }
               else
                   writer.setPageEvent(new EventosHeaderFooter_QR2014
                            (secretaria,
                            direccion,
                            titulo1,titulo2, titulo3,null,null,PageSize.LETTER.rotate(),"horizontal"));
               
           document.open();
           // Each statement starts on a new page; newPage is only called between statements, so
           // the last one does not leave a trailing blank page.
           for(Iterator it=edos.iterator();it.hasNext();){
               eSC=(EdoPtalVO)it.next();
               // The statement's rows are copied into a new list so Contenido iterates its own
               // snapshot.
               tableSC=new ArrayList<EdoPtalSCVO>(eSC.getTabla());
                Contenido(document);
               
               if(it.hasNext()){
                   document.newPage();
               }
               // Set after the first statement, so it stays true only when the collection is
               // empty.
               pag=false;
           }
        
        }
        catch (Exception e) 
        {
            // The exception leaves before close, so neither the document nor the stamping passes
            // complete.
            throw e;
        }
        // pag stays true when no statement was rendered because the collection is empty. iText
        // refuses to close a document with no pages, so a blank line is added to force one.
        if(pag){//pagina sin contenido
            Paragraph titulo= new Paragraph("\n", fonts[1]);
            document.add(titulo);
        }
        // Closing flushes the complete PDF into baos; PdfReader in the passes below can only parse
        // finished bytes.
        document.close();
      
        // x = 792 / 2 - 20 = 376, slightly left of the centre of the 792-point landscape width; x2
        // = 20 + 58 = 78 and x3 = 792 - 14 = 778.
        float x=0,x2=0,x3=0;    
        x=(PageSize.LETTER.getHeight()/2)-20 ;
        x2=document.leftMargin()+58;
        x3=document.right();
        // Both passes subtract 20 from y, so with y = 49 their text baseline sits at 29 points
        // from the bottom edge.
        setFooterPagina(baos,x2,x3,49,imprimio);//escribir el pie de páginia
	// Page numbers are centred near x = 376, on the same baseline as the footer text.
	setPageNumbers(baos,x,49);
        
        //pegar firmas autografas
        if(banderaPie) pegarFirmas(baos);
        
        // After the passes baos holds only the last stamped copy, not the bytes written by the
        // PdfWriter.
        return baos;
      }
    }
    //Pie de pagina
    private void setFooterPagina(ByteArrayOutputStream baos,float x,float x2,float y,String imprimio) 
   {
        // Any exception is swallowed; if it occurs before baos.reset, baos keeps its earlier bytes
        // and the document goes out without this footer.
        try
        {                                        
            Rectangle page = new Rectangle(PageSize.A4.getRight(72),PageSize.A4.getTop(72));
            PdfReader reader = new PdfReader(baos.toByteArray());                   
            // The reader works on a snapshot taken by toByteArray, and the stamped copy then
            // replaces it in baos. Each later pass (page numbers, signatures) reads whatever this
            // pass leaves in baos.
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);   
            // One Date per call, so every page shows the same print date.
            java.util.Date fecha = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            // Helvetica with the CP1252 encoding, not embedded in the file.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
            PdfContentByte over;  
            String quienIm="IMPRIMI"+'\ufffd'+":  "+imprimio;
            // The text is placed by subtracting its measured width from x2 (778), pushing the
            // printer's name against the right margin.
            float tamQuien=bf.getWidthPoint(quienIm,10);
            float posQuien=x2-tamQuien;
            // PdfReader numbers pages from 1, hence the loop from 1 to j inclusive.
            int j = reader.getNumberOfPages();                
            for (int i = 1; i <= j; i++) 
            {
               over = stamper.getOverContent(i);
               //Fecha de imprisión
               over.beginText();
               over.setFontAndSize(bf, 8);
               // The print date starts at the left position x (78 points from the left edge).
               over.setTextMatrix(x, y-20);
               over.showText("FECHA DE IMPRESI"+'\ufffd'+"N: "+formato.format(fecha));
               over.endText();  
               //Quien imprimio
               over.beginText();
               over.setFontAndSize(bf,8);
               over.setTextMatrix(posQuien, y-20);
               over.showText(quienIm);
               over.endText();                                                                                                                                                              
            } 
            // Closing the stamper writes the stamped copy into sellado; it must happen before baos
            // is reset and refilled.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();                
        } 
        catch(Exception ex)
        {}           
        
   }
   // PAGINA
   private void setPageNumbers(ByteArrayOutputStream baos,float x,float y)
   {
        // Exceptions are swallowed as in setFooterPagina; an early failure leaves baos with no
        // page numbers or QR images.
        try
        {                                        
            PdfReader reader = new PdfReader(baos.toByteArray());                   
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado); 
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false); 
            PdfContentByte over;  
            // The total is known here because the document is already closed, so a page prints its
            // number and the total j, e.g. page 3 of 12.
            int j = reader.getNumberOfPages();                
            for(int i=1;i<=j;i++) 
            {
               over = stamper.getOverContent(i);
               //Numero de pagina
               over.beginText();
               over.setFontAndSize(bf, 8);
               over.setTextMatrix(x, y-20);
               over.showText("P"+'\ufffd'+"gina "+i+" de "+j);
               over.endText();
               // The QR code and legend come from the static ePxDep, the report being printed, so
               // every page gets the same QR and legend.
               getImagenQR(over);             
            } 
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();                
        } 
        catch(Exception ex)
        {}           
        
   }
    //imagen pegada en el contenido
    private static void imagen(PdfPCell cell) {
	   // Loads the image named by a resource property and fits it inside 175 by 100 points,
	   // keeping its aspect ratio; on any failure the cell is left without the image.
	   try {
		    Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2014"));
            img.scaleToFit(175, 100);
	    	cell.addElement(img);
	      
	   }
	   catch (Exception e) {}
   }
   //imagen pegada en el contenido
   private static void imagen2(PdfPCell cell) {
	   // Same as imagen with another property key and a 50 by 50 point box.
	   try {
       Resources r = Resources.getInstance();
       Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
       img.scaleToFit(50, 50);
       cell.addElement(img);
	   }
       catch (Exception e) {}
   }
   /**
    * Stamps up to three signature images on every page and encrypts the result; createPdf runs it
    * as the last pass, so nothing is stamped after the encryption.
    */
   public void pegarFirmas(ByteArrayOutputStream baos){
        try {
        	                                        
			PdfReader reader = new PdfReader(baos.toByteArray());
                        System.out.println("Genera el reader");
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);			
			// No user or owner password is given, and only printing is permitted, with 128-bit
			// AES; the setting must be made before stamper.close writes the output.
			stamper.setEncryption(null, null,PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			
			int j = reader.getNumberOfPages();
                        System.out.println(" N"+'\ufffd'+"mero de p"+'\ufffd'+"ginas:"+j);
			for (int i = 1; i <= j; i++) {
                            // A URL of length 0 or 1 is skipped; a null URL throws into the outer
                            // catch before baos is reset, so the output then has neither
                            // signatures nor encryption.
                            String firma=elabora.geUrlFirma();
                            System.out.println(i+" "+firma);
                            if(firma.length()>1)
                                    imagenFirma(stamper,firma,80,55, i);
                            firma=reviso.geUrlFirma();
                            if(firma.length()>1)
                                    imagenFirma(stamper,firma,338,55, i);
                            firma=empVO.geUrlFirma();
                            if(firma.length()>1)
                                    imagenFirma(stamper,firma,588,55, i);
                        }
						
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
			System.out.println("ACABO DE IMPRIMIR FIRMAS");
		} catch (Exception ex) {
			System.out.println("Error"+ex.toString());
		}
   }

    /**
     * Draws one image on the under content of page pag, so the footer text stamped earlier stays
     * on top of it.
     */
    private static void imagenFirma(PdfStamper stamper,String imgUrl, int x, int y, int pag)
	{	
		try
        {
                    System.out.println("Entro en la funcion imagenFirma");
                        System.out.println(imgUrl);
			PdfContentByte cb = stamper.getUnderContent(pag);			
			PdfGState gstate = new PdfGState();
			// Full opacity for fill and stroke; the state is saved and restored around the image
			// so this setting does not leak into later drawing on the page.
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			
			Image image=com.lowagie.text.Image.getInstance(imgUrl);
			
			cb.saveState();
			cb.setGState(gstate);
			// The matrix stretches the image to 120 by 40 points whatever its aspect ratio, with
			// its lower-left corner at (x, y).
			cb.addImage(image, 120, 0, 0, 40, x, y);
			cb.restoreState();
   	    }
	    catch(Exception ex)
	    {  ex.printStackTrace();
	    	System.out.println("S"+ex.toString()+"S");
	    
	    }
	}
    
    /**
     * Builds the three-column signature block passed to the page event; when any of the three
     * signers is null it returns the table with no cells.
     */
    public PdfPTable FirmasE() {
		        PdfPTable table = new PdfPTable(3);
                        String elab="",revi="",empvo="";
		try {
		   
			
		   float grayColor=0.9f;
		   // Relative widths 3.3, 3.4 and 3.3 out of 10 give the columns 33%, 34% and 33% of the
		   // page width.
		   float[] widths2={3.3f,3.4f,3.3f};
		   float[] bG={0.01f,1.2f};
		   table.setWidths(widths2);
		   table.setWidthPercentage(100);
		   table.setHorizontalAlignment(Element.ALIGN_CENTER);
                   if(elabora!=null && reviso!=null && empVO!=null)
                    {              
                        // String concatenation prints a null name part as the text "null".
                        elab=elabora.getTitulo()+" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "+elabora.getApellidoM();
                        revi=reviso.getTitulo()+" "+reviso.getNombre()+" "+reviso.getApellidoP()+" "+reviso.getApellidoM();
                        empvo=empVO.getTitulo()+" "+empVO.getNombre()+" "+empVO.getApellidoP()+" "+empVO.getApellidoM();
                        // Each signer gets a nested one-column table: caption, a 30-point slot for
                        // the signature, full name, then position.
                        PdfPTable tableElab=new PdfPTable(1);
                        PdfPCell cell=new PdfPCell(new Paragraph("Elabor"+'\ufffd',fonts[6]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorder(0);
                        tableElab.addCell(cell);
                        cell=new PdfPCell();
                        try{
                          Image	imga = Image.getInstance(elabora.geUrlFirma());
                            imga.scaleToFit(3f, 1f);
                            imga.setAlignment(Element.ALIGN_CENTER);
                        }catch(Exception ex){}
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setPaddingTop(5);
                        // The fixed height keeps a 30-point gap above the name even when no image
                        // is placed in the cell.
                        cell.setFixedHeight(30);
                        cell.setBorder(0);
                        tableElab.addCell(cell);
                        Chunk subra=new Chunk(elab);
                        subra.setFont(fonts[6]);	
                        Paragraph titulo = new Paragraph(subra);
                        titulo.setAlignment(Element.ALIGN_CENTER);
                        cell=new PdfPCell(titulo);
		      	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		      	cell.setBorder(0);
		      	tableElab.addCell(cell);
                        cell=new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[6]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBorder(0);
                        // 40 points of padding on each side narrows the position text so a long
                        // title wraps under the name instead of spanning the column.
                        cell.setPaddingLeft(40);
                        cell.setPaddingRight(40);                        
                        tableElab.addCell(cell);
                        cell=new PdfPCell(tableElab);
                        cell.setBorder(0);
                        table.addCell(cell);
                        
                         PdfPTable tableSuper=new PdfPTable(1);
                         cell=new PdfPCell(new Paragraph("Revis"+'\ufffd',fonts[6]));
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);                    
                         cell.setBorder(0);                       
                         tableSuper.addCell(cell);
                         cell=new PdfPCell();
                         try{
                         Image imgb = Image.getInstance(reviso.geUrlFirma());
                         imgb.scaleToFit(3f, 1f);
                         imgb.setAlignment(Element.ALIGN_CENTER);
                         cell.addElement(imgb);
                         }catch(Exception ex){}
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         cell.setPaddingTop(5);
                         cell.setBorder(0);
                         cell.setFixedHeight(30);
                         tableSuper.addCell(cell);
                         subra=new Chunk(revi);
                         subra.setFont(fonts[6]);
                         titulo = new Paragraph(subra);
                         titulo.setAlignment(Element.ALIGN_CENTER);
                         cell=new PdfPCell(titulo);
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         cell.setBorder(0);
                         tableSuper.addCell(cell);
                         cell=new PdfPCell(new Paragraph(reviso.getPuesto(),fonts[6]));
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         cell.setBorder(0);
                         cell.setPaddingLeft(40);
                         cell.setPaddingRight(40); 
                         tableSuper.addCell(cell);
                         cell=new PdfPCell(tableSuper);
                         cell.setBorder(0);
                         table.addCell(cell);
                         
                         PdfPTable tableAuto=new PdfPTable(1);
                         cell=new PdfPCell(new Paragraph("Vo.Bo.",fonts[6]));
                         cell.setBorder(0);
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);                         
                         tableAuto.addCell(cell);
                         cell=new PdfPCell();
                         try{
                            Image imgc = Image.getInstance(empVO.geUrlFirma());
                                  imgc.scaleToFit(3f, 1f);
                                  imgc.setAlignment(Element.ALIGN_CENTER);
                                  cell.addElement(imgc);
                         }catch(Exception ex){}
                         
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         cell.setPaddingTop(5);
                         cell.setFixedHeight(30);
                         cell.setBorder(0);
                         tableAuto.addCell(cell);
                         subra=new Chunk(empvo);
                         subra.setFont(fonts[6]);
                         titulo = new Paragraph(subra);
                         titulo.setAlignment(Element.ALIGN_CENTER);
                         cell=new PdfPCell(titulo);
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         cell.setBorder(0);
                         tableAuto.addCell(cell);
                         
                         cell=cell=new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[6]));
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         cell.setBorder(0);
                         cell.setPaddingLeft(40);
                         cell.setPaddingRight(40); 
                         tableAuto.addCell(cell);
                         cell=new PdfPCell(tableAuto);
                         cell.setBorder(0);
                         cell.setColspan(2);
                        table.addCell(cell);
                    }
		}catch(Exception ex){
                    // Any exception only prints a message, and the table built up to that point is
                    // still returned.
                    System.out.println("Error en firmas");
                }
		
		return table;
	}
   //Fuentes usadas en el documento
    private static void Fuentes(){
        // All eight fonts use the same family constant and differ only in size, style and colour.
        fonts[0]=new Font(8,7);
        fonts[1]=new Font(8,7,Font.BOLD);
        fonts[2]=new Font(8,5,Font.BOLD);
        fonts[3]=new Font(8,5);
        fonts[4]=new Font(8,5,Font.BOLD);
        fonts[5]=new Font(8,5,Font.NORMAL,new Color(255, 255, 255));
        fonts[6]=new Font(8,8,Font.BOLD);
        fonts[7]=new Font(8,4);       
    }
   //leyenda del pdf 
   private static PdfPCell tituloCP() { 
      PdfPCell cell=new PdfPCell();
      try {
          Paragraph titulo = new Paragraph("INSTITUTO POLIT"+'\ufffd'+"CNICO NACIONAL", fonts[1]);
          titulo.setAlignment(Element.ALIGN_CENTER);
          cell.addElement(titulo);
                    
          titulo = new Paragraph("SECRETAR"+'\ufffd'+"A DE ADMINISTRACI"+'\ufffd'+"N\nDIRECCI"+'\ufffd'+"N DE RECURSOS FINANCIEROS\n\n", fonts[2]);
          titulo.setAlignment(Element.ALIGN_CENTER);
          cell.addElement(titulo); 
         
          String fecha="";
          // A statement with a year is described as a monthly closing for its month and year;
          // without one, the start and end dates are used.
          if(eSC.getAnio()!=null){
                fecha=" AL CIERRE MENSUAL DE "+eSC.getMes()+" DE "+eSC.getAnio();
          }else{
                fecha=" DEL "+eSC.getFechaIni()+" AL "+eSC.getFechaFin();
          }
          titulo = new Paragraph("ESTADO PRESUPUESTAL CALENDARIZADO POR PARTIDA", fonts[2]);
          titulo.setAlignment(Element.ALIGN_CENTER);
          cell.addElement(titulo); 
          // Joins the statement's fields with no separators; any null field appears as "null".
          String datoInforme=eSC.getRecurso()+fecha+"\n"+eSC.getDep()+eSC.getNivel()+"\n"+eSC.getLea()+eSC.getProyecto()+eSC.getActividad()+eSC.getPartida()+eSC.getConcepto()+eSC.getCapitulo()+"\n\n\n";
          titulo = new Paragraph(datoInforme, fonts[2]);
          titulo.setAlignment(Element.ALIGN_CENTER);
          cell.addElement(titulo); 
      }catch (Exception e) {}
      return cell;
   }
   //Contenido del renglon de la tabla o lineas del reporte
    private static void Contenido(Document document) {
        try {
            PdfPCell cell;
                      
            String textoMes;
            // With a year the caption reads "Acumulado de Enero a" plus the month; without one,
            // "l" plus the dates, upper-cased, joins "Acumulado de" to read "Acumulado del ... AL
            // ...".
            if(eSC.getAnio()!=null){
                textoMes=" Enero a "+eSC.getMes();
            }else{
                textoMes="l "+eSC.getFechaIni()+" al "+eSC.getFechaFin();
                textoMes=textoMes.toUpperCase();
            }
            int e=4;
            PdfPTable table = new PdfPTable(6);
            float grayColor=0.9f;
            float[] bG={0.5f,1.2f};
            // Widths total 5.2, so the item column takes about 3.8% and each of the five blocks
            // about 19.2%.
            float[] widths = {0.2f,1f, 1f, 1f, 1f, 1f};
            table.setWidths(widths); 
                        
            table.setWidthPercentage(100);
            //Encabezado de la tabla
            table.setHeaderRows(1);
            
            cell = new PdfPCell();
            cell=new PdfPCell(new Paragraph("Partida",fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new Color(140,33,49));
            table.addCell(cell);   
                
            // Four captions naming the amounts in each block, in the same order as the values
            // datable and enctable1 write.
            PdfPTable tableEnc =new PdfPTable(4);
            cell=new PdfPCell(new Paragraph("Modificado Autorizado",fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new Color(140,33,49));
            cell.setBorder(0);
            tableEnc.addCell(cell);
            
            cell=new PdfPCell(new Paragraph("Compromiso",fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new Color(140,33,49));
            cell.setBorder(0);
            cell.setBorderWidthLeft(bG[0]);
            tableEnc.addCell(cell);
            
            cell=new PdfPCell(new Paragraph("Total",fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new Color(140,33,49));
            cell.setBorder(0);
            cell.setBorderWidthLeft(bG[0]);
            tableEnc.addCell(cell);
            
            cell=new PdfPCell(new Paragraph("Por Ejercer",fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new Color(140,33,49));
            cell.setBorder(0);
            cell.setBorderWidthLeft(bG[0]);
            tableEnc.addCell(cell);   
            
            // Five columns: the accumulated caption, then a month grid spanning the other four.
            PdfPTable enc1 =new PdfPTable(5);
            cell=new PdfPCell(new Paragraph("Acumulado de"+textoMes,fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new Color(140,33,49));
            cell.setPaddingBottom(10);
            cell.setPaddingTop(10);
            enc1.addCell(cell);
            
            PdfPTable enc2 =new PdfPTable(4);
            // Three rows of four months make each grid column a quarter: the first column reads
            // Enero, Febrero, Marzo, matching how the body stacks three months per cell.
            enctable("Enero","Abril","Julio","Octubre",5,enc2);
            enctable("Febrero","Mayo","Agosto","Noviembre",5,enc2);
            enctable("Marzo","Junio","Septiembre","Diciembre",5,enc2);
            
            cell=new PdfPCell(enc2);
            cell.setColspan(4);
            enc1.addCell(cell);
            
            // One copy of the amount captions under each of the five columns completes the nested
            // table's second row.
            for(int i=0;i< 5;i++){
                cell=new PdfPCell(tableEnc);
                enc1.addCell(cell);
            }
            cell=new PdfPCell(enc1);
            cell.setColspan(5);
            table.addCell(cell);
            
            int contadorcito=0;
            // Each item adds six cells: the item number, the accumulated block and four quarter
            // blocks.
            for(Iterator it=tableSC.iterator();it.hasNext(); ){
                contadorcito++;
                EdoPtalSCVO tab=(EdoPtalSCVO)it.next();
               
                // Rows with a positive state use bold 5 pt; state 0 or below uses regular 5 pt.
                int font=3;
                if(tab.getEstado()>0){
                    font=4;                    
                }
                cell=new PdfPCell(new Paragraph(tab.getPartida(),fonts[font]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                boolean sinB=true;
                // Only state 2 keeps full cell borders in datable; the other states below 3 keep
                // only the thin right borders.
                if(tab.getEstado()==2){
                     sinB=false;
                }
                // State 3 shades the item cell and, through enctable1, its amounts in light gray.
                if(tab.getEstado()== 3)
                    cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
                
                enc1 =new PdfPTable(4);
                // The accumulated amounts come from getDatoPExt and fill the block under the
                // "Acumulado" caption.
                TableEdoPtalSCVOExt gen =tab.getDatoPExt();
                if(tab.getEstado()<3)
                    datable(gen.getModAutor(),gen.getComprometido(),gen.getTotal(),gen.getPorEjercer(),font,enc1,sinB);
                else
                    enctable1(gen.getModAutor(),gen.getComprometido(),gen.getTotal(),gen.getPorEjercer(),font,enc1);
                
                cell=new PdfPCell(enc1);
                table.addCell(cell);
                
                enc1 =new PdfPTable(4);
                int i=0;
                for(Iterator it2=tab.getTableDatosExt().iterator();
                                    it2.hasNext(); ){ 
                   TableEdoPtalSCVOExt det=(TableEdoPtalSCVOExt)it2.next();
                   if(tab.getEstado()<3)
                        datable(det.getModAutor(),det.getComprometido(),det.getTotal(),det.getPorEjercer(),font,enc1,sinB);
                   else
                        enctable1(det.getModAutor(),det.getComprometido(),det.getTotal(),det.getPorEjercer(),font,enc1);
                   i++;
                   // Every three entries close a block; with twelve entries, blocks are emitted at
                   // i = 3, 6, 9 and 12, filling the four quarter columns. Entries after the last
                   // multiple of three are not added.
                   if(i%3==0){
                        cell=new PdfPCell(enc1);
                        table.addCell(cell);
                        enc1 =new PdfPTable(4);
                    }
                }
              
            }
            // A borderless, unpadded cell spanning all six columns ends the table with an empty
            // row.
            cell = new PdfPCell();
            cell.setColspan(6);
	    cell.setPadding(0);
	    cell.setBorder(0);
            table.addCell(cell);
	    
            document.add(table);
            
        }catch (Exception e) {
            // ExceptionConverter wraps the checked exception as unchecked, and it reaches
            // createPdf's catch, which rethrows it.
            throw new ExceptionConverter(e);
        }        
    }
   //Tabla de Encabezado
    private static void enctable(String m1,String m2,String m3,String m4,int font,PdfPTable enc1) {
        float grayColor=0.9f;
        float b=.5f;
        PdfPCell cell=new PdfPCell(new Paragraph(m1,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new Color(140,33,49));
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m2,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new Color(140,33,49));
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m3,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new Color(140,33,49));
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m4,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new Color(140,33,49));
        enc1.addCell(cell);
        
    }
    /**
     * Appends one row of four amounts on a light-gray fill, used for state-3 items.
     */
    private static void enctable1(String m1,String m2,String m3, String m4, int font, PdfPTable enc1) {
        float grayColor=0.9f;
        float b=.5f;
        PdfPCell cell=new PdfPCell(new Paragraph(m1,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m2,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m3,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);
        cell=new PdfPCell(new Paragraph(m4,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);
        
    }
   //Cuerpo de la tabla
    private static void datable(String m1,String m2,String m3, 
            String m4,int font, PdfPTable enc1, boolean bor) { 
        // All four cells start with 0.1-point borders; with bor set, the first three keep only
        // their right border and the last one keeps none, so the amounts are divided only by thin
        // vertical lines.
        float b=0.1f,b2=0.1f;
        PdfPCell cell=new PdfPCell(new Paragraph(m1,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if(bor){
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthLeft(0);
        }
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m2,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if(bor){
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthLeft(0);
        }
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m3,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if(bor){
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthLeft(0);
        }
        enc1.addCell(cell);
        
        cell=new PdfPCell(new Paragraph(m4,fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if(bor){
            cell.setBorder(0);
        }
        enc1.addCell(cell);
    }
   //Objeto contenedor de la imagen
    private static void getImagenQR(PdfContentByte cb) {
        // Draws on the over content of the page given by setPageNumbers, so both the QR image and
        // the legend sit on top of the body.
        ColumnText ct = new ColumnText(cb);
        int tamanoImagen=58;
        try {
                //Codigo QR
                Image imgQR=getQRCode(ePxDep.getCadOriginal());
                // getQRCode returns null for an empty input string or a failed encoding; the
                // legend below is still written.
                if (imgQR != null) {
                imgQR.setGrayFill(0.9f);
                imgQR.setAlignment(Image.TEXTWRAP);
                cb.saveState();
                //matriz: ancho, 0, 0, alto, x, y
                cb.addImage(imgQR,tamanoImagen,0f,0f,tamanoImagen,17,10);
                cb.restoreState();
                }
           
                //Leyenda Final
                ct.setSimpleColumn(new Phrase(("Cadena Digital: "+ePxDep.getLeyendaSello()),fonts[7]),78,4,PageSize.LETTER.rotate().getWidth()-14,25,4,0 );
                // go writes as much of the legend as fits in the column; text beyond the column
                // height is not drawn on the page.
                ct.go();
                
                cb.stroke();
                cb.closePathStroke();
                cb.closePath();
	    
	   }
            catch (Exception e) {
                // Errors only print, so a failed QR image or legend does not stop the other pages
                // from being numbered.
                e.printStackTrace();
	    	System.out.println("S"+e.toString()+"S");
        }
        
    }
    /**
     * Public helper that turns a string into a QR image, returning null when the string is empty
     * or encoding throws.
     */
    public static Image getQRCode(String cadOr){
        if(!"".equals(cadOr)){
                    BarcodeQRCode qrcode = new BarcodeQRCode(cadOr, 1, 1, null);
                    try{
                  return qrcode.getImage();
              }
              catch(Exception e){
                  e.printStackTrace();
                  return null;
              }
            }
        return null;
    }
    /**
     * Builds a sample report with one statement of 50 items, each with state 1 and twelve entries
     * of equal amounts, and writes the resulting PDF to a local file.
     */
    public static void main(String args[]) {
        EdoPtalSCExt_QR2014 pdf=new EdoPtalSCExt_QR2014();
        EdoPtalxDepVO objReportexDep=new EdoPtalxDepVO();
        
        EdoPtalVO sc=new EdoPtalVO();
                   
        sc.setAnio("2014");
        sc.setMes("FEBRERO");       
        
        sc.setRecurso("FEDERAL");
        
        sc.setActividad(2);
        sc.setProyecto("37");
        sc.setPartida(21101);
        sc.setCapitulo(2000);
        sc.setConcepto(2100);
        sc.setLea("2");
        
        sc.setDep("REPORTE GLOBAL");
        sc.setUsuario("JUAN P"+'\ufffd'+"REZ");
        sc.setFechaImp("13/02/2014");
        sc.setHoraImp("13:36:00");
                
        
        for(int i=1; i<=50;i++){
            EdoPtalSCVO tpart=new EdoPtalSCVO();
                  
            String moneda="";
                moneda="$";
            
            tpart.setPartida("21101");
            tpart.setEstado(1);
                
            
            for(int k=1;k<=12;k++){
                TableEdoPtalSCVOExt tsc=new TableEdoPtalSCVOExt();
                try{
                    tsc.setModAutor("100,000.00");
                    tsc.setComprometido("100,000.00");
                    tsc.setTotal("100,000.00");
                    tsc.setPorEjercer("100,000.00");
                }catch(Exception excpt){
                    tsc.setModAutor("100,000.00");
                    tsc.setComprometido("100,000.00");
                    tsc.setTotal("100,000.00");
                    tsc.setPorEjercer("100,000.00");
                    
                }
                if(k<=12)
                    tpart.setTableDatosExt(tsc);
                else
                    tpart.setDatoPExt(tsc);
            }
            sc.setTabla(tpart);   
        }
        
        // Sample QR input string and legend text, used only by getImagenQR.
        objReportexDep.setCadOriginal("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C"+'\ufffd'+"MPUTO||US_RECIBIO=Mario Lopez Soto||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
        objReportexDep.setLeyendaSello("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
        // "0" clears banderaPie, so the sample gets no signature table, no signature images and no
        // encryption.
        objReportexDep.setBanderaPie("0");
        objReportexDep.setEdosPtales(sc);
        FileOutputStream fos=null;
	try {
		fos = new FileOutputStream("d:\\pdfs\\InformePresupuestalSaldosCalendarizados_QR2014.pdf");
                // createPdf runs all stamping passes before returning, so these bytes are the
                // final document.
                fos.write(pdf.createPdf(objReportexDep).toByteArray());
                fos.close();
	} catch (IOException ioex) {
		ioex.printStackTrace();
	} catch (Exception ex) {
		ex.printStackTrace();
	}
    }
}
