/*
 * Builds a letter-size PDF report of budget afectations with OpenPDF (com.lowagie) from a
 * RelacionAfectacionesPresupuestales and returns its bytes. createPdf copies the data object's
 * values into static fields. It then registers a fresh instance of this class as the writer's page
 * event and adds a single table built by DetallesControl. The page-event callbacks run during
 * layout and read the same static fields: onOpenDocument prepares a template and font, onEndPage
 * draws the header table and the footer line, and onCloseDocument writes the final page count into
 * the template. The statics must therefore be filled before document.open and before any content
 * is added, which createPdf does under a class-wide lock.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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

import edu.ixlavel.secadministracion.contabilidad.objetos.AfectacionPresupuestalVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelacionAfectacionesPresupuestales;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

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
 * Acts both as the PdfBuilder entry point and as its own page-event handler; because almost all
 * state is static, the handler instance created in createPdf sees the data loaded by the instance
 * that was called.
 */
public class RelaAfectaAutorizadasPlantilla extends PdfPageEventHelper implements PdfBuilder{

	/**
	 * Shared fonts filled by Fuentes: 0 is 9pt body text, 1 is 8pt bold titles and names, 2 is 6pt
	 * bold headings, 3 is 6pt plain, and 4 is 10pt bold.
	 */
	private static Font fonts[] = new Font[5];
	/**
	 * The report data of the current createPdf call; DetallesControl reads the totals from it, and
	 * the other statics are copies of its values.
	 */
	private static RelacionAfectacionesPresupuestales datosControl;
	private static String direccion;
	private static String tituloDoc;
	private static String dia;
	private static String mes;
	private static String anio;
	private static String rel;
	private static String ctaorigen;
	private static String tipdoc;
	/**
	 * Selects the layout: 1 drops the "Oficio Solicitud" column and adds an empty closing row,
	 * while 2 adds the AUTORIZÓ signature block and the leyenda row.
	 */
	private static int tipMov;
	private static String elaboro;
	private static String cargoElab;
	private static String superviso;
	private static String cargoSuper;
	private static String autorizo;
	private static String cargoAuto;
	private static String leyenda;
	private static String usuElab;
	/**
	 * Holds the last image loaded by any imagen method; each call overwrites it, so the returned
	 * reference is only the latest load.
	 */
	private static Image img;
	/**
	 * Rebuilt on every onEndPage call so each page header reflects the current static values.
	 */
	private static PdfPTable tableheader;
	/**
	 * Placeholder placed after "Página N de " on every page and filled with the page count only
	 * when the document closes.
	 */
	private static PdfTemplate total;
	private static BaseFont helv;
	private static String banderaMov;
	
