/*
 * Renders a trial-balance report as a Letter-size PDF in memory from a GenericoContaVO whose tabla
 * holds BalanzaVO rows and whose total is one more BalanzaVO. createPdf picks one of two header
 * tables by tipoHeader, pairs it with a footer table in a HeaderFooter page event, and adds a
 * single rounded cell whose body comes from getContent. Once the document is closed,
 * setPageNumbers reopens the finished bytes and stamps "Página i de n" on every page into the same
 * stream, so closing must come before stamping. Every cell starts from getNewCell and is shaped by
 * setCellBorder and addText as needed, while the two font arrays fix sizes by index.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * Holds no fields, so each createPdf call builds its own Document, writer and stream.
 */
public class BalanzaComprobacionFID implements PdfBuilder{

	@Override
	@SuppressWarnings("rawtypes")
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with 30-point margins on the left, right and bottom and 105 points at the
		// top; the right and bottom margins also set where the page number is stamped further
		// down.
		Document document = new Document(PageSize.LETTER,30f,30f,105f,30f);
		// The cast fails with ClassCastException for any other argument type, before any document
		// is opened.
		GenericoContaVO infoReporte = (GenericoContaVO)object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PdfWriter writer = null;
        
        try{
	        writer = PdfWriter.getInstance(document, baos);
	        
	        // Only tipoHeader 1 selects setHeader; every other value, such as the 2 used in main,
	        // selects setHeaderDependencia. Both choices share the same footer.
	        if(infoReporte.getTipoHeader() == 1)
		        writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte)));
	        else
	        	writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte),setFooter(infoReporte)));
	        document.open();
	
	        // The inner catch rethrows unchanged, so a failure while building the body still
	        // reaches the outer catch, which closes the document before propagating.
	        try{
	        	PdfPTable contenido = new PdfPTable(1);
	        	RoundCorner round = new RoundCorner();
	    		// One column at full width; its single cell carries the RoundCorner cell event and
	    		// the whole report table as its element.
	    		contenido.setWidths(new float[]{1f});
	    		contenido.setWidthPercentage(100f);
	 
	    		PdfPCell cell = getNewCell();
				cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
				cell.addElement(getContent(infoReporte));
				cell.setCellEvent(round);
				contenido.addCell(cell);  
				document.add(contenido);
	        } catch(Exception e){ throw e; }
	        
	        // Taken from the still-open document: on Letter (612 wide) with 30-point margins,
	        // right() is 582 and bottom() is 30, giving x = 539 and y = 17.5, a spot inside the
	        // bottom margin near the right edge.
	        float x = document.right() - 43;
	    	float y = document.bottom() - 12.5f;
	         
	        //Cerrar el documento
	        document.close();
	        
	        //Setear numero de paginas
	        setPageNumbers(baos, x, y);
	        
        }catch(Exception e){
        	document.close();
        	throw e;
        }
        // Holds the stamped version of the PDF, since setPageNumbers rewrites this same stream.
        return baos;
	}
	
	/**
	 * Builds the ten-column body: a shaded heading row, one row per BalanzaVO in tabla, then a
	 * lighter total row. Checked exceptions from table calls and cast failures leave wrapped in
	 * RuntimeException.
	 */
	private PdfPTable getContent(GenericoContaVO infoReporte){
		Font[] fonts = getContentFonts();
		PdfPCell cell; PdfPTable innerTable;
		// Widths 0.1, 1, 4, six times 2, and 0.1 sum to 17.2, so each thin spacer column takes
		// about 0.6%, NOMBRE about 23% and each amount column about 11.6%. Every row must add up
		// to exactly ten columns or its cells spill into the next row.
		PdfPTable contenido = new PdfPTable(new float[]{0.1f,1f,4f,2f,2f,2f,2f,2f,2f, 0.1f});
		try{
		contenido.setWidthPercentage(100f);
		// The first row is repeated at the top of each page the table breaks onto.
		contenido.setHeaderRows(1);
		
		//enca
		cell = setCellBorder(getNewCell(),0,0,1,0);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"CUENTA", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"NOMBRE", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		contenido.addCell(cell);
		// Each amount heading is a nested two-column table, a title spanning both columns over
		// DEBE and HABER, placed in an unpadded cell with colspan 2 so its equal halves line up
		// with the two equal amount columns beneath.
		innerTable = new PdfPTable(new float[]{1f,1f});
		innerTable.setWidthPercentage(100f);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"SALDO INICIAL", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		cell.setColspan(2);
		innerTable.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"DEBE", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		innerTable.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"HABER", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setColspan(2);
		cell.setPadding(0);
		cell.addElement(innerTable);
		contenido.addCell(cell);
		innerTable = new PdfPTable(new float[]{1f,1f});
		innerTable.setWidthPercentage(100f);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"MOVIMIENTOS", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		cell.setColspan(2);
		innerTable.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"DEBE", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		innerTable.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"HABER", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setColspan(2);
		cell.setPadding(0);
		cell.addElement(innerTable);
		contenido.addCell(cell);
		innerTable = new PdfPTable(new float[]{1f,1f});
		innerTable.setWidthPercentage(100f);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"SALDO FINAL", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		cell.setColspan(2);
		innerTable.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"DEBE", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		innerTable.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,0,2),"HABER", fonts[0], PdfPCell.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setColspan(2);
		cell.setPadding(0);
		cell.addElement(innerTable);
		contenido.addCell(cell);
		cell = setCellBorder(getNewCell(),0,0,1,0);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		
		// Rows follow tabla's iteration order; each element is cast to BalanzaVO, and an empty
		// collection leaves only the heading and total rows.
		Iterator it = infoReporte.getTabla().iterator();
		while(it.hasNext()) {
			BalanzaVO detalle = (BalanzaVO)it.next();
			// Each data row: a 0.6-point top border in light gray, account and name left-aligned
			// in bold, then six amounts right-aligned in the regular 6-point font, ordered
			// DAnterior, HAnterior, DMovimiento, HMovimiento, DActual, HActual to match the
			// headings.
			cell = setCellBorder(getNewCell(),0,0,1,0);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getCuenta(), fonts[4], PdfPCell.ALIGN_LEFT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getNombre(), fonts[4],PdfPCell.ALIGN_LEFT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getDAnterior(), fonts[3],PdfPCell.ALIGN_RIGHT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getHAnterior(), fonts[3],PdfPCell.ALIGN_RIGHT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getDMovimiento(), fonts[3],PdfPCell.ALIGN_RIGHT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getHMovimiento(), fonts[3],PdfPCell.ALIGN_RIGHT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getDActual(), fonts[3],PdfPCell.ALIGN_RIGHT);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getHActual(), fonts[3],PdfPCell.ALIGN_RIGHT);
			contenido.addCell(cell);
			cell = setCellBorder(getNewCell(),0,0,1,0);
			contenido.addCell(cell);
		}
		
		// The total uses the same six getters; a null total throws inside the try and leaves as
		// RuntimeException.
		BalanzaVO total = (BalanzaVO)infoReporte.getTotal();
		// Colspan 3 covers the leading spacer, CUENTA and NOMBRE, so with six amounts and the
		// trailing spacer this row also totals ten.
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), "Total", fonts[4], PdfPCell.ALIGN_RIGHT);
		cell.setColspan(3);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), total.getDAnterior(), fonts[3], PdfPCell.ALIGN_RIGHT);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), total.getHAnterior(),fonts[3], PdfPCell.ALIGN_RIGHT);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), total.getDMovimiento(), fonts[3], PdfPCell.ALIGN_RIGHT);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), total.getHMovimiento(), fonts[3], PdfPCell.ALIGN_RIGHT);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), total.getDActual(), fonts[3], PdfPCell.ALIGN_RIGHT);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(),0,0,1,0), total.getHActual(), fonts[3], PdfPCell.ALIGN_RIGHT);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		cell = setCellBorder(getNewCell(),0,0,1,0);
		cell.setGrayFill(0.95f);
		contenido.addCell(cell);
		
		return contenido;
		}catch(Exception e){ throw new RuntimeException(e); }
	}
	
	/**
	 * Header for tipoHeader 1: three columns at 1:0.05:1, a rounded left block with an image and
	 * three institution lines, a thin blank gap, and a rounded right block with the title, date
	 * range, optional classification and dependency lines and a second image.
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte) {
		RoundRectangle round = new RoundRectangle();
		PdfPCell cell; PdfPTable innerTable;
		Font[] fonts = getHFFonts();
		PdfPTable header = new PdfPTable(3);
		float[] widths = new float[]{1f,0.05f,1f};
		// setWidths throws when the array length differs from the column count; the lengths here
		// match the tables they are applied to.
		try{ header.setWidths(widths); } catch(Exception e){}
		header.setWidthPercentage(100f);
		// 552 is the Letter width less both 30-point margins (612 − 30 − 30), the same width as
		// the body's text area.
		header.setTotalWidth(552.0f);
			
		//Imagenes
		innerTable = new PdfPTable(2);
		widths = new float[]{.2f,.8f};
		try{ innerTable.setWidths(widths); } catch(Exception e){}
		innerTable.setWidthPercentage(100f);
		innerTable.addCell(getIPNimage());
		cell = getNewCell();
		// addText appends, so these three calls stack three centered paragraphs in one cell; the
		// first uses the 9-point heading font and the others 7 points.
		cell = addText(cell,"INSTITUTO POLIT\u00c9CNICO NACIONAL",fonts[0],PdfPCell.ALIGN_CENTER);
		cell = addText(cell,"SECRETAR\u00cdA DE ADMINISTRACI\u00d3N",fonts[1],PdfPCell.ALIGN_CENTER);
		cell = addText(cell,"FONDO DE INVESTIGACI\u00d3N CIENT\u00cdFICA \nY DESARROLLO TECNOL\u00d3GICO",fonts[1],PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
	    //Espacio
		header.addCell(getNewCell()); 
		
		innerTable = new PdfPTable(1);
		widths = new float[]{1f};
		try{ innerTable.setWidths(widths); } catch(Exception e){}
		innerTable.setWidthPercentage(100f);
		
		cell = addText(getNewCell(), "BALANZA DE COMPROBACI\u00d3N", fonts[0], PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		String info = "DEL "+infoReporte.getFechaIni()+" AL "+ infoReporte.getFechaFin()+"\n";
		// Each optional line appears only when its value is non-null; an empty string still adds
		// the label with nothing after it.
		info+= (infoReporte.getNivel()!= null)?"CLASIFICACI\u00d3N: "+infoReporte.getNivel()+"\n":"";
		info+= (infoReporte.getDependencia()!= null)?"DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"";
		cell = addText(getNewCell(),info,fonts[1],PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Text and image share a 0.8:0.2 table; the text cell has zero padding so the nested title
		// table runs to the cell edge.
		PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
		imageSEP.setWidthPercentage(100f);
		cell = getNewCell();
		cell.setPadding(0);
		cell.addElement(innerTable);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Header for every other tipoHeader value: the left block places the text between two images
	 * at 0.2:0.6:0.2 and shows nivel and dependencia without labels, while the right block keeps
	 * only the title, here in the 7-point font, and the date range.
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte) {
		RoundRectangle round = new RoundRectangle();
		PdfPCell cell; PdfPTable innerTable;
		Font[] fonts = getHFFonts();
		PdfPTable header = new PdfPTable(3);
		String info = null;
		float[] widths = new float[]{1f,0.05f,1f};
		try{ header.setWidths(widths); } catch(Exception e){}
		header.setWidthPercentage(100f);
		header.setTotalWidth(552.0f);
			
		//Imagenes
		innerTable = new PdfPTable(3);
		widths = new float[]{.2f,.6f,.2f};
		try{ innerTable.setWidths(widths); } catch(Exception e){}
		innerTable.setWidthPercentage(100f);
		innerTable.addCell(getIPNimage());
		
		cell = getNewCell();
		cell =  addText(cell,"INSTITUTO POLIT\u00c9CNICO NACIONAL",fonts[0],PdfPCell.ALIGN_CENTER);
		// A null nivel or dependencia becomes an empty string, which still adds a paragraph to the
		// cell.
		info = (infoReporte.getNivel()!= null)?infoReporte.getNivel()+"\n":"";
		cell = addText(cell,info,fonts[1],PdfPCell.ALIGN_CENTER);
		info = (infoReporte.getDependencia()!= null)?infoReporte.getDependencia()+"\n":"";
		cell = addText(cell,info,fonts[1],PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		innerTable.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
	    //Espacio
		header.addCell(getNewCell()); 
		
		innerTable = new PdfPTable(1);
		widths = new float[]{1f};
		try{ innerTable.setWidths(widths); } catch(Exception e){}
		innerTable.setWidthPercentage(100f);
		
		cell = addText(getNewCell(), "BALANZA DE COMPROBACI\u00d3N", fonts[1], PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		info = "DEL "+infoReporte.getFechaIni()+" AL "+ infoReporte.getFechaFin()+"\n";
		cell = addText(getNewCell(),info,fonts[1],PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Footer is a one-cell, 552-wide table around a 3:3:2:1 row holding consecutivo, nota and
	 * fechaImp in the 5-point bold font; the fourth cell stays empty and gets one of nine width
	 * units, about 61 points.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		RoundRectangle round = new RoundRectangle();
		PdfPCell cell; PdfPTable innerTable;
		Font[] fonts = getHFFonts();
		innerTable = new PdfPTable(4);
		float[] widths = new float[]{3f,3f,2f,1f};
		try{ innerTable.setWidths(widths); } catch(Exception e){}
		innerTable.setWidthPercentage(100f);
		cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], PdfPCell.ALIGN_LEFT);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell =  addText(getNewCell(), infoReporte.getNota(), fonts[2], PdfPCell.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], PdfPCell.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);
		
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1f};
		try{ footer.setWidths(widths); } catch(Exception e){}
		footer.setWidthPercentage(100f);
		footer.setTotalWidth(552.0f);
		
		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);
		
		return footer;
	}
	
	/**
	 * Reopens the closed PDF and overlays a 5-point "Página i de n" at (x, y) on every page; pages
	 * are counted from 1, as PdfReader numbers them.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos,float x, float y) {
		try{
			// toByteArray copies the current contents, so the reader keeps the original bytes
			// while the stream is emptied and refilled by the stamper.
			PdfReader reader =  new PdfReader(baos.toByteArray());
			// The stamped document replaces the original bytes
			baos.reset();
		    PdfStamper stamper = new PdfStamper(reader, baos);
		    
		    // A standard font with WinAnsi encoding, not embedded; the accented á in the label is
		    // part of that encoding.
		    BaseFont bf = BaseFont.createFont("Helvetica-Bold", BaseFont.WINANSI, false);
		    
		    //Setear numero pagina
		    int pageCount = reader.getNumberOfPages();
		    // pageCount is read once before the loop, so every page shows the same total.
		    for (int i = 1; i <= pageCount; i++) {
		    	// getOverContent draws above the existing page content, and text must sit between
		    	// beginText and endText.
		    	PdfContentByte over = stamper.getOverContent(i);
		    	over.beginText();
		    	over.setFontAndSize(bf, 5);
		    	over.setTextMatrix(x, y);
		    	over.showText("P\u00e1gina " + i + " de " + pageCount);
		    	over.endText();
		    }
		    // Closing the stamper completes the stamped output in baos, which is why it runs after
		    // the loop.
		    stamper.close();
		    reader.close();
		}catch(Exception e){}
	}

	/**
	 * getContent reads only indexes 0, 3 and 4: 0 is the 6-point bold heading font, 4 the 6-point
	 * bold row-label font and 3 the 6-point regular amount font, the last two using family code 8
	 * as given.
	 */
	private Font[] getContentFonts(){
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 6.0f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7.0f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8.0f, Font.BOLD);
		fonts[4] = new Font(8, 6.0f, Font.BOLD);
		
		fonts[3] = new Font(8, 6.0f);
		fonts[5] = new Font(8, 8.0f);
		return fonts;
	}
	
	/**
	 * Headers read index 0 (9-point bold) and 1 (7-point bold), and the footer reads 2 (5-point
	 * bold); the other entries are filled but not read by this class.
	 */
	private Font[] getHFFonts(){
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 9.0f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7.0f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5.0f, Font.BOLD);
		fonts[4] = new Font(8, 7.0f);
		
		fonts[3] = new Font(8, 9.0f);
		fonts[5] = new Font(8, 5.0f);
		return fonts;
	}

	/**
	 * Base for every cell: no border, no top padding, 5 points of bottom padding and middle
	 * vertical alignment; callers override borders and padding afterwards.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * Loads the image from the path under url.img.escudo.ipn, fits it within 50×50 points keeping
	 * its aspect ratio, and on any failure returns the blank base cell so the header is still
	 * built.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try{
			Resources r = Resources.getInstance();
        	Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 50);
            img.setGrayFill(0.90f);
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5f);
            cell.setPaddingBottom(0f);
            return cell;
		}catch (Exception e) { return cell;}
	}

	/**
	 * Same as getIPNimage but reads url.img.escudo.sep and sets no gray fill.
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try{
			Resources r = Resources.getInstance();
        	Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50, 50);
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5f);
            cell.setPaddingBottom(0f);
            return cell;
		}catch (Exception e) { return cell;}
	}
	
	/**
	 * Codes per side: 0 sets width 0, 1 sets 0.6 points, anything else sets 1.5 points. The cell
	 * has one border color, 0.95 gray by default, switched to 0.80 once any side takes the thick
	 * width. For (0,0,0,2) the bottom becomes 1.5 at 0.80 gray; for (0,0,1,0) the top becomes 0.6
	 * at 0.95 gray.
	 */
	private PdfPCell setCellBorder(PdfPCell cell,int left, int rigth, int top, int bottom){
		cell.setBorderColor(new GrayColor(0.95f));
		
		if(left == 0) cell.setBorderWidthLeft(0f);
		else if(left == 1) cell.setBorderWidthLeft(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthLeft(1.5f);
		}
		if(rigth == 0) cell.setBorderWidthRight(0f);
		else if(rigth == 1) cell.setBorderWidthRight(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthRight(1.5f);
		}
		
		if(top == 0) cell.setBorderWidthTop(0f);
		else if(top == 1) cell.setBorderWidthTop(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthTop(1.5f);
		}
		
		if(bottom == 0) cell.setBorderWidthBottom(0f);
		else if(bottom == 1) cell.setBorderWidthBottom(0.6f);
		else{
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthBottom(1.5f);
		}
		return cell;
	}
	
	/**
	 * Appends rather than replaces, so repeated calls stack paragraphs in one cell; each gets 5
	 * points of space above and its own horizontal alignment.
	 */
	private PdfPCell addText(PdfPCell cell, String text,Font font, int align){
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5f);
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * Builds a sample report with tipoHeader 2, ten placeholder rows and a total, and writes the
	 * PDF to a file named with the current time in milliseconds.
	 */
	public static void main(String[] args) {
		
		FileOutputStream fos = null;
		try {
			String uniqueID = String.valueOf(System.currentTimeMillis());
			fos = new FileOutputStream("C:/Respaldo/TODO/C/pdfs/Balanzacomprobacion_"+uniqueID+".pdf");
			BalanzaComprobacionFID pdf = new BalanzaComprobacionFID();
			
			GenericoContaVO cont = new GenericoContaVO();
			
			cont.setNota("");
			cont.setFechaImp("FECHA DE IMPRESI\u00d3N: dd/mm/yyyy HH:MM");
			cont.setFechaIni("1 de Prueba de 2012");
			cont.setFechaFin("1 de Prueba2 de 2012");
			cont.setFecha("29/08/2012");
			cont.setConsecutivo("IMPRIMI\u00d3: prueba");
			cont.setTipoHeader(2);
			
			cont.setNivel("Escuela Superior de Computo");
			cont.setDependencia("FONDO DE INVESTIGACI\u00d3N CIENT\u00cdFICA Y DESARROLLO TECNOL\u00d3GICO");
			
			for(int i = 1; i<=10; i++){
				BalanzaVO balance = new BalanzaVO();
				balance.setCuenta("cuenta_"+i);
				balance.setNombre("Descripcion_"+i);
				balance.setHAnterior("saldoH_"+i);
				balance.setDAnterior("saldoD_"+i);
				balance.setDMovimiento("movH_"+i);
				balance.setHMovimiento("movD_"+i);
				balance.setHActual("actualH_"+i);
				balance.setDActual("actualD_"+i);
				cont.setTabla(balance);
			}
			BalanzaVO bal = new BalanzaVO();
			bal.setDActual("actualD");
			bal.setHActual("actualH");
			bal.setDAnterior("anteriorD");
			bal.setHAnterior("anteriorH");
			bal.setDMovimiento("movimientoD");
			bal.setHMovimiento("movimientoH");
			cont.setTotal(bal);
			
			// createPdf returns the stream itself, so its bytes are copied out and written in one
			// call.
			fos.write(pdf.createPdf(cont).toByteArray());
			
			fos.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
