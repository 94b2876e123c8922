/*
 * Builds a landscape legal-size budget report PDF in memory from an EjercicioPObj, with one wide
 * table holding a row per EjercicioP item. It also builds a column-header table and an optional
 * signature block and hands both to a page-event helper. createPdf fills the shared fields (report
 * data, signers, digit flag, footer flag, fonts) that the table builders and the later passes
 * read, so it must run first on the same instance. After the document closes, the bytes are reread
 * and restamped in turn: print date and printer, then page numbers with a QR code and seal legend,
 * then, when the footer flag is set, signature images and print-only encryption. Each pass
 * replaces the stream's contents with its stamped copy, and a failure before that copy-back leaves
 * the previous bytes in place.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extends PdfPageEventHelper and implements PdfBuilder. All per-report state lives in instance
 * fields, so two reports built at the same time on one instance would overwrite each other's data.
 */
public class EjercicioPPtlOf_QR2014 extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * The report data of this instance. getImagenQR and pegarFirmas read it during the stamping
	 * passes.
	 */
	private EjercicioPObj datos;
	/**
	 * Signer for the first signature slot. createPdf copies it from the report data and sets it to
	 * null when there are no rows, and FirmasE reads it.
	 */
	private EmpleadoVO elabora;
	/**
	 * Signer for the middle slot, set and cleared together with elabora.
	 */
	private EmpleadoVO reviso;
	/**
	 * Signer for the third slot. FirmasE builds the block only when all three signers are
	 * non-null.
	 */
	private EmpleadoVO empVO;
	/**
	 * A value of "1" selects the 22-column layout with a digit column and no header table. Any
	 * other value, including the empty string set when there are no rows, selects 21 columns plus
	 * the 13-column grouped header.
	 */
	private String banderaDigito;
	/**
	 * Filled by Fuentes. fonts[4] is used for detail rows, fonts[3] for summary rows, fonts[5]
	 * (white bold) for header cells on the dark background, fonts[2] for the signature block and
	 * fonts[6] for the seal legend.
	 */
	private Font[] fonts = new Font[7];
	/**
	 * False only when the data's flag is "0". When true, the page event gets the FirmasE table and
	 * pegarFirmas stamps the signature images.
	 */
	private boolean banderaPie;
	

	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		 // This must be assigned before anything else. The QR and signature passes that run
		 // after document.close() read this same field.
		 datos = (EjercicioPObj)object;
		 ArrayList arrayDatos = new ArrayList();
		 
			String secretaria="";
			String direccion="";
			String titulo1="";
			String titulo2="";
			String titulo3="";
			String imprimio="";
			// Used as the bottom margin of the document.
			float pieH=72f;
			// getBanderaPie is read before the null check on object below, so a null argument
			// fails here with an exception.
			if(datos.getBanderaPie().equals("0")){
				banderaPie = false;
				pieH=72f;
			}else{
				banderaPie = true;
			}
			
		   // numDatos counts the rows. With zero rows the titles and printer name stay empty, the
		   // signers are cleared and the body table gets no rows.
		   int numDatos=0;
		   if(object!=null)
			   numDatos=((EjercicioPObj)object).getEjercicioP().size();
		    
		   
		   if(numDatos>0 && datos!=null){
			    secretaria=datos.getTitSecretaria();
			    direccion=datos.getTitDireccion();
			    titulo1=datos.getTitTitulo1();
			    titulo2=datos.getTitTitulo2();
			    titulo3=datos.getTitTitulo3();
			    imprimio=datos.getEmpleadoImprimio();
			    elabora=datos.getElaboro();
			    reviso=datos.getReviso();
			    empVO=datos.getEmpVO();
			    banderaDigito=datos.getBanderaDigito();
			    System.out.println(banderaDigito);
			    // The rows are copied one by one into a raw list that Contenido later walks in the
			    // same order.
			    for(int i = 0; i < numDatos; i++ )
			    	arrayDatos.add(datos.getEjercicioP().get(i));
			    
		   	}else{
			    // Clearing these fields keeps signers from an earlier call on this instance out of
			    // a report with no rows.
			    elabora = null;
			    reviso = null;
			    empVO = null;
			    banderaDigito = "";
		   	}
			  float x=0f;
			  float x2=0f;
			  float x3=0f;
			  
		      Rectangle r1 = new Rectangle(2000, 2000, 2000, 2000);
		      // Rotated legal is 1008 by 612 points. The margins are 20 left, 14 right, 118 top
		      // and pieH bottom.
		      Document document = new Document(PageSize.LEGAL.rotate(), 20f, 14f, 118f,pieH);
		      // Mirroring swaps the left and right margins on even pages.
		      document.setMarginMirroring(true);
			  // The fonts are rebuilt on every call into this instance's array. Every table builder
			  // below indexes fonts[0..6] and needs this to have run first.
			  Fuentes();			  
			  // The whole PDF is written to this in-memory stream. The stamping passes later
			  // reread it and rewrite it.
			  ByteArrayOutputStream baos = new ByteArrayOutputStream();

		      try{
		    	  	PdfPTable encabezadoT = null ;
					//Genera el objeto writer que permite manipular las propiedades lógicas del doc
					PdfWriter writer = PdfWriter.getInstance(document, baos);
					
					// The grouped header only matches the 21-column layout, so with the digit flag
					// at "1" encabezadoT stays null and null is passed to the page event.
					if(!"1".equals(banderaDigito)){
				    	 encabezadoT=this.getTablaContenidoSinDigito();
			    	 }
					// The signature table goes to the page event only when banderaPie is set.
					// Otherwise null is passed in its place.
					if (banderaPie)
						//Toma un evento para cada página almacenada en el writer
						writer.setPageEvent(new EventosHeaderFooter_QR2014(secretaria,direccion,titulo1,titulo2,titulo3,FirmasE(),encabezadoT, PageSize.LEGAL.rotate(),"horizontal"));
					else
						writer.setPageEvent(new EventosHeaderFooter_QR2014(secretaria,direccion,titulo1,titulo2,titulo3,null,encabezadoT,PageSize.LEGAL.rotate(),"horizontal"));
				    	 
			    	 //Abre el documento para ejecutar su contenido
			         document.open();
			         // Sets the title, creator and author metadata of the document.
			         CPInfoPDF(document);
			         // Worked value: the height of unrotated legal is 1008, so x = 504 - 20 = 484,
			         // near the middle of the 1008-point landscape width. This is where the page
			         // number starts.
			         x=PageSize.LEGAL.getHeight()/2f - 20f;
			         // With the 20-point left margin x2 = 78, just right of the QR code drawn at
			         // 17 with width 58. x3 = 1008 - 14 = 994, the right text edge.
			         x2=document.leftMargin()+58f;
			         x3=document.right();
			         
			         // Contenido swallows its own exceptions, so a failed table build still
			         // reaches close with no body table.
			         Contenido(writer,document,arrayDatos);
			         	         
			     }catch (Exception e) { throw e; }
		    	 // The close comes after the content is built; the stamping passes then run on the
		    	 // finished document.
		    	 document.close();
		    	 // The arguments map to x = x2 (date start, 78) and x2 = x3 (right edge, 994).
		    	 // With y = 49 the text baseline lands at 29.
		    	 this.setFooterPagina(baos, x2, x3, 49f,imprimio);
		         // Runs after the footer pass so it reads the already stamped bytes. Page numbers
		         // share the 29-point baseline, and the QR code is added in the same loop.
		         this.setPageNumbers(baos, x, 49f);
		         // pegarFirmas runs last, and it is the only pass that sets encryption.
		         if (banderaPie)
		        	 this.pegarFirmas(baos);
		         return baos;
		     }

	//Fuentes que se usarán a lo largo de la exposición
	
	private void Fuentes(){
		// Every entry uses the same family code 8. Only size, style and, for fonts[5], the white
		// color differ.
		fonts[0] = new Font(8, 9f);
		fonts[1] = new Font(8, 10f, Font.BOLDITALIC);
		fonts[2] = new Font(8, 8f, Font.BOLD);
		fonts[3] = new Font(8, 7f, Font.BOLD);
		fonts[4] = new Font(8, 7f);
		fonts[5] = new Font(8, 7f, Font.BOLD,new java.awt.Color(255,255,255));
		fonts[6] = new Font(8, 4f);

	}
	//--------------------------------------------------------------------------------------
	
	
	//Método para la información de los PDF's
	private void CPInfoPDF(Document document){
		document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
	    document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
	    document.addAuthor("DIRECCI\ufffdN DE RECURSOS FINANCIEROS");
	}
	//--------------------------------------------------------------------------------------------------------------------------------
	public PdfPTable FirmasE(){
		// Three columns with relative widths 3.3, 3.4 and 3.3, centered, at full page width. If
		// any signer is null the table is returned with no cells.
		PdfPTable table = new PdfPTable(3);
		String elab = "";
		String revi = "";
		String empvo = "";
		try{
			float grayColor = 0.9f;
			//Establece la separación		
			float[] widths2 = {3.3f, 3.4f, 3.3f};
			float[] bG={0.01f, 1.2f};
			table.setWidths(widths2);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(1);
			 
			Chunk subra;
			if(elabora!=null && reviso!=null && empVO!=null){
				// Each full name is the title, first name and both surnames joined by single
				// spaces. A null part appears as the text "null".
				elab = elabora.getTitulo() + " "+elabora.getNombre()+ " "+elabora.getApellidoP()+ " "+elabora.getApellidoM();
				revi = reviso.getTitulo() +" "+ reviso.getNombre()+ " "+reviso.getApellidoP()+ " "+reviso.getApellidoM();
				empvo = empVO.getTitulo()+" "+empVO.getNombre()+" "+empVO.getApellidoP()+" "+empVO.getApellidoM();
				
				//Elaboró
				PdfPTable tableElab = new PdfPTable(1);
				// Each signer gets a nested one-column table: role label, signature image cell,
				// full name, then job title padded 40 points on both sides.
				PdfPCell cell = new PdfPCell(new Paragraph("Elabor\ufffd",fonts[2])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				tableElab.addCell(cell);
				
				cell = new PdfPCell();
		        
				Image imga;
				try
				{			
					// A signature URL that cannot be loaded is ignored. The cell stays empty but
					// keeps its 30-point fixed height, so the three blocks stay aligned.
					imga = Image.getInstance(elabora.geUrlFirma());
					// scaleToFit keeps the aspect ratio and shrinks the image to fit inside a 3 by
					// 1 point box.
					imga.scaleToFit(3f, 1f);
					imga.setAlignment(Image.ALIGN_CENTER);
					cell.addElement(imga);
				}catch(Exception e){
				}
				 	        
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setFixedHeight(30f);
				cell.setBorder(PdfPCell.NO_BORDER);
				tableElab.addCell(cell);
				subra = new Chunk(elab); 
	            subra.setFont(fonts[2]); 
		       	
	            Paragraph titulo =  new Paragraph(subra);
	            titulo.setAlignment(Element.ALIGN_CENTER);
	            cell=new PdfPCell(titulo);
		    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    	cell.setBorder(PdfPCell.NO_BORDER);
		    	tableElab.addCell(cell);
		    	
		    	 cell = new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[2]));
				 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				 cell.setBorder(PdfPCell.NO_BORDER);
				 cell.setPaddingLeft(40);
				 cell.setPaddingRight(40);
				 tableElab.addCell(cell);
				
				 // The nested table is wrapped in a borderless cell so the outer table shows no
				 // grid.
				 cell = new PdfPCell(tableElab);
				 cell.setBorder(PdfPCell.NO_BORDER);
		    	
				 table.addCell(cell);
				 //Revisó
				 PdfPTable tableSuper = new PdfPTable(1);
				 cell = new PdfPCell(new Paragraph("Revis\ufffd",fonts[2])); 
				 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				 cell.setBorder(PdfPCell.NO_BORDER);
				 tableSuper.addCell(cell);
				 
				 cell = new PdfPCell();
		        
				 Image imgb=null;
				 try
				 {			
					 // Same loading rule as the first slot: a failed load leaves an empty 30-point
					 // cell.
					 imgb = Image.getInstance(reviso.geUrlFirma());
					 imgb.scaleToFit(3f, 1f);
					 imgb.setAlignment(Image.ALIGN_CENTER);
					 cell.addElement(imgb);
				}catch(Exception e){
				}
				 	        
				 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				 cell.setPaddingTop(5);
				 cell.setBorder(PdfPCell.NO_BORDER);
				 cell.setFixedHeight(30f);
				 tableSuper.addCell(cell);
				 
				 subra = new Chunk(revi); 
		         subra.setFont(fonts[2]); 
			     titulo =  new Paragraph(subra);
			     titulo.setAlignment(Element.ALIGN_CENTER);
				 cell=new PdfPCell(titulo);
			  	 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			  	 cell.setBorder(PdfPCell.NO_BORDER);
				  
			     tableSuper.addCell(cell);
					
				 cell = new PdfPCell(new Paragraph(reviso.getPuesto(),fonts[2]));
				 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				 cell.setBorder(PdfPCell.NO_BORDER);
				 cell.setPaddingLeft(40);
				 cell.setPaddingRight(40);
				 tableSuper.addCell(cell);			
				 
				 cell = new PdfPCell(tableSuper);
				 cell.setBorder(PdfPCell.NO_BORDER);			
				 table.addCell(cell);
			
				 //Vo.Bo.
				 PdfPTable tableAuto = new PdfPTable(1);
				 cell = new PdfPCell(new Paragraph("Vo.Bo.",fonts[2])); 
				 cell.setBorder(PdfPCell.NO_BORDER);
				 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				 tableAuto.addCell(cell);				
				 
				 cell = new PdfPCell();
				
				 Image imgc;
				 try
				 {			
					 // Same loading rule for the third slot.
					 imgc = Image.getInstance(empVO.geUrlFirma());
					 imgc.scaleToFit(3f, 1f);
					 imgc.setAlignment(Image.ALIGN_CENTER);
					 cell.addElement(imgc);
				  }catch(Exception e){
				}
				 	        
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(5);
					cell.setFixedHeight(30f);
					cell.setBorder(PdfPCell.NO_BORDER);
					
					tableAuto.addCell(cell);	
					
					subra = new Chunk(empvo); 
			         	        
				    subra.setFont(fonts[2]); 
			       	
				    titulo =  new Paragraph(subra);
				    titulo.setAlignment(Element.ALIGN_CENTER);
				    cell=new PdfPCell(titulo);
				  	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			  		cell.setBorder(PdfPCell.NO_BORDER);
			  		tableAuto.addCell(cell);
				 	
			  		cell = cell = new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[2]));
				 	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(PdfPCell.NO_BORDER);
					cell.setPaddingLeft(40);
					cell.setPaddingRight(40);
					tableAuto.addCell(cell);		
			
					cell = new PdfPCell(tableAuto);
					cell.setBorder(PdfPCell.NO_BORDER);
					// This third block is added with a column span of 2.
					cell.setColspan(2);
					table.addCell(cell);
					
	    	    }
		}catch (Exception e){
			// Any failure while building ends the block at that point, and the partly filled table
			// is still returned.
			System.out.println("Error en firmas");
		}
		return table;
	}
	
	
	/**
	 * Loads an image from a URL and scales it to 10 percent. It returns null if anything fails,
	 * after printing the stack trace.
	 */
	public static Image imagen(String url){
	     Image img = null;
	     try
	     {			
	     	Resources.getInstance();
	    	img = Image.getInstance(url);
	   	    img.scalePercent(10f);
	     }catch(Exception e){
	     	e.printStackTrace();
	     }
	     return img; 
	}

	
	//Pegar imagenes de firmas
	
	   public void pegarFirmas(ByteArrayOutputStream baos) {

		      try {
		    	  System.out.println("ENTRO EN IMPRIMIR FIRMAS");
			      PdfReader reader;
			      System.out.println("ENTRO EN IMPRIMIR FIRMAS");
					
				  // Rereads the output of the earlier passes. The stamped copy goes to a separate
				  // stream because the reader still holds the source bytes.
				  reader = new PdfReader(baos.toByteArray());    
				  System.out.println("Genera el reader");
			      
				  ByteArrayOutputStream sellado = new ByteArrayOutputStream();
				  PdfStamper stamper = new PdfStamper(reader, sellado);
			      // The stamped output is encrypted with AES 128, and printing is the only
			      // permission granted.
			      stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			      
			      int j = reader.getNumberOfPages();
			      
			      System.out.println(" Numero de paginas:"+j);
			      
			      String firma;
			      // The three signatures are stamped on every page at x 80, 338 and 588, all at y
			      // 55. A URL of length 0 or 1 leaves that slot without an image.
			      for (int i = 1; i <= j; i++) {
			    	  // The URLs are read from the report data, not from the cached signer fields.
			    	  // A null signer or URL throws, the stamper is never closed and baos keeps
			    	  // its earlier contents.
			    	  firma=datos.getElaboro().geUrlFirma();
				      System.out.println(i+" "+firma);
			    	  if (firma.length()>1)
						 this.imagenFirma(stamper,firma,80,55,i);
					  
			    	  firma=datos.getReviso().geUrlFirma();
			    	  if (firma.length()>1)
			    		 this.imagenFirma(stamper,firma,338,55,i);
					  
			    	  firma=datos.getEmpVO().geUrlFirma();
			    	  if (firma.length()>1)
			    		 this.imagenFirma(stamper,firma,588,55,i);
			    	  
			      }
			    
			      stamper.close();
			      // baos is reset only after the stamper has finished writing, so the copy-back
			      // replaces the stream with the complete stamped PDF.
			      baos.reset();
			      sellado.writeTo(baos);
			      reader.close();

		      } catch (Exception ex) {
		         System.out.println("Error"+ex.toString());
		      }
		   }
	
	   private static void imagenFirma(PdfStamper stamper,String imgUrl, int x, int y, int pag)   {
		  
		      try {
		         System.out.println("Entro en la funcion imagenFirma");
		         // Draws on the under-content layer, so the signature sits beneath the page's own
		         // text and lines.
		         PdfContentByte cb = stamper.getUnderContent(pag);
		         PdfGState gstate = new PdfGState();
		         gstate.setFillOpacity(1f);
		         gstate.setStrokeOpacity(1f);
		         Image image = Image.getInstance(imgUrl);

		         cb.saveState();
		         cb.setGState(gstate);
		         // The transform scales the image to 120 by 40 points with its lower-left corner
		         // at (x, y). For the middle slot that is the box from 338 to 458 across and 55 to
		         // 95 up.
		         cb.addImage(image, 120, 0, 0, 40, x, y);
		         // Restoring the state keeps the opacity settings from reaching later drawing on
		         // the page.
		         cb.restoreState();

		      } catch (Exception e) {
		         // A failed load or draw is printed and skipped, so only that signature is missing
		         // on that page.
		         e.printStackTrace();
		         System.out.println("S" + e.toString() + "S");
		      }
		   }

		   
		
		 private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
	      try {
	         // Create the finished PDF from baos containing output to be adorned
	         // with page numbers.
	         PdfReader reader = new PdfReader(baos.toByteArray());
	         
	         ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	         PdfStamper stamper = new PdfStamper(reader, sellado);

	         // The standard Helvetica font is not embedded and uses CP1252 encoding. This pass and
	         // the footer pass both create it.
	         BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
	         int j = reader.getNumberOfPages();
	         
	         // Page numbers start at 1 in PdfReader. j is the final page count, so "i de j" is
	         // known before any page is stamped.
	         for (int i = 1; i <= j; i++) {
	            PdfContentByte over = stamper.getOverContent(i);
	            over.beginText();
	            over.setFontAndSize(bf, 8f);
	           // Worked value: with x = 484 and y = 49 the text starts at (484, 29).
	           over.setTextMatrix(x, y - 20);
	            over.showText("P\ufffdgina " + i + " de " + j);
	            over.endText();
	            
	            //Inserta la imagen de QR2014			    
				getImagenQR(over);
	         }
	         // Any failure here is swallowed. If it happens before the reset below, baos keeps the
	         // footer pass's output, with no page numbers or QR code.
	         stamper.close();
	         baos.reset();
	         sellado.writeTo(baos);
	         reader.close();

	      } catch(Exception e) {
	      }
	   }
	

		private void setFooterPagina(ByteArrayOutputStream baos, float x, float x2, float y, String imprimio) {
		      try {
		         Rectangle pagesize = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
		         PdfReader reader = new PdfReader(baos.toByteArray());
		         ByteArrayOutputStream sellado = new ByteArrayOutputStream();
		         PdfStamper stamper = new PdfStamper(reader, sellado);
		         Date fecha = new Date();
		         SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		         BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
		         
		         //Formar la cadena de quien imprimió
		         String quienIm= "IMPRIMI\ufffd:  "+imprimio;
		         // The width is measured at 10 points and subtracted from x2, so the printer
		         // string is placed by its right end rather than its left.
		         float tamQuien=bf.getWidthPoint(quienIm, 10);
		         float posQuien=x2-tamQuien;
		         int j = reader.getNumberOfPages();
		         // Each page gets the print date at the left position and the printer string at
		         // posQuien, both on the y - 20 baseline. The date is formatted once, so all pages
		         // show the same day.
		         for (int i = 1; i <= j; i++) {
		            PdfContentByte over = stamper.getOverContent(i);
		            over.beginText();
		            over.setFontAndSize(bf, 8f);
		           over.setTextMatrix(x, y - 20);
		            over.showText("FECHA DE IMPRESI\ufffdN: "+formato.format(fecha));
		            
		            over.endText();
		            
		            over.beginText();
		            over.setFontAndSize(bf, 8f);
		            over.setTextMatrix(posQuien, y - 20);
		            over.showText(quienIm);
		            over.endText();
		          
		         }
		         // Same copy-back as the other passes. A swallowed failure before the reset leaves
		         // baos as createPdf wrote it.
		         stamper.close();
		         baos.reset();
		         sellado.writeTo(baos);
		         reader.close();
		      } catch(Exception ex) {
		      }
		   }
	 
	 
	/**
	 * Draws the QR code of the original string and the digital-seal legend along the bottom of the
	 * page. An empty original string yields a null image; the QR code is then left out and the
	 * legend is still drawn.
	 */
	private void getImagenQR(PdfContentByte cb) {
	   // The legend column is drawn on the same content layer as the QR image.
	   ColumnText ct = new ColumnText(cb);
	   // The QR code is drawn 58 by 58 points with its lower-left corner at (17, 10). Its right
	   // edge at 75 sits just left of the legend's starting x of 78.
	   int tamanoImagen=58;
	   
		try {			
			// getCadOriginal supplies the QR payload, and getLeyendaSello supplies the legend
			// text. Both are read from the report data for every page.
			Image imgQR = getQRCode(datos.getCadOriginal());
			if (imgQR != null) {
			// The gray fill is applied to the image before it is placed.
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			
			cb.saveState();
	        cb.addImage(imgQR, tamanoImagen, 0f, 0f, tamanoImagen, 17, 10);
	        cb.restoreState();
			}
	        
	        // The legend is set in the 4-point font, with 4-point leading, inside the box from x
	        // 78 to 994 and y 4 to 25. Text that does not fit in that box is not drawn.
	        ct.setSimpleColumn(new Phrase("Cadena Digital: "+datos.getLeyendaSello(),fonts[6]),
	        		78f, 4f, PageSize.LEGAL.rotate().getWidth() - 14f, 25f, 4f, Element.ALIGN_LEFT);
	           
	           ct.go();
	                      
	          cb.stroke();		          
	          cb.closePathStroke();	
	          cb.closePath();	 
	          
	     } catch (Exception e) {
			 e.printStackTrace();
			 System.out.println("S" + e.toString() + "S");
		}
		
	}
	
	
	/**
	 * Returns the QR image for a non-empty string, or null for the empty string or when image
	 * creation throws.
	 */
	public static Image getQRCode(String s) {
		
		if(!"".equals(s)){
			BarcodeQRCode qrcode = new BarcodeQRCode(s, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) { 
				e.printStackTrace(); 
			}
		}
		return null;
	}
	
	private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos){
		// ejerAux is replaced by each row in turn, so the initial instance is never written to the
		// table.
		EjercicioP ejerAux = new EjercicioP();
		try{
			PdfPTable table = null;
			
			float grayColor = 0.9f;
			float[] widths2 = {0.25f, 0.25f, 0.25f,0.25f, 0.50f, 0.50f, 0.50f, 0.50f, 0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f};
			float[] widths1 = {3f, 0.3f, 0.3f, 0.3f, 0.8f, 0.9f, 0.9f,0.8f,0.8f, 0.9f, 0.8f, 0.8f,0.8f};
			float[] widthsDigito = {0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.50f, 0.50f, 0.50f, 0.50f, 0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f,0.50f};
					
			// Worked count: the digit layout has 5 key columns plus 17 amount columns, 22 in all.
			// The other layout has 4 + 17 = 21 with weights 0.25 and 0.50, matching the 21 leaf
			// columns under the 13 grouped headers.
			if("1".equals(banderaDigito)){
				System.out.println("Entro a llenar bandera");
				// The digit column makes 5 narrow key columns followed by 17 amount columns,
				// 22 in all.
				table = new PdfPTable(22);
				table.setWidths(widthsDigito);
			}else{
				System.out.println("Entro a llenar sin bandera");
				table = new PdfPTable(21);
				table.setWidths(widths2);
			}
			table.setWidthPercentage(100);
			float[] bG={0.5f, 1.2f, 0.0f};
			
			//Llenado de tabla
			if(arrayDatos.size() > 0){
				for(int i = 0; i < arrayDatos.size(); i++){
					ejerAux=(EjercicioP) arrayDatos.get(i);
					setLLenadoTabla(table, ejerAux);
				}
			}
			
			// The body table is added once. Splitting it across pages is left to iText.
			document.add(table);
			
		}catch(Exception e){}
		
	}
	
	/**
	 * Appends one row. A state of "0" gives a detail row of key cells; any other state, including
	 * null, gives a summary row whose single label cell spans the key columns. Both kinds then get
	 * the same 17 amount cells.
	 */
	public void setLLenadoTabla(PdfPTable table,EjercicioP dato){
		float[] bG={0.5f, 1.2f, 0.0f};
		Font font = null;
		float grayColor = 1.0f;
		String encabezado="";
		// Detail rows keep this white background on their amount cells. Summary rows replace it
		// with a gray shade.
		Color color=new Color(255,255,255);
		try{
			PdfPCell cell;
			// Detail rows put the four key values, plus the digit when the flag is "1", in the
			// small regular font with 2 points of top padding.
			if("0".equals(dato.getEstado())){
				font = fonts[4];
				cell = new PdfPCell(new Paragraph(dato.getProy(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(dato.getLEA(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(dato.getPartida(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(dato.getAE(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				
				if("1".equals(banderaDigito)){
					cell = new PdfPCell(new Paragraph(dato.getDigito(),font));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setPaddingTop(2f);
					cell.setVerticalAlignment(Element.ALIGN_CENTER);
					table.addCell(cell);
				}
				
			}else{
				// The shade is 0.95 by default, 0.87 for state "2" and 0.78 for state "3", which
				// also replaces the label with "Total". Lower values give a darker gray.
				color = new GrayColor(0.95f);
				encabezado=dato.getProy();
				if("2".equals(dato.getEstado()))
					color = new GrayColor(0.87f);
				if("3".equals(dato.getEstado())){
					encabezado="Total";
					color = new GrayColor(0.78f);
				}
				font = fonts[3];
				cell = new PdfPCell(new Paragraph(encabezado,font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(4f);
				// The span must equal the number of key columns, 5 with the digit and 4 without,
				// so the amount cells stay under their headers.
				if("1".equals(banderaDigito)){
					cell.setColspan(5);
				}else{
					cell.setColspan(4);
				}
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(color);
				table.addCell(cell);
			}
			
			// From here on the 17 cells are added in the same order as the body widths and header
			// leaves, ending with the two "Por Ejercer" values. Reordering them would misalign
			// every column.
			cell = new PdfPCell(new Paragraph(dato.getOriginalAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph(dato.getAmpPresup(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getRedPresup(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getAmpExt(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getRedExt(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getModAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getModAutor(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPendientePago(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPago(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getTotal(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getComprometido(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getComrpobadoPdte(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getComprobado(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPorComprobar(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPorEjercer(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPorEjercerAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
					
		}catch(Exception ex){}
	}
	
	
	
	public PdfPTable getTablaContenidoSinDigito(){
		// Worked widths: 0.25 four times, then 0.5, 0.5, 2.0, 0.5, 0.5, 1.5, 2.0, 0.5, 0.5. Each
		// grouped column gets 0.5 per sub-column (4 × 0.5 = 2.0, 3 × 0.5 = 1.5), matching the
		// 21-column body.
		PdfPTable table = new PdfPTable(13);
		float grayColor = 0.9f;
		//Establece la separación		
		float[] widths2 = {0.25f, 0.25f, 0.25f, 0.25f, 0.50f, 0.50f, 2.00f, 0.50f, 0.50f, 1.50f, 2.00f, 0.50f, 0.50f};
		// The local array named datos hides the report data field inside this method.
		String [] datos = {"Proy", "EJE", "PDA", "Act", "Asignaci\ufffdn Original Anual",
				"Asignaci\ufffdn Original al Periodo", "Movimientos Presupuestales", "Asignaci\ufffdn Modificada Anual",
				"Asignaci\ufffdn Modificada al Periodo", "Presupuesto Ejercido Devengado", "Presupuesto Ejercido Comprometido", 
				"Por Ejercer al Periodo", "Por Ejercer anual"};
		float[] bG={0.5f, 1.2f, 0.0f};
		try{
			table.setWidths(widths2);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			// Indexes 6, 9 and 10 are replaced by nested group headers, with 4, 3 and 4
			// sub-columns. The rest use their label from the array.
			for(int d=0;d<13;d++){
				boolean bandera = true;
				if(d==6){
					String [] par = {"Ampliaciones Internas", "Reducciones Internas", "Ampliaciones Externas", "Reducciones Externas"};
					// The nested table fills one cell, and its sub-columns line up with the body
					// only because of the widths above.
					PdfPCell cell = new PdfPCell(this.getPresupEjerc("Movimientos Presupuestales", par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140,33,49)); 
					table.addCell(cell);
					bandera = false;
				}
				if(d==9){
					String [] par = {"Pendiente de Pago", "Pagado", "Total"};
					PdfPCell cell = new PdfPCell(this.getPresupEjerc("Presupuesto Ejercido Devengado", par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140,33,49)); 
					table.addCell(cell);
					bandera = false;
				}
				if(d==10){
					String [] par = {"Comprometido", "Comprometido Pendiente", "Comprobado", "Por Comprobar"};
					PdfPCell cell = new PdfPCell(this.getPresupEjerc("Presupuesto Comprometido", par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140,33,49)); 
					table.addCell(cell);
					bandera = false;
				}
				if(bandera){
					PdfPCell cell = new PdfPCell(new Paragraph(datos[d],fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140,33,49)); 
					cell.setVerticalAlignment(Element.ALIGN_CENTER);
					// The key columns get 5 points of top padding and the others 3.
					if((d>=0 && d<4) || d==8 || d==10)
						cell.setPaddingTop(5f);
					else
						cell.setPaddingTop(3f);
					table.addCell(cell);
				}
			}
		}catch (DocumentException ex){}
		
		return table;
	}
	
	public PdfPTable getPresupEjerc(String titulo, String [] subtitulos){
		// The title spans all ct columns in the first row. The subtitles follow in a second row,
		// one per column.
		int ct = subtitulos.length;
		PdfPTable tabla = new PdfPTable(ct);
		float[] widths3 = {3f, 3f, 3f};
		float[] widths4 = {3f, 3f, 3f, 3f};
		try{
			// Only counts of 3 and 4 get explicit equal widths. Any other count keeps PdfPTable's
			// default widths, which are also equal.
			if(ct == 3)
				tabla.setWidths(widths3);
			if(ct == 4)
				tabla.setWidths(widths4);
			PdfPCell cell = new PdfPCell(new Paragraph(titulo,fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(1.2f);
			cell.setBackgroundColor(new Color(140,33,49)); 
			cell.setColspan(ct);
			cell.setVerticalAlignment(Element.ALIGN_RIGHT);
			tabla.addCell(cell);
			for(int ko=0;ko<ct;ko++){	
				cell = new PdfPCell(new Paragraph(subtitulos[ko],fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(1.2f);
				cell.setBackgroundColor(new Color(140,33,49)); 
				cell.setVerticalAlignment(Element.ALIGN_RIGHT);
				tabla.addCell(cell);
			}
		}catch (Exception ex){}
		return tabla;
	}
	
	/**
	 * Builds sample data and writes one report to a local file, then prints the stack trace of any
	 * failure.
	 */
	public static void main(String args[]){
		EjercicioPPtlOf_QR2014 pdf = new EjercicioPPtlOf_QR2014();
		EmpleadoVO pgElaboro = new EmpleadoVO();
		EmpleadoVO pgReviso = new EmpleadoVO();
		EmpleadoVO pgEmpV0 = new EmpleadoVO();
		EjercicioPObj pg = new EjercicioPObj();
		//Empleado Elaboro
		pgElaboro.setNombre("JUAN");
		pgElaboro.setApellidoP("JUAN");
		pgElaboro.setApellidoM("JUAN");
		pgElaboro.setPuesto("PUESTO");
		pgElaboro.setRfc("RFC");
		pgElaboro.setTitulo("????");
		// An empty signature URL makes pegarFirmas skip that slot and leaves the image cell in
		// FirmasE empty.
		pgElaboro.setUrlFirma("");
		//Empleado Reviso
		pgReviso.setNombre("PEDRO");
		pgReviso.setApellidoP("PEDRO"); 
		pgReviso.setApellidoM("PEDRO");
		pgReviso.setPuesto("PUESTO");
		pgReviso.setRfc("RFC");
		pgReviso.setTitulo("TITULO");
		pgReviso.setUrlFirma("");
		//Empleado Vo.Bo.
		pgEmpV0.setNombre("VOBO");
		pgEmpV0.setApellidoP("VOBO");
		pgEmpV0.setApellidoM("VOBO");
		pgEmpV0.setPuesto("PUESTO");
		pgEmpV0.setRfc("RFC");
		pgEmpV0.setTitulo("TITULO");
		pgEmpV0.setUrlFirma("");
		pg.setElaboro(pgElaboro);
		pg.setReviso(pgReviso);
		pg.setEmpVO(pgEmpV0);
		pg.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		pg.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		pg.setTitTitulo1("ESTADO PRESUPUESTAL POR PROYECTO, CAPITULO Y PARTIDA");
		String titulo2 = "RECURSO FEDERAL";
		pg.setTitTitulo2(titulo2 + " AL CIERRE MENSUAL DE "+"FEBRERO"+" DE "+"2014");
		pg.setTitTitulo3("NOMBRE DEPENDENCIA");
		pg.setEmpleadoImprimio("NOMBRE IMPRIMIO");
		
		// Adds 100 identical detail rows, all with state "0". Each row is handed to setEjercicioP.
		for(int i = 1; i<=100; i++){
			EjercicioP tpg = new EjercicioP();
			String moneda="";
			moneda="$";
			String edo="0";
			String digito="";
			// digito is empty here, so the partida is set without the digit suffix.
			if(digito!=""){
				String banderaDigito="1";
				tpg.setPartida("21101"+"("+digito+")");
			}else{
				tpg.setPartida("21101");
			}	
			tpg.setEstado(edo);
			tpg.setLEA("2");
			tpg.setProy("37");
			tpg.setAE("2");
			tpg.setclavePresupuestal("-----------------------");
			tpg.setDigito("F");
			tpg.setOriginalAnual("100,000.00");
			tpg.setOrigAutorizado("100,000.00");
			tpg.setAmpPresup("100,000.00");
			tpg.setRedPresup("100,000.00");
			tpg.setAmpExt("100,000.00");
			tpg.setRedExt("100,000.00");
			tpg.setModAnual("100,000.00");
			tpg.setModAutor("100,000.00");
			tpg.setComprometido("100,000.00");;
			tpg.setComprobado("100,000.00");
			tpg.setComrpobadoPdte("100,000.00");
			tpg.setPorComprobar("100,000.00");
			tpg.setPendientePago("100,000.00");
			tpg.setPendientePago("100,000.00");
			tpg.setPago("100,000.00");
			tpg.setTotal("100,000.00");
			tpg.setTotal("100,000.00");
			tpg.setPorEjercer("100,000.00");
			tpg.setPorEjercerAnual("100,000.00");
			pg.setEjercicioP(tpg);
		}
		// With "0" the report uses the 21-column layout together with the grouped header table.
		String banderaDigito = "0";
		pg.setBanderaDigito(banderaDigito);
		pg.setCadOriginal("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\ufffdMPUTO||US_RECIBIO=Luis Ortega Vidal||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		pg.setLeyendaSello("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		FileOutputStream fos = null;
		try {
			// The stream is closed only when writing succeeds.
			fos = new FileOutputStream("d:\\pdfs\\EjercicioPPtlOf_QR2014.pdf");
			fos.write(pdf.createPdf(pg).toByteArray());
			fos.close();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
