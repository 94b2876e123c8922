/*
 * Builds a landscape A4 PDF listing cash receipts from a RelacionRecibosVO, in two passes.
 * createPdf stores the value object and a fresh font table in static fields. Contenido then lays
 * out a header row that repeats on each page, one block per motive with its numbered receipt table
 * and subtotals, and the overall totals with a legend for cancelled receipts. After the document
 * is closed, pagina reads the bytes back with a stamper. It stamps the page number, report date
 * and two rounded frames on every page, and the QR seal, signer columns, signature lines and
 * digital chain on the last page only.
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

/**
 * Implements PdfBuilder through createPdf. It extends PdfPageEventHelper but overrides no event
 * and registers none, because page decorations are stamped afterwards by pagina.
 */
public class RelacionRecibosRRM extends PdfPageEventHelper implements PdfBuilder {
	
	/**
	 * Both fields are static and are rewritten on every createPdf call, so createPdf holds the
	 * class lock for the whole build, stamping included, and reports are built one at a time.
	 */
	private static Font[] fonts = new Font[8];
	private static RelacionRecibosVO rrVO;
	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (RelacionRecibosRRM.class) {
		 
		// Rotated A4 is a landscape page of 842 by 595 points, with margins of 30 left, 30 right,
		// 10 top and 30 bottom; the fixed coordinates in pagina, Firmantes and LineasFirmas are
		// laid out for this page size.
		Document document =  new Document(PageSize.A4.rotate(), 30f, 30f, 10f, 30f);
		// The fonts must exist before Contenido runs, because it reads them by index.
		Fuentes();
		
		// Any argument of another type throws ClassCastException here, before any output is
		// produced.
		rrVO = (RelacionRecibosVO) object;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
		    // Any exception during layout is passed on to the caller.
		    PdfWriter.getInstance(document, baos);
		    	    
		    document.open();
		    
		    Contenido(document);
		} catch (Exception e) {
		    throw e;
		};
	    // Closing completes the PDF in baos, and pagina needs that complete file to read it back,
	    // so stamping has to come after this call. If layout throws, this line is not reached.
	    document.close();
	    
	    // numeración de páginas y firmas sobre el documento ya generado
	    pagina(baos);
	    
