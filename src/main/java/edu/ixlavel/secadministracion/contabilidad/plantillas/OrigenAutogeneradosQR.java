/*
 * Builds a letter-size PDF report from one OrigenAutogeneradosVO: an income section (apartados 1
 * to 3) and, starting on a new page, an expense section (apartados 4 and 5), each laid out as a
 * single PdfPTable whose first two rows repeat on every page it spans. createPdf sets the shared
 * fields ori, ing, egr and fonts that every content helper reads, so it has to run first. After
 * the document is closed, pagina re-reads the bytes and stamps each page with a signature footer,
 * the digital string, an optional QR image and a page counter. pieDePagina fills the six signer
 * fields that Firmas then reads. Amounts arrive as text and go through formatoNumero, which puts
 * any "$" sign in its own narrow column.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenAutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Each createPdf call reassigns the instance fields and the helpers read them, so calls on one
 * instance must not overlap.
 */
public class OrigenAutogeneradosQR extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Income data taken from ori in createPdf. Apartados 1 to 3 read it.
	 */
	private OrigenIngresosVO ing;
	/**
	 * Expense data taken from ori in createPdf. Apartados 4 and 5 read it.
	 */
	private OrigenEgresosVO egr;
	/**
	 * Root value object. It supplies the header texts, the signers, the digital string and the QR
	 * text.
	 */
	private OrigenAutogeneradosVO ori;
	/**
	 * The index is the font code that callers pass as "tipo" to formatoNumero, so any code they
	 * pass must be 0 to 11.
	 */
	private Font[] fonts;
	/**
	 * These start empty and are only set by pieDePagina, which runs during stamping after all
	 * table content is laid out. Firmas reads them inside that same call.
	 */
	private String elaboro, cargoElab, superviso, cargoSuper, autorizo, cargoAuto;

    /**
     * The argument must be an OrigenAutogeneradosVO, or the cast below throws ClassCastException.
     * The margins are left 45, right 52, top 20 and bottom 130 points. The 130-point bottom margin
     * keeps body text clear of the footer table that pagina draws downward from y = 130.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
    	Document document = new Document(PageSize.LETTER, 45, 52, 20,130);
    	// The fonts must exist before any helper builds a cell, because every paragraph below
    	// indexes this array.
    	fonts = new Font[12];
    	Fuentes();
        ori = (OrigenAutogeneradosVO)object;
        // ing and egr are cached so the apartado helpers need not go through ori each time.
        ing = ori.getIngreso();
        egr = ori.getEgreso();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
		try{
        	// The writer sends the first pass to baos. pagina later replaces those bytes with the
        	// stamped version.
        	PdfWriter writer = PdfWriter.getInstance(document, baos);
        	document.open();
        	PdfPTable tabUpload = ContenidoIng(document, writer);
        	// The expense table always starts on a new page, even when the income table ends
        	// partway down a page.
        	document.newPage();
        	tabUpload = ContenidoEgr(document, writer);
        } catch(Exception e){
        	// A failure while writing is printed and rethrown. The document is then never closed,
        	// and pagina does not run.
        	e.printStackTrace();
            System.out.println("Favor de cerrar el PDF si todavía se encuentra abierto.");  
            throw e;
        }
        // The document is closed once all content above has been written, so pagina receives the
        // complete bytes.
        document.close();
        // pagina catches its own exceptions. If stamping fails before the reset step, baos still
        // holds the unstamped first pass, and that is what is returned.
        pagina(baos);
        return baos;
    }
	
    /**
     * Loads the image at the path held by the resource key, fits it inside a 40 x 50 point box and
     * applies a 0.9 gray fill. Any failure (missing key, unreadable file) is swallowed and the
     * cell stays empty.
     */
    private void imagen(PdfPCell celda) {
		try{
			Resources r=Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(40f, 50f);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			celda.addElement(img);
		}
	   	catch(Exception e){};
    }
    
    /**
     * Same as imagen but for the second resource key and without the gray fill. A failure likewise
     * leaves the cell empty.
     */
    private void imagen2(PdfPCell celda) {
		try{
			Resources r=Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(40f, 50f);
			img.setAbsolutePosition(50, 510);
			celda.addElement(img);
		}
	   	catch(Exception e){};
    }
    
    /**
     * Indexes 2 and 3 are identical 8-point bold fonts, and 7 and 8 are 7-point bold fonts that
     * differ only because 8 is white. Sizes run from 10 points at index 0 down to 4 at index 11.
     */
    private void Fuentes(){
        fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[3] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[4] = new Font(Font.HELVETICA, 8);
        fonts[5] = new Font(Font.HELVETICA, 7, Font.BOLD | Font.UNDERLINE);
        fonts[6] = new Font(Font.HELVETICA, 7);
        fonts[7] = new Font(Font.HELVETICA, 7, Font.BOLD);
        fonts[8] = new Font(Font.HELVETICA, 7, Font.BOLD);
        fonts[8].setColor(255, 255, 255);
        fonts[9] = new Font(Font.HELVETICA, 6);
        fonts[10] = new Font(Font.HELVETICA, 5);
        fonts[11] = new Font(Font.HELVETICA, 4);
    }
    
    /**
     * Stacks four centered lines in the cell. The ingEgr argument ("EL ORIGEN" or "LA APLICACIÓN")
     * picks the wording of the third line. An exception stops adding lines, so the cell may end up
     * with only part of the title.
     */
    private void tituloGeneral(PdfPCell celda, String ingEgr) {
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[0]);
	 		titulo.setAlignment(Element.ALIGN_CENTER);
	 		celda.addElement(titulo);
	 		
	 		titulo = new Paragraph(ori.getDependencia(),fonts[2]);
	 		titulo.setAlignment(Element.ALIGN_CENTER);
	 		celda.addElement(titulo);
	 		
	 		titulo = new Paragraph("ESTADO SOBRE "+ingEgr+" DE LOS INGRESOS AUTOGENERADOS",fonts[2]);
	 		titulo.setAlignment(Element.ALIGN_CENTER);
	 		celda.addElement(titulo);
	 		
	 		// ori.getFecha() is printed exactly as supplied; no date formatting happens here.
	 		titulo = new Paragraph(ori.getFecha(),fonts[2]);
	 		titulo.setAlignment(Element.ALIGN_CENTER);
	 		celda.addElement(titulo);
		}
	   	catch(Exception e){};
    }
    
    /**
     * This is the second pass. The finished PDF is parsed again so that the total page count j is
     * known before any page is stamped, which the "PÁGINA i DE j" text needs.
     */
    private void pagina(ByteArrayOutputStream baos) {
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The stamper reads from a byte copy taken on the line above and writes to a stream of its
			// own; the stamped PDF then replaces the first pass's bytes in baos.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// HELVETICA_BOLD with CP1252 encoding and no embedding is used for the counter. CP1252
			// covers the accented "Á" in "PÁGINA".
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
	    	int j = reader.getNumberOfPages();
	    	// PdfReader pages are numbered from 1, so the loop runs from 1 to j inclusive.
	    	for (int i = 1; i <= j; i++) {
	            PdfContentByte over = stamper.getOverContent(i);
	            // writeSelectedRows with rows 0 to -1 draws every row, with the given y as the
	            // table's top edge. The 522-point footer starts at x = 56 and grows downward from
	            // y = 130. The 530-point digital-string table hangs from y = 24 near the bottom
	            // edge.
	            pieDePagina(i,j).writeSelectedRows(0, -1, 56, 130, over);
					cadenaDigital().writeSelectedRows(0, -1, 10, 24, over);
					// The QR image is regenerated on each page from the same string; when the
					// string is null or empty no QR is drawn and the rest of the page is stamped.
					Image imgQR = getQRCode(ori.getCodigoQR());
					if (imgQR != null) {
				    imgQR.setGrayFill(0.9f);
					imgQR.setAlignment (Image.TEXTWRAP);
					// saveState and restoreState keep the image transform from affecting the
					// page-counter text drawn next.
					over.saveState();
					// The matrix 45, 0, 0, 45, 10, 42 draws the image as a 45 x 45 point square
					// whose lower-left corner is at (10, 42). That puts it just above the
					// digital-string table, which starts at y = 24.
					over.addImage(imgQR, 45, 0, 0, 45, 10, 42);
					over.restoreState();
					}
				over.beginText();
				over.setFontAndSize(bf, 7);
				// The counter text starts at x = 540, y = 15 in 7-point bold, for example "PÁGINA
				// 2 DE 3".
				over.setTextMatrix(540, 15);
				over.showText("PÁGINA " + i + " DE " + j);
				over.endText();
				over.closePath();
	    	}
			// The stamper must be closed before sellado holds a complete PDF that can be copied
			// back.
			stamper.close();
			// Clearing baos first means the caller gets only the stamped PDF, not the first pass
			// followed by the stamped one.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch(Exception e){};    	
    }
    
	/**
	 * Builds a new table on every page. Of its 10 equal columns, the label takes one (530 / 10 =
	 * 53 points) and the value from ori.getCadenaDigital() spans the other nine (477 points). It
	 * uses its own 5-point font rather than the shared array.
	 */
	private PdfPTable cadenaDigital() {
		PdfPTable t = new PdfPTable(10);
		t.setTotalWidth((float)530);
		t.setLockedWidth(true);
		Font fuente = new Font(Font.HELVETICA, 5);
 		PdfPCell celda = new PdfPCell(new Paragraph("CADENA DIGITAL:",fuente));
 		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setBorder(0);
		t.addCell(celda);		
		celda = new PdfPCell(new Paragraph(ori.getCadenaDigital(),fuente));
 		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setColspan(9);
		celda.setBorder(0);
		t.addCell(celda);	
		return t;
	}
	
	/**
	 * Rebuilt for every stamped page. Row one is a gray bar, row two nests the signature table,
	 * and row three shows who printed and when.
	 */
	private PdfPTable pieDePagina(int i, int j){
		PdfPTable t = new PdfPTable(1);
		t.setTotalWidth((float)522);
		t.setLockedWidth(true);
		PdfPCell celda = new PdfPCell(new Paragraph(" ",fonts[3]));
 		celda.setHorizontalAlignment(Element.ALIGN_CENTER); 
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		t.addCell(celda);
 		/* Obteniendo datos para firmas */
 		EmpleadoVO firmante = ori.getJefeDepto();
 		// These assignments must come before the Firmas call below, because Firmas reads elaboro,
 		// superviso, autorizo and their cargo fields.
 		elaboro = firmante == null ? "" : firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
 		cargoElab = firmante == null ? "" : firmante.getPuesto();
 		firmante = ori.getDirAdmo();
 		superviso = firmante == null ? "" : firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
 		cargoSuper = firmante == null ? "" : firmante.getPuesto();
 		firmante = ori.getDirector();
 		autorizo = firmante == null ? "" : firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
 		cargoAuto = firmante == null ? "" : firmante.getPuesto();
		/* Contenido Celda - Table firmas */
		celda = new PdfPCell();
 		celda.addElement(Firmas(i, j));
 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
 		t.addCell(celda);
 		
 		// The print date is the moment of stamping, formatted as two-digit day and month followed
 		// by a four-digit year.
 		Date fecha = new Date();
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		String cadenaFecha = formato.format(fecha);
		/* Quien imprime y fecha de impresion */
		celda = new PdfPCell(new Paragraph("IMPRIMIÓ: " + elaboro + "                           " + "Fecha de impresión: " + cadenaFecha,fonts[7]));
 		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setBorder(0);
		t.addCell(celda);
		return t;
	}	
	
	/**
	 * Cells fill the three columns in row order, three per row: the headings, then a blank row at
	 * least 30 points high left as signing space, then the underlined names, then the positions.
	 */
	private PdfPTable Firmas(int pagActual, int totalPagina) {
		PdfPTable t = new PdfPTable(3);
		t.setTotalWidth((float)522);
		t.setLockedWidth(true);
		try {
			PdfPCell celda = new PdfPCell(new Paragraph("\nELABORÓ",fonts[7]));
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell(new Paragraph("\nSUPERVISÓ",fonts[7]));
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell(new Paragraph("\nAUTORIZÓ",fonts[7]));
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			// Only the first blank cell has a minimum height. Its row is still 30 points tall,
			// because a row takes the height of its tallest cell.
			celda = new PdfPCell();
			celda.setMinimumHeight(30);
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell();
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell();
			celda.setBorder(0);
			t.addCell(celda);
			
			Chunk subra = new Chunk(elaboro);
 			subra.setUnderline(.2f, 8);
			subra.setFont(fonts[6]);
			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);	        	
			celda = new PdfPCell(titulo);
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			
			subra = new Chunk(superviso);
 			subra.setUnderline(.2f, 8);
			subra.setFont(fonts[6]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);	        	
			celda = new PdfPCell(titulo);
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			
			subra = new Chunk(autorizo);
 			subra.setUnderline(.2f, 8);
			subra.setFont(fonts[6]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);	        	
			celda = new PdfPCell(titulo);
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell(new Paragraph(cargoElab,fonts[9]));
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell(new Paragraph(cargoSuper,fonts[9]));
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
			celda = new PdfPCell(new Paragraph(cargoAuto,fonts[9]));
 			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setBorder(0);
			t.addCell(celda);
		} catch (Exception e) {	}
		return t;
	}
	
	/**
	 * Sets the five column widths in the ratio 5 : 2 : 2 : 2 : 2.5 (total 13.5), so the concept
	 * column gets about 37 percent of the width. setHeaderRows(2) makes the title block row and
	 * the 5-point spacer row under it repeat on every page the table spans.
	 */
	private PdfPTable ContenidoIng(Document document, PdfWriter writer){
		PdfPTable t = null;	
		t = new PdfPTable(5);
		t.setHeaderRows(2);
		float[] anchos;
		anchos = new float[] {5F, 2F, 2F, 2F, 2.5F};
		t.setWidthPercentage(100F);
		try{t.setWidths(anchos);}catch (Exception e) {}
		// This borderless, unpadded cell spans all five columns and holds the nested title table.
		PdfPCell celda = new PdfPCell();
		celda.setBorder(0);
		celda.setPadding(0);
		celda.setColspan(5);
		
		PdfPTable tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100f);
		// With ratios 0.7 : 7 : 0.7, each side image cell takes about 8 percent of the width (0.7
		// / 8.4) and the title takes the rest.
		float[] Titanchos = {0.7F, 7F, 0.7F};
		try{tabTit.setWidths(Titanchos);}catch (Exception e) {}
		PdfPCell celdaT = new PdfPCell();
		imagen(celdaT);
		celdaT.setPadding(7);
		celdaT.setBorder(0);
		tabTit.addCell(celdaT);
		
		celdaT = new PdfPCell();
		tituloGeneral(celdaT, "EL ORIGEN");
		celdaT.setBorder(0);
		tabTit.addCell(celdaT);
		
		celdaT = new PdfPCell();
		imagen2(celdaT);
		celdaT.setPadding(7);
		celdaT.setBorder(0);
		tabTit.addCell(celdaT);
		celda.addElement(tabTit);
		t.addCell(celda);
		
		celda = new PdfPCell();
		celda.setFixedHeight(5f);
		celda.setColspan(5);
		celda.setBorder(0);
		t.addCell(celda);
        
		// An empty, borderless row with zero padding that separates the header rows from the first
		// apartado.
		celda = new PdfPCell();
		celda.setPadding(0);
		celda.setBorder(0);
		celda.setColspan(5);
		t.addCell(celda);
		
		/* Apartado.-1 */
		Apartado1(t);
		celda = new PdfPCell();
		celda.setFixedHeight(10f);
		celda.setBorder(0);
		celda.setColspan(5);
		t.addCell(celda);
        
		/* Apartado.-2 */
		Apartado2(t);
		celda = new PdfPCell();
		celda.setFixedHeight(10f);
		celda.setBorder(0);
		celda.setColspan(5);
		t.addCell(celda);
		
		/* Apartado.-3 */
		Apartado3(t);
		celda = new PdfPCell();
		celda.setFixedHeight(10f);
		celda.setBorder(0);
		celda.setColspan(5);
		t.addCell(celda);		

		// An exception from document.add is swallowed, so the income section can be missing while
		// the expense page is still produced.
		try {
			document.add(t);
        } catch (Exception de) {    	}
        return t;
	}

	/**
	 * All three amounts come from ing.getTotal(). Each label spans four columns with no right
	 * border, and each amount fills the fifth with no left border, so every pair reads as one
	 * boxed line.
	 */
	private void Apartado3(PdfPTable t) {
		PdfPCell celda = new PdfPCell(new Paragraph("APARTADO.-3",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(5);
 		t.addCell(celda);
 		
 		celda = new PdfPCell(new Paragraph("INTEGRACIÓN DE LOS INGRESOS:",fonts[3]));
 		celda.setPaddingBottom(8);
 		celda.setColspan(5);
 		t.addCell(celda);
 		
 		IngresosVO total = ing.getTotal();
 		celda = new PdfPCell(new Paragraph("INGRESOS AUTOGENERADOS DEL MES",fonts[6]));
 		celda.setColspan(4);
 		celda.setBorderWidth(0.5f);
 		celda.setBorderWidthRight(0);
 		t.addCell(celda);
 		celda = formatoNumero(total.getOtro(), 6);
 		celda.setBorderWidth(0.5f);
 		celda.setBorderWidthLeft(0);
 		t.addCell(celda);
 		
 		celda = new PdfPCell(new Paragraph("IVA POR INGRESOS GRAVADOS",fonts[6]));
 		celda.setColspan(4);
 		celda.setBorderWidth(0.5f);
 		celda.setBorderWidthRight(0);
 		t.addCell(celda);
 		celda = formatoNumero(total.getIva(), 6);
 		celda.setBorderWidth(0.5f);
 		celda.setBorderWidthLeft(0);
 		t.addCell(celda);
 		
 		// The TOTAL row uses a thinner 0.1 border and bold font code 3, with 8 points of top
 		// padding to set it apart from the two lines above it.
 		celda = new PdfPCell(new Paragraph("TOTAL",fonts[3]));
 		celda.setPaddingTop(8);
 		celda.setPaddingBottom(2);
 		celda.setColspan(4);
 		celda.setBorderWidth(0.1f);
 		celda.setBorderWidthRight(0);
 		t.addCell(celda);
 		celda = formatoNumero(total.getTotal(), 3);
 		celda.setPaddingTop(8);
 		celda.setPaddingBottom(2);
 		celda.setBorderWidth(0.1f);
 		celda.setBorderWidthLeft(0);
 		t.addCell(celda);
 		
 		celda = new PdfPCell(new Paragraph(" ",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(7);
 		t.addCell(celda);
	}
	
	/**
	 * Prints a five-column heading row, then up to three groups (PRODUCTOS, DERECHOS,
	 * APROVECHAMIENTOS), each only when its collection is non-empty, and finally a gray totals
	 * row.
	 */
	private void Apartado2(PdfPTable t) {
		PdfPCell celda = new PdfPCell(new Paragraph("APARTADO.-2",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(7);
 		t.addCell(celda);
 		
 		String[] titulos={"CONCEPTO DEL INGRESO", "EXENTOS", "GRAVADOS", "IVA", "TOTAL"};
		for (int i = 0; i < titulos.length; i++) {
			celda = new PdfPCell(new Paragraph(titulos[i],fonts[3]));
			celda.setPaddingBottom(4);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			if(i == 0)
				celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			t.addCell(celda);
		}
		
		if(ing.getProductos().size() > 0){
			// The underlined group label fills the first column, and completeRow fills the
			// remaining four so that the item rows start on a new line.
			celda = new PdfPCell(new Paragraph("PRODUCTOS",fonts[5]));
			celda.setBorderWidthBottom(0);
			t.addCell(celda);
			t.completeRow();
 		
			for (Iterator iter = ing.getProductos().iterator(); iter.hasNext();) {
				float gray = 1f;
				// This local ing hides the field, so inside the loop ing is one list element. On
				// the element, getProductos() returns the concept text, whereas on the field it
				// returns the collection.
				IngresosVO ing = (IngresosVO) iter.next();
				// Rows whose product text is empty get 0.9 gray shading on their four amount
				// cells. The concept cell is never shaded.
				if(ing.getProductos().length() == 0)
					gray = 0.9f;
 			
				celda = new PdfPCell(new Paragraph(ing.getProductos(),fonts[6]));
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				t.addCell(celda);
				celda = formatoNumero(ing.getExentos(), 6);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getGravados(), 6);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getIva(), 6);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getTotal(), 6);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
			}
		}
 		
 		if(ing.getDerechos().size() > 0){
			celda = new PdfPCell(new Paragraph("DERECHOS",fonts[5]));
			celda.setBorderWidthBottom(0);
			celda.setBorderWidthTop(0);
			t.addCell(celda);
			t.completeRow();
 		
 			// The countdown starts at size - 1 and reaches 0 on the last element, so only the last
 			// row uses bold font code 7 and gray shading. For example, with three rows i goes 2,
 			// 1, 0 and only the third row is highlighted.
 			int i=ing.getDerechos().size()-1;
			for (Iterator iter = ing.getDerechos().iterator(); iter.hasNext();) {
				int font = 6;
				float gray = 1f;
				IngresosVO ing = (IngresosVO) iter.next();
				if(i == 0){
					font=7;
					gray = 0.9f;
				}
 			
				// The concept cell always uses font code 6, even on the highlighted last row.
				celda = new PdfPCell(new Paragraph(ing.getDerechos(),fonts[6]));
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				t.addCell(celda);
				celda = formatoNumero(ing.getExentos(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getGravados(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getIva(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getTotal(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				i--;
			}
		}

 		if(ing.getAprovechamientos().size() > 0){
			celda = new PdfPCell(new Paragraph("APROVECHAMIENTOS",fonts[5]));
			celda.setBorderWidthBottom(0);
			celda.setBorderWidthTop(0);
			t.addCell(celda);
			t.completeRow();
 		
 			// Same last-row highlighting as DERECHOS: the countdown reaches 0 on the final
 			// aprovechamiento.
 			int i=ing.getAprovechamientos().size()-1;
			for (Iterator iter = ing.getAprovechamientos().iterator(); iter.hasNext();) {
				int font = 6;
				float gray = 1f;
				IngresosVO ing = (IngresosVO) iter.next();
				if(i == 0){
					font=7;
					gray = 0.9f;
				}
 			
				celda = new PdfPCell(new Paragraph(ing.getAprovechamiento(),fonts[6]));
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				t.addCell(celda);
				celda = formatoNumero(ing.getExentos(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getGravados(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getIva(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				celda = formatoNumero(ing.getTotal(), font);
				celda.setBackgroundColor(new GrayColor(gray));
				t.addCell(celda);
				i--;
			}
		}
 		
 		// The loop locals are out of scope here, so ing is the field again and the totals come
 		// from its getTotal().
 		celda = new PdfPCell(new Paragraph("TOTAL: DE INGRESOS DETALLADOS MAS IVA",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setBorderWidthBottom(0);
 		t.addCell(celda);
 		IngresosVO total = ing.getTotal();
 		celda = formatoNumero(total.getExentos(), 3);
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		t.addCell(celda);
 		celda = formatoNumero(total.getGravados(), 3);
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		t.addCell(celda);
 		celda = formatoNumero(total.getIva(), 3);
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		t.addCell(celda);
 		celda = formatoNumero(total.getTotal(), 3);
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		t.addCell(celda);
 		
		celda = new PdfPCell(new Paragraph(" ",fonts[3]));
		celda.setBackgroundColor(new GrayColor(0.9f));
		celda.setPaddingBottom(3);
		celda.setColspan(5);
		t.addCell(celda);
	}
	
	/**
	 * Writes one block per account in ing.getApartado1(). Each block has a header line (account
	 * number, type, IMPORTE), four balance lines, a movements heading, one line per movement, and
	 * the real available balance. All figures are printed as supplied; nothing is computed here.
	 * An empty list leaves only the heading bar and the closing gray bar.
	 */
	private void Apartado1(PdfPTable t) {
		PdfPCell celda = new PdfPCell(new Paragraph("APARTADO.-1",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(5);
 		t.addCell(celda);
 		
		for (Iterator iterator = ing.getApartado1().iterator(); iterator.hasNext();) {
			OrigenIngresosCtasVO cts = (OrigenIngresosCtasVO) iterator.next();
	     	String texto = "CUENTA DE CHEQUES "+cts.getNumCta();
	     	celda = new PdfPCell(new Paragraph(texto,fonts[3]));
	 		celda.setPaddingBottom(3);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthRight(0);
	     	t.addCell(celda);
	     	// The type text spans three columns, so number + type + IMPORTE = 1 + 3 + 1 fills the
	     	// five-column row.
	     	celda = new PdfPCell(new Paragraph(cts.getTipoCta(),fonts[3]));
	 		celda.setPaddingBottom(3);
	     	celda.setColspan(3);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0);
	 		celda.setBorderWidthRight(0);
	 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	     	t.addCell(celda);
	     	celda = new PdfPCell(new Paragraph("IMPORTE",fonts[3]));
	 		celda.setPaddingBottom(3);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0);
	 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	     	t.addCell(celda);
	     	celda = new PdfPCell(new Paragraph("SALDO INICIAL",fonts[3]));
	 		celda.setPaddingBottom(3);
	     	celda.setColspan(4);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthRight(0);
	     	t.addCell(celda);
	     	celda = formatoNumero(cts.getSaldoInicial(), 3);
	 		celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0.1f);
	 		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
	     	t.addCell(celda);
	     	celda = new PdfPCell(new Paragraph("MAS: INGRESOS DEL MES",fonts[4]));
	 		celda.setPaddingBottom(3);
	     	celda.setColspan(4);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthRight(0);
	     	t.addCell(celda);
	     	celda = formatoNumero(cts.getIngresos(), 4);
	 		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 		celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0.1f);
	     	t.addCell(celda);
	     	celda = new PdfPCell(new Paragraph("MENOS: EGRESOS DEL MES",fonts[4]));
			celda.setPaddingBottom(3);
			celda.setColspan(4);
	     	celda.setBorderWidth(0.1f);
			celda.setBorderWidthRight(0);
	     	t.addCell(celda);
	     	celda = formatoNumero(cts.getEgresos(), 4);
	 		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 		celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0.1f);
	     	t.addCell(celda);
	     	celda = new PdfPCell(new Paragraph("SALDO DISPONIBLE DE AUTOGENERADOS",fonts[4]));
	 		celda.setPaddingBottom(3);
	     	celda.setColspan(4);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthRight(0);
	     	t.addCell(celda);
	     	celda = formatoNumero(cts.getSaldoDisponible(), 4);
	 		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 		celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0.1f);
	     	t.addCell(celda);
	     	celda = new PdfPCell(new Paragraph("FLUJO EN BANCOS POR DIVERSOS MOVIMIENTOS",fonts[3]));
	 		celda.setPaddingBottom(3);
	     	celda.setColspan(5);
	     	celda.setBorderWidth(0.1f);
	     	t.addCell(celda);
			// Concepts and amounts are matched by index, so mCan needs at least as many entries as
			// mCon, or get(i) throws IndexOutOfBoundsException.
			ArrayList mCon = cts.getMovConcepto();
			ArrayList mCan = cts.getMovCantidad();
			for(int i=0; i < mCon.size(); i++){
		     	celda = new PdfPCell(new Paragraph((String)mCon.get(i),fonts[4]));
		 		celda.setPaddingBottom(3);
		     	celda.setColspan(4);
		     	celda.setBorderWidth(0.1f);
	     		celda.setBorderWidthRight(0);
		     	t.addCell(celda);
		     	celda = formatoNumero((String)mCan.get(i), 4);
		     	celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		 		celda.setBorderWidth(0.1f);
		 		celda.setBorderWidthLeft(0.1f);
		     	t.addCell(celda);
			}
	     	celda = new PdfPCell(new Paragraph("SALDO REAL DISPONIBLE",fonts[3]));
	 		celda.setPaddingBottom(3);
	     	celda.setColspan(4);
	     	celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthRight(0);
	     	t.addCell(celda);
	     	celda = formatoNumero(cts.getDisponible(), 3);
	 		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 		celda.setBorderWidth(0.1f);
	 		celda.setBorderWidthLeft(0.1f);
	     	t.addCell(celda);
	     	
	     	// The spacer is added only when another account follows, so no gap appears before the
	     	// closing gray bar.
	     	if(iterator.hasNext()){
		 		celda = new PdfPCell(new Paragraph(" ",fonts[3]));
		 		celda.setPaddingBottom(3);
		     	celda.setColspan(7);
		     	celda.setBorder(0);
		     	t.addCell(celda);		
			}
		}
 		
 		celda = new PdfPCell(new Paragraph(" ",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(5);
 		t.addCell(celda);
	}
	
	/*
	 * Contenido Egresos
	 * */
	private PdfPTable ContenidoEgr(Document document, PdfWriter writer){
		// Sets eight columns in the ratio 3 : 1 : 1 : 1 : 2 : 4 : 4 : 3 (total 19). As in the
		// income table, the title block and the 5-point spacer are the two repeated header rows.
		// The column groupings used by apartados 4 and 5 add up to these eight columns.
		PdfPTable t = null;	
		t = new PdfPTable(8);
		t.setHeaderRows(2);
		float[] anchos;
		anchos = new float[] {3F, 1F, 1F, 1F, 2F, 4F, 4F, 3F};
		t.setWidthPercentage(100F);
		try{t.setWidths(anchos);}catch (Exception e) {}
				
		PdfPCell celda = new PdfPCell();
		celda.setBorder(0);
		celda.setPadding(0);
		celda.setColspan(8);
		
		PdfPTable tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100f);
		float[] Titanchos = {0.7F, 7F, 0.7F};
		try{tabTit.setWidths(Titanchos);}catch (Exception e) {}
		PdfPCell celdaT = new PdfPCell();
		imagen(celdaT);
		celdaT.setPadding(7);
		celdaT.setBorder(0);
		tabTit.addCell(celdaT);

		celdaT = new PdfPCell();
		tituloGeneral(celdaT, "LA APLICACIÓN");
		celdaT.setBorder(0);
		tabTit.addCell(celdaT);

		celdaT = new PdfPCell();
		imagen2(celdaT);
		celdaT.setPadding(7);
		celdaT.setBorder(0);
		tabTit.addCell(celdaT);
		celda.addElement(tabTit);
		t.addCell(celda);
		
		// Unlike the income table, this 5-point spacer keeps a 0.1 bottom rule under the title.
		celda = new PdfPCell();
		celda.setFixedHeight(5f);
		celda.setColspan(8);
		celda.setBorder(0);
		celda.setBorderWidthBottom(0.1f);
		t.addCell(celda);
        
		celda = new PdfPCell();
		celda.setPadding(0);
		celda.setColspan(8);
		t.addCell(celda);
		
		celda = new PdfPCell();
		celda.setPadding(0);
		celda.setBorder(0);
		celda.setColspan(8);
		t.addCell(celda);

		/* Apartado.-4 */
		Apartado4(t);
		celda = new PdfPCell();
		celda.setFixedHeight(10f);
		celda.setBorder(0);
		celda.setColspan(8);
		t.addCell(celda);
        
		/* Apartado.-5 */
		Apartado5(t);
 		celda = new PdfPCell();
		celda.setFixedHeight(10f);
		celda.setBorder(0);
		celda.setColspan(8);
		t.addCell(celda);
		
 		celda = new PdfPCell(new Paragraph(" ",fonts[2]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setFixedHeight(10f);
 		celda.setColspan(7);
 		t.addCell(celda);
      
        try {
			document.add(t);
        } catch (Exception de) {    	}
        return t;
	}
	
	/**
	 * The heading row spans 1 + 3 + 1 + 1 + 1 + 1 = 8 columns because BANCO spans three. Removing
	 * inner left and right borders makes the six headings read as one strip.
	 */
	private void Apartado4(PdfPTable t) {
		PdfPCell celda = new PdfPCell(new Paragraph("APARTADO.-4",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
 		t.addCell(celda);
 		
 		celda = new PdfPCell(new Paragraph("RENDIMIENTO DE LAS CUENTAS BANCARIAS"+"DE LA U.R.",fonts[7]));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
		t.addCell(celda);

 		celda = new PdfPCell(new Paragraph("INGRESOS PROPIOS:",fonts[7]));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
 		celda.setBorderWidthBottom(0);
		t.addCell(celda);

 		String[] titulos={"", "BANCO", "No. CTA", "SALDO EN\nLIBROS", "SALDO EN\nBANCOS", "RENDIMIENTO\nDEL MES"};
		for (int i = 0; i < titulos.length; i++) {
			celda = new PdfPCell(new Paragraph(titulos[i],fonts[7]));
			celda.setPaddingBottom(3);
			if(i < titulos.length -1)
				celda.setBorderWidthRight(0);
			if(i > 0)
				celda.setBorderWidthLeft(0);
			
	        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
	        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			if(i == 1){
				celda.setHorizontalAlignment(Element.ALIGN_LEFT);
				celda.setColspan(3);
			}
			t.addCell(celda);
		}
		
 		// The same list is scanned twice. This pass prints only the accounts whose tipo is 0,
 		// under INGRESOS PROPIOS. The pass after OTRAS CUENTAS prints all the others, so every
 		// account falls into exactly one of the two groups.
 		for (Iterator iterator = egr.getApartado4().iterator(); iterator.hasNext();) {
 			OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO) iterator.next();
 			if(cta.getTipo() == 0){
 				/* mostrando ingresos propios */
		 		celda = new PdfPCell(new Paragraph("",fonts[6]));
		 		celda.setBorder(0);
		 		celda.setBorderWidthLeft(0.1f);
		 		t.addCell(celda);

		 		celda = new PdfPCell(new Paragraph(cta.getBanco(),fonts[10]));
		 		celda.setBorder(0);
		 		celda.setColspan(3);
		 		t.addCell(celda);

		 		celda = new PdfPCell(new Paragraph(cta.getNumCta(),fonts[6]));
		 		celda.setBorder(0);
		 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		 		t.addCell(celda);

		 		// The book and bank balances go through formatoNumero. The rendimiento below is
		 		// placed as plain centered text.
		 		celda = formatoNumero(cta.getSaldoLibros(), 6);
		 		celda.setBorder(0);
		 		t.addCell(celda);

		 		celda = formatoNumero(cta.getSaldoBancos(), 6);
		 		celda.setBorder(0);
		 		t.addCell(celda);

		 		celda = new PdfPCell(new Paragraph(cta.getRendimiento(),fonts[6]));
		 		celda.setBorder(0);
		 		celda.setBorderWidthRight(0.1f);
		 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				t.addCell(celda);

		 		// A 7-point row with only side borders separates accounts while keeping the outer
		 		// frame continuous.
		 		celda = new PdfPCell();
				celda.setFixedHeight(7f);
				celda.setColspan(8);
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				t.addCell(celda);
		 		/* TERMINA ingresos propios */
 			}
		}
		celda = new PdfPCell(new Paragraph("OTRAS CUENTAS:",fonts[7]));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
		t.addCell(celda);

 		for (Iterator iterator = egr.getApartado4().iterator(); iterator.hasNext();) {
 			OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO) iterator.next();
 			if(cta.getTipo() != 0){
		 		celda = new PdfPCell(new Paragraph("",fonts[6]));
		 		celda.setBorder(0);
		 		celda.setBorderWidthLeft(0.1f);
		 		t.addCell(celda);

		 		celda = new PdfPCell(new Paragraph("",fonts[10]));
		 		celda.setBorder(0);
		 		celda.setColspan(3);
		 		t.addCell(celda);

		 		celda = new PdfPCell(new Paragraph("",fonts[6]));
		 		celda.setBorder(0);
		 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		 		t.addCell(celda);

		 		celda = formatoNumero("$0", 6);
		 		celda.setBorder(0);
		 		t.addCell(celda);

		 		celda = formatoNumero("$0", 6);
		 		celda.setBorder(0);
		 		t.addCell(celda);

		 		celda = new PdfPCell(new Paragraph("$ 0",fonts[6]));
		 		celda.setBorder(0);
		 		celda.setBorderWidthRight(0.1f);
		 		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				t.addCell(celda);

		 		celda = new PdfPCell();
				celda.setFixedHeight(7f);
				celda.setColspan(8);
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				t.addCell(celda);
		 		/* TERMINA otras cuentas */
 			}
		}
 		
 		// A fixed note printed in 5-point type below both account groups.
 		celda = new PdfPCell(new Paragraph("(SE ANEXA CONCILIACIONES BANCARIAS POR CUENTA Y SU ESTADO DE CUENTA BANCARIO)",fonts[10]));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
		t.addCell(celda);
		
 		celda = new PdfPCell(new Paragraph(" ",fonts[2]));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		t.addCell(celda);
 	}
	
	/**
	 * The heading spans are 1 + 3 + 1 + 2 + 1 = 8. Each capítulo row puts the chapter number and
	 * name in column one, and a nested detail cell spanning the other seven columns.
	 */
	private void Apartado5(PdfPTable t) {
		PdfPCell celda = new PdfPCell(new Paragraph("APARTADO.-5",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
 		t.addCell(celda);
 		
 		celda = new PdfPCell(new Paragraph("EGRESOS REALES:",fonts[7]));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
		t.addCell(celda);

 		String[] titulos={"CAPITULO", "NO. PROYECTO", "PARTIDA", "CONCEPTO", "IMPORTE"};
		for (int i = 0; i < titulos.length; i++) {
			celda = new PdfPCell(new Paragraph(titulos[i],fonts[7]));
			celda.setPaddingBottom(3);
			if(i == 1)
				celda.setColspan(3);
			if(i == 3)
				celda.setColspan(2);
	        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			t.addCell(celda);
		}
 		
		for (Iterator iterator = egr.getApartado5().iterator(); iterator.hasNext();) {
			OrigenEgresosRealesVO reales = (OrigenEgresosRealesVO) iterator.next();
			// The chapter cell keeps only its left border, so consecutive chapters form a
			// continuous left edge.
			celda = new PdfPCell();
			celda.setPaddingTop(0);
			Paragraph p = new Paragraph(reales.getCapitulo(),fonts[6]);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			celda.addElement(p);
			
			p = new Paragraph(reales.getNombreCapitulo(),fonts[11]);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			celda.addElement(p);
			celda.setBorderWidthTop(0);
			celda.setBorderWidthBottom(0);
			celda.setBorderWidthRight(0);
			t.addCell(celda);
			// The nested widths 1, 1, 1, 2, 8, 3 group as proyecto 3, partida 2, concepto 8 and
			// importe 3. These match the outer columns under the headings (1+1+1, 1+1, 4+4, 3), so
			// the detail lines up with them.
			celda = Presupuesto(reales.getPresupuesto(), iterator.hasNext());
			celda.setColspan(7);
			t.addCell(celda);
			// A 0.7-point separator row goes only between chapters, never after the last one.
			if(iterator.hasNext()){
				celda = new PdfPCell(new Paragraph(" ",fonts[9]));
				celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
				celda.setColspan(8);
				celda.setFixedHeight(0.7f);
				t.addCell(celda);	
			}
		}
		
		// This empty first-column cell plus the six-column label plus the amount make up the eight
		// columns of the totals row.
		celda = new PdfPCell();
		celda.setBorderWidthTop(0);
		celda.setBorderWidthBottom(0);
		celda.setBorderWidthRight(0.1f);
		t.addCell(celda);
 		
		celda = new PdfPCell(new Paragraph("TOTAL DE EGRESOS REALES",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(6);
 		t.addCell(celda);
 		
		// The overall expense total from egr uses bold font code 7.
		celda = formatoNumero(egr.getTotal(), 7);
		celda.setBackgroundColor(new GrayColor(0.9f));
		t.addCell(celda);
		t.completeRow();
 		
 		celda = new PdfPCell(new Paragraph(" ",fonts[3]));
 		celda.setBackgroundColor(new GrayColor(0.9f));
 		celda.setPaddingBottom(3);
 		celda.setColspan(8);
		t.addCell(celda);
	}

	/**
	 * Each detail row has proyecto spanning three columns, then partida, concepto and the gross
	 * amount right-aligned. The amount is placed as plain text, not through formatoNumero. If
	 * building the table fails, an empty cell is returned.
	 */
	private PdfPCell Presupuesto(Collection pres, boolean aux) {
		PdfPCell celdaS = new PdfPCell();
	    try {
			PdfPTable t = new PdfPTable(6);
			float[] anch = new float[] {1, 1, 1, 2, 8, 3};
			t.setWidthPercentage(100);
			t.setWidths(anch);
			
		    for (Iterator iterator = pres.iterator(); iterator.hasNext();) {
				DetalleOPVO det = (DetalleOPVO) iterator.next();
				PdfPCell celda = new PdfPCell(new Paragraph(det.getProyecto() ,fonts[6]));
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				celda.setColspan(3);
				t.addCell(celda);

				celda = new PdfPCell(new Paragraph(det.getPartida() ,fonts[6]));
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				t.addCell(celda);
				
				celda = new PdfPCell(new Paragraph(det.getConcepto() ,fonts[9]));
				t.addCell(celda);

				celda = new PdfPCell(new Paragraph(det.getBruto() ,fonts[9]));
				celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
				t.addCell(celda);
		    }
		    celdaS.setPadding(0);
		    celdaS.addElement(t);
		} catch (Exception e) {}
		return celdaS;
	}
	
	/**
	 * Returns null for a null or empty string or when the image cannot be produced.
	 */
	public static Image getQRCode(String cadena) {
			if (cadena != null && !"".equals(cadena)) {
				// Each call builds a new barcode object from the text.
				BarcodeQRCode cdgo = new BarcodeQRCode(cadena, 1, 1, null);
				Image img;
				try {
					img = cdgo.getImage();
					return img;
				} catch (Exception e) {
					// A failure to render is printed, and control falls through to return null.
					e.printStackTrace();
				}
			}
			return null;
	}	
	
	/**
	 * Splits an amount into a two-column nested table with widths in the ratio 1 : 10. The left
	 * column shows "$" only if the input contains one, and the right column shows the rest
	 * right-aligned. For example, "$1,234.50" becomes "$" on the left and " 1,234.50" (the "$"
	 * replaced by a space) on the right, while "1,234.50" leaves the left column empty.
	 */
	private PdfPCell formatoNumero(String cantidad, int tipo){
		PdfPCell celda = new PdfPCell();
	    if(cantidad != null && cantidad.length() > 0){
		    try {
				String moneda = "";
				if(cantidad.contains("$"))
					moneda="$";
				cantidad=cantidad.replace("$", " ");
				celda.setPadding(0);
				// Any "-" anywhere in the text adds 7 points of right padding to the outer cell,
				// which shifts negative amounts left of the positive ones.
				if(cantidad.contains("-"))
					celda.setPaddingRight(7f);
					
				PdfPTable t = new PdfPTable(2);
				float[] anch = new float[] {1, 10};
				t.setWidthPercentage(100);
				t.setWidths(anch);
				PdfPCell celdaS = new PdfPCell(new Paragraph(moneda ,fonts[tipo]));
				celdaS.setBorder(0);
				t.addCell(celdaS);

				celdaS = new PdfPCell(new Paragraph(cantidad ,fonts[tipo]));
				celdaS.setBorder(0);
				celdaS.setHorizontalAlignment(Element.ALIGN_RIGHT);
				t.addCell(celdaS);
			    celda.addElement(t);
			} catch (Exception e) {}		    	
	    }else {
		    // For empty input there is no nested table; the text is placed directly in the cell
		    // with the requested font.
		    celda = new PdfPCell(new Paragraph(cantidad ,fonts[tipo]));
		}
		return celda;
	}
}
