/*
 * Page event handler that draws a report header and an optional signature footer onto each page at
 * absolute coordinates, with the header row also showing two crest images loaded on every page
 * from paths held in application resource properties. onStartPage writes the image-text-image row
 * near the top and the caller's page-description table below it; onEndPage, only when a footer
 * table was given, writes it in a bordered box with three signature lines under it. A missing
 * property or unreadable image is not swallowed: it surfaces as an ExceptionConverter from
 * onStartPage.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

class EventosHeaderFooterQR extends PdfPageEventHelper {
	private String secretariaT,direccionTit,titulo1T,titulo2T,titulo3T;
	
	private PdfPTable footer, headerTPag;
	private Rectangle psize=null;
	private String orientation;
	public Image waterMark;    
	public PdfGState gstate;
	
	
	/**
	 * Leaves titles, psize and orientation null, so the non-horizontal layout is used.
	 */
	public EventosHeaderFooterQR(PdfPTable footer, PdfPTable headerTPag){
 
		this.headerTPag=headerTPag;
		this.footer =footer;
	}
	
	public EventosHeaderFooterQR(String header, String dir, String tit1, String tit2, String tit3, PdfPTable footer,
			PdfPTable headerTPag, Rectangle psize, String orientation){
 
		this.secretariaT=header;
		this.direccionTit=dir;
		this.titulo1T=tit1;
		this.titulo2T=tit2;
		this.titulo3T=tit3;
		this.footer =footer;
		this.headerTPag=headerTPag;
		this.psize=psize;
		this.orientation = orientation;
	}

	
	
	
	public void onStartPage(PdfWriter writer, Document document) {		
		
		
		/*Header General (imagenes)*/
		try{			
			
			float widths2[] = { 1f, 8.0f , 1f };		
			
			Font fonts = new Font(Font.HELVETICA, 7, Font.BOLD);
			Font font2 = new Font(Font.HELVETICA, 5, Font.BOLD);
			
			
			PdfPTable header = new PdfPTable(3);
			header.setTotalWidth(widths2);	
		    PdfPCell cell = new PdfPCell();		       
		    Resources r = Resources.getInstance();				
			
		    gstate = new PdfGState();			    
			PdfContentByte cb = writer.getDirectContentUnder();
			cb.saveState();				
			cb.restoreState();
			
			/*Imagenes de los escudos del IPN y de la SEP*/
			Image img= Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			Image img2= Image.getInstance(r.getProperty("url.img.escudo.sep"));
			
			img.scaleToFit(50f, 50f);
			img2.scaleToFit(50f, 50f);
		    
			cell.setBorderWidth(0f);
			img.setAlignment(Element.ALIGN_CENTER);
			img2.setAlignment(Element.ALIGN_CENTER);
			
			cell.addElement(img);
			cell.addElement(new Paragraph(""));
			header.addCell(cell);
			
			Paragraph titulo;
			
			/*Informacion del centro*/
			titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell = new PdfPCell(new Paragraph("\n"));
			cell.addElement(titulo);
			
			titulo = new Paragraph(secretariaT+"\n"+direccionTit+"\n\n"+titulo1T+"\n"+titulo2T+"\n"+titulo3T, font2);
			titulo.setAlignment(Element.ALIGN_CENTER);
			
			cell.addElement(titulo);
			// 70 points of padding on each side narrow the text inside the middle column.
			cell.setPaddingLeft(70f);
			cell.setPaddingRight(70f);			
			cell.setBorderWidth(0f);			
			header.addCell(cell);
			

			
			
			/*Imagen de la institucion SEP		 */				
			cell = new PdfPCell();
			cell.setBorderWidth(0f);
			cell.addElement(img2);
			cell.addElement(new Paragraph(""));
			
			header.addCell(cell);	
			
			
			//Para ajustar el tamaño en caso de que sea horizontal
			if("horizontal".equals(this.orientation)){
				// Horizontal pages stretch the row to the width between margins plus 4 points,
				// keeping the 1 : 8 : 1 column proportions; for an 842-point page with 36-point
				// margins that is 774, so each image column is 77.4 points.
				header.setTotalWidth((psize.getWidth()-document.leftMargin()-document.rightMargin())+4f);// +4 para ajustar
			}
		    
			// Top edge 590 points above the page bottom; the description table follows at 526, 64
			// points lower.
			header.writeSelectedRows(0, -1,  20f, 590f , writer.getDirectContent());
	    
			
		
		/*Descripcion de la pagina*/		   
			header = new PdfPTable(3);
			header.setTotalWidth(widths2);
			
			cell = new PdfPCell();
		    		   
		    cell.setBorderWidth(0f);
			// Spanning all three columns, the caller's table fills the full table width.
			cell.addElement(headerTPag);
			cell.setColspan(3);
			header.addCell(cell);
			
			if("horizontal".equals(this.orientation)){
				header.setTotalWidth((psize.getWidth()-document.leftMargin()-document.rightMargin())+4f);// +4 para ajustar
			}
			
			header.writeSelectedRows(0, -1,  18f, 526f , writer.getDirectContent());		
		}catch (Exception e){
			  throw new ExceptionConverter(e);
		}
	}
	
	
	
	
	
	/**Footer del documento. Mostrar el pie de la hoja.
	 **/		
	public void onEndPage(PdfWriter writer, Document document) {
		try {
			// A null footer skips the whole footer, signature lines included.
			if(footer != null){				
				PdfContentByte cb;
				float xF2=300f;
				float xF3=555f;
				float py=64f;
				float bw=1f;
				float widths2[] = { 1f, 8.0f , 1f };
				document.getPageSize();
				new Font(8, 10, Font.BOLD);
			
				PdfPTable foot = new PdfPTable(3);
				foot.setTotalWidth(widths2);
		    	foot.setWidthPercentage(100);
				
				PdfPCell footer_p=new PdfPCell();		  
				
				Resources.getInstance();

				// Each signature line is 190 points long; without the horizontal branch they start
				// at 50, 300 and 555.
				float largo=190f;
				
			    cb = writer.getDirectContent();			    
			    
				footer_p.setBorderWidth(bw);
				footer_p.setFixedHeight(87f);
				footer_p.setColspan(3);
				
				footer_p.addElement(footer);
				foot.addCell(footer_p);
				float xF1=50f;

				if("horizontal".equals(this.orientation)){					
					// Reparte las tres lineas de firma a lo ancho de la pagina
					float wt=psize.getWidth()-document.leftMargin()-document.rightMargin();
					foot.setTotalWidth(wt);					
					// The space left after three lines is split into four equal gaps: with wt 770,
					// (770 - 570) / 4 = 50, so the first line starts 50 points past the left
					// margin and the next two follow 240 points apart.
					float fespacio=(wt-largo*3f)/4f;
					xF1=fespacio+document.leftMargin();
					xF2=xF1+largo+fespacio;
					xF3=xF2+largo+fespacio;
					
				}
				foot.writeSelectedRows(0,-1,20f,95f+document.rightMargin(),writer.getDirectContent());
				
				
			    cb.setLineWidth(1);
			    cb.moveTo(xF1,py);
			    cb.lineTo(xF1+largo, py);

			    cb.moveTo(xF2,py);
			    cb.lineTo(xF2+largo,py);
			    
			    cb.moveTo(xF3, py);
			    cb.lineTo(xF3+largo, py);
			    // One stroke draws all three segments built by the moveTo and lineTo pairs.
			    cb.stroke();
			}
			
		}catch (Exception e){
		  throw new ExceptionConverter(e);
		}
	}
}
