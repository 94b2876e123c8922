/*
 * Builds a letter-size trial-balance PDF in memory from a GenericoContaVO. createPdf first
 * registers a HeaderFooter page event that carries a header table and a footer table;
 * getTipoHeader picks which of the two header layouts is used. It then adds one outer cell, with a
 * RoundCorner cell event, that wraps the ten-column account table from getContent, and closes the
 * document. setPageNumbers then re-reads the finished bytes and stamps a page label on every page.
 * The other builders all start from getNewCell and use setCellBorder, addText and the indexed font
 * arrays, and getQRCode supplies the footer's QR image.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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

import edu.ixlavel.secadministracion.FICDT.pdf.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class BalanzaComprobacion2013 implements PdfBuilder{
	
	/**
	 * Returns the stream holding the finished, page-numbered PDF. Any failure closes the document
	 * and is rethrown to the caller.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object)throws Exception {
		// The margins also set document.right() and document.bottom(), which place the page label
		// later. On LETTER, which is 612 points wide, right() is 612-30=582 and bottom() is 120.
		Document document = new Document(PageSize.LETTER, 30, 30, 90, 120);//ajuste default (tamaño de hoja, izq, derecha, top, bottom)
		GenericoContaVO infoReporte  = (GenericoContaVO)object;
		
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		
		try{
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// A value of 1 selects the institution header. Any other value selects the header
			// built from the dependency name, whose builder also receives the writer.
			if(infoReporte.getTipoHeader()==1)
				writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte)));
			else
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte, writer),setFooter(infoReporte)));
			// The page event is registered before open, so it is already in place when the first
			// page starts.
			document.open();
			try{
				PdfPTable contenido = new PdfPTable(1);
				RoundCorner round  = new RoundCorner();
				contenido.setWidths(new float[] { 1.0F });
				contenido.setWidthPercentage(100.0F);
				PdfPCell cell = getNewCell();
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.addElement(getContent(infoReporte));
				cell.setCellEvent(round);
				contenido.addCell(cell);
				
				document.add(contenido);
			}catch (Exception ex) {
				throw ex;
			}
			// Worked numbers for the label position: x = 582-43 = 539 and y = 120-85 = 35 points
			// from the page's left and bottom edges.
			float x = document.right() - 43;
			float y = document.bottom()-85;
			// The document must be closed before numbering, because the total page count only
			// exists once the PDF bytes are complete in baos.
			document.close();
			setPageNumbers(baos, x, y);
		}catch(Exception e) {
			document.close();
			throw e;
		}
		return baos;
	}
	//Metodo que regresa la tabla con el contenido.
	private  PdfPTable getContent(GenericoContaVO infoReporte){
		PdfPTable t4;
		PdfPCell cell;
		Font[] fonts = getContentFonts();
		PdfPTable contenido = new PdfPTable(new float[] {0.1F, 1F, 4F, 2F, 2F, 2F, 2F, 2F, 2F, 0.1F });
	
		try {
			contenido.setWidthPercentage(100.0F);
			// The header row counts as ten slots: spacer, CUENTA, NOMBRE, three nested groups of
			// colspan 2 each, and a closing spacer (1+1+1+2+2+2+1).
			contenido.setHeaderRows(1);

			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			cell.setGrayFill(0.80F);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "CUENTA",  fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "NOMBRE", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			contenido.addCell(cell);
			
			// Each amount group is a nested two-column table. Its title spans both columns, with
			// DEUDOR and ACREDOR beneath it. Zero padding on the colspan-2 wrapper lets its halves
			// line up with the two amount columns of the data rows.
			t4 = new PdfPTable(new float[] { 1F, 1F });
			t4.setWidthPercentage(100.0F);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "SALDO INICIAL", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			cell.setColspan(2);
			t4.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "DEUDOR", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			t4.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "ACREDOR", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			t4.addCell(cell);
			
			cell = getNewCell();
			cell.setColspan(2);
			cell.setPadding(0.0f);
			cell.addElement(t4);
			contenido.addCell(cell);
	
			t4 = new PdfPTable(new float[] { 1F, 1F });
			t4.setWidthPercentage(100.0F);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "MOVIMIENTOS", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			cell.setColspan(2);
			t4.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "DEUDOR", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			t4.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "ACREDOR", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			t4.addCell(cell);
			cell = getNewCell();
			cell.setColspan(2);
			cell.setPadding(0.0f);
			cell.addElement(t4);
			contenido.addCell(cell);
			
			t4 = new PdfPTable(new float[] { 1F, 1F });
			t4.setWidthPercentage(100.0F);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "SALDO FINAL", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			cell.setColspan(2);
			t4.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "DEUDOR", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			t4.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "ACREDOR", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.80F);
			t4.addCell(cell);
			
			cell = getNewCell();
			cell.setColspan(2);
			cell.setPadding(0.0f);
			cell.addElement(t4);
			contenido.addCell(cell);
			
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0); 
			cell.setGrayFill(0.80F);
			contenido.addCell(cell);
			// Each element of getTabla is cast to BalanzaVO, so any other type throws here and
			// surfaces as the RuntimeException below. An empty list produces only the header row
			// and the total row.
			for (Iterator<?> it =  infoReporte.getTabla().iterator(); it.hasNext(); ) {
				BalanzaVO detalle = (BalanzaVO)it.next();
				// The blank leading cell and the blank trailing cell keep each data row at ten
				// cells: spacer, account, name, six amounts, spacer.
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
				
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getCuenta(), fonts[4],Element.ALIGN_LEFT);
				contenido.addCell(cell);
				
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getNombre(), fonts[4], Element.ALIGN_LEFT);
				contenido.addCell(cell);
				
				// saldo anterior
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getDAnterior(), fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getHAnterior(), fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				//movimientos
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getDMovimiento(), fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getHMovimiento(), fonts[3],Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				//saldo final				
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getDActual(), fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getHActual(), fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
			}
			// The total row covers the ten columns as "Total" spanning three, then six amounts,
			// then one spacer. getTotal must return a BalanzaVO, or the cast fails and building the
			// report stops with an exception.
			BalanzaVO total = (BalanzaVO)infoReporte.getTotal();
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), "Total", fonts[4],Element.ALIGN_RIGHT);
			cell.setColspan(3);
			// The total row uses a lighter fill (0.95) than the header row (0.80), and its top
			// border stays thin and light.
			cell.setGrayFill(0.95F);
			contenido.addCell(cell); //Total
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getDAnterior(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getHAnterior(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getDMovimiento(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getHMovimiento(), fonts[3],Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getDActual(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getHActual(), fonts[3],Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
			
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			cell.setGrayFill(0.95F);
			contenido.addCell(cell);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return contenido;
	}
	/**
	 * The header is a single-column table with a fixed total width of 552 points, which equals the
	 * 612-point page width minus the 30-point left and right margins.
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte) {
		RoundRecLine round  = new RoundRecLine();
		Font[] fonts = getHFFonts();
		PdfPCell cell;
		PdfPTable t;
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100.0F);
		header.setTotalWidth(552f);
		
		// The four columns hold the logo, the institution title block, the report title block and
		// an empty closing cell.
		PdfPTable t2 = new PdfPTable(4); float[] widths = {28,32,32,8};
		// Any exception from setWidths is swallowed. Here the four widths match the four columns.
		try{ t2.setWidths(widths); }catch(Exception e){}
		t2.setWidthPercentage(100F);
		t2.addCell(getIPNimage());	

			cell = getNewCell();
			// Successive addText calls on the same cell stack three paragraphs inside it.
			cell = addText(cell,"INSTITUTO POLIT\u00c9CNICO NACIONAL",fonts[6],Element.ALIGN_CENTER);
			cell = addText(cell,"SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\n"+"DIRECCI\u00d3N DE RECURSOS FINANCIEROS",fonts[7],Element.ALIGN_CENTER);
			cell = addText(cell,"DIVISI\u00d3N DE CONTABILIDAD",fonts[7],Element.ALIGN_CENTER);
		t2.addCell(cell);
		
		t = new PdfPTable(1);
		t.setWidthPercentage(100F);
			cell = addText(getNewCell(),"BALANZA DE COMPROBACI\u00d3N",fonts[6],Element.ALIGN_CENTER);
		t.addCell(cell);
		// Both dates are always printed, and a null date appears as the text "null". The
		// classification line and the dependency line are added only when their values are
		// non-null.
		String info = "DEL "+infoReporte.getFechaIni()+" AL "+infoReporte.getFechaFin()+"\n";
		info += (infoReporte.getNivel()!=null)?"CLASIFICACI\u00d3N: "+infoReporte.getNivel()+"\n":"";
		info += (infoReporte.getDependencia()!=null)?"DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"";
			
			cell = addText(getNewCell(),info,fonts[2],Element.ALIGN_CENTER);
		t.addCell(cell);
		
			cell = getNewCell();
			cell.addElement(t); 
		t2.addCell(cell);
			
		// The empty fourth cell completes the four-cell row.
		t2.addCell(getNewCell());
		
			cell = getNewCell();
			cell.addElement(t2);
			cell.setCellEvent(round);
		header.addCell(cell);
	return header;
	}
	
	/**
	 * Two boxes separated by a narrow gap column (widths 1 : 0.05 : 1). The left box holds the
	 * logo and the fund name with the dependency. The right box holds the report title and the
	 * period. Unlike setHeader, the dates are upper-cased here, so a null date throws, and the
	 * level is labeled NIVEL.
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte,PdfWriter writer){
		RoundRecLine round  = new RoundRecLine();
		Font[] fonts = getHFFonts();
		PdfPCell cell;
		PdfPTable t2, t;
		
		PdfPTable header = new PdfPTable(3);
			float widths[] = {1f,0.05f,1f};
			try{ header.setWidths(widths); }catch(Exception e){}
			header.setWidthPercentage(100F);
		header.setTotalWidth(552f);
			
			t2 = new PdfPTable(3);
			widths = new float[] {0.20f,0.60f,0.20f};
			try{ t2.setWidths(widths); }catch(Exception e){}
			t2.setWidthPercentage(100F);
				t2.addCell(getIPNimage());
				cell = getNewCell();
				// A null dependency is printed as the text "null" on the second line.
				cell = addText(cell,"FONDO DE INVESTIGACI\u00d3N CIENTIFICA Y DESARROLLO TECNOL\u00d3GICO DEL INSTITUTO POLIT\u00c9CNICO NACIONAL"+"\n"+infoReporte.getDependencia()+"\n",fonts[1],Element.ALIGN_CENTER);
			t2.addCell(cell);	
				t2.addCell(getNewCell());
			cell = getNewCell();
			cell.addElement(t2);
			cell.setCellEvent(round);
		header.addCell(cell);
			
			// The middle column stays blank and acts as the gap between the two boxes.
			header.addCell(getNewCell());
			
			t = new PdfPTable(1);
			widths = new float[] {1f};
			try{ t.setWidths(widths); }catch(Exception e){}
			t.setWidthPercentage(100F);
				cell = addText(getNewCell(),"BALANZA DE COMPROBACI\u00d3N",fonts[0],Element.ALIGN_CENTER);
			t.addCell(cell);
			String info = "DEL "+infoReporte.getFechaIni().toUpperCase()+" AL "+infoReporte.getFechaFin().toUpperCase()+"\n";
			info += (infoReporte.getNivel()!=null)?"NIVEL: "+infoReporte.getNivel()+"\n":"";
				cell = addText(getNewCell(),info,fonts[1],Element.ALIGN_CENTER);
			t.addCell(cell);
			
				cell = getNewCell();
			cell.addElement(t); cell.setCellEvent(round);
		header.addCell(cell);
		return header;
	}
	/**
	 * The five columns (widths 1.6, 2.4, 2, 2, 1) hold the QR code, the person who printed, a
	 * blank, the print date and a blank. A second row spans all five columns with the digital
	 * string. The whole table is wrapped in a 552-point single-column table, like the headers.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		PdfPCell cell;
		Font[] fonts = getHFFonts();
		
		PdfPTable t = new PdfPTable(5);
		float widths[] = {1.6f,2.4f,2f,2f,1f};
		try{ t.setWidths(widths); }catch(Exception e){}
		t.setWidthPercentage(100F);
		Image imgQR;	
			// getQRCode returns null for an empty cadena digital or when image generation fails;
			// the QR cell is then left empty.
			imgQR = getQRCode(infoReporte.getCadenaDigital()); 		if(imgQR!=null) imgQR.scaleToFit(120, 120);
			cell = new PdfPCell();
			cell.setBorder(0);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(5);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// The QR cell has a fixed height of 82 points, so the image is scaled to fit 120×120
			// but drawn inside that height.
			cell.setFixedHeight(82);
			if(imgQR!=null) cell.addElement(imgQR);
		t.addCell(cell);
	
			// Bottom vertical alignment makes the printer name, the blank and the print date sit
			// along the bottom of the row next to the QR cell.
			cell = addText(getNewCell(),infoReporte.getImprimio(), fonts[2], Element.ALIGN_BOTTOM);cell.setPaddingBottom(2);cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		t.addCell(cell);
		cell = addText(getNewCell()," ", fonts[2], Element.ALIGN_BOTTOM);cell.setPaddingBottom(2);cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
	t.addCell(cell);
		cell = addText(getNewCell(),infoReporte.getFechaImp(), fonts[2], Element.ALIGN_BOTTOM);cell.setVerticalAlignment(Element.ALIGN_BOTTOM);cell.setPaddingBottom(2);
		t.addCell(cell);
	
	cell = getNewCell();
	cell.setPaddingBottom(0);cell.setVerticalAlignment(Element.ALIGN_BOTTOM);cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
	t.addCell(cell);
		cell = addText(getNewCell(),"CADENA DIGITAL:   "+infoReporte.getCadenaDigital(), fonts[2], Element.ALIGN_BOTTOM);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);cell.setColspan(5);
		t.addCell(cell);
	PdfPTable header = new PdfPTable(1);
	widths = new float[] {1f};
	try{ header.setWidths(widths); }catch(Exception e){}
	header.setWidthPercentage(100F);
	header.setTotalWidth(552f);
		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(t);
	header.addCell(cell);
		return header;
	}
	/**
	 * Reads the finished PDF from fos, stamps "PÁGINA i de n" in 5-point Helvetica-Bold at (x, y)
	 * on every page, numbered from 1, and then replaces the contents of fos with the stamped
	 * bytes. Any exception is swallowed. If it happens before fos.reset(), fos keeps the
	 * unnumbered PDF.
	 */
	private void setPageNumbers(ByteArrayOutputStream fos, float x, float y){
		PdfReader reader;
		PdfStamper stamp;
		try{
			reader = new PdfReader(fos.toByteArray());
			// se estampa en un flujo aparte para no anexarlo al PDF original
			ByteArrayOutputStream stamped = new ByteArrayOutputStream();
			stamp = new PdfStamper(reader, stamped);
			PdfContentByte over;
			BaseFont bf = BaseFont.createFont("Helvetica-Bold",BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
			int j = reader.getNumberOfPages();
			for (int i=1; i<=j; i++){
				over = stamp.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5f);
				over.setTextMatrix(x, y);           
				over.showText("P\u00c1GINA "+i+" de "+j); 
				over.endText();
			}
			stamp.close();
			reader.close();
			// fos is emptied only after stamping has fully finished, so the caller's stream never
			// holds a partial result from this step.
			fos.reset();
			stamped.writeTo(fos);
		}catch(Exception e){}
		
	}
	/**
	 * Fonts by position: index 0 for the column titles, 4 (bold, 6pt) for the account, the name
	 * and "Total", and 3 (regular, 6pt) for the amounts.
	 */
	private Font[] getContentFonts() {
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 6f, Font.BOLD);//titulos
		fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);//subtitulos
		fonts[2] = new Font(Font.HELVETICA, 8f, Font.BOLD);
		fonts[4] = new Font(8, 6f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[5] = new Font(8, 8f);
		return fonts;
	}
	/**
	 * Fonts by position: setHeader uses 2, 6 and 7; setHeaderDependencia uses 0 and 1; setFooter
	 * uses 2.
	 */
	private Font[] getHFFonts() {
		Font[] fonts = new Font[8];
		fonts[0] = new Font(Font.HELVETICA, 9f, Font.BOLD);//titulos
		fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);//subtitulos
		fonts[2] = new Font(Font.HELVETICA, 5f, Font.BOLD);//subtitulos
		fonts[3] = new Font(8, 9f);
		fonts[4] = new Font(8, 7f);
		fonts[5] = new Font(8, 5f);
		fonts[6] = new Font(Font.HELVETICA, 8f, Font.BOLD);//titulos
		fonts[7] = new Font(Font.HELVETICA, 6f, Font.BOLD);//titulos
		
		return fonts;
	}
	
	/**
	 * Base cell for every builder here: no border, top padding 0, bottom padding 5, and vertical
	 * centering.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * Loads the image from the path in the resource property url.img.escudo.ipn and scales it to
	 * fit 50×50. On any failure it returns the plain empty cell, so a missing image leaves the
	 * header without a logo instead of stopping the report.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		    img.scaleToFit(50, 50);
		    img.setAlignment(Element.ALIGN_CENTER);
		    cell.addElement(img);
		    cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * For each side, 0 sets no width, 1 sets 0.6, and any other value sets 1.5. The border color
	 * is shared by all sides: it starts at gray 0.95 and switches to 0.80 as soon as one side gets
	 * a value other than 0 or 1. Example: (0,0,0,2) gives a 1.5 bottom border in gray 0.80, while
	 * (0,0,1,0) gives a 0.6 top border in gray 0.95.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){
		cell.setBorderColor(new GrayColor(0.95f));
		if (left == 0)
			cell.setBorderWidthLeft(0);
		else if (left == 1)
			cell.setBorderWidthLeft(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthLeft(1.5f);
		}
		
		if (rigth == 0)
			cell.setBorderWidthRight(0);
		else if (rigth == 1)
			cell.setBorderWidthRight(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthRight(1.5f);
		}
		if (top == 0)
			cell.setBorderWidthTop(0);
		else if (top == 1)
			cell.setBorderWidthTop(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthTop(1.5f);
		}
		if (bottom == 0)
			cell.setBorderWidthBottom(0);
		else if (bottom == 1)
			cell.setBorderWidthBottom(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthBottom(1.5f);
		}
		
		return cell;
	}
	/**
	 * Adds a paragraph with 5 points of space before it, so repeated calls on one cell stack
	 * paragraphs in order.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		Paragraph p = new Paragraph(text, font);
		p.setAlignment(align);
		p.setSpacingBefore(5);
		cell.addElement(p);
		return cell;
	}
	
	/**
	 * Writes a sample report to a fixed local path, using the dependency header (type 2) and 91
	 * calls to setTabla. The same BalanzaVO instance is passed to every call and is also used as
	 * the total.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		FileOutputStream fos = null;
		
			// The file is opened outside the try, so a failure to create it propagates as an
			// IOException rather than being printed.
			fos = new FileOutputStream("d:\\BalanzaComp2013.pdf");
	
		try{
			GenericoContaVO BalanzaComprobacion = new GenericoContaVO();
			BalanzaVO bal=new BalanzaVO();
			
			BalanzaComprobacion.setFechaImp("30/30/20");
			BalanzaComprobacion.setFechaIni("01 de Septiembre de 2011");
			BalanzaComprobacion.setFechaFin("30 de Septiembre de 2011");
			BalanzaComprobacion.setFecha("30/25/2011");
			BalanzaComprobacion.setImprimio("Imprimi\u00f3: cuentas contables contador");
			BalanzaComprobacion.setTipoHeader(2);
			BalanzaComprobacion.setCadenaDigital("improvisando cadena digital");
			BalanzaComprobacion.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIER\u00cdA MEC\u00c1NICA Y EL\u00c9CTRICA UNIDAD AZCAPOTZALCO");
		
			// Each pass sets identical values on the one shared object before handing it to
			// setTabla.
			for(int i=0;i<91;i++){
				bal.setCuenta("avbu");
				bal.setNombre("BANCOS TESORERIA");
				bal.setDAnterior("10");
				bal.setHAnterior("5");
				bal.setDMovimiento("10");
				bal.setHMovimiento("10");
				bal.setHActual("20");
				bal.setDActual("20");
				BalanzaComprobacion.setTabla(bal);
			}
			BalanzaComprobacion.setTotal(bal);
			
			BalanzaComprobacion2013 Balanza= new BalanzaComprobacion2013();
			fos.write(Balanza.createPdf(BalanzaComprobacion).toByteArray());
			fos.close();
			
		
		}catch(Exception ex){ ex.printStackTrace();}
	}
	/**
	 * Public and static, so it can be called without an instance. The empty-string check means
	 * only a non-empty cadenaDigital reaches the BarcodeQRCode constructor.
	 */
	public static Image getQRCode(String cadenaDigital) {
		if(!"".equals(cadenaDigital)){
			BarcodeQRCode qrcode = new BarcodeQRCode(cadenaDigital, 1 , 1 , null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				// The stack trace is printed and null is returned, so the footer is still built
				// without the image.
				e.printStackTrace();
				return null;
			}
		}
		else
			return null;
		
	}
}