	/**
	 * posx and posy are per-instance and are set in Paginas to the end of the page label and its
	 * baseline.
	 */
	private float posx;
	private float posy;
	
	
	public ByteArrayOutputStream createPdf(Object object) throws Exception
	{
		synchronized (RelaAfectaAutorizadasPlantilla.class) {
		// Every later method reads these static fields, so each call to createPdf replaces the
		// data of the previous one; the class lock keeps concurrent calls from doing so mid-build.
		datosControl = (RelacionAfectacionesPresupuestales) object;
		banderaMov = datosControl.getBanderaMovimiento();
		PdfWriter writer;
		Collection colpagdet;
		ArrayList al = new ArrayList();

		// Margins are left 45, right 52, top 200 and bottom 35 points; the 200-point top margin
		// leaves room for the header table that onEndPage writes 40 points below the top edge.
		Document document = new Document(PageSize.LETTER, 45, 52, 200, 35);

		// Fonts must exist before any table or page event uses fonts[...], so they are rebuilt
		// first on every call.
		Fuentes();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// A null detail collection becomes an empty list, so the table then has headings and
		// signatures but no data rows.
		if(datosControl.getDetalle() != null){
			colpagdet = new ArrayList(datosControl.getDetalle());
		}else{
			colpagdet = new ArrayList();
		}
		

		// Any failure while building the document is printed and then passed on to the caller.
		try {
			
			
			al = new ArrayList();
			// Each element is cast to AfectacionPresupuestalVO here, so a detail of another type
			// fails with ClassCastException before the writer is even created.
			Iterator it = colpagdet.iterator();
			while(it.hasNext()) {
				AfectacionPresupuestalVO detalles = (AfectacionPresupuestalVO)it.next();
				al.add(detalles);
			}
			// These copies must be in place before document.open, because the page events fired
			// from then on read only the statics.
			direccion = datosControl.getDireccion();
			tituloDoc = datosControl.getTituloDoc();
			dia = datosControl.getDia();
			mes = datosControl.getMes();
			anio= datosControl.getAnio();
			rel= datosControl.getRelacion();
			ctaorigen= datosControl.getCtaorigen();
			tipdoc= datosControl.getTipDoc();
			tipMov = datosControl.getTipMov();
			elaboro = datosControl.getElaboro();
			cargoElab = datosControl.getCargoElab();
			superviso = datosControl.getSuperviso();
			cargoSuper = datosControl.getCargoSuper();
			autorizo = datosControl.getAutorizo();
			cargoAuto = datosControl.getCargoAuto();
			leyenda = datosControl.getLeyenda();
			usuElab = datosControl.getUsuElab();
			
			writer = PdfWriter.getInstance(document, baos);
			// A new instance is registered rather than this one; this works only because the
			// fields it reads are static.
			writer.setPageEvent(new RelaAfectaAutorizadasPlantilla());
			// Opening after setPageEvent lets onOpenDocument create the total template and the
			// helv font before the first onEndPage needs them.
			document.open();
	
			// Metadata must be set here, after open, so it is written with the document info.
			OPInfoPdf(document);
			
			DetallesControl(writer, document, al);			
			
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Closing triggers the last onEndPage and then onCloseDocument, which fills in the page
		// count; the stream is complete only after this.
		document.close();
		return baos;
		}
	}

	/**
	 * Recreates the five shared fonts on each call; indices are fixed, and other methods rely on
	 * them by number.
	 */
	private static void Fuentes(){
	fonts[0] = new Font(Font.HELVETICA, 9);
	fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
	fonts[2] =new Font(Font.HELVETICA, 6, Font.BOLD);
	fonts[3] =new Font(Font.HELVETICA, 6);
	fonts[4] =new Font(Font.HELVETICA, 10, Font.BOLD);
	}

	/**
	 * Writes PDF info metadata; the author is the direccion value loaded in createPdf.
	 */
	private static void OPInfoPdf(Document document){
		document.addTitle("Cheque Ordenes de Pago");
		document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
		document.addAuthor(direccion);
		document.addCreationDate();

	}

	/**
	 * Builds the one table that holds all body content and adds it to the document; any failure is
	 * printed and rethrown unchecked as ExceptionConverter, since the method declares no
	 * exceptions.
	 */
	private static void DetallesControl(PdfWriter writer, Document document, ArrayList det){
		String totales[] = {datosControl.getSumRel(), datosControl.getSumCan(), datosControl.getTotal()};	
	 	String destotales[] = {"Suma Relación: ", "Suma Cancelados: ", "Total: "};	
	   	try{
		int cols = 7;
		// Six heading labels paired index by index with the six relative widths below; the table
		// has six columns, so the earlier value of 7 is replaced before use.
		String datos[] = {"Clave\n Dependencia","Oficio\nSolicitud", "Oficio\nAutorizacion","Fecha", "Monto\nAmpliacion","Monto\nReduccion"};
	    float widths[] = { 2.7f, 4.1f, 4.1f, 3.1f, 3.9f, 3.9f};
			
	    cols = 6;
	    PdfPTable table = new PdfPTable(cols);
	    // Border widths: 0 is a thin 0.5 inner line, 1 is a thick 1.2 outer line, and 2 is the
	    // bottom line, raised to 1.2 on the last data row so the block closes with a thick edge.
	    float[] bG = {0.5f, 1.2f, 0.5f};

	    float  grayColor = 0.9f;
		table.setWidths(widths);
		table.setSpacingBefore(10.0f);
		table.setWidthPercentage(100);
 		table.setHorizontalAlignment(2);
 		// In PdfPTable the footer rows are counted inside the header rows, so two header rows with
 		// one footer row means row 0 (headings) repeats at the top of each page and row 1
 		// (signatures) repeats at the bottom.
 		table.setHeaderRows(2);
 		table.setFooterRows(1);
 		table.setHeadersInEvent(true);
        // With tipMov 1 the cells added are indices 0, 2, 3 (span 2), 4 and 5, which gives
        // 1+1+2+1+1 = 6 columns; otherwise it adds six single cells, so both cases fill exactly
        // one row.
        for(int i=0; i<cols;i++){
        	// When tipMov is 1, the "Oficio Solicitud" heading is skipped, matching the data rows
        	// that skip docsolici. In that case the Fecha heading is given a span of 2.
        	if(tipMov == 1){
        		if(i != 1){
        			PdfPCell cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
        			if(i == 3)
        				cell.setColspan(2);
            		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cell.setPaddingTop(5.0f);
                    cell.setPaddingBottom(7.0f);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new GrayColor(grayColor));
                    
                    table.addCell(cell);
            	}
        	}else{
        		PdfPCell cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
        		if(i==3)
    				cell.setColspan(1);
        		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPaddingTop(5.0f);
                cell.setPaddingBottom(7.0f);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
        	}
        }
        // This full-width signature row is the footer row declared above; it must be added second,
        // right after the heading row, to be the one repeated.
        PdfPCell cell = new PdfPCell(Firmas() );
        cell.setColspan(cols);
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);

        cell.setBorder(0);
        table.addCell(cell);
        
		// Stretches the last row to the bottom of the page, so the final page fills its remaining
		// height.
		table.setExtendLastRow(true);
		
		int grueso = 0;
				
		String estado = " ", docsolici = " ", docariza = " ", movBan = " ", benef = " ", importe = " ", fecha = " ", monAmplia = " ", monReduc = " ";
		AfectacionPresupuestalVO detalle = null;
		// Each iteration resets every value to a single space, so a missing detail still yields
		// cells with blank text instead of null paragraphs.
		for(int j=0; j<det.size(); j++){
			estado = " ";
			docsolici = " ";
			docariza = " ";
			movBan = " ";
			benef = " ";
			importe = " ";
			fecha = " ";
			monAmplia = " ";
			monReduc = " ";
			detalle = null;
			if(j<det.size())
				detalle = (AfectacionPresupuestalVO) det.get(j);
			if(detalle != null){
				estado = " ";
				docsolici = detalle.getOficioSolicitud();
				docariza = detalle.getOficioAutorizacion();
				movBan = detalle.getDependencia();
				benef = detalle.getMontoAmpliacion();
				importe = detalle.getMontoReduccion();
				fecha = detalle.getFecha();
				monAmplia = detalle.getMontoAmpliacion();
				monReduc = detalle.getMontoReduccion();
			}
			// Only the last detail row gets the thick bottom border; with an empty list no row
			// gets it.
			if(j==det.size()-1)
				bG[2] = 1.2f;
			
			// The first column takes the thick outer line on its left, and the last column takes
			// it on its right, while inner cells use the thin line; this frames the rows.
			cell = new PdfPCell(new Paragraph(movBan, fonts[0]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

		    cell.setBorderWidthTop(grueso);
		    cell.setBorderWidthRight(0.0f);
		    cell.setBorderWidthBottom(bG[2]);
		    cell.setBorderWidthLeft(bG[1]);
			if(estado.equals("C"))
				cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			// Skipping this cell for tipMov 1 matches the dropped heading; the Fecha cell then
			// spans 2 so each row still totals six columns.
			if(tipMov != 1){
				cell = new PdfPCell(new Paragraph(docsolici, fonts[0]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight(0.0f);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if(estado.equals("C"))
					cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
			}
			cell = new PdfPCell(new Paragraph(docariza, fonts[0]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	
			cell.setBorderWidthTop(grueso);
		    cell.setBorderWidthRight(0.0f);
		    cell.setBorderWidthBottom(bG[2]);
		    cell.setBorderWidthLeft(bG[0]);
			if(estado.equals("C"))
				cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(fecha, fonts[0]));
			if(tipMov == 1)
				cell.setColspan(2);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorderWidthTop(grueso);
			cell.setBorderWidthRight(0.0f);
			cell.setBorderWidthBottom(bG[2]);
			cell.setBorderWidthLeft(bG[0]);
			table.addCell(cell);
			// Both branches give span 1, so the amount column is laid out the same in either
			// layout.
			cell = new PdfPCell(new Paragraph(monAmplia, fonts[0]));
			if(tipMov == 1)
				cell.setColspan(1);
			else
				cell.setColspan(1);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorderWidthTop(grueso);
			cell.setBorderWidthRight(0.0f);
			cell.setBorderWidthBottom(bG[2]);
			cell.setBorderWidthLeft(bG[0]);
			if(estado.equals("C"))
				cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(monReduc, fonts[0]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorderWidthTop(grueso);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[2]);
			cell.setBorderWidthLeft(bG[0]);
			if(estado.equals("C"))
				cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
		}

		// Resets the bottom width to thin before the padding cells that follow the data rows.
		bG[2] = 0.5f;
		// Adds three times cols-3 borderless empty cells, nine in total for six columns, as
		// spacing after the data rows.
		for(int j=0; j<3 ;j++){
			for(int i=0; i< cols-3;i++){
				cell = new PdfPCell(new Paragraph("", fonts[0]));
				cell.setBorder(0);
				table.addCell(cell);
			}
			if(j==2)
				bG[2] = 1.2f;
		}
		// tipMov 1 closes the table with an empty full-width row, tipMov 2 with the leyenda text,
		// and any other value adds nothing here.
		if(tipMov == 1){
			cell = new PdfPCell(new Paragraph("", fonts[2]));
			cell.setColspan(cols);
			cell.setHorizontalAlignment(cell.ALIGN_LEFT);
			cell.setBorder(0);
			table.addCell(cell);	
		}
		else if(tipMov == 2){
			cell = new PdfPCell(new Paragraph(leyenda, fonts[2]));
			cell.setColspan(cols);
			cell.setHorizontalAlignment(cell.ALIGN_LEFT);
			cell.setBorder(0);
			table.addCell(cell);	
		}
		document.add(table);
		return;
		}catch(Exception e){
			e.printStackTrace();
			throw new ExceptionConverter(e);
		}
				
	}

	
	/**
	 * Runs once when the document opens: creates the 500x600 template that will hold the total
	 * page count and the Helvetica CP1252 font, not embedded, used for all footer text.
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
        total = writer.getDirectContent().createTemplate(500, 600);
        // Sets the template's visible area from -20 to 100 on both axes; the count is drawn at its
        // origin, so it stays visible.
        total.setBoundingBox(new Rectangle(-20, -20, 100, 100));
        try {
		helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}
	
    /**
     * Called after each page is laid out: builds a three-column header (30/40/30) and writes it at
     * an absolute position, then draws the footer line through Paginas; errors surface as
     * ExceptionConverter.
     */
    public void onEndPage(PdfWriter writer, Document document) {
    	
		try {
			Rectangle page = document.getPageSize();
 		PdfPCell imgIPN = new PdfPCell(imagenIPN());
 		PdfPCell imgSEP = new PdfPCell(imagenSEP());
 		imgIPN.setBorder(0);
 		imgIPN.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
 		imgSEP.setBorder(0);
 		imgSEP.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
 		// Row 1 holds the IPN logo, the title block and the SEP logo; row 2 holds two blanks and
 		// Contenido; row 3 holds Contenido2, a blank and Contenido3.
 		float[] tamheader = {30.0f, 40.0f, 30.0f};
			tableheader = new PdfPTable(tamheader);
			tableheader.getDefaultCell().setBorder(0);
			tableheader.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
	        tableheader.addCell(imgIPN);

		tableheader.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
 		tableheader.addCell(titulo());
	        tableheader.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	        tableheader.addCell(imgSEP);
	     tableheader.addCell(" ");
	     tableheader.addCell(" ");
	     
	     tableheader.addCell(Contenido());
	     tableheader.addCell(Contenido2());
	     tableheader.addCell(" ");
	     tableheader.addCell(Contenido3());
		
		   
			// On Letter (612 wide) this gives 612 - 45 - 52 + 20 = 535 points, which is wider than
			// the text area by 20.
			tableheader.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin()+20 );
			// Rows 0 to -1 means all rows; the top edge sits at 792 - 40 = 752, inside the
			// 200-point top margin.
			tableheader.writeSelectedRows(0, -1, document.leftMargin(), PageSize.LETTER.getHeight() -40, writer.getDirectContent());
			
			Paginas(writer, document, page);

		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		
    }



	// Writes the total page count into the template placed on every page
	public void onCloseDocument(PdfWriter writer, Document document) {
		// At close the writer's page number is already one past the last page written, so
		// subtracting one gives the count; with three pages it shows 3.
		total.beginText();
        total.setFontAndSize(helv, 9);
        total.setTextMatrix(0, 0);
        total.showText(String.valueOf(writer.getPageNumber() - 1) );
        total.endText();
	}
	
	 /**
	  * Loads the logo from the url.img.escudo.ipn resource property and scales it to 15%. If
	  * loading fails, the trace is printed and whatever img last held is returned, which is null
	  * before any image has loaded.
	  */
	 public Image imagenIPN() {
	        try {
	        	Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
	        	img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
	            img.scalePercent(15.0f);
	            
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        return img;
	    }
	 
    /**
     * Same as imagenIPN, but reads url.img.escudo.sep; it shares the static img field.
     */
    public Image imagenSEP() {
        try {
        	Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
        	img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scalePercent(15.0f);
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }
    
    /**
     * Loads the same url.img.escudo.sep image as imagenSEP, with the same fallback to the previous
     * img on failure.
     */
    public static Image imagenElab() {
        try {
        	Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
        	img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scalePercent(15.0f);
            
        }
        catch (Exception e) { 
            e.printStackTrace();
        }
        return img;
    }

    /**
     * Loads the same SEP resource image as imagenElab, with the same failure behavior.
     */
    public static Image imagenSuper() {
        try {
        	Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
        	img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scalePercent(15.0f);
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return img;
    }


    /**
     * Loads the same SEP resource image as imagenElab, with the same failure behavior.
     */
    public static Image imagenAutori() {
        try {
        	Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
        	img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scalePercent(15.0f);
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }

    
    /**
     * Builds the centered one-column title block: three bold lines (the third is direccion), a
     * 12-point spacer, the underlined tituloDoc, then two blank lines.
     */
    public PdfPTable titulo() {
    	PdfPTable title;
     	title = new PdfPTable(1);
     	PdfPCell cell;
     	
     	cell = new PdfPCell(new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setBorder(0);
        title.addCell(cell);
        cell = new PdfPCell(new Paragraph("SECRETARIA DE ADMINISTRACIÓN", fonts[1]));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setBorder(0);
        title.addCell(cell);
        cell = new PdfPCell(new Paragraph(direccion, fonts[1]));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setBorder(0);
        title.addCell(cell);
        cell = new PdfPCell(new Paragraph(" ", fonts[1]));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setBorder(0);
        cell.setFixedHeight(12.0f);
        title.addCell(cell);
    	// tituloDoc is static; it holds the value set by the createPdf call that holds the class lock.
    	Chunk subra = new Chunk(this.tituloDoc);
    	// Underline 0.2 thick, drawn 1.2 points below the baseline.
    	subra.setUnderline(0.2f, -1.2f);
    	subra.setFont(fonts[1]);
    	cell = new PdfPCell(new Paragraph(subra));
    	cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setBorder(0);
       
        title.addCell(cell);
        for(int i= 0; i< 2; i++){
	        cell = new PdfPCell(new Paragraph(" ", fonts[1]));
	        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	        cell.setBorder(0);
	        title.addCell(cell);
        }
    	return title;
    }
    
    /**
     * Builds the print-date box: a grey "Fecha impresión" heading, a "Relación" heading, a nested
     * 3x2 grid of Día/Mes/Año labels over the dia, mes and anio values, and the rel value. Any
     * exception is swallowed, and the table is returned as built so far.
     */
    public PdfPTable Contenido() {
    	PdfPTable table = new PdfPTable(2);
    	try {
    		float  grayColor = 0.9f;
    		float widths[] = { 5.0f, 5.0f};
    		float[] bG = {0.01f, 1.2f};
    		table.setWidths(widths);
    		table.setSpacingBefore(20.0f);
    		table.setWidthPercentage(30);
    		table.setHorizontalAlignment(2);
    		PdfPCell cell;
    		
    		cell = new PdfPCell(new Paragraph("Fecha impresión", fonts[2]));
        	cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingTop(2.0f);
            cell.setPaddingBottom(4.0f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Relación", fonts[2]));
        	cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingTop(2.0f);
            cell.setPaddingBottom(4.0f);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            
            // The three equal widths (3 each) give Día, Mes and Año one third each of the date
            // cell.
            PdfPTable tableaux = new PdfPTable(3);
			float[] widthsaux = {3.0f, 3.0f, 3.0f};
			tableaux.setWidths(widthsaux);
			cell = new PdfPCell(new Paragraph("Día", fonts[3]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph("Mes", fonts[3]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph("Año", fonts[3]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			tableaux.addCell(cell);

			cell = new PdfPCell(new Paragraph(dia, fonts[3]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph(mes, fonts[3]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph(anio, fonts[3]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			tableaux.addCell(cell);
			
			
			PdfPCell cell2 = new PdfPCell(tableaux);
	        cell2.setBorderWidth(bG[1]);
			table.addCell(cell2);
            
            cell = new PdfPCell(new Paragraph(rel, fonts[1]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
			table.addCell(cell);

    	} catch (Exception e) {
    	}
    	return table;
    }
    
    /**
     * Provides the left cell on the third row of the page header: a single-column table with
     * spacing set, returned even if an exception was printed.
     */
    public PdfPTable Contenido2() {
    	PdfPTable table = new PdfPTable(1);
    	try {
    		 
    		table.setSpacingBefore(25.0f);
    		table.setWidthPercentage(100);

    		Chunk subra;
    		subra = new Chunk("      "+ctaorigen+"     .");
    		subra.setUnderline(0.2f, -1.0f);
    		subra.setFont(fonts[3]);
		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return table;
    }
    
       /**
        * Provides the right cell on the third row of the header: "Tipo Documento:" followed by the
        * underlined tipdoc and a period, aligned bottom-right with no border.
        */
       public PdfPTable Contenido3() {
       	PdfPTable table = new PdfPTable(1);
       	try {
       		 
       		table.setSpacingBefore(25.0f);
       		table.setWidthPercentage(100);
       		PdfPCell cell;

       		Chunk subra;
       		subra = new Chunk(""+this.tipdoc+".");
       		subra.setUnderline(0.2f, -1.0f);
       		subra.setFont(fonts[3]);
       		// The two leading newlines push the label down inside the cell so it lines up near the
       		// bottom of the header row.
       		Paragraph p1 = new Paragraph("\n\nTipo Documento:", fonts[3]);
       		p1.add(subra);
       		
       		cell = new PdfPCell(p1);
       		cell = new PdfPCell(p1);
       	    cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
       		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	        cell.setBorder(0);
		
			
			table.addCell(cell);
			
       	} catch (Exception e) {
       		e.printStackTrace();
       	}
       	return table;
       }

    /**
     * Draws the footer line on the current page: usuElab at the left margin, "Página N de "
     * centered, and the date and time on the right, all 9pt Helvetica on a baseline at
     * document.bottom() - 20 = 15.
     */
    public void Paginas(PdfWriter writer, Document document, Rectangle page){
    	PdfContentByte cb = writer.getDirectContent();
         cb.saveState();
         String text = "Página " + writer.getPageNumber() + " de ";
         
         
         
         
         Calendar calendario = GregorianCalendar.getInstance();
 	    // The hh and a patterns give a 12-hour clock with an AM/PM marker.
 	    SimpleDateFormat formatoDeFecha = new SimpleDateFormat ("dd/MM/yyyy hh:mm:ss a");
 	    String textFecha="Fecha/Hora: " + formatoDeFecha.format(calendario.getTime());
 		   
 	  	float ancho = helv.getWidthPoint(text, 9);
 	  	
         float textBase = document.bottom() - 20;
         float width = helv.getWidthPoint(text, 9);
         float sizefecha = helv.getWidthPoint(textFecha, 9);
         // right() is 612 - 52 = 560, so the label is centered at 280: it starts at 280 - width/2
         // and ends at 280 + width/2.
         float posicion = document.right() /2;
         // The width of one "0" is kept as a small gap between the date text and the right margin.
         float adjust = helv.getWidthPoint("0", 9);
         
         cb.beginText();
         cb.setFontAndSize(helv, 9);
         cb.setTextMatrix(document.left(), textBase);
         cb.showText(usuElab);
         cb.setTextMatrix(posicion - width/2,textBase);
         
         cb.showText(text);
         cb.setTextMatrix(document.right()-sizefecha-adjust, textBase);
         cb.showText(textFecha);
        
         cb.endText();
         posx= posicion - width/2 + width;
         posy = textBase;
         // Placing the shared template at the label's right end makes the total count, written at
         // close, appear just after "de".
         cb.addTemplate(total,posicion + width/2,textBase);
         
         // saveState and restoreState keep this text state from leaking into later content on the
         // page.
         cb.restoreState();
       
    }
 
    
    
    /**
     * Builds the signature block: REVISÓ with elaboro and cargoElab, and Vo.Bo. with superviso and
     * cargoSuper, each a one-column nested table. It is static because DetallesControl, which is
     * static, calls it. Exceptions are swallowed, and the table built so far is returned.
     */
    public static PdfPTable Firmas() {
    	PdfPTable table = new PdfPTable(2);
    	try {
    		 float  grayColor = 0.9f;
        	 float widths[] = { 5.0f, 5.0f};
        	 float[] bG = {0.01f, 1.2f};
        	 table.setWidths(widths);
        	 table.setSpacingBefore(20.0f);
        	 table.setWidthPercentage(30);
        	 table.setHorizontalAlignment(1);
     		
        	 PdfPTable tableElab = new PdfPTable(1);
     		 PdfPCell cell;
     		 cell = new PdfPCell(new Paragraph("REVISÓ", fonts[2]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(0);
            tableElab.addCell(cell);
     		cell = new PdfPCell(new Paragraph(" ", fonts[2]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            // A fixed 50-point blank cell leaves room for a handwritten signature above the name.
            cell.setFixedHeight(50);
            cell.setBorder(0);
            tableElab.addCell(cell);
             Chunk subra = new Chunk(elaboro);
          	// Underline y-offset of +8 places the line above the name, like a signature line,
          	// rather than under it.
          	subra.setUnderline(0.2f, 8.0f);
          	subra.setFont(fonts[1]);
            Paragraph titulo= new Paragraph(subra);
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
          	subra.setUnderline(0.2f, 8.0f);
          	subra.setFont(fonts[1]);
    		titulo= new Paragraph(subra);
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
     		
     		
     		// The signature table has 2 columns, so this third block (tipMov 2 only) spans both on a
     		// second row; a row left half filled would never be drawn.
     		if(tipMov == 2){
        		PdfPTable tableAuto = new PdfPTable(1);
     			cell = new PdfPCell(new Paragraph("AUTORIZÓ", fonts[2]));
         		cell.setBorder(0);
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
         		tableAuto.addCell(cell);
         		cell = new PdfPCell(new Paragraph(" ", fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setFixedHeight(50);
                cell.setBorder(0);
         		tableAuto.addCell(cell);
         		subra = new Chunk(autorizo);
              	subra.setUnderline(0.2f, 8.0f);
              	subra.setFont(fonts[1]);
        		titulo= new Paragraph(subra);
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
         
    	} catch (Exception e) {
    	}
    	return table;
    }

    /**
     * Sample run: fills a data object with ten identical detail rows through setDetalle, tipMov 2
     * and placeholder texts, then writes the generated PDF to a fixed Windows file path. Errors
     * are only printed.
     */
    public static void main(String[] args) {
    	FileOutputStream fos = null;
    	
    	RelaAfectaAutorizadasPlantilla reporte = new RelaAfectaAutorizadasPlantilla();
    	
    	try{
    		
    		fos = new FileOutputStream("D:\\plantillaAfectaciones.pdf");
        	RelacionAfectacionesPresupuestales cpVO = new RelacionAfectacionesPresupuestales();
        	
        	AfectacionPresupuestalVO det;
    		
        	for(int i = 0; i<10; i++){
    			det = new AfectacionPresupuestalVO();
    			det.setOficioSolicitud("Ofico O2B001");
    			det.setOficioAutorizacion("OfAu A-5679");
    			det.setDependencia("O2B000");
    			det.setFecha("25/04/2011");
    			det.setMontoAmpliacion("$ 1000.00");
    			det.setMontoReduccion("$ 1000");
    			
    			cpVO.setDetalle(det);
    		}
    		
    		// tipMov 2 exercises the six-column layout, the AUTORIZÓ block and the leyenda row.
    		cpVO.setTipMov(2);
    		cpVO.setDireccion("DIRECCIÓN DE RECURSOS FINANCIEROS");
    		cpVO.setBanderaMovimiento("1");
    		cpVO.getDireccion();
    		cpVO.setTituloDoc("Relación de Afectaciones Presupuestales Autogeneradas");
    		cpVO.setTituloDoc2("");
    		cpVO.setDia("25");
    		cpVO.setMes("04");
    		cpVO.setAnio("2011");
    		cpVO.setRelacion("");
    		cpVO.setCtaorigen("");
    		cpVO.setTipDoc("TRANSFERENCIA PRESUPUESTAL");
    		cpVO.setElaboro("elaboro...");
    		cpVO.setCargoElab("");
    		cpVO.setSuperviso("superviso...");
    		cpVO.setCargoSuper("");
    		cpVO.setAutorizo("autorizo...");
    		cpVO.setCargoAuto("");
    		cpVO.setLeyenda("");
    		cpVO.setUsuElab("Elaboró: Usuario Ejemplo");
    		
        
    		
    		fos.write(reporte.createPdf(cpVO).toByteArray());
    		
    		
    	}
    	catch(FileNotFoundException ex){
    		ex.printStackTrace();
    	}
    	catch(Exception ex){
    		ex.printStackTrace();
    	}
    	
    	

    }
}
