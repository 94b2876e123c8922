/*
 * Builds a landscape A4 receipt report in two passes over one byte buffer. First, Contenido lays
 * out a table into the buffer through PdfWriter: a header row with two logos and the title, one
 * block per reason with its receipt rows and subtotals, then the grand totals and a legend. Then
 * pagina reads those bytes back and rewrites the buffer through PdfStamper. It stamps the page
 * number, report date and two rounded boxes on every page, and puts the signatures, QR seal,
 * digital string and signature lines on the last page only. All helpers read the static rrVO and
 * fonts, so createPdf must set both first and holds the class lock until the stamped buffer is
 * ready.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionMotivoReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements PdfBuilder through createPdf; every rendering helper is static and reads only the two
 * static fields below, not instance state.
 */
public class RelacionRecibosFormato3 extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Filled by Fuentes on every call. By use: 1 is for titles and signers, 2 for column headers,
	 * 3 for the subtitle, 4 for concepts and spacers, 5 for receipt rows, 6 for totals and 7 for
	 * the digital string.
	 */
	private static Font[] fonts = new Font[8];
	/**
	 * Report data for the call in progress; it is static so the static helpers can reach it
	 * without parameters.
	 */
	private static RelacionRecibosVO rrVO;

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// fonts and rrVO are shared by every instance, so the lock on the class object lets only
		// one report be built at a time.
		synchronized (RelacionRecibosFormato3.class) {
		// Margins are given as left 30, right 30, top 10, bottom 30. The rotated page is 842 by
		// 595 points, which is the space the absolute coordinates in pagina, Firmantes and
		// LineasFirmas assume.
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 10, 30);
		Fuentes();
		// Every static helper reads this field, so it must be assigned before Contenido and pagina
		// run. The class lock keeps another call from replacing it until pagina has finished.
		rrVO = (RelacionRecibosVO) object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {			
			// Binds the document to baos, so everything Contenido adds is written into that
			// buffer.
			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
		} catch (Exception e) { throw e; }

		// Closing completes the PDF in baos; pagina must run afterwards because PdfReader needs a
		// complete file to parse.
		document.close();
		// pagina overwrites baos with the stamped copy, so the stream returned below is the final
		// document.
		pagina(baos);
		return baos;
		}
    }
	
	/**
	 * Loads the logo named by a resource property and scales it to fit 60 by 70 points, keeping
	 * its aspect ratio. Any failure is swallowed and leaves the cell empty, so the header row
	 * still renders.
	 */
	private static void imagen(PdfPCell cell){
		try{
        Resources r = Resources.getInstance();
	    Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
	    img.scaleToFit(60, 70);
	    img.setAbsolutePosition(50, 510);
	    cell.addElement(img);
		}catch(Exception e){
			
		}		
	}
	
	/**
	 * Same as imagen but with the other property key; it fills the right-hand header cell.
	 */
	private static void imagen2(PdfPCell cell){
		try{
	    Resources r = Resources.getInstance();
		Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
		img.scaleToFit(60, 70);
	    img.setAbsolutePosition(50, 510);
	    cell.addElement(img);
		}catch(Exception e){
			
		}
	}
		
	/**
	 * Builds a QR image from the given text. It returns null when the image can't be produced
	 * (after printing the stack trace) or when the check skips the text; Firmantes then leaves the
	 * seal out.
	 */
	public static Image getQRCode(String msgQR){
		Image imgmsgQR = null;
		
		if (msgQR != "") {
	              BarcodeQRCode qrcode = new BarcodeQRCode(msgQR, 1, 1, null);
	              try { imgmsgQR = qrcode.getImage();
	              } catch (Exception ex) { ex.printStackTrace(); 
	              return null;
	              }
        }
		return imgmsgQR;
	}
	
	/**
	 * Rebuilt on every createPdf call, before Contenido, which reads these slots while building
	 * cells.
	 */
	private static void Fuentes(){
		fonts[ 0 ] = new Font( Font.HELVETICA, 10.0f);
		fonts[ 1 ] = new Font( Font.HELVETICA, 10.0f, 1);
		fonts[ 2 ] = new Font( 8 , 9.0f, 1);
		fonts[ 3 ] = new Font( 8  , 9.0f);
		fonts[ 4 ] = new Font( 8 , 5.0f);
		fonts[ 5 ] = new Font( 8  , 7.0f);
		fonts[ 6 ] = new Font( 8  , 7.0f, 1);
		fonts[ 7 ] = new Font( 8 , 4.0f);
		
	}
	
	/**
	 * Adds four centred paragraphs to the title cell; the last one puts rrVO's year and period
	 * into the heading. If anything throws, the paragraphs already added stay and the rest are
	 * skipped without error.
	 */
	private static void tituloCP(PdfPCell cell){
		try{
		Paragraph titulo = null;
		titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\nSECRETARÍA DE ADMINISTRACIÓN\n",fonts[1]);
		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);
		
		titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE FINANZAS\n",fonts[3]);
		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);
		titulo = new Paragraph(" ",fonts[4]);
		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);
		titulo = new Paragraph("RELACIÓN DE RECIBOS DE CAJA EJERCICIO FISCAL " + rrVO.getAnio() + "\n" + "DEL " + rrVO.getFechaIni() + " AL " + rrVO.getFechaFin() + "\n\n",fonts[2]);
		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Draws on the given page only. It places three 200-point lines at y=52 (x 130–330, 370–570
	 * and 610–810), one under each signature column of Firmantes (150–310, 390–550, 625–785).
	 * Above them it draws a double rule at y=92 and y=95 spanning x 130–810.
	 */
	private static void LineasFirmas(PdfStamper writer, int totalPaginas){
		PdfContentByte cb = writer.getOverContent(totalPaginas);
		cb.setLineWidth(1f);
		
		cb.moveTo(130,52);
		cb.lineTo(330,52);
		cb.moveTo(370,52);
		cb.lineTo(570,52);
				
		cb.moveTo(610,52);
		cb.lineTo(810,52);
		cb.stroke();
		
		cb.setLineWidth(1f);
		
		cb.moveTo(130,92);
		cb.lineTo(810,92);		
		
		cb.moveTo(130,95);
		cb.lineTo(810,95);
		
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
	
	/**
	 * If the QR image is null, only the QR code is left out.
	 */
	private static void Firmantes(PdfStamper writer, int total) {
		// signatures, QR seal and digital string go over the given page
		PdfContentByte cb = writer.getOverContent(total);
		// Reused for each signer; it is overwritten before each column is drawn.
		String datosFirmante = "";
		try {
			// Full fill and stroke opacity apply only to the QR image, because saveState and
			// restoreState bracket its use.
			PdfGState gstate = new PdfGState();
		    gstate.setFillOpacity(1f);
		    gstate.setStrokeOpacity(1f);
		    
		    Image imgQR = RelacionRecibosFormato3.getQRCode(rrVO.getLeyendaSello());
		    if (imgQR != null) {
		    imgQR.setGrayFill((float) 0.9);
		    imgQR.setAlignment(Image.TEXTWRAP);

		    cb.saveState();
		    cb.setGState(gstate);
		    // The matrix scales the image to 78 by 78 points with its lower-left corner at
		    // (35,30), so the seal covers x 35–113 and y 30–108, left of the first signature line.
		    cb.addImage(imgQR, 78, 0, 0, 78, 35, 30);
		    cb.restoreState();
		    }
		    
		    // three signature columns
		    ColumnText ct = new ColumnText(cb);
		    
		    // Arguments are the phrase, lower-left x and y, upper-right x and y, leading and
		    // alignment: a box 160 wide from y 40 to 90 with a 10-point leading. The four line
		    // breaks after the title push the signer's name down toward the line at y=52.
		    ct.setSimpleColumn( new Phrase( "ELABORÓ\n\n\n\n",fonts[1]), 150, 40, 310, 90, 10, Element.ALIGN_CENTER);
		    datosFirmante = rrVO.getElabora();
		    ct.addText( new Phrase(datosFirmante, fonts[1]));
		    // go() renders the pending text; the same ColumnText is reused by setting a new column
		    // before each block.
		    ct.go();
		    
		    
		    ct.setSimpleColumn( new Phrase( "SUPERVISÓ\n\n\n\n",fonts[1]), 390, 40, 550, 90, 10, Element.ALIGN_CENTER);
		    datosFirmante = rrVO.getSupervisa();
		    ct.addText( new Phrase(datosFirmante,fonts[1]));
		    ct.go();
		    
		    datosFirmante = rrVO.getRevisa();
		    ct.setSimpleColumn( new Phrase( "REVISÓ\n\n\n\n",fonts[1]), 625, 40, 785, 90, 10, Element.ALIGN_CENTER);
		    ct.addText( new Phrase(datosFirmante, fonts[1]));
		    ct.go();
		    
		    // The label sits in x 40–78, y 10–30 with a 5-point leading. The string after it runs
		    // from x 78 to 810, so long strings wrap across almost the full page width in the
		    // 4-point font.
		    ct.setSimpleColumn( new Phrase( "CADENA DIGITAL: ", fonts[7]), 40, 10, 78, 30, 5, Element.ALIGN_LEFT);
		    ct.go();
		    
		    // Concatenating with "" turns a null value into the text "null" instead of throwing in
		    // the Phrase constructor.
		    String cd = rrVO.getCadOriginal() + "";
		    ct.setSimpleColumn( new Phrase( "", fonts[7]), 78, 10, 810, 30, 5, Element.ALIGN_LEFT);
		    ct.addText( new Phrase(cd, fonts[7]));
		    ct.go();
		    
			cb.closePath();

		} catch (Exception e) {
		}

	}
	
	/**
	 * The reader parses a copy of the bytes, because toByteArray returns a copy, so resetting baos
	 * right after is allowed and lets the stamper write the new file into the same buffer.
	 */
	private static void pagina(ByteArrayOutputStream baos) {
		 try {
		     // open the streams 
		     PdfReader reader = new PdfReader(baos.toByteArray());
		     // the stamped document replaces the original bytes
		     baos.reset();
		     PdfStamper stamper = new PdfStamper(reader, baos);
		     // text will be written using Helvetica
		     BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		     // i is declared outside the loop so its final value is totalPaginas + 1. For example,
		     // with 3 pages the loop ends with i = 4, and i - 1 = 3 sends the signatures to the
		     // last page.
		     int i = 1, totalPaginas = reader.getNumberOfPages();
		     for (i = 1; i <= totalPaginas; i++) {
		    	 // get the content into which we will write
			     PdfContentByte cb = stamper.getOverContent(i);
			     cb.beginText();
			     cb.setFontAndSize(bf, 8);
			     // page number and report date at an absolute position
			     cb.setTextMatrix(690,505);
			     cb.showText("Página No. " + i);
			     cb.setTextMatrix(670,495);
			     cb.showText("Fecha del Reporte :  " + rrVO.getFechaReporte());
			     cb.endText(); 
			     // Two rounded rectangles with a radius of 10 are stroked on every page: 550 by 60
			     // from (150,520) and 450 by 30 from (200,487).
			     cb.roundRectangle(150, 520, 550, 60, 10);
			     cb.stroke();

			     cb.roundRectangle(200, 487, 450, 30, 10);
			     
			     cb.stroke();

			     cb.closePathStroke();
			     cb.closePath();
		     } 
		     
		     // The signature block and its lines are drawn only on the last page; the page number
		     // loop above runs on every page.
		     Firmantes(stamper, i - 1);
		     
		     LineasFirmas(stamper, i - 1);
		     // Closing the stamper is what writes the stamped PDF into baos. Any failure becomes a
		     // RuntimeException, which createPdf passes to its caller.
		     stamper.close();
		     reader.close();
		 } 
		 catch (Exception e) {
			 throw new RuntimeException(e);
		 }
	}
	
	/**
	 * Builds one outer three-column table. Its first row (logo, title, logo) is the header row,
	 * repeated on each page. Each later row is a single cell spanning the width and holding a
	 * nested table, so the whole report flows as one table. Any failure is rethrown as a
	 * RuntimeException.
	 */
	private static void Contenido(Document document) {
		try {
			PdfPTable tablePrincipal = new PdfPTable(3);
			tablePrincipal.setHeaderRows(1);
			tablePrincipal.setWidthPercentage(100);
			// With 782 usable points, a 1:12:1 split gives the title about 670 points and each
			// logo about 56.
			float[] widthsIni = {1, 12, 1};
			tablePrincipal.setWidths(widthsIni);
			PdfPCell cellP = new PdfPCell();
			imagen(cellP);
			cellP.setBorder(0);
			tablePrincipal.addCell(cellP);
			cellP = new PdfPCell();
			tituloCP(cellP);
			cellP.setBorder(0);
			tablePrincipal.addCell(cellP);
			cellP =  new PdfPCell();
			imagen2(cellP);
			cellP.setBorder(0);
			tablePrincipal.addCell(cellP);
			
			// Motivos
			Collection tablaCol = new ArrayList<Object>(rrVO.getContenido());
			float grayColor = (float) 0.90;
			PdfPTable tableMotivos = new PdfPTable(1);
			tableMotivos.setWidthPercentage(100);
			Iterator it = tablaCol.iterator();
			while (it.hasNext()) {
				RelacionMotivoReciboVO rmr = (RelacionMotivoReciboVO) it.next();
				// Each reason becomes one borderless cell holding its heading, its detail table
				// and its subtotal table, stacked in the one-column tableMotivos.
				Paragraph motivo =  new Paragraph(rmr.getMotivo() , fonts[1]);
				motivo.setAlignment(Paragraph.ALIGN_LEFT);
				motivo.setSpacingBefore(10);
				PdfPCell cellMvo = new PdfPCell();
				cellMvo.setBorder(0);
				cellMvo.addElement(motivo);
				
				// Detalle de Motivos
				PdfPTable table = new PdfPTable(6);
				// The widths sum to 16.8, so beneficiary and concept each get about 36% and the
				// row-number column about 3.6%.
				float[] widths = {0.6f,1f,1.2f,6f,2f,6f};
				table.setWidths(widths);
				table.setWidthPercentage(100);
				table.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.setSpacingBefore(4f);
				PdfPCell cell = new PdfPCell(new Paragraph("NO.", fonts[2]));
				cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("RECIBO", fonts[2]));
				cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));
				cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("BENEFICIARIO/UNIDAD", fonts[2]));
				cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("CANTIDAD", fonts[2]));
				cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("CONCEPTO", fonts[2]));
				cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				table.addCell(cell);
				// An empty cell spanning all six columns with only a top border draws a rule under
				// the column headers.
				cell = new PdfPCell(new Paragraph("",fonts[4]));
				cell.setColspan(6);
				cell.setBorder(0);
				cell.setBorderWidthTop(1f);
				table.addCell(cell);
				
				Collection rows = new ArrayList<Object>(rmr.getRecibos());
				// Row numbering restarts at 1 for each reason.
				int i = 1;
				Iterator it2 = rows.iterator();
				while (it2.hasNext()) {
					ReciboVO rec = (ReciboVO) it2.next();
					cell = new PdfPCell(new Paragraph(String.valueOf(i++), fonts[5]));
					cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
					// Receipts with state 3 get the gray background on all six cells, the same
					// shade used by the legend.
					if (rec.getEdoRecibo() == 3) {
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getNumrec(), fonts[5]));
					cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
					if (rec.getEdoRecibo() == 3) {
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getFecha(), fonts[5]));
					cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
					if (rec.getEdoRecibo() == 3) {
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getRecibi(), fonts[5]));
					if (rec.getEdoRecibo() == 3) {
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getImporte(), fonts[5]));
					cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
					if (rec.getEdoRecibo() == 3) {
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					// The concept uses the 5-point font, smaller than the other columns, so long
					// text takes fewer lines.
					cell = new PdfPCell(new Paragraph(rec.getConcepto(), fonts[4]));
					if (rec.getEdoRecibo() == 3) {
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					// A borderless spacer row after each receipt separates the rows.
					cell = new PdfPCell(new Paragraph("",fonts[4]));
					cell.setColspan(6);
					cell.setBorder(0);
					table.addCell(cell);					
				}
				
				// Sub tabla
				PdfPTable tableM = new PdfPTable(4);
				tableM.setWidthPercentage(45);
				tableM.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
				PdfPCell cellM = new PdfPCell();
				cellM.setBorder(0);
				PdfPTable tableM2 = new PdfPTable(1);
				PdfPCell cellM2 = new PdfPCell(new Paragraph("NO. DE CASOS", fonts[2]));
				cellM2.setBackgroundColor(new GrayColor(grayColor));
				tableM2.addCell(cellM2);
				cellM.setPadding(0);
				cellM.addElement(tableM2);
				tableM.addCell(cellM);
				
				cellM = new PdfPCell(new Paragraph(rmr.getCasos(), fonts[6]));
				cellM.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
				tableM.addCell(cellM);
				
				cellM = new PdfPCell();
				cellM.setBorder(0);
				tableM2 = new PdfPTable(1);
				cellM2 = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
				cellM2.setBackgroundColor(new GrayColor(grayColor));
				tableM2.addCell(cellM2);
				cellM.setPadding(0);
				cellM.addElement(tableM2);
				tableM.addCell(cellM);
				
				// The amount cell splits 1:10, with "$" on the left and the total on the right,
				// both without borders.
				tableM2 = new PdfPTable(2);
				float[] widths2 = {1,10};
				tableM2.setWidths(widths2);
				tableM2.setWidthPercentage(100);
				cellM2 = new PdfPCell(new Paragraph("$", fonts[6]));
				cellM2.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
				cellM2.setBorder(0);
				tableM2.addCell(cellM2);
				cellM2 = new PdfPCell(new Paragraph(rmr.getTotal(), fonts[6]));
				cellM2.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
				cellM2.setBorder(0);
				tableM2.addCell(cellM2);
				
				cellM = new PdfPCell(tableM2);
				tableM.addCell(cellM);
				
				cellMvo.setBorder(0);
				cellMvo.addElement(table);
				cellMvo.addElement(tableM);
				tableMotivos.addCell(cellMvo);
			}
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(0);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(tableMotivos);
			tablePrincipal.addCell(cellP);
						
			// A 10-point-high cell with only a bottom border draws a rule after all reasons; the
			// next cell adds blank space below it.
			cellP = new PdfPCell(new Paragraph("",fonts[4]));
			cellP.setColspan(6);
			cellP.setMinimumHeight(10.0f);
			cellP.setBorder(0);
			cellP.setBorderWidthBottom(1f);
			tablePrincipal.addCell(cellP);
			cellP = new PdfPCell(new Paragraph("",fonts[4]));
			cellP.setColspan(6);
			cellP.setMinimumHeight(10.0f);
			cellP.setBorder(0);
			tablePrincipal.addCell(cellP);
			
			// The case and amount totals are printed as given by rrVO and are not computed from
			// the receipts; both tables are right-aligned at 40% width.
			PdfPTable table2 = new PdfPTable(2);
			table2.setWidthPercentage(40);
			table2.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
			table2.setSpacingBefore(10f);
			PdfPCell celda = new PdfPCell(new Paragraph("TOTAL DE CASOS", fonts[2]));
			celda.setBackgroundColor(new GrayColor(grayColor));
			celda.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			table2.addCell(celda);
			celda = new PdfPCell(new Paragraph(rrVO.getTotalCasos(), fonts[6]));
			celda.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			table2.addCell(celda);
			
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(0);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(table2);
			tablePrincipal.addCell(cellP);
			
			
			PdfPTable table3 = new PdfPTable(2);
			table3.setWidthPercentage(40);
			table3.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
			table3.setSpacingBefore(0f);
			PdfPCell celda2 = new PdfPCell(new Paragraph("MONTO TOTAL", fonts[2]));
			celda2.setBackgroundColor(new GrayColor(grayColor));
			celda2.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			table3.addCell(celda2);
			celda2 = new PdfPCell(new Paragraph(rrVO.getTotalGral(), fonts[6]));
			celda2.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			table3.addCell(celda2);
			
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(0);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(table3);
			tablePrincipal.addCell(cellP);
			
			// legend: gray cell marks cancelled receipts
			PdfPTable table4 = new PdfPTable(2);
			table4.setWidthPercentage(15);
			table4.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
			table4.setSpacingBefore(0f);
			PdfPCell celda3 = new PdfPCell();
			celda3.setBackgroundColor(new GrayColor(grayColor));
			celda3.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			table4.addCell(celda3);
			celda3 = new PdfPCell(new Paragraph("CANCELADOS", fonts[6]));
			celda3.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			table4.addCell(celda3);
			
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(0);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(table4);
			tablePrincipal.addCell(cellP);
			// Adding the table triggers layout and page breaks, and the header row repeats at the
			// top of each new page.
			document.add(tablePrincipal);
		} catch (Exception e) { throw new RuntimeException(e); }
	}
	
	/**
	 * Renders the sample data from getVO and writes the bytes to a local file; errors only print
	 * stack traces.
	 */
	public static void main(String[] args) {
        FileOutputStream fos = null;        

        try {
            fos = new FileOutputStream("C:\\Aqui\\RelacionRecibo333.pdf");
        	RelacionRecibosFormato3 cc = new RelacionRecibosFormato3();
            System.out.println("Crear pdf.");
            fos.write(cc.createPdf(getVO()).toByteArray());	
            fos.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
	
	/**
	 * Sample data: two reasons with twelve receipts each. Cases and totals are literal strings,
	 * not sums of the receipts, and the report prints them unchanged.
	 */
	public static RelacionRecibosVO getVO() {
		RelacionRecibosVO rel = new RelacionRecibosVO();
		rel.setFechaIni("12/05/2011");
		rel.setFechaFin("12/05/2012");
		rel.setAnio("2012");
		rel.setFechaReporte("15/05/2012");
		rel.setElabora("Juan Pérez");
		rel.setSupervisa("Luis Ortega");
		rel.setRevisa("Ana Torres");
		rel.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Pedro Ramírez López||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rel.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		
		for (int i = 1; i <= 2; i++) {
			RelacionMotivoReciboVO rmr = new RelacionMotivoReciboVO();
			rmr.setMotivo("CHEQUE " + i);
			rmr.setCasos("67");
			rmr.setTotal("22,181.00");
			for (int j = 1; j <= 12; j++) {
				ReciboVO rec = new ReciboVO();
				// Receipt numbers come from string concatenation; for example, i=1 and j=12 give
				// "1612".
				rec.setNumrec("" + i + "6" + j);
				rec.setFecha("12/04/2012");
				rec.setRecibi("J00000 - DIRECCION GENERAL");
				rec.setImporte("152.44");
				rec.setConcepto("REINTEGRO A GASTO A COMPROBAR J0000" + j);
				rmr.setRecibos(rec);
			}
			rel.setContenido(rmr);
		}
		rel.setTotalCasos("150");
		rel.setTotalGral("59,334.99");
		return rel;
	}
}
