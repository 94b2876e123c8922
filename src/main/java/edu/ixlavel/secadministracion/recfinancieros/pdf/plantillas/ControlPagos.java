/*
 * Renders a ControlPagosVO into a letter-size PDF with iText and returns the bytes. createPdf
 * copies the VO's header values into static fields and opens a Document whose writer sends page
 * events to a second ControlPagos instance. It then adds one detail table built by
 * DetallesControl. At each page end, that event instance draws a header block (two images, title,
 * print date, relation, source account, document type) and a footer line. A shared template
 * receives the total page count when the document closes. The static state links both instances,
 * and the layout branches on banderaMov (bank-movement column or not) and tipMov (columns,
 * signature blocks, closing row).
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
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

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

/**
 * One instance serves as the PdfBuilder entry point and a fresh one as the page-event handler.
 * Both read the same static fields, which is how header and footer callbacks see the data set by
 * createPdf.
 */
public class ControlPagos extends PdfPageEventHelper implements PdfBuilder{

	/**
	 * Index 0 is 9pt body text, 1 is 8pt bold titles and names, 2 is 6pt bold labels, 3 is 6pt
	 * plain, and 4 is 10pt bold. Refilled by Fuentes on every createPdf call.
	 */
	private static Font fonts[] = new Font[5];
	/**
	 * Static so that DetallesControl, which is static, and the separate page-event instance can
	 * read it.
	 */
	private static ControlPagosVO datosControl;
	/**
	 * Copied from the VO once per createPdf and read again on every page by titulo, Contenido*,
	 * Firmas and Paginas.
	 */
	private static String direccion, tituloDoc, dia, mes, anio, rel, ctaorigen, tipdoc, elaboro, cargoElab,
	                        superviso, cargoSuper, autorizo, cargoAuto, leyenda, usuElab;
	/**
	 * Value 1 drops the destination-account column and widens the beneficiary column. Value 2 adds
	 * the authorizer signature and the leyenda row. Other values get neither of the
	 * tipMov-specific extras.
	 */
	private static int tipMov;
	/**
	 * Holds the last image loaded; if a later load fails, the image methods return this previous
	 * value instead.
	 */
	private static Image img;
	private static PdfPTable tableheader;
	/**
	 * Placeholder drawn after "Página N de" on every page and filled with the final page count in
	 * onCloseDocument.
	 */
	private static PdfTemplate total;
	private static BaseFont helv;
	/**
	 * "1" selects the six-column layout with the bank-movement column; any other value, including
	 * null, gives five columns.
	 */
	private static String banderaMov;
	/**
	 * Instance fields, so on the event instance they hold the footer position from the latest
	 * Paginas call.
	 */
	private float posx, posy;
	
	
	
