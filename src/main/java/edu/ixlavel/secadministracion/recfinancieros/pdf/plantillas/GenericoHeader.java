/*
 * Draws the repeating page furniture of a report: a centered institutional heading above the top
 * margin, a grey column-title band just above the body, and a footer with print date, page number
 * and printer name. onOpenDocument must run first, since it creates the page-total template and
 * fills the font array that tituloTabla reads. onEndPage then builds the heading from the strings
 * set by the constructor or setters and lays out the title band from the GenericoVO given to
 * setCabecera. Every footer places the same template after "PÁGINA n DE", and onCloseDocument
 * writes the final page count into it, so all pages show one total.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FilaReporte;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.GenericoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class GenericoHeader extends PdfPageEventHelper {

	/**
	 * Shared footer placeholder for the page total; created in onOpenDocument, placed on every
	 * page by onEndPage and written only once, in onCloseDocument.
	 */
	private PdfTemplate tpl;
	/**
	 * 6-point normal font for the secretariat, direction, title and subtitle lines of the heading.
	 */
	private Font fontNegrita2 = null;
	/**
	 * 7-point bold font for the institution name, all three footer texts and the page total.
	 */
	private Font fontHeaderNegrita = null;
	private static final int estucturaProgHeigth = 30;
	private static final int AVIABLE_ROWS = 33;
	private String secretaria;
	private String direccion;
	private String titulo;
	private String subtitulo;
	private String imprimio;
	/**
	 * Column layout for the title band: column count, width percentages, titles and subtitle map;
	 * if it is never set, tituloTabla prints the error and draws no band.
	 */
	private GenericoVO cabecera;
	private Font[] fonts = new Font[15];

	/**
	 * Fills indexes 0 to 11 with Helvetica from 9 down to 3 points, bold at even indexes and
	 * normal at odd ones; indexes 12 to 14 stay null.
	 */
	private void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.NORMAL);
		fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 8, Font.NORMAL);
		fonts[4] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[5] = new Font(Font.HELVETICA, 7, Font.NORMAL);
		fonts[6] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA, 6, Font.NORMAL);
		fonts[8] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[9] = new Font(Font.HELVETICA, 5, Font.NORMAL);
		fonts[10] = new Font(Font.HELVETICA, 3, Font.BOLD);
		fonts[11] = new Font(Font.HELVETICA, 3, Font.NORMAL);
	}
	
	/**
	 * Leaves every heading string null; only the two header fonts are set here, and the font array
	 * waits for onOpenDocument.
	 */
	public GenericoHeader() {
		initFonts();
	}

	public GenericoHeader(String secretaria, String direccion, String titulo,
			String subtitulo, String imprimio) {
		setSecretaria(secretaria);
		setDireccion(direccion);
		setTitulo(titulo);
		setSubtitulo(subtitulo);
		setImprimio(imprimio);

		initFonts();
	}

	public void initFonts() {
		fontHeaderNegrita = new Font(Font.HELVETICA, 7, Font.BOLD);
		fontNegrita2  = new Font(Font.HELVETICA, 6, Font.NORMAL);
	}

	public void onOpenDocument(PdfWriter writer, Document document) {

		try {
			// 100 by 100 points is enough room for the digits of the page total.
			tpl = writer.getDirectContent().createTemplate(100, 100);
			tpl.setBoundingBox(new Rectangle(0, 0, 100, 100));
			// Fills this page event's own font array. tituloTabla reads fonts[6] from it, so the
			// document must be opened before any page ends.
			Fuentes();
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}

	}
							
		
	public void onEndPage(PdfWriter writer, Document document) {
      
        try {
			PdfContentByte cb = writer.getDirectContent();
			cb.saveState();
						
			Rectangle page = document.getPageSize();
				
			float[] celdas = new float[]{100};
			
			float[] colum01 = new float[]{ 100 };
			PdfPTable head = new PdfPTable(celdas);
			// The outer one-column table only wraps the inner heading table, so it gets no
			// padding.
			head.getDefaultCell().setPadding(0.f);
			
			PdfPTable head01 = new PdfPTable(colum01);
			head01.getDefaultCell().setPadding(.3f);

			try {

				// The default cell is styled once and reused for every row, changing only its
				// phrase. The first addCell runs before any phrase is set, so the heading starts
				// with an empty row.
				PdfPCell cell = head01.getDefaultCell();
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				try {
					Resources r = Resources.getInstance();
					Image.getInstance(r
							.getProperty("url.img.escudo.ipn"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				head01.addCell(cell);
				// cabecera
				cell.setPhrase(new Phrase("INSTITUTO POLITÉCNICO NACIONAL",
						fontHeaderNegrita));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				
				head01.addCell(cell);
				cell.setPhrase(new Phrase(getSecretaria(), fontNegrita2));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				head01.addCell(cell);
				cell.setPhrase(new Phrase(getDireccion(), fontNegrita2));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				head01.addCell(cell);
				cell.setPhrase(new Phrase(getTitulo(),
						fontNegrita2));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				head01.addCell(cell);
				cell.setPhrase(new Phrase(getSubtitulo(), fontNegrita2));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				head01.addCell(cell);

				try {
					Resources r = Resources.getInstance();
					Image.getInstance(r
							.getProperty("url.img.escudo.sep"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			PdfPCell cell2 = new PdfPCell(); 
			cell2.addElement(head01);
			cell2.setBorder(0);
			head.addCell(cell2);
							
			PdfPCell cellGray = new PdfPCell();
			cellGray.setBackgroundColor(java.awt.Color.lightGray);
			PdfPCell cellSpace = new PdfPCell();
			cellSpace.setBorder(0);
			cellSpace.setPhrase(null);
			cellSpace.setFixedHeight(10);
			PdfPCell cell = new PdfPCell();	
					
			// writeSelectedRows takes the top edge of the table, so adding its height plus 30 puts
			// the heading's bottom 30 points above the top margin line.
			head.setTotalWidth(page.getWidth() - document.leftMargin()
					- document.rightMargin());
			head.writeSelectedRows(0, -1, document.leftMargin(),
					page.getHeight() - document.topMargin() + head.getTotalHeight()+ 30,	writer.getDirectContent());
        
			//TituloColumna
		
			tituloTabla(writer,document,page);
					
			Calendar calendarioLocal = Calendar.getInstance();
			int yy = calendarioLocal.get( Calendar.YEAR);
			// Calendar months count from zero, hence the +1; day and month are not zero-padded, so
			// the fifth of March prints as 5/3/ followed by the year.
			int mm = calendarioLocal.get( Calendar.MONTH)+1;
			int dd = calendarioLocal.get( Calendar.DATE);
					
			String text = "FECHA DE IMPRESIÓN: " + dd + "/" + mm +"/"+yy;
			String text2 = "PÁGINA "+writer.getPageNumber() + " DE";
			String text3 = "IMPRIMIÓ: " + getImprimio();
					
					
			float textSize = fontHeaderNegrita.getCalculatedBaseFont(true)
					.getWidthPoint(text, 10);
			float textSize2 = fontHeaderNegrita.getCalculatedBaseFont(true)
			.getWidthPoint("_", 10);
			

			float textBase = document.top() + 30 + 3;
			
			//pie Fecha de Impresion izquierda
			cb.beginText();
			cb.setFontAndSize(fontHeaderNegrita.getCalculatedBaseFont(true),
					fontHeaderNegrita.getCalculatedSize());
			// Footer lines sit 10 points above the page bottom, below the 20-point bottom margin
			// used by the report builder.
			cb.setTextMatrix(document.left(), 10);
			cb.showText(text);
			cb.endText();
			//pie PAGINA Centro
			cb.beginText();
			cb.setFontAndSize(fontHeaderNegrita.getCalculatedBaseFont(true),
					fontHeaderNegrita.getCalculatedSize());
			// The page number sits near the horizontal middle of the text area. The template is
			// placed right after "PÁGINA n DE" and a space, so the total follows it.
			cb.setTextMatrix((document.right()/2 )-10 , 10);
			cb.showText(text2);
			cb.endText();
			//pie IMPRIMIO Derecha
			cb.beginText();
			cb.setFontAndSize(fontHeaderNegrita.getCalculatedBaseFont(true),
					fontHeaderNegrita.getCalculatedSize());
			cb.setTextMatrix((document.right() -150), 10);
			cb.showText(text3);
			cb.endText();
			
			// total de paginas, se escribe al cerrar el documento
			float text2Width = fontHeaderNegrita.getCalculatedBaseFont(true)
					.getWidthPoint(text2 + " ", fontHeaderNegrita.getCalculatedSize());
			cb.addTemplate(tpl, ((document.right()/2 )-10) + text2Width, 10);
			cb.restoreState();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ExceptionConverter(e);
		}
	}

	@Override
	public void onStartPage(PdfWriter writer, Document document) {
		Rectangle page = document.getPageSize();
		float[] size = { 16, 8, 8, 8 };

		PdfPTable estrucProg = new PdfPTable(size);
		
		PdfPCell cell = new PdfPCell();
		estrucProg.getDefaultCell();
	}

	public void onCloseDocument(PdfWriter writer, Document document) {
		// The template is shared by every page, so writing the total here updates all footers at
		// once. At close the writer's page number is one past the last page, which is why 1 is
		// subtracted.
		tpl.beginText();
		tpl.setFontAndSize(fontHeaderNegrita.getCalculatedBaseFont(true),
				fontHeaderNegrita.getCalculatedSize());
		tpl.setTextMatrix(0, 0);
		tpl.showText("" + (writer.getPageNumber() - 1));
		tpl.endText();
	}
	
	/**
	 * Builds a table with as many columns as the layout declares and adds one cell per title. A
	 * title whose index has an entry in the subtitle map becomes a nested table: the title across
	 * the top and its subtitles below it, spanning as many outer columns as there are subtitles.
	 */
	public void tituloTabla (PdfWriter writer, Document document, Rectangle page) {
		try {
					
			GenericoVO articulos = getCabecera();
			int tamanioTabla = articulos.getNumeroColumnas();
			PdfPTable table = new PdfPTable(tamanioTabla);
			float[] widths = new float[tamanioTabla];
			float[] widthsInterno = null;
			String[] porcentajeString = articulos.getPorcentajes();
			// Percentages are parsed as relative widths; the array needs at least as many entries
			// as the declared column count.
			for (int i = 0; i < tamanioTabla; i++) {
				widths[i] = new Float(porcentajeString[i]);
			}
			table.setWidthPercentage(100);
			table.setWidths(widths);
			
			ArrayList lstTrabajo = articulos.getDatos();
			lstTrabajo.iterator();
			PdfPCell cell = null;
			FilaReporte fr = null;
			HashMap hm = articulos.getSubtitulos();
			FilaReporte titulos = articulos.getTitulos();
			ArrayList auxArray = titulos.getDatos();
			String strAux ="";
			
			String [] subtitulos=null;
			PdfPTable table2 =null; 

			float totalInterno=0f;
			// columnas ya ocupadas por titulos con subtitulos
			int offset=0;
			
			for (int y =0 ;y<auxArray.size() ; y++){
				cell = new PdfPCell(new Paragraph((String) auxArray.get(y), fonts[6]));
				cell.setBorder(PdfPCell.BOX);
				cell.setBackgroundColor(java.awt.Color.lightGray);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				// Subtitle keys are the title's index as a string, and the value lists subtitles
				// separated by "&".
				if ( hm.containsKey ( ""+ y ) ){
					strAux = (String) hm.get (""+y);
					subtitulos = strAux.split("&");
					table2 = new PdfPTable(subtitulos.length);				
					porcentajeString = articulos.getPorcentajes();
					widthsInterno = new float[subtitulos.length];
					totalInterno = 0f;
					int contadorInterno=0;
					// offset shifts the read position past columns already used by earlier split
					// titles. With widths 10, 40, 10, 40 and title 1 split as "A&B", k runs over
					// indexes 1 and 2, giving 40 and 10 with a total of 50.
					for ( int k = (y+offset) ; k < y + subtitulos.length +offset; k++){						 
						widthsInterno[contadorInterno]=new Float(porcentajeString[k]);
						totalInterno += widthsInterno[contadorInterno];
						contadorInterno++;
					}
					for (int k = 0 ; k < widthsInterno.length ; k++){
						// Rescales the slice to sum to 100, so 40 and 10 become 80 and 20 inside
						// the nested table.
						widthsInterno[k]=( 100 * widthsInterno[k]) / totalInterno;
					}
					// A title split into n subtitles uses n outer columns instead of one, so the
					// next title reads its widths n-1 places further on; after "A&B" at index 1,
					// title 2 starts at index 3.
					offset+=subtitulos.length-1;
							
					table2.setWidthPercentage(100);
					table2.setWidths(widthsInterno);														
					cell = new PdfPCell(new Paragraph((String) auxArray.get(y), fonts[6]));
					cell.setBorder(PdfPCell.BOX);
					cell.setColspan(subtitulos.length);
					cell.setBackgroundColor(java.awt.Color.lightGray);
					cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					table2.addCell(cell);			
					for (int c1=0; c1 < subtitulos.length; c1++){
						cell = new PdfPCell(new Paragraph(subtitulos[c1], fonts[6]));
						cell.setBorder(PdfPCell.BOX);
						cell.setBackgroundColor(java.awt.Color.lightGray);
						cell.setVerticalAlignment(PdfPCell.ALIGN_JUSTIFIED_ALL);
						cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						table2.addCell(cell);
					}
					// The nested table becomes a single outer cell spanning one column per
					// subtitle.
					cell = new PdfPCell(table2);
					cell.setBorder(PdfPCell.BOX);
					cell.setBackgroundColor(java.awt.Color.lightGray);
					cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					cell.setColspan(subtitulos.length);
					
					table.addCell(cell);
				}else{
					table.addCell(cell);
				}
				// Adding the band's height to the top-margin line puts its bottom exactly on that
				// line. This runs inside the title loop, so each pass redraws the rows built so
				// far.
				table.setTotalWidth(page.getWidth() - document.leftMargin()
						- document.rightMargin());
				table.writeSelectedRows(0, -1, document.leftMargin(),
						page.getHeight() - document.topMargin() + table.getTotalHeight() - 0f ,	writer.getDirectContent());
			}
			
		}catch (Exception e){
			e.printStackTrace();
		}		
		
	}

	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with a 150-point top margin; the document is opened and closed with a fresh,
		// unconfigured header as its page event and no body content added.
		Document document = new Document(PageSize.LETTER, 30, 30, 150, 20);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {

			PdfWriter writer = PdfWriter.getInstance(document, baos);
			GenericoHeader rh = new GenericoHeader();
			writer.setPageEvent(rh);
			document.open();
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baos;
	}

	public void setSecretaria(String secretaria){
		this.secretaria = secretaria;
	}
	
	public void setDireccion (String direccion){
		this.direccion = direccion;
	}
	
	public void setTitulo (String titulo){
		this.titulo = titulo;
	}
					
	public void setSubtitulo (String subtitulo){
		this.subtitulo = subtitulo;
	}
	
	public void setImprimio (String imprimio){
		this.imprimio = imprimio;
	}
	
	public void setCabecera (GenericoVO cabecera){
		this.cabecera = cabecera;
	}
	
	public String getSecretaria(){
		return this.secretaria;
	}
	
	public String getDireccion(){
		return this.direccion ;
	}
	
	public String getTitulo(){
		return this.titulo ;
	}
					
	public String getSubtitulo(){
		return this.subtitulo ;
	}
	
	public String getImprimio(){
		return this.imprimio ;
	}
	
	public GenericoVO getCabecera(){
		return this.cabecera ;
	}
}
