/*
 * Builds a letter-size PDF report from an AutogeneradosVO: a header with two logos and title
 * lines, a six-column table of exempt, taxed and total amounts per dependency, and signature
 * blocks under the table. createPdf drives the whole flow. It loads the fonts, stores the value
 * object in the field auto that every drawing method reads, and has Contenido add the table. It
 * then works out where the table ends on the last page so Firmas and LineasFirmas can draw below
 * it, closes the document and has pagina stamp a footer on every page. Fuentes and the assignment
 * of auto must come before Contenido.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleAutogeneradoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class ProductosGravExentos extends PdfPageEventHelper
		implements PdfBuilder {
	/**
	 * Report data, overwritten by each createPdf call and read by the header, table, signature and
	 * footer methods.
	 */
	private AutogeneradosVO auto;
	/**
	 * Fuentes fills indices 0 to 7; indices 8 and 9 stay null.
	 */
	private Font[] fonts = new Font[10];

	public ProductosGravExentos() {
	}
	
	/*
	 * (non-Javadoc)
	 * @see PdfBuilder#createPdf(java.lang.Object)
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
//		1. Crear el documento
		Document document = new Document(PageSize.LETTER, 40, 30, 10, 40);
//		2. Inicializar las fuentes
		Fuentes();
//		3. Convertir parametro de entrada en un VO del Objeto 	
		auto = (AutogeneradosVO)object;		
//		4. Declaramos e inicializamos el OutputStream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Any failure while building is passed on to the caller.
		PdfWriter writer = null;
		try { 
			writer = PdfWriter.getInstance(document, baos);
			document.open();
			
			// Contenido adds the table to the document itself; here the returned table is used
			// only for its heights.
			PdfPTable tabla = Contenido(document);
			
			// Altura ocupada en la ultima pagina, para ubicar las firmas debajo de la tabla
			float a = tabla.getTotalHeight() - tabla.getHeaderHeight();
			// Removes the 150-point empty signature row Contenido appends. For example, a body of
			// 1000 on page 2 gives a = 850, and 850 / 610 ≈ 1.39 > 1, so a = 850 % 610 = 240; if
			// the quotient does not exceed pageNumber - 1, a is 0.
			a -= 150;
			if (a / 610 > (writer.getPageNumber()-1))
				a %= 610;
			else
				a = 0;
			// PDF y grows upward, so b starts at the letter height (792) and moves down past the
			// header and a. For example, a header of 100 and a = 240 give b = 792 - 100 - 10 - 240
			// = 442, so the signature text starts at 437 and the lines sit at 394.
			float b = PageSize.LETTER.getHeight()-tabla.getHeaderHeight()-10;		
			b -= a;
			// Both calls draw on the writer's direct content of the current page, which is the
			// last page of the table.
			Firmas(writer, b-5);
			LineasFirmas(writer, b-48);			
			
		} catch (Exception e) {
			throw e;
		}			
		// The document must be closed first, because pagina reads the finished bytes back from
		// baos.
		document.close();
		// pagina rewrites baos in place, so the stream returned below holds the stamped version;
		// its errors are swallowed.
		pagina(baos);
		return baos;
	}
	
	
	
	/**
	 * Adds the logo whose location is in property url.img.escudo.ipn to the header cell, scaled to
	 * fit 50 by 60 and gray-filled; any exception leaves the cell without an image.
	 */
	private void imagen(PdfPCell cabJuris) {
        Image logo1 = null;
        try {
        	Resources resources = Resources.getInstance();
			String url = resources.getProperty("url.img.escudo.ipn");
			logo1 = Image.getInstance(url);
			logo1.scaleToFit(50, 60);
	        logo1.setGrayFill(0.9f);
			logo1.setAbsolutePosition(50, 510);
			cabJuris.addElement(logo1);
        } catch (Exception ex) {
          }
    }

	/**
	 * Same as imagen(PdfPCell) but for property url.img.escudo.sep, fitted to 60 by 70 with no
	 * gray fill.
	 */
	private void imagen2(PdfPCell cabIPN) {
        Image logo1 = null;
        try {
        	Resources resources = Resources.getInstance();
        	String url = resources.getProperty("url.img.escudo.sep");
        	logo1 = Image.getInstance(url);
			logo1.scaleToFit(60, 70);
			logo1.setAbsolutePosition(50, 510);
			cabIPN.addElement(logo1);
        } catch (Exception ex) {
          }
    }
	
	/**
	 * The data rows in Contenido pick fonts 6 and 7 by index, so these positions must not move.
	 */
	private void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 11, Font.BOLD); //NEGRITAS 11, titulo Nal
		fonts[1] = new Font(Font.HELVETICA, 10, Font.BOLD); //Secretaría
		fonts[2] = new Font(Font.HELVETICA, 10); //Dirección
		fonts[3] = new Font(Font.HELVETICA, 9, Font.BOLD); //División
		fonts[4] = new Font(Font.HELVETICA, 8, Font.BOLD); //NEGRITAS 8 Departamento
		fonts[5] = new Font(Font.COURIER, 9); //Titulo del reporte
		fonts[6] = new Font(Font.HELVETICA, 6); // Normal 6		
		fonts[7] = new Font(Font.HELVETICA, 6, Font.BOLD); //NEGRITAS 6
	}
	
	/**
	 * Adds six centered lines, the last taken from auto.getTitulo(); an exception stops the
	 * remaining lines from being added.
	 */
	private void tituloGeneral(PdfPCell cell) {
		Paragraph para = null;
		try { 	
				para = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);	
				para.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(para);
				
				para = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", fonts[1]);
				para.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(para);
				
				para = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);			
				para.setAlignment(Element.ALIGN_CENTER);			
				cell.addElement(para);
				
				para = new Paragraph("DIVISIÓN DE CONTABILIDAD", fonts[3]);			
				para.setAlignment(Element.ALIGN_CENTER);			
				cell.addElement(para);
				
				para = new Paragraph("DEPARTAMENTO DE INGRESOS AUTOGENERADOS", fonts[4]);			
				para.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(para);
				
				para = new Paragraph(auto.getTitulo(), fonts[5]);			
				para.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(para);
				
			} catch (Exception ex) {
		}
	}

	/**
	 * Reopens the finished PDF and writes, on every page, the text from auto.getFormato() at the
	 * bottom left and "page - total" at the bottom right.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		try {
			// The reader holds its own copy of the bytes; the stamped output goes to a stream of its
			// own and then replaces the original bytes.
			PdfReader reader = new PdfReader(baos.toByteArray());            
	        ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	        PdfStamper stamper = new PdfStamper(reader, sellado);      
	        
	        //we create a BaseFont object (helvetica bold)
	        BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,
	        		"Cp1252", false);
	        
	        // Pages in PdfReader are numbered from 1, so the loop runs from 1 to pages inclusive.
	        int pages = reader.getNumberOfPages();
	        for(int i = 1; i <= pages; i++)
	        {
	        PdfContentByte cb = stamper.getOverContent(i);
	            cb.beginText();
	            cb.setFontAndSize(bf, 7);
	            // Both texts share baseline y = 15, at x = 35 and x = 570; page 2 of 5 prints "2 -
	            // 5".
	            cb.setTextMatrix( 35, 15);
	            cb.showText(auto.getFormato());
	            cb.setTextMatrix( 570, 15);
	            cb.showText( i+" - "+pages);
	            cb.endText();
	            cb.closePath();  
	        }
	        stamper.close();
	        // The stamper has been closed, so sellado is complete before it replaces the original
	        // bytes.
	        baos.reset();
	        sellado.writeTo(baos);
	        reader.close();            
		} catch (Exception ex) {
		}
	}	

	/**
	 * Builds the report table, adds it to the document and returns it so createPdf can read its
	 * heights.
	 */
	private PdfPTable Contenido(Document document) {
		int COLUMNAS = 6;
		PdfPTable tabla = new PdfPTable( COLUMNAS );
		// The first three rows are repeated at the top of every page: the title block, the date
		// row and the column headings.
		tabla.setHeaderRows(3);
		PdfPCell cell;
		PdfPCell cellT;
		PdfPTable tabTit;
		// Relative widths; the 0.5 column is a narrow spacer that every heading and data row
		// leaves blank.
		float[] widthsIni = { 1, 4, (float) 0.5, 3, 3, 3 };
				
		tabla.setWidthPercentage(100);
		try {
			tabla.setWidths(widthsIni);
		} catch (Exception e) {
		}
		
		//CELDA DE TITULO, FORMATO E IMÁGENES
		cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPadding(0);
		cell.setColspan(COLUMNAS);
		
		//TABLA TITULO
		tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100);
		
		float[] widthsTit = { 1, 7, 1 };
		try {
			tabTit.setWidths(widthsTit);
		} catch (Exception e) {
		}
		
		cellT = new PdfPCell();
		imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		
		cellT = new PdfPCell();
		tituloGeneral(cellT);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		
		cellT = new PdfPCell();
		imagen2(cellT);		
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		
		cell.addElement(tabTit);
		tabla.addCell(cell);
		//FIN TABLA TITULO
		
		cell = new PdfPCell(new Paragraph("FECHA",fonts[7]));
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setColspan(COLUMNAS-1);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		tabla.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(auto.getFechaImp(),fonts[6]));
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setColspan(2);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabla.addCell(cell);
		
		String[] titulos = { "", "DEPENDENCIA", "", "EXENTOS", "GRAVADOS", "TOTAL", "" };
		
		// Builds the first three column headings, each as a one-cell nested table with a minimum
		// height of 24 and text at the bottom. The outer cells lose their right border, and their
		// left border except on the first, so the nested cells' borders draw the separating lines.
		for (int i = 0; i < 3; i++) {
			tabTit = new PdfPTable(1);
			tabTit.setWidthPercentage(100);

			cell = new PdfPCell();
			cellT = new PdfPCell(new Paragraph(titulos[i], fonts[6]));
			cellT.setMinimumHeight(24);
			cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellT.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cellT.setPaddingBottom(3);
			if (i < 2)
				cellT.setBorderWidthBottom(0);
			tabTit.addCell(cellT);
			cell.addElement(tabTit);
			if (i > 0) {
				cell.setBorderWidthLeft(0);
				cell.setPaddingLeft(1);
			}
			cell.setBorderWidthRight(0);
			cell.setPaddingRight(1);
			if (i < 2)
				cell.setPaddingBottom(0);
			tabla.addCell(cell);
		}
		
		// A single cell spanning the last three columns holds a nested table: "PRODUCTOS" across
		// the top, then the amount headings. Each of these is 12 high, matching the 24 of the
		// headings to the left.
		cell = new PdfPCell();
		cell.setColspan(3);
		cell.setPaddingLeft(1);
		cell.setBorderWidthLeft(0);		
		tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100);

		cellT = new PdfPCell(new Paragraph("PRODUCTOS", fonts[6]));
		cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellT.setMinimumHeight(12);
		cellT.setColspan(3);
		tabTit.addCell(cellT);
		
		for (int i = 3; i < titulos.length; i++) {
			cellT = new PdfPCell(new Paragraph(titulos[i], fonts[6]));
			cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellT.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cellT.setPaddingBottom(3);
			cellT.setMinimumHeight(12);
			tabTit.addCell(cellT);
		}
		
		cell.addElement(tabTit);			
		tabla.addCell(cell);
		
		
		
		// Rows with a non-empty clave are detail rows in regular 6-point type. An empty clave
		// marks the totals row, drawn in bold with "TOTAL". A null clave throws
		// NullPointerException, which leaves createPdf.
		Iterator it = auto.getCol().iterator();
		while(it.hasNext()) {
			int font = 6;
			DetalleAutogeneradoVO det = (DetalleAutogeneradoVO)it.next();
			IngresosVO ing = det.getIngreso();
			if (det.getClave().length() != 0) {				
				cell = new PdfPCell(new Paragraph(det.getClave(),fonts[font]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tabla.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(det.getDependencia(),fonts[font]));
				tabla.addCell(cell);
			} else {
				// Renglon de totales
				font = 7;
				cell = new PdfPCell(new Paragraph(" ",fonts[font]));
				tabla.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("TOTAL",fonts[font]));
				tabla.addCell(cell);
			}
			
			cell = new PdfPCell(new Paragraph(" ",fonts[font]));
			tabla.addCell(cell);
			
			// Amounts are placed as the text the IngresosVO returns, right-aligned, with no
			// formatting here.
			cell = new PdfPCell(new Paragraph(ing.getExentos(),fonts[font]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabla.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(ing.getGravados(),fonts[font]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabla.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(ing.getTotal(),fonts[font]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabla.addCell(cell);
		}
		
		// Espacio reservado para las firmas
		cell =  new PdfPCell();
		// This blank 150-point row is the amount createPdf subtracts when it places the
		// signatures.
		cell.setFixedHeight(150);
		cell.setColspan(COLUMNAS);
		cell.setBorder(PdfPCell.NO_BORDER);
		tabla.addCell(cell);		
		
		try {			
			// If adding the table fails, the error is swallowed and the table is still returned
			// for the height calculation.
			document.add(tabla);
		} catch (Exception ex) {
		}
		return tabla;
	}

	/**
	 * Writes the three signature columns (x 90–230, 250–410, 420–580) from ubica down to y = 20
	 * with a leading of 10. Each signer's text starts with three blank lines to leave room for the
	 * signature image. A null signer throws an exception that is caught here, so the remaining
	 * text and images are skipped.
	 */
	private void Firmas(PdfWriter writer, float ubica) {
//		Obtener porción de encima
		PdfContentByte cb = writer.getDirectContent();
		String texto2 = "";
		EmpleadoVO firmante;
		
		try {
			ColumnText ct = new ColumnText(cb);							
		//	1.		
			ct.setSimpleColumn(new Phrase("ELABORARON",fonts[7]),
					90, ubica, 230, 20, 10, Element.ALIGN_CENTER);
			
			firmante = auto.getElabora1();
			texto2 = "\n\n\n"
					+ firmante.getTitulo()+" "+firmante.getNombre()+" "+
					firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+
					firmante.getPuesto();			
						
			ct.addText(new Phrase(texto2,fonts[6]));			
			
			firmante = auto.getElabora2();			
			texto2 = "\n\n\n"
				+ firmante.getTitulo()+" "+firmante.getNombre()+" "+
				firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+
				firmante.getPuesto();				
			ct.addText(new Phrase(texto2,fonts[6]));
			
			firmante = auto.getElabora3();			
			texto2 = "\n\n\n"
				+ firmante.getTitulo()+" "+firmante.getNombre()+" "+
				firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+
				firmante.getPuesto();				
			ct.addText(new Phrase(texto2,fonts[6]));
			
			// go() renders the pending text, which lets the same ColumnText be reset for the next
			// column.
			ct.go();
		
		//	2.
			ct.setSimpleColumn(new Phrase("REVISÓ",fonts[7]),
					250, ubica, 410, 20, 10, Element.ALIGN_CENTER);
			
			firmante = auto.getRevisa();			
			texto2 = "\n\n\n"
				+ firmante.getTitulo()+" "+firmante.getNombre()+" "+
				firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+
				firmante.getPuesto();				
			ct.addText(new Phrase(texto2,fonts[6]));
			
			ct.go();
						
		//	3.
			firmante = auto.getAutoriza();			
			texto2 = "\n\n\n"
				+ firmante.getTitulo()+" "+firmante.getNombre()+" "+
				firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+
				firmante.getPuesto();
			
			ct.setSimpleColumn(new Phrase("AUTORIZÓ",fonts[7]),
					420, ubica, 580, 20, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase(texto2,fonts[6]));
			
			ct.go();
			cb.closePath();
		
		//	Imagen de firmas
			imagen(writer, ubica, 80, auto.getElabora1().geUrlFirma());
			imagen(writer, ubica-40, 80, auto.getElabora2().geUrlFirma());
			imagen(writer, ubica-80, 80, auto.getElabora3().geUrlFirma());			
			imagen(writer, ubica, 240, auto.getRevisa().geUrlFirma());
			imagen(writer, ubica, 420, auto.getAutoriza().geUrlFirma());
			
		} catch (Exception ex) {
		}
	}
	
	private static void LineasFirmas(PdfWriter writer, float ubica) {
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.2f);
		//	1.
		cb.moveTo(90, ubica);
		cb.lineTo(230, ubica);
		cb.moveTo(90, ubica-40);
		cb.lineTo(230, ubica-40);
		cb.moveTo(90, ubica-80);
		cb.lineTo(230, ubica-80);
		
		//	2.
		cb.moveTo(250, ubica);
		cb.lineTo(410, ubica);
		
		//	3.
		cb.moveTo(430, ubica);
		cb.lineTo(580, ubica);
       
        cb.stroke();
        cb.closePathStroke();
		cb.closePath();
	}
		
	/**
	 * Draws the image at ruta behind the page text. The transform sets its size to 150 wide and 50
	 * high, with its lower-left corner at (x, ubica - 60). A load failure leaves no image.
	 */
	private void imagen(PdfWriter writer, float ubica, int x, String ruta) {
		//Obtener porción de debajo
		PdfContentByte under = writer.getDirectContentUnder();
		Image firma = null;
        try {
			firma = Image.getInstance(ruta);
			firma.scaleToFit(40, 120);
			under.addImage(firma, 150, 0, 0, 50, x, ubica-60);
			
        } catch (Exception e) {

		}
	}
}