	/**
	 * Returns the PDF bytes for a ControlPagosVO. Exceptions thrown while the body is built are
	 * printed and rethrown to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The whole build mutates static fields that the page events read, so concurrent calls
		// would mix each other's data without this class-wide lock.
		synchronized (ControlPagos.class) {
		datosControl = (ControlPagosVO)object;
		this.banderaMov = datosControl.getBanderaMovimiento();
		Collection colpagdet;
		ArrayList al = new ArrayList();
		// Margins are left 45, right 52, top 200, bottom 35. The 200pt top keeps body content
		// below the header that onEndPage draws from y=752, and the 35pt bottom leaves room for
		// the footer at y=15.
		Document document = new Document(PageSize.LETTER, 45, 52, 200, 35);
		// Fonts must exist before any cell is created, including those built inside page events.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A null detail collection produces a table with headers, signatures and totals but no
		// body rows.
		if(datosControl.getDetalle() != null)
			  colpagdet = new ArrayList(datosControl.getDetalle());
		else
			  colpagdet = new ArrayList();
		try{
			al = new ArrayList();
			Iterator it = colpagdet.iterator();
			while(it.hasNext())
			{
				ControlPagosDet detalles = (ControlPagosDet)it.next();
				al.add(detalles);
			}
			direccion = datosControl.getDireccion();
			tituloDoc = datosControl.getTituloDoc();
			dia = datosControl.getDia();
			mes = datosControl.getMes();
			anio = datosControl.getAnio();
			rel = datosControl.getRelacion();
			ctaorigen = datosControl.getCtaorigen();
			tipdoc = datosControl.getTipDoc();
			tipMov = datosControl.getTipMov();
			// Elaboro, superviso and autorizo must be non-null. Their toString supplies the
			// printed name and getPuesto the position under it.
			elaboro = datosControl.getElaboro().toString();
			cargoElab = datosControl.getElaboro().getPuesto();
			superviso = datosControl.getSuperviso().toString();
			cargoSuper = datosControl.getSuperviso().getPuesto();
			autorizo = datosControl.getAutorizo().toString();
			cargoAuto = datosControl.getAutorizo().getPuesto();
			leyenda = datosControl.getLeyenda();
			usuElab = datosControl.getUsuElab();
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The event handler is a new instance, so it reaches this document's data only through
			// the static fields set above.
			writer.setPageEvent(new ControlPagos());
			// Opening fires onOpenDocument, which creates the page-count template and font that
			// onEndPage needs.
			document.open();
			OPInfoPdf(document);
			DetallesControl(writer, document, al);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		// Closing ends the last page, which runs onEndPage, and then onCloseDocument writes the
		// page count. The stream is complete only after this.
		document.close();
		return baos;
		}
    }
	/**
	 * Creates new Font objects on each call; the array positions are what the rest of the class
	 * refers to.
	 */
	private static void Fuentes(){
		fonts[0] = new Font(Font.HELVETICA,9);
		fonts[1] = new Font(Font.HELVETICA,8, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA,6, Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA,6);
		fonts[4] = new Font(Font.HELVETICA,10, Font.BOLD);
	}
	/**
	 * Sets PDF metadata; the author field carries the VO's direccion.
	 */
	private static void OPInfoPdf(Document document){
		document.addTitle("Cheque Ordenes de Pago");
		document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
		document.addAuthor(direccion);
		document.addCreationDate();
    	} 
	/**
	 * Builds the single report table: a header row of column titles, a signature row that serves
	 * as the repeating footer, one row per detail, three totals rows and an optional closing row.
	 * Every row is built to fill exactly cols columns, or the cells would shift into the wrong
	 * places.
	 */
	private static void DetallesControl(PdfWriter writer, Document document, ArrayList det) {
		// Index-aligned with destotales; the totals loop pairs element j of each array.
		String[] totales = {datosControl.getSumRel(), datosControl.getSumCan(), datosControl.getTotal()};
		String[] destotales = {"Suma Relaci\u00f3n: ", "Suma Cancelados: ", "Total: "};
		try{
			int i,j,cols;
			cols = 6;
			String[] datos = {"Documento\n Origen", "Cuenta\nDestino", "Movimiento\n Bancario", "Nombre del beneficiario", "Importe"};
			String[] datos2 = {"Documento\n Origen", "Cuenta\nDestino", "Nombre del beneficiario", "Importe"};
			float grueso;
			float grayColor = 0.9f;
			float[] widths2 = new float[]{2.7f, 4.8f, 3.1f, 4.7f, 3.0f, 3.5f};
			// The five-column layout keeps a 0.01 sliver at index 3. The beneficiary cell spans
			// it, so the name uses col 2 alone (10.9) or cols 1–3 when tipMov is 1.
			float[] widths22 = new float[]{2.7f, 4.8f, 10.9f, 0.01f, 3.5f};
			String[] datos3;
			float[] widths3;
			
			if("1".equals(banderaMov)){
				datos3 = datos;
				widths3 = widths2;
				cols = 6;
			}else{
				datos3 = datos2;
				widths3 = widths22;
				cols = 5;
			}	
			
			
			
			
			PdfPTable table = new PdfPTable(cols);
			// bG[0] is the thin inner border, bG[1] the thick outer border, and bG[2] the bottom
			// border of the current row, which is thickened only for the last detail row and the
			// Total row.
			float[] bG = {.5f,1.2f,.5f};
			table.setWidths(widths3);
			table.setSpacingBefore(10f);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			// Two header rows, the last of which is a footer. The title row repeats at the top of
			// each page and the signature row at the bottom of each page.
			table.setHeaderRows(2);
			table.setFooterRows(1);
			table.setHeadersInEvent(true);
			PdfPCell cell;
			// Each title is placed once; Importe, the last title, is skipped and the loop runs to
			// cols-2. With tipMov 1 and cols 6, i=1 is skipped and i=3 spans 3, giving 1+1+3+1=6
			// columns. With cols 5, i=2 spans 3, giving 1+3+1=5. Otherwise i=3 spans 2, giving 6
			// or 5.
			for (i = 0; i < cols-1; i++) {
				if(tipMov == 1){
					if(i != 1){
						cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
						if(i == cols-3)
				    		cell.setColspan(3);
					    cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
					    cell.setPaddingTop(5.0f);
					    cell.setPaddingBottom(7.0f);
					    cell.setBorderWidth(bG[1]);
					    cell.setBackgroundColor(new GrayColor(grayColor));
					    table.addCell(cell);
					}
				}else{
					cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
					if(i == 3)
			    		cell.setColspan(2);
				    cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				    cell.setPaddingTop(5.0f);
				    cell.setPaddingBottom(7.0f);
				    cell.setBorderWidth(bG[1]);
				    cell.setBackgroundColor(new GrayColor(grayColor));
				    table.addCell(cell);
				}
			}
			// The signature block fills the second header row, which setFooterRows(1) turns into
			// the per-page footer.
			cell = new PdfPCell(Firmas());
			cell.setColspan(cols);
			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		    	cell.setVerticalAlignment(Rectangle.ALIGN_BOTTOM);
		    	cell.setBorder(0);
		    	table.addCell(cell); 
			// Stretches the final row to use the remaining page height instead of leaving blank
			// space under the table.
			table.setExtendLastRow(true);
			grueso = 0;
			for (j = 0; j < det.size(); j++) {
				String estado = " ";
				String docorigen = " ";
				String ctaDes = " ";
				String movBan = " ";
				String benef = " ";
				String importe = " ";
				ControlPagosDet detalle = null;
				// Always true inside this loop; detalle stays null only if the list holds a null
				// element, leaving the blank defaults.
				if(j < det.size())
					detalle = (ControlPagosDet)det.get(j);
				if(detalle != null){
					estado = detalle.getEstado() != null ? detalle.getEstado() : " ";
					docorigen = detalle.getDocOrigen();
					ctaDes = detalle.getCtaDes();
					movBan = detalle.getMovBan();
					benef = detalle.getNomBenef();
					importe = detalle.getImporte();
				}
				// Only the last detail row gets the thick bottom edge that closes the bordered
				// block.
				if( j == det.size()-1){
				   	bG[2] = 1.2f;
				}
				// The first column carries the thick left edge of the outer box.
				cell = new PdfPCell(new Paragraph(docorigen, fonts[0]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[1]);
				// Rows whose estado is "C" are shaded gray. A null estado has been treated as
				// blank above.
				if(estado.equals("C"))
					cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				// Matches the header, which leaves out Cuenta Destino when tipMov is 1.
				if(tipMov != 1){
					cell = new PdfPCell(new Paragraph(ctaDes, fonts[0]));
					cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if(estado.equals("C"))
						cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);
				}
				// Always built, but added only in the six-column layout, mirroring the header
				// choice of datos versus datos2.
				cell = new PdfPCell(new Paragraph(movBan, fonts[0]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if(estado.equals("C")){
					cell.setBackgroundColor(new GrayColor(grayColor));					
				}
				if("1".equals(banderaMov))
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(benef, fonts[0]));
				// A span of 3 with tipMov 1 replaces the missing account cell. For example, with
				// cols 6 the row is doc+mov+benef(3)+importe=6.
				if(tipMov == 1)
					cell.setColspan(3);
				else
					cell.setColspan(2);
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if(estado.equals("C"))
					cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				// The amount column carries the thick right edge of the outer box.
				cell = new PdfPCell(new Paragraph(importe, fonts[0]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if(estado.equals("C"))
					cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
			}
			// Resets the bottom border after the detail loop thickened it, so the first two totals
			// rows are thin.
			bG[2] = 0.5f;
			for(j = 0; j < 3; j++){
				// Each totals row has cols-3 borderless blanks, a label spanning 2 and a value.
				// For example, with cols 6: 3+2+1=6, so the label and value sit under the last
				// three columns.
				for(i = 0; i < cols - 3; i++){
					cell = new PdfPCell(new Paragraph("", fonts[0]));
					cell.setBorder(0);
					table.addCell(cell);
				}
				if(j == 2)
				   	bG[2] = 1.2f;
				cell = new PdfPCell(new Paragraph(destotales[j], fonts[2]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
				cell.setPaddingTop(4.0f);
				cell.setPaddingBottom(6.0f);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[1]);
				cell.setColspan(2);				
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(totales[j], fonts[0]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
				cell.setPaddingTop(4.0f);
				cell.setPaddingBottom(6.0f);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
			}
			// tipMov 1 ends with an empty full-width row, tipMov 2 with the leyenda, and other
			// values add nothing.
			if(tipMov == 1){
				cell = new PdfPCell(new Paragraph("", fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
				cell.setBorder(0);
				table.addCell(cell);
			}
			else if(tipMov == 2){
				cell = new PdfPCell(new Paragraph(leyenda, fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
				cell.setBorder(0);
				table.addCell(cell);
			}
			document.add(table);
		}catch(Exception e){
			e.printStackTrace();
			throw new ExceptionConverter(e);
		}
	}
	
	
	/**
	 * Runs once when the document opens, creating the shared page-count template and the
	 * unembedded Cp1252 Helvetica used by the footer and the template.
	 */
	public void onOpenDocument(PdfWriter writer,Document document) {
        total = writer.getDirectContent().createTemplate(500, 600);
        // The bounding box extends below and left of the origin so the count text drawn at (0,0)
        // is not clipped.
        total.setBoundingBox(new Rectangle(-20, -20, 100, 100));
        try {
            helv = BaseFont.createFont("Helvetica", "Cp1252", false);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }
	/**
	 * Rebuilds and draws the header table on every page, then draws the footer through Paginas.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
        try {
                Rectangle page = document.getPageSize();
                PdfPCell imgIPN = new PdfPCell(imagenIPN());
                PdfPCell imgSEP = new PdfPCell(imagenSEP());
                imgIPN.setBorder(0);
                imgIPN.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                imgSEP.setBorder(0);
                imgSEP.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                // Three columns with relative widths 30/40/30: images at the sides and the title
                // block in the middle.
                float[] tamheader = {(float)30.0,(float)40.0,(float)30.0};
                tableheader = new PdfPTable(tamheader);
                tableheader.getDefaultCell().setBorder(0);
                tableheader.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                tableheader.addCell(imgIPN);
                tableheader.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                tableheader.addCell(titulo());
                tableheader.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
                tableheader.addCell(imgSEP); 
                // Row two puts Contenido (date and relation) in the right column. Row three puts
                // the source account on the left and the document type on the right.
                tableheader.addCell(" ");
                tableheader.addCell(" ");
                tableheader.addCell(Contenido());
                tableheader.addCell(Contenido2());
                tableheader.addCell(" ");
                tableheader.addCell(Contenido3());
                tableheader.setTotalWidth(page.getWidth()- document.leftMargin()- document.rightMargin());
                // Letter height is 792, so the header starts at y=752, inside the 200pt top
                // margin.
                tableheader.writeSelectedRows(0, -1, document.leftMargin(),PageSize.LETTER.getHeight() - 40,writer.getDirectContent());
                Paginas(writer, document, page);
        }catch(Exception e) {
                throw new ExceptionConverter(e);
        }
    }
	/**
	 * Fills the placeholder used on every page. The minus one compensates for the page counter
	 * having already moved past the final page when close runs.
	 */
	public void onCloseDocument(PdfWriter writer, Document document) {
        ((PdfContentByte) total).beginText();
        ((PdfContentByte) total).setFontAndSize(helv, 9);
        ((PdfContentByte) total).setTextMatrix(0, 0);
        ((PdfContentByte) total).showText(String.valueOf(writer.getPageNumber() - 1));
        ((PdfContentByte) total).endText();
    }
	/**
	 * Each call reloads from the configured location at 40% scale. On failure the trace is printed
	 * and the previously loaded img, possibly null, is returned.
	 */
	public Image imagenIPN(){
		try{
		    	Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scalePercent(40f);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return img;
	}
	public Image imagenSEP(){
		try{
		    	Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15f);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return img;
	}
	/**
	 * This and the next two methods load the same property key and scale as imagenSEP.
	 */
	public static Image imagenElab(){
		try{
		    	Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15f);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return img;
	}
	public static Image imagenSuper(){
		try{
		    	Resources r = Resources.getInstance();
			img = Image. getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15f);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return img;
	}
	public static Image imagenAutori(){
		try{
		    	Resources r = Resources.getInstance();
			img = Image. getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15f);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return img;
	}
	/**
	 * One-column title stack: two fixed institution lines, direccion, a 12pt spacer, the
	 * underlined document title and two blank rows.
	 */
	public PdfPTable titulo(){
		PdfPTable title = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]));
		cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		title.addCell(cell);
		cell = new PdfPCell(new Paragraph("SECRETARIA DE ADMINISTRACIÓN",fonts[1]));
		cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		title.addCell(cell);
		cell = new PdfPCell(new Paragraph(direccion, fonts[1]));
		cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		title.addCell(cell);
		cell = new PdfPCell(new Paragraph(" ", fonts[1]));
		cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setFixedHeight(12);
		title.addCell(cell);
		Chunk subra = new Chunk(tituloDoc);
		// The line is 0.2pt thick and sits 1.2pt below the baseline.
		subra.setUnderline(.2f,-1.2f);
	 	subra.setFont(fonts[1]);
	 	cell = new PdfPCell(new Paragraph(subra));
	 	cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
	 	title.addCell(cell);
		for(int i=0; i<2; i++){
			cell = new PdfPCell(new Paragraph(" ", fonts[1]));
			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);
			title.addCell(cell);
		}
		return title;
	}
	/**
	 * Builds a right-aligned box at 30% width. The grey header row holds "Fecha impresión" and
	 * "Relación"; below it, a nested three-column Día/Mes/Año table sits beside the relation
	 * value.
	 */
	public PdfPTable Contenido() {
		PdfPTable table = new PdfPTable(2);
		try {
		    	PdfPCell cell;
		    	float[] bG;
		    	float grayColor = 0.9f;
		 		float[] widths2 = new float[]{5.0f, 5.0f};
		 		bG = new float[]{0.01f, 1.2f};
		 		table.setWidths(widths2);
		 		table.setSpacingBefore(20f);
		 		table.setWidthPercentage(30);
		 		table.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		 		cell = new PdfPCell(new Paragraph("Fecha impresión", fonts[2]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				cell.setPaddingTop(2.0f);
				cell.setPaddingBottom(4.0f);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
		 		cell = new PdfPCell(new Paragraph("Relación", fonts[2]));
		 		cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		 		cell.setPaddingTop(2.0f);
		 		cell.setPaddingBottom(4.0f);
		 		cell.setColspan(2);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
		     PdfPTable tableaux = new PdfPTable(3);
		     float[] widthsaux = {3.0f, 3.0f, 3.0f};
		     tableaux.setWidths(widthsaux);	
		     cell = new PdfPCell(new Paragraph("Día", fonts[3]));
		     	cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				tableaux.addCell(cell);
				cell = new PdfPCell(new Paragraph("Mes", fonts[3]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				tableaux.addCell(cell);
				cell = new PdfPCell(new Paragraph("Año", fonts[3]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				tableaux.addCell(cell);
				cell = new PdfPCell(new Paragraph(dia, fonts[3]));
		     	cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				tableaux.addCell(cell);
				cell = new PdfPCell(new Paragraph(mes, fonts[3]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				tableaux.addCell(cell);
				cell = new PdfPCell(new Paragraph(anio, fonts[3]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				tableaux.addCell(cell);
				PdfPCell cell2 = new PdfPCell(tableaux);
				cell2.setBorderWidth(bG[1]);
				table.addCell(cell2);
				cell = new PdfPCell(new Paragraph(rel, fonts[1]));
				cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
			}catch(Exception e){}
			return table;
	}
	/**
	 * Prints "Cuenta Origen:" two lines down, followed by the underlined source account.
	 */
	public PdfPTable Contenido2() {
		PdfPTable table = new PdfPTable(1);
		try {
		 		table.setSpacingBefore(25f);
		 		table.setWidthPercentage(100);
		 		// The spaces are part of the underlined chunk, so the line extends beyond the
		 		// account value on both sides.
		 		Chunk subra = new Chunk("      "+ctaorigen+"     .");
		 		subra.setUnderline(.2f,-1f);
		 		subra.setFont(fonts[3]);
		 		Paragraph p1 = new Paragraph("\n\nCuenta Origen:", fonts[3]);
		 		p1.add(subra);
		 		PdfPCell cell = new PdfPCell(p1);
		 		cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
	     	 	cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
	     	 	cell.setBorder(PdfPCell.NO_BORDER);
	     	 	table.addCell(cell);		
		}catch(Exception e){
			e.printStackTrace();
		}
		return table;		
	}
	/**
	 * Same pattern as Contenido2 for the document type, right-aligned in its cell.
	 */
	public PdfPTable Contenido3(){
		PdfPTable table = new PdfPTable(1);
		try {
		 		table.setSpacingBefore(25f);
		 		table.setWidthPercentage(100);		 		
		 		Chunk subra = new Chunk("      "+tipdoc+"      .");
		 		subra.setUnderline(.2f,-1f);
		 		subra.setFont(fonts[3]);
		 		Paragraph p1 = new Paragraph("\n\nTipo Documento:", fonts[3]);
		 		p1.add(subra);
		 		PdfPCell cell = new PdfPCell(p1);
		    	cell = new PdfPCell(p1);
		    	cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
		    	cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		    	cell.setBorder(0);
		    	table.addCell(cell);		
			}catch(Exception e){e.printStackTrace();}			
			return table;
	}
	/**
	 * Draws the footer at document.bottom()-20, 15pt on this page. The elaborating user is on the
	 * left, "Página N de " centred and the print timestamp on the right.
	 */
	public void Paginas(PdfWriter writer, Document document, Rectangle page ) {
        PdfContentByte cb = writer.getDirectContent();
        cb.saveState();
        String textPag ="Página "+writer.getPageNumber()+" de ";
        String textElab = this.usuElab;
        Calendar calendario = Calendar.getInstance();
        // hh with a gives 12-hour time with an AM/PM marker.
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        String textFecha = "Fecha/Hora: " + formatoDeFecha.format(calendario.getTime());//Fecha
        float textBase = document.bottom() - 20f;
        float textSize = helv.getWidthPoint(textPag,9);
        float sizefecha = helv.getWidthPoint(textFecha,9);
        // document.right() is 612-52=560, so the page label is centred on x=280.
        float posicion = document.right() / 2;
        float adjust = helv.getWidthPoint("0",9);
		cb.beginText();
		cb.setFontAndSize(helv,9f);
		cb.setTextMatrix(document.left(),textBase);
		cb.showText(textElab);
		cb.setTextMatrix(posicion - textSize/2 , textBase);
		cb.showText(textPag);
		// Right-aligns the timestamp against the right margin, shifted one digit width further
		// left.
		cb.setTextMatrix(document.right() - sizefecha - adjust,textBase);
		cb.showText(textFecha);
		cb.endText();
        // Equals posicion + textSize/2, the same x where the template is placed below.
        posx = posicion-textSize/2+textSize;
        posy = textBase;
        // The template sits right after "de ", so the total drawn at close appears there on every
        // page.
        cb.addTemplate(total, posicion +  textSize/2 , textBase);
        cb.restoreState();
	}
	/**
	 * Two-column signature table at 30% width, centred. Each block is a nested column with a
	 * heading, a 50pt blank for signing, the underlined name and the position.
	 */
	public static PdfPTable Firmas(){
	   	PdfPTable table = new PdfPTable(2);
	   	float[] bG;
	    	try {
	    	float grayColor = 0.9f;
			float[] widths2 = new float[]{5.0f, 5.0f};
			bG = new float[]{0.01f, 1.2f};
			table.setWidths(widths2);
			table.setSpacingBefore(20f);
			table.setWidthPercentage(30);
			table.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
	 			PdfPCell cell;
	 			PdfPTable tableElab = new PdfPTable(1);
	 			cell = new PdfPCell(new Paragraph("REVISÓ", fonts[2]));
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			tableElab.addCell(cell);
	 			cell = new PdfPCell(new Paragraph(" ", fonts[2]));
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setFixedHeight(50);
				cell.setBorder(PdfPCell.NO_BORDER);
	 			tableElab.addCell(cell);
	 			Chunk subra = new Chunk(elaboro);
	 			// A positive y offset of 8pt places the line above the 8pt name, where it serves
	 			// as the signature line.
	 			subra.setUnderline(.2f,8f);
	 			subra.setFont(fonts[1]);
	 			Paragraph titulo = new Paragraph(subra);
	 			titulo.setAlignment(Rectangle.ALIGN_CENTER);
	 			cell = new PdfPCell(titulo);
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			tableElab.addCell(cell);
	 			cell = new PdfPCell(new Paragraph(cargoElab, fonts[2]));
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			tableElab.addCell(cell);
	 			cell = new PdfPCell(tableElab);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				PdfPTable tableSuper = new PdfPTable(1);
	 			cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));		
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			tableSuper.addCell(cell);
	 			cell = new PdfPCell(new Paragraph(" ", fonts[2]));
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			cell.setFixedHeight(50);
	 			tableSuper.addCell(cell);
	 			subra = new Chunk(superviso);
	 			subra.setUnderline(.2f,8f);
	 			subra.setFont(fonts[1]);
	 			titulo = new Paragraph(subra);
	 			titulo.setAlignment(Rectangle.ALIGN_CENTER);
	 			cell = new PdfPCell(titulo);
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			tableSuper.addCell(cell);
	 			cell = new PdfPCell(new Paragraph(cargoSuper, fonts[2]));
	 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
	 			cell.setBorder(PdfPCell.NO_BORDER);
	 			tableSuper.addCell(cell);
	 			cell = new PdfPCell(tableSuper);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				// Only tipMov 2 adds the authorizer, as a third block spanning both columns on its
				// own row.
				if(tipMov == 2){
					PdfPTable tableAuto = new PdfPTable(1);
					cell = new PdfPCell(new Paragraph("AUTORIZÓ", fonts[2]));
					cell.setBorder(PdfPCell.NO_BORDER);
				   	cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				   	tableAuto.addCell(cell);
				   	cell = new PdfPCell(new Paragraph(" ", fonts[2]));
				   	cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				   	cell.setFixedHeight(50);
				   	cell.setBorder(PdfPCell.NO_BORDER);
				   	tableAuto.addCell(cell);
				   	subra = new Chunk(autorizo);
					subra.setUnderline(.2f,8f);
				 	subra.setFont(fonts[1]);
				 	titulo = new Paragraph(subra);
		 			titulo.setAlignment(Rectangle.ALIGN_CENTER);
		 			cell = new PdfPCell(titulo);
		 			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		 			cell.setBorder(PdfPCell.NO_BORDER);			
				 	tableAuto.addCell(cell);	
				 	cell = cell = new PdfPCell(new Paragraph(cargoAuto, fonts[2]));
				 	cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
				 	cell.setBorder(PdfPCell.NO_BORDER);
				 	tableAuto.addCell(cell);
				 	cell = new PdfPCell(tableAuto);
		 			cell.setBorder(PdfPCell.NO_BORDER);
		 			cell.setColspan(2);
				 	table.addCell(cell);
				}	
	    }catch(Exception e){
	    }		 	
		return table;
	}
	/**
	 * Builds a sample VO with ten detail entries and writes the PDF to a fixed local file path.
	 */
	public static void main(String args[]) {
		FileOutputStream  fos = null;
		ControlPagos reporte = new ControlPagos();
		try{
			fos = new FileOutputStream("c:\\controlPagos3.pdf");
			ControlPagosVO cpVO = new ControlPagosVO();
			ControlPagosDet det;
			
			for(int i=0; i<10; i++){
				det = new ControlPagosDet();
				det.setEstado("");
				det.setCtaDes("stadgagd");
				det.setDocOrigen("T4M0948");
				det.setPasivo("sfsdfs");
				cpVO.setDetalle(det);
			}
			cpVO.setTipMov(2);
			cpVO.setDireccion("xxx");
			// With tipMov 2 and banderaMov "1", the sample uses the six-column layout with account
			// and movement columns, the leyenda row and the authorizer block.
			cpVO.setBanderaMovimiento("1");
			cpVO.getDireccion();
			cpVO.setTituloDoc("");
			cpVO.setTituloDoc2("");
			cpVO.setDia("");
			cpVO.setMes("");
			cpVO.setAnio("");
			cpVO.setRelacion("");
			cpVO.setCtaorigen("");
			cpVO.setTipDoc("");		
			cpVO.setElaboro(new EmpleadoVO());
			cpVO.getElaboro().setNombre("elaboro...");
			cpVO.getElaboro().setPuesto("");
			cpVO.setSuperviso(new EmpleadoVO());
			cpVO.getSuperviso().setNombre("superviso...");
			cpVO.getSuperviso().setPuesto("");
			cpVO.setAutorizo(new EmpleadoVO());
			cpVO.getAutorizo().setNombre("autorizo...");
			cpVO.getAutorizo().setPuesto("");
			cpVO.setLeyenda("");
			cpVO.setUsuElab("");
			
			fos.write(reporte.createPdf(cpVO).toByteArray());
		
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
		}catch(Exception ex1){
			ex1.printStackTrace();
		}
       
	}

}
