/*
 * Draws a fixed header and an optional signature footer on every page of a PDF through page
 * events. At page start it writes a three-column header (two images from the Resources singleton
 * around centred title text) near the top of the page, then writes the caller's headerTPag table
 * below it. At page end, when a footer table was given, it writes that table inside a bordered box
 * and strokes three horizontal signature lines. Both events read the same fields. Orientation
 * "horizontal" switches the widths and line positions to the width of psize, so psize must be set
 * whenever orientation is "horizontal".
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

	class EventosHeaderFooter_QR2014 extends PdfPageEventHelper{

		/**
		 * Text lines stacked under the fixed title in the centre header cell; string concatenation
		 * turns a null into the literal text "null".
		 */
		private String secretariaT;
		private String direccionTit;
		private String titulo1T;
		private String titulo2T;
		private String titulo3T;
		private com.lowagie.text.pdf.PdfPTable footer;
		private com.lowagie.text.pdf.PdfPTable headerTPag;
		/**
		 * Read only when orientation equals "horizontal"; its width then drives the header width
		 * and the footer line spacing.
		 */
		private Rectangle psize;
		private String orientation;
		public com.lowagie.text.Image waterMark;
		public com.lowagie.text.pdf.PdfGState gstate;
		
		/**
		 * This constructor leaves orientation and psize null, so onStartPage and onEndPage keep
		 * the default, non-landscape widths and positions.
		 */
		public EventosHeaderFooter_QR2014(
				com.lowagie.text.pdf.PdfPTable footer, 
				com.lowagie.text.pdf.PdfPTable headerTPag){
			 this.headerTPag = headerTPag;
			 this.footer = footer;
		}
		
		public EventosHeaderFooter_QR2014(String header, String dir, String tit1, String tit2,
				String tit3, com.lowagie.text.pdf.PdfPTable footer, com.lowagie.text.pdf.PdfPTable headerTPag, 
				Rectangle psize, String orientation){
			this.secretariaT = header ;
			this.direccionTit = dir;
			this.titulo1T = tit1;
			this.titulo2T = tit2;
			this.titulo3T = tit3;
			this.footer = footer;
			this.headerTPag = headerTPag;
			this.psize = psize;
			this.orientation = orientation;
		}
		
		@Override
		public void onStartPage(PdfWriter writer, com.lowagie.text.Document document) {
			// Relative column widths 2:6:2 for the left image, the title text and the right image.
			float[] widths2 = { 2.0f, 6.0f, 2.0f};
			com.lowagie.text.Font fonts = new com.lowagie.text.Font(1, 7, com.lowagie.text.Font.BOLD);
			com.lowagie.text.Font font2 = new com.lowagie.text.Font(1, 5, com.lowagie.text.Font.BOLD);
			
			try {
				com.lowagie.text.pdf.PdfPTable header = new com.lowagie.text.pdf.PdfPTable(3);
				header.setTotalWidth(widths2);
				com.lowagie.text.pdf.PdfPCell cell = new com.lowagie.text.pdf.PdfPCell();
						
				//CABECERA
				Resources r = Resources.getInstance();
				
					gstate = new com.lowagie.text.pdf.PdfGState();
				
					com.lowagie.text.pdf.PdfContentByte cb = writer.getDirectContentUnder();			    
				    cb.saveState(); 
				    cb.restoreState();
				
				// Both image paths come from properties; a missing or unreadable image raises an
				// exception that the catch below rethrows unchecked.
				com.lowagie.text.Image img = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.sep2014"));
				com.lowagie.text.Image img2 = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.ipn"));
				
				img.scaleToFit(175, 95);
				
				img2.scaleToFit(50, 50);
				
				cell.setBorderWidth(0.0f);
				img.setAlignment(com.lowagie.text.pdf.PdfPCell.ALIGN_LEFT);
				img2.setAlignment(com.lowagie.text.pdf.PdfPCell.ALIGN_RIGHT);
				cell.addElement(img);
				cell.addElement(new com.lowagie.text.Paragraph(""));
				header.addCell(cell);
				
				com.lowagie.text.Paragraph titulo = new com.lowagie.text.Paragraph("INSTITUTO POLIT\ufffdCNICO NACIONAL",fonts);
				titulo.setAlignment(com.lowagie.text.pdf.PdfPTable.ALIGN_CENTER);
				cell = new com.lowagie.text.pdf.PdfPCell(new com.lowagie.text.Paragraph("\n"));
				cell.addElement(titulo);
				titulo = new com.lowagie.text.Paragraph(secretariaT+"\n"+direccionTit+"\n\n"+titulo1T+"\n"+
						titulo2T+"\n"+titulo3T,font2);
				titulo.setAlignment(com.lowagie.text.pdf.PdfPTable.ALIGN_CENTER);
				cell.addElement(titulo);
				cell.setPaddingLeft(70);
				cell.setPaddingRight(70);
				cell.setBorderWidth(0);
				header.addCell(cell);
				
				cell = new com.lowagie.text.pdf.PdfPCell();
				cell.setBorderWidth(0.0f);
				cell.addElement(img2);
				cell.addElement(new com.lowagie.text.Paragraph(""));
				header.addCell(cell);
				
				// Rescales the 2:6:2 columns to the usable width plus 4 points: for example, a
				// 792-point page with 30-point margins gives 736 points, split 147.2, 441.6 and
				// 147.2.
				if("horizontal".equals(orientation))
					header.setTotalWidth(psize.getWidth()- document.leftMargin() - document.rightMargin()+4);
				// Absolute placement puts the table's top edge at x 20, y 590, outside the
				// document flow, so body content has to start below it through the document
				// margins.
				header.writeSelectedRows(0, -1, 20.0f, 590, writer.getDirectContent());
	
			
			// A second table wraps headerTPag in one borderless cell spanning all three columns
			// and is written at y 526, below the title block.
			header = new PdfPTable(3);
			header.setTotalWidth(widths2);
			cell = new PdfPCell();
			cell.setBorderWidth(0.0f);
			cell.addElement(this.headerTPag);
			cell.setColspan(3);
			header.addCell(cell);
			if("horizontal".equals(orientation))
				header.setTotalWidth(psize.getWidth()- document.leftMargin() - document.rightMargin()+4);
			header.writeSelectedRows(0, -1, 18.0f, 526, 
					writer.getDirectContent());
			}
			catch(Exception e){
				// Page event methods cannot throw checked exceptions, so failures are wrapped in
				// iText's unchecked ExceptionConverter.
				throw new ExceptionConverter(e);
			}
		}
		@Override
		public void onEndPage(PdfWriter writer, com.lowagie.text.Document document) {
			try {	
				// Without a footer table nothing is drawn at page end, including the signature
				// lines.
				if(footer != null){
					
					PdfContentByte cb = writer.getDirectContent();
					float[] widths2 = { 1f, 8f, 1f};
					
					document.getPageSize();
					
					com.lowagie.text.Font fonts = new com.lowagie.text.Font(8, 10, com.lowagie.text.Font.BOLD);
					
					com.lowagie.text.pdf.PdfPTable foot = new com.lowagie.text.pdf.PdfPTable(3);
					foot.setTotalWidth(widths2);
					foot.setWidthPercentage(100);
					com.lowagie.text.pdf.PdfPCell cell = new com.lowagie.text.pdf.PdfPCell();
					Resources r = Resources.getInstance();
					cell.setBorderWidth(1.0f);
					// A fixed height keeps the footer box at 87 points whatever the footer table
					// holds.
					cell.setFixedHeight(87);
					cell.setColspan(3);
					cell.addElement(footer);
					foot.addCell(cell);
					
					float f1 = 50;
					float f2 = 300;
					float f3 = 555;
					
					float flargo = 190;
					
					
					// Spreads three 190-point lines with four equal gaps across the usable width:
					// for wt 732 each gap is (732 - 570) / 4 = 40.5, so with a 30-point left
					// margin the lines start at 70.5, 301 and 531.5.
					if("horizontal".equals(orientation)){
						float wt = (psize.getWidth()-document.leftMargin()-document.rightMargin());
						foot.setTotalWidth(wt);
						float fespacio = (wt-(3*flargo))/4;
						f1 = fespacio+document.leftMargin();
						f2 = f1+flargo+fespacio;
						f3 = f2+flargo+fespacio;	                    
					}
					

					// The footer table's top edge sits 95 points above the right-margin value,
					// measured from the page bottom.
					foot.writeSelectedRows(0, -1,20f, document.rightMargin()+95, writer.getDirectContent());
					
					// All three segments lie at y 64 and are painted together by the single stroke
					// call after the last lineTo.
					cb.setLineWidth(1f);
					cb.moveTo(f1, 64);
					cb.lineTo(f1+flargo, 64);
					
					cb.moveTo(f2, 64);
					cb.lineTo(f2+flargo, 64);
					
					cb.moveTo(f3, 64);
					cb.lineTo(f3+flargo, 64);
					cb.stroke();
				
				}
			} catch (Exception e){
				throw new ExceptionConverter(e);
			}
		}
		}