	    // After pagina the stream holds the stamped file (see pagina).
	    return baos;
		}
	}
	
	/**
	 * Loads the image configured under url.img.escudo.ipn and scales it, keeping its proportions,
	 * to fit 60 by 70 points; if loading fails the exception is swallowed and the cell is added
	 * empty.
	 */
	private static void imagen(PdfPCell cell){
		try {
			Resources r;
	        r = Resources.getInstance();
	        
	        Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
	        img.scaleToFit(60f,70f);
			img.setAbsolutePosition(50f,510f);	
			cell.addElement(img);
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Same as imagen but reads url.img.escudo.sep, for the right-hand header cell.
	 */
	private static void imagen2(PdfPCell cell){
		try {
			Resources r;
	        r = Resources.getInstance();
	        
	        Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
	        img.scaleToFit(60f,70f);
			img.setAbsolutePosition(50f,510f);	
			cell.addElement(img);
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Encodes cadenaCorta as a QR image; if image creation throws, the stack trace is printed and
	 * null is returned, which Firmantes treats as no seal.
	 */
	public static Image getQRCode(String cadenaCorta)
	{
		if(cadenaCorta!=""){			
			BarcodeQRCode qRCode = new BarcodeQRCode(cadenaCorta,1,1,null);		
			try
			{
				return qRCode.getImage();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Rebuilds the shared font table on each call; the second argument is the point size. Indices
	 * 0 and 1 are 10 point (1 bold), 2 and 3 are 9 point (2 bold), 5 and 6 are 7 point (6 bold), 4
	 * is 5 point and 7 is 4 point.
	 */
	private static void Fuentes()
	{
		fonts[0] = new Font(Font.HELVETICA,10);
		fonts[1] = new Font(Font.HELVETICA,10,Font.BOLD);
		fonts[2] = new Font(8,9,Font.BOLD);
		fonts[3] = new Font(8,9);
		fonts[4] = new Font(8,5);
		fonts[5] = new Font(8,7);
		fonts[6] = new Font(8,7,Font.BOLD);
		fonts[7] = new Font(8,4);
	}

	/**
	 * Fills the centre header cell with four centred paragraphs; the third, a single space in the
	 * 5-point font, only adds a small gap. The year and dates are concatenated, so a null value
	 * prints as the text null.
	 */
	private static void tituloCP(PdfPCell cell){
		try {
			
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\nSECRETARÍA DE ADMINISTRACIÓN\n",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE FINANZAS\n",fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph(" ",fonts[4]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph("RELACIÓN DE RECIBOS DE CAJA EJERCICIO FISCAL " + rrVO.getAnio() + "\n" +
					"DEL " + rrVO.getFechaIni() + " AL " + rrVO.getFechaFin() + "\n\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e){
				
		}
	}
	
/**
 * Draws three 200-point signature lines at height 52 on the given page, one under each signer
 * column that Firmantes places (x 130, 370 and 610), then a double rule from x 130 to 810 at
 * heights 92 and 95 above the signer block.
 */
private static void LineasFirmas(PdfStamper writer, int numPag ){
		
		PdfContentByte cb = writer.getOverContent(numPag);
		
		cb.setLineWidth(1f);
		
		cb.moveTo(130f,52f);
		cb.lineTo(330f,52f);
		
		cb.moveTo(370f,52f);
		cb.lineTo(570f,52f);
		
		cb.moveTo(610f,52f);
		cb.lineTo(810f,52f);
		
		// One stroke paints all three segments built by the moveTo/lineTo pairs above.
		cb.stroke();
	    
		cb.setLineWidth(1f);
		cb.moveTo(130f,92f);
		cb.lineTo(810f,92f);
		
		cb.moveTo(130f,95f);
		cb.lineTo(810f,95f);
		
		cb.stroke();
				
		cb.closePathStroke();
		cb.closePath();
	}
	
/**
 * Draws the QR seal, the three signer columns, the digital chain and the version label on one
 * page. Any failure silently skips everything after that point.
 */
private static void Firmantes(PdfStamper writer, int numPag){
		PdfContentByte cb = writer.getOverContent(numPag);
		try {
				
			// Full opacity set only between saveState and restoreState, so drawing the QR leaves
			// the graphics state unchanged for the text that follows.
			PdfGState gstate=new PdfGState();
			gstate.setFillOpacity(1);
			gstate.setStrokeOpacity(1.0f);
			
			Image imgQR = getQRCode(rrVO.getLeyendaSello());
			// Null when the seal legend is empty or encoding fails; only the QR is then left out.
			if (imgQR != null) {
			imgQR.setGrayFill(0.90f);
			imgQR.setAlignment(Image.TEXTWRAP);
			
			cb.saveState();
			cb.setGState(gstate);
			// The matrix 78,0,0,78 draws the image at 78 by 78 points with its lower-left corner
			// at (35,30), so it ends at x 113, left of the first signer column at 130.
			cb.addImage(imgQR,78,0,0,78,35,30);
			
			cb.restoreState();
			}
			
			ColumnText ct = new ColumnText(cb);
			
			String datosFirmante = "";
			// Each signer box runs from y 40 to 90 with 10-point leading; the heading followed by
			// four line breaks pushes the name added next down to the bottom of the box, below the
			// line LineasFirmas draws at y 52.
			ct.setSimpleColumn(new Phrase("ELABORÓ\n\n\n\n",fonts[1]),130f,40f,337f, 90f, 10, Element.ALIGN_CENTER);
						
			datosFirmante = rrVO.getElabora();

			ct.addText(new Phrase(datosFirmante, fonts[1]));
			ct.go();
			
			ct.setSimpleColumn(new Phrase("SUPERVISÓ\n\n\n\n",fonts[1]),370f,40f,577f, 90f, 10, Element.ALIGN_CENTER);
						
			datosFirmante = rrVO.getSupervisa();
			ct.addText(new Phrase(datosFirmante, fonts[1]));
			ct.go();
			
			datosFirmante = rrVO.getRevisa();
			ct.setSimpleColumn(new Phrase("REVISÓ\n\n\n\n",fonts[1]),610f,40f,810f, 90f, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase(datosFirmante, fonts[1]));
			ct.go();
			
			// The label box spans x 40 to 78 and y 10 to 30, directly below the QR seal; the chain
			// continues in the box to its right.
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ",fonts[7]),40f,10f,78f,30f,5,Element.ALIGN_LEFT);
			ct.go();
			
			// Concatenating an empty string turns a null chain into the text null instead of
			// throwing.
			String cd = rrVO.getCadOriginal()+"";
			// This box is 20 points tall with 5-point leading, so only about four lines of 4-point
			// chain text fit, and text beyond that is not drawn.
			ct.setSimpleColumn(new Phrase("",fonts[7]),78f,10f,810f,30f,5,Element.ALIGN_LEFT);
			ct.addText(new Phrase(cd,fonts[7]));
			ct.go();
			
			ct.setSimpleColumn(new Phrase("Versión :  ",fonts[4]),700f,10f,810f,25f,10,Element.ALIGN_RIGHT);
			ct.addText(new Phrase(rrVO.getVersionReporte(), fonts[4]));
			ct.go();
			
			
			
			cb.closePath();
		} catch (Exception e) {
				
		}
	}

	/**
	 * Stamps over each page: Página No. with the 1-based index at (690,505), the report date at
	 * (670,495), and two rounded frames with radius 10, one spanning x 150 to 700 and y 520 to
	 * 580, the other x 200 to 650 and y 487 to 517. Failures are rethrown as RuntimeException.
	 */
	private static void pagina(ByteArrayOutputStream baos)	  {
		try
		{
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The stamper writes into a stream of its own; toByteArray made a copy for the
			// reader, and the stamped bytes then replace the original content.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader,sellado);
			// Helvetica with CP1252 encoding, not embedded; CP1252 covers the accented á in the
			// page label.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
			int i=1,j = reader.getNumberOfPages();
			
			// When the loop ends, i is one past the last page, so i-1 below is the last page: with
			// 3 pages the loop exits at i = 4 and the signatures go on page 3.
			for(i = 1; i <= j; i++)  {
					
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf,8);
				over.setTextMatrix(690,505);
				over.showText("Página No. " + (i));
								
				over.setTextMatrix(670,495);
				over.showText("Fecha del Reporte :  " + rrVO.getFechaReporte());
					
				over.endText();
				over.roundRectangle(150,520,550,60,10);
				over.stroke();
				
				over.roundRectangle(200,487,450,30,10);
				over.stroke();
				
				over.closePathStroke();
				over.closePath();
			}
			
			// firmas solo en la última página
			Firmantes(stamper, i-1);
			
			LineasFirmas(stamper, i-1);

			// Closing the stamper writes the complete stamped PDF into sellado, so the copy back
			// into baos must come after it.
			stamper.close();
			// The reset empties baos first, so the caller gets only the stamped file and not the
			// unstamped bytes followed by it.
			baos.reset();
			sellado.writeTo(baos);
						
			reader.close();

		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
		
	
	/**
	 * Builds one outer three-column table and adds it to the document in one call; any failure,
	 * including a null collection passed to an ArrayList constructor, is rethrown wrapped in
	 * RuntimeException.
	 */
	private static void Contenido(Document document ){
		try {
			
		PdfPTable tablePrincipal = new PdfPTable(3);//encabezado
		// The first row (logo, title, logo) is a header row, so the table repeats it at the top of
		// every page it spans.
		tablePrincipal.setHeaderRows(1);
		tablePrincipal.setWidthPercentage(100);
		
		// Relative widths 1:12:1 give each logo 1/14 of the width and the title 12/14.
		float[] widthsIni = {1f,12f,1f};
		tablePrincipal.setWidths(widthsIni);
		
		//ENCABEZADO 
		
		//LOGO IPN
		PdfPCell cellP= new PdfPCell();		
		imagen(cellP);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);
		
		//TITULO
		cellP = new PdfPCell();		
		tituloCP(cellP);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);		
		
		//LOGO SEP
		cellP = new PdfPCell();		
		imagen2(cellP);    
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);
		
		//CONTENIDO PRINCIPAL
		
		/////**********************obtener datos de VO Generales
		
		
		
		Collection<RelacionMotivoReciboVO> tablaCol = new ArrayList<RelacionMotivoReciboVO>(rrVO.getContenido());
		
		// A light gray shared by cancelled rows, label cells and the legend swatch, so all of them
		// match.
		float grayColor = 0.90f;
		
		//TODAS LAS TABLAS DE MOTIVOS
		PdfPTable tableMotivos = new PdfPTable(1);
		tableMotivos.setWidthPercentage(100f);
		// Each motive becomes one cell of the single-column tableMotivos holding its heading,
		// receipt table and subtotal table; an empty collection leaves tableMotivos with no rows.
		for (RelacionMotivoReciboVO rmr : tablaCol) 
		{
		
			//MOTIVOS
			Paragraph motivo = new Paragraph(rmr.getMotivo(),fonts[1]);
			motivo.setAlignment(Element.ALIGN_LEFT);
			motivo.setSpacingBefore(10);
			
			PdfPCell cellMvo = new PdfPCell();
			cellMvo.setBorder(0);
			cellMvo.addElement(motivo);				
			
			
			//CONTENIDO
			PdfPTable table = new PdfPTable(6);//contenido
			// The widths add up to 16.8, so the beneficiary and concept columns each take 6/16.8,
			// about 36% of the table.
			float[] widths = {0.6f, 1.0f, 1.2f, 6.0f, 2.0f, 6.0f};
			table.setWidths(widths);
			table.setWidthPercentage(100f);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.setSpacingBefore(4f);
			PdfPCell cell = new PdfPCell(new Paragraph("NO.",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("RECIBO",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("FECHA",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("BENEFICIARIO/UNIDAD",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("CANTIDAD",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("CONCEPTO",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			//string vacio
			
			cell = new PdfPCell(new Paragraph("",fonts[4]));
			// A borderless empty cell across all six columns that keeps only a 1-point top border,
			// forming a rule under the column headings.
			cell.setColspan(6);
			cell.setBorder(0);
			cell.setBorderWidthTop(1f);
			table.addCell(cell);
			
			Collection<ReciboVO> rows = new ArrayList<ReciboVO>(rmr.getRecibos());
			// The counter restarts at 1 for each motive, so the numbering is per motive and not
			// across the whole report.
			int i = 1;
			
			for (ReciboVO rec : rows) {//TODOS LOS RECIBOS DE ESE MOTIVO
				
				//no secuencial
				cell = new PdfPCell(new Paragraph(String.valueOf(i),fonts[5]) );
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				// All six cells of a row repeat this check, so a cancelled receipt shades its
				// whole row in the gray that the CANCELADOS legend shows.
				if(rec.getEdoRecibo() == 3)//CANCELADO
				{
					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(rec.getNumrec(),fonts[5]) );
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				if(rec.getEdoRecibo() == 3)//CANCELADO
				{
					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(rec.getFecha(),fonts[5]) );
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				if(rec.getEdoRecibo() == 3)//CANCELADO
				{
					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(rec.getRecibi(),fonts[5]));
				if(rec.getEdoRecibo() == 3)//CANCELADO
				{
					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(rec.getImporte(),fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if(rec.getEdoRecibo() == 3)//CANCELADO
				{
					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				
				// The concept uses the 5-point font, smaller than the 7-point font of the other
				// cells, so long concepts take fewer lines.
				cell = new PdfPCell(new Paragraph(rec.getConcepto(),fonts[4]));
				if(rec.getEdoRecibo() == 3)//CANCELADO
				{
					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				
				//string vacio
				
				cell = new PdfPCell(new Paragraph("",fonts[4]));
				// An empty, borderless cell across all six columns that separates consecutive
				// receipt rows.
				cell.setColspan(6);
				cell.setBorder(0);
				table.addCell(cell);
				i++;
			}
			
		
			//TOTAL DE RECIBOS DE UN MOTIVO
			PdfPTable tableM = new PdfPTable(4);//contenido
			// Four columns at 45% of the width, right-aligned: cases label, case count, total
			// label and amount.
			tableM.setWidthPercentage(45f);
			tableM.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			// The gray label sits in a nested one-cell table inside a borderless, unpadded cell,
			// so the visible border belongs to the gray cell.
			PdfPCell cellM = new PdfPCell();			
			cellM.setBorder(0);
			PdfPTable tableM2 = new PdfPTable(1);			
			PdfPCell cellM2 = new PdfPCell(new Paragraph("NO. DE CASOS",fonts[2]));			
			cellM2.setBackgroundColor(new GrayColor(grayColor));
			tableM2.addCell(cellM2);
			cellM.setPadding(0);
			cellM.addElement(tableM2);
			tableM.addCell(cellM);
			
			cellM= new PdfPCell(new Paragraph(rmr.getCasos(),fonts[6]));
			cellM.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableM.addCell(cellM);
			
			cellM= new PdfPCell();
			cellM.setBorder(0);
			tableM2 = new PdfPTable(1);
			cellM2 = new PdfPCell(new Paragraph("TOTAL",fonts[2]));
			cellM2.setBackgroundColor(new GrayColor(grayColor));
			tableM2.addCell(cellM2);
			cellM.setPadding(0);
			cellM.addElement(tableM2);
			tableM.addCell(cellM);
			
			// The amount cell is split 1:10 so the dollar sign stays at the left edge while the
			// figure is right-aligned.
			tableM2 = new PdfPTable(2);
			float[] widths2 = {1f,10f};
			tableM2.setWidths(widths2);
			tableM2.setWidthPercentage(100);
			cellM2 = new PdfPCell(new Paragraph("$",fonts[6]));
			cellM2.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellM2.setBorder(0);
			tableM2.addCell(cellM2);
			cellM2 = new PdfPCell(new Paragraph(rmr.getTotal(),fonts[6]));
			cellM2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cellM2.setBorder(0);
			tableM2.addCell(cellM2);
			cellM= new PdfPCell(tableM2);
			tableM.addCell(cellM);
					
			/****************************************************///ADD DE CONTENIDO DE CADA TABLA MOTIVO			
			cellMvo.setBorder(0);
			cellMvo.addElement(table);
			cellMvo.addElement(tableM);
			tableMotivos.addCell(cellMvo);
		}//FIN DE MOTIVOS
		
		//ADD DE LA TABLE DE TODOS LOS MOTIVOS A TABLE PRINCIPAL
		cellP = new PdfPCell();
		cellP.setColspan(3);
		cellP.setBorder(0);
		cellP.setPadding(0);
	    cellP.setPaddingBottom(0);
	    
		cellP.addElement(tableMotivos);		
		tablePrincipal.addCell(cellP);
		
		//STRING VACIO
		cellP = new PdfPCell(new Paragraph("",fonts[4]));
		cellP.setColspan(6);
		// An empty cell at least 10 points tall whose bottom border draws a rule under all the
		// motive blocks.
		cellP.setMinimumHeight(10f);
		cellP.setBorder(0);
		cellP.setBorderWidthBottom(1f);		
		tablePrincipal.addCell(cellP);
		
		//STRING VACIO
		cellP = new PdfPCell(new Paragraph("",fonts[4]));
		cellP.setColspan(6);
		cellP.setMinimumHeight(10f);
		cellP.setBorder(0);		
		tablePrincipal.addCell(cellP);
		
		//TABLA TOTAL DE CASOS
		
		PdfPTable table2 = new PdfPTable(2);//contenido
		// Right-aligned at 40% of the width with 10 points of spacing before it; the amount table
		// below has none, so the two stack as one block.
		table2.setWidthPercentage(40f);
		table2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table2.setSpacingBefore(10f);
		PdfPCell celda = new PdfPCell(new Paragraph("TOTAL DE CASOS",fonts[2]));
		celda.setBackgroundColor(new GrayColor(grayColor));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		table2.addCell(celda);
		
		celda = new PdfPCell(new Paragraph(rrVO.getTotalCasos(),fonts[6]));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		table2.addCell(celda);

		cellP = new PdfPCell();		
		cellP.setColspan(3);
		cellP.setBorder(0);
		cellP.setPadding(0);
	    cellP.setPaddingBottom(0);
	    
		cellP.addElement(table2);		
		tablePrincipal.addCell(cellP);
		
		//TABLA TOTAL DE MONTO
		
		PdfPTable table3 = new PdfPTable(2);//contenido
		table3.setWidthPercentage(40f);
		table3.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table3.setSpacingBefore(0f);
		PdfPCell celda2 = new PdfPCell(new Paragraph("MONTO TOTAL",fonts[2]));
		celda2.setBackgroundColor(new GrayColor(grayColor));
		celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
		table3.addCell(celda2);
		
		celda2 = new PdfPCell(new Paragraph(rrVO.getTotalGral(),fonts[6]));
		celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
		table3.addCell(celda2);
		
		cellP = new PdfPCell();
		cellP.setColspan(3);
		cellP.setBorder(0);
		cellP.setPadding(0);
	    cellP.setPaddingBottom(0);
	    
		cellP.addElement(table3);		
		tablePrincipal.addCell(cellP);
		
		//TABLA CANCELADOS
		
		PdfPTable table4 = new PdfPTable(2);//contenido
		// The legend is an empty gray cell beside the word CANCELADOS, left-aligned at 15% of the
		// width, and explains the shading of cancelled rows.
		table4.setWidthPercentage(15f);
		table4.setHorizontalAlignment(Element.ALIGN_LEFT);
		table4.setSpacingBefore(0f);
		PdfPCell celda3 = new PdfPCell();
		celda3.setBackgroundColor(new GrayColor(grayColor));
		celda3.setHorizontalAlignment(Element.ALIGN_CENTER);
		table4.addCell(celda3);
		
		celda3 = new PdfPCell(new Paragraph("CANCELADOS",fonts[6]));
		celda3.setHorizontalAlignment(Element.ALIGN_CENTER);
		table4.addCell(celda3);
		
		cellP = new PdfPCell();
		cellP.setColspan(3);
		cellP.setBorder(0);
		cellP.setPadding(0);
	    cellP.setPaddingBottom(0);
	    
		cellP.addElement(table4);		
		tablePrincipal.addCell(cellP);
		
		
	    // Everything goes in through this single add, so the outer table's header row repeats on
	    // every page the content spills onto.
	    document.add(tablePrincipal);
	    

		}catch(Exception e)	{
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * Builds the sample report from getVO and writes its bytes to a local file; any exception is
	 * printed and not rethrown.
	 */
	public static void main(String args[]){
		
		FileOutputStream fos = null;
		try {
			
			fos = new FileOutputStream("C:\\Aqui\\RelacionReciboRRM.pdf");
			
			RelacionRecibosRRM cc = new RelacionRecibosRRM();
			
			
			System.out.println("Crear pdf.");			
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
					

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex1) {
			ex1.printStackTrace();
		} 
		
	}

	/**
	 * Returns fixed sample data with two motives of twelve receipts each. Receipt numbers join the
	 * motive index, a literal 6 and the row index, so motive 1, row 12 gives 1612 and motive 2,
	 * row 3 gives 263. The case counts and totals are fixed strings, not derived from the rows.
	 */
	public static RelacionRecibosVO getVO(){
		RelacionRecibosVO rel = new RelacionRecibosVO();
		rel.setFechaIni("12/05/2011");
		rel.setFechaFin("12/05/2012");
		rel.setAnio("2012");
		rel.setFechaReporte("15/05/2012");
		
		rel.setElabora("ELENA MARTINEZ");
		rel.setSupervisa("C. JORGE SALINAS VEGA");
		rel.setRevisa("LUIS HERRERA CASTRO");
		rel.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Pedro Gomez Luna||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rel.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rel.setVersionReporte("V-45112");
		
		for(int i = 1; i<=2; i++) 
		{
			
			RelacionMotivoReciboVO rmr = new RelacionMotivoReciboVO();
			
			rmr.setMotivo("CHEQUE " + i);
			
			rmr.setCasos("67");
			rmr.setTotal("22,181.00");
			
			//Llena los datos com un For
			
			for(int j = 1; j<= 12; j++)	
			{
				ReciboVO rec = new ReciboVO();
				rec.setNumrec(i+"6" + j);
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
