/*
 * Builds a letter-size PDF catalogue of accounting accounts from a GenericoContaVO and returns it
 * as an in-memory byte stream. createPdf wraps the 12-column account table from getContent in a
 * single rounded-corner cell and closes the document. It then passes the finished bytes to
 * PageContent.printPageProperties, together with a footer from setFooter and one of two headers
 * chosen by getTipoHeader. Every cell is built from getNewCell, shaped by setCellBorder and filled
 * by addText. Fonts are picked by array position, so the indexes used in the layout methods must
 * stay in step with getContentFonts and getHFFonts.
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

import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class CatalogoCuentasContables2013 implements PdfBuilder{

	/**
	 * The argument must be a GenericoContaVO or the cast throws before any output exists. Errors
	 * during layout are thrown to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object o) throws Exception {

		//Define modal del documento
		Document document = new Document(PageSize.LETTER, 30, 30, 90, 120);

		GenericoContaVO infoReporte =(GenericoContaVO) o;

		ByteArrayOutputStream baos = null;

		baos = new ByteArrayOutputStream();

		try{
			// The writer must be bound to baos before open(), or nothing is written to the stream.
			PdfWriter.getInstance(document, baos);

			document.open();

			//Se establecen las propiedadades del tamaño de los margenes
			//desde y hasta donde se podra agregar texto, imagenes, 
			//tablas, etc...			
			PageContent.getPageProperties(document);

			try{

				// The outer table has one column and one cell that carries the RoundCorner event.
				// setExtendLastRow(true) stretches that row down the page, so the rounded frame
				// reaches the bottom margin even when there are few accounts.
				PdfPTable contenido = new PdfPTable(1);
				RoundCorner round = new RoundCorner();
				contenido.setWidths(new float[]{1f});
				contenido.setWidthPercentage(100);
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0.0f);
				contenido.setExtendLastRow(true);

				PdfPCell cell = getNewCell();
				cell.addElement(getContent(infoReporte));
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setCellEvent(round);

				contenido.addCell(cell);

				document.add(contenido);

			}catch (Exception e) {
				throw e;
			}

			// Closing finishes the PDF in baos. The complete bytes are what printPageProperties
			// receives.
			document.close();			

			//Se agregan encabezado y pie a cada pagina
			if(infoReporte.getTipoHeader() == 1)
				PageContent.printPageProperties(baos, setHeader(infoReporte), setFooter(infoReporte));
			else
				PageContent.printPageProperties(baos, setHeaderDependencia(infoReporte), setFooter(infoReporte));

		}catch (Exception e) {
			// Closes the document on any failure before rethrowing, including failures inside the
			// header or footer builders.
			document.close();
			throw e;
		}

		// Returns the same stream object that was handed to printPageProperties.
		return baos;
	}

	//Contenido de la tabla inferior en cada pagina
	private PdfPTable getContent(GenericoContaVO infoReporte){

		Font[] fonts = getContentFonts();
		// Twelve columns with width weights summing to 14.2: a 0.1 spacer at each edge, seven 1.0
		// code columns (year, then ctan1 to ctan6), description at 5.0 (about 35% of the width),
		// then level and last level. The heading row matches this: AÑO spans spacer plus year, and
		// ÚLTIMO NIVEL spans its column plus the right spacer.
		PdfPTable contenido = new PdfPTable(12);
		contenido.setExtendLastRow(true);
		PdfPCell cell;		

		try{

			contenido.setWidths(new float[]{0.1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 5.0f, 1.0f, 1.0f, 0.1f});
			contenido.setWidthPercentage(100);
			// The gray label row is a header row, so it repeats at the top of every page the table
			// breaks onto.
			contenido.setHeaderRows(1);
			contenido.setSpacingBefore(0);

			// A bottom code of 2 gives a 1.0 bottom border and switches the cell's border color to
			// the darker 0.8 gray.
			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"AÑO", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			cell.setColspan(2);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"CUENTA", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"SUBCUENTA 1", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"SUBCUENTA 2", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"SUBCUENTA 3", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"SUBCUENTA 4", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"SUBCUENTA 5", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"DESCRIPCIÓN", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"NIVEL", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			cell =addText(setCellBorder(getNewCell(),0,0,0,2),"ÚLTIMO \nNIVEL", fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			cell.setColspan(2);
			contenido.addCell(cell);

			int font = 3;

			// Each element is cast to CuentasContablesVO. Any other type throws, and the exception
			// is wrapped at the catch below. An empty list yields just the label row and the
			// closing row.
			for (Iterator<?> dependenciasReporte = infoReporte.getTabla().iterator(); dependenciasReporte.hasNext(); ) {

				CuentasContablesVO cuenta = (CuentasContablesVO)dependenciasReporte.next();

				// Rows with tipo 1 use fonts[0] (4 pt Helvetica); all other rows use fonts[3] (6
				// pt).
				if(cuenta.getTipo() == 1)
					font = 0;
				else
					font = 3;

				// Each row starts and ends with an empty spacer cell. Every cell in the row has
				// only a 0.6 top border, so rows are separated by one thin light line.
				contenido.addCell(setCellBorder(getNewCell(),0,0,1,0));

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getAnio(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan1(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan2(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan3(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan4(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan5(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				// The ctan6 cell also gets a right border, drawing a vertical line between the
				// code columns and the description.
				cell =addText(setCellBorder(getNewCell(),0,1,1,0),cuenta.getCtan6(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getDescripcion(), fonts[font],Element.ALIGN_JUSTIFIED);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getNivel(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell =addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getUltimoNivel(), fonts[font],Element.ALIGN_CENTER);
				contenido.addCell(cell);

				contenido.addCell(setCellBorder(getNewCell(),0,0,1,0));
			}

			// Closing row of 8 + 4 = 12 columns. Its top border closes the last account row, and
			// its right border continues the separator after column 8. Being the last row, it is
			// the one stretched by setExtendLastRow(true).
			cell = setCellBorder(getNewCell(),0,1,1,0);
			cell.setColspan(8);
			contenido.addCell(cell);
			cell = setCellBorder(getNewCell(),0,0,1,0);
			cell.setColspan(4);
			contenido.addCell(cell);



		}catch (Exception e) {
			// Failures such as a widths array that does not match the column count become
			// unchecked. createPdf's outer catch still receives and rethrows them.
			throw new RuntimeException(e);
		}


		return contenido;
	}

	//Encabezado de la pagina (Se debe realizar opara los estilos de letra con tamaño proporcional al tamaño del doc) 
	private PdfPTable setHeader( GenericoContaVO infoReporte ){
		RoundRecLine round = new RoundRecLine();
		Font[] fonts = getHFFonts();

		//**Header
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100);
		// 552 is the letter width 612 minus the 30-point left and right margins. A total width is
		// required before a table can be written at absolute positions.
		header.setTotalWidth(552f);

		PdfPTable innerTable = new PdfPTable(4);
		// Four columns by percentage: an empty cell, the institution names, the title block and
		// the crest, which takes 8%.
		float [] widths = new float[] {28f,32f,32f,8f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}

		innerTable.setWidthPercentage(100);

		//celda blanca
		innerTable.addCell(getNewCell());

		PdfPCell Ecell = getNewCell();
		Ecell = addText(Ecell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[6], Element.ALIGN_CENTER);
		Ecell = addText(Ecell, "FONDO DE INVESTIGACIÓN CIENTIFICA Y DESARROLLO TECNOLÓGICO DEL IPN\n", fonts[7], Element.ALIGN_CENTER);
		Ecell = addText(Ecell, " ", fonts[7], Element.ALIGN_CENTER);

		innerTable.addCell(Ecell);

		PdfPTable tituloTabla = new PdfPTable(1);
		tituloTabla.setWidthPercentage(100);
		Ecell = addText(getNewCell(), "CATÁLOGO DE CUENTAS CONTABLES", fonts[6], Element.ALIGN_CENTER);
		tituloTabla.addCell(Ecell);

		// NIVEL and DEPENDENCIA lines appear only when non-null; the year is always added. For
		// example, nivel null, dependencia "X" and year "2013" give "DEPENDENCIA: X\nAÑO:2013". A
		// null year prints as "AÑO:null".
		String info = infoReporte.getNivel() != null ?  "NIVEL: " + infoReporte.getNivel() + "\n": "";
		info += infoReporte.getDependencia() != null ?  "DEPENDENCIA: " + infoReporte.getDependencia() + "\n": "";

		info += "AÑO:"+infoReporte.getAnio();


		Ecell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		tituloTabla.addCell(Ecell);

		Ecell = getNewCell();
		Ecell.addElement(tituloTabla);
		innerTable.addCell(Ecell);

		innerTable.addCell(getIPNimage());

		Ecell = getNewCell();
		Ecell.addElement(innerTable);
		// The RoundRecLine event on this single cell draws one frame around the whole header.
		Ecell.setCellEvent(round);
		header.addCell(Ecell);

		return header;
	}    

	//Encabezado de la pagina (Se debe realizar opara los estilos de letra con tamaño proporcional al tamaño del doc) 
	private PdfPTable setHeaderDependencia( GenericoContaVO infoReporte ){
		RoundRecLine round = new RoundRecLine();
		Font[] fonts = getHFFonts();

		// Two framed boxes with a narrow gap. Weights 1 : 0.05 : 1 over 552 points give about 269
		// points per box and a 13-point gap.
		PdfPTable header = new PdfPTable(3);
		float [] widths = new float[] {1f, 0.05f, 1f};
		try {
			header.setWidths(widths);
		} catch (Exception e) { }
		header.setWidthPercentage(100);
		header.setTotalWidth(552f);

		PdfPTable innerTable = new PdfPTable(3);
		// An empty 20% column mirrors the 20% crest column, keeping the 60% text column centered
		// in the box.
		widths = new float[] {0.2f, 0.6f, 0.2f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100);

		innerTable.addCell(getIPNimage());

		PdfPCell Ecell = getNewCell();
		// The dependency is concatenated directly, so a null value prints as "null".
		Ecell = addText(Ecell, "FONDO DE INVESTIGACIÓN CIENTIFICA Y DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO NACIONAL\n"+
				infoReporte.getDependencia()+"\n", fonts[1], Element.ALIGN_CENTER);

		innerTable.addCell(Ecell);
		innerTable.addCell(getNewCell());

		Ecell = getNewCell();
		Ecell.addElement(innerTable);
		Ecell.setCellEvent(round);
		header.addCell(Ecell);

		header.addCell(getNewCell());

		innerTable = new PdfPTable(1);
		widths = new float[] {1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) { }
		innerTable.setWidthPercentage(100);

		Ecell =addText(getNewCell(), "CATÁLOGO DE CUENTAS CONTABLES", fonts[0], Element.ALIGN_CENTER);
		innerTable.addCell(Ecell);

		String info = infoReporte.getNivel() != null ?  "NIVEL: " + infoReporte.getNivel() + "\n": "";
		info += "AÑO: "+infoReporte.getAnio();
		info += infoReporte.getNivel() != null ?  "NIVEL: " + infoReporte.getNivel() + "\n": "";
		Ecell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(Ecell);

		Ecell = getNewCell();
		Ecell.addElement(innerTable);
		Ecell.setCellEvent(round);
		header.addCell(Ecell);

		return header;
	}

	//Pie de pagina (Se debe realizar opara los estilos de letra con tamaño proporcional al tamaño del doc) 
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		Font[] fonts = getHFFonts();
		PdfPTable innerTable = new PdfPTable(5);
		// Five columns with weights summing to 9: QR code, printed-by, spacer, print date, and an
		// empty cell.
		float [] widths = new float[] {1.6f, 2.6f, 1.6f, 2.2f, 1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}

		innerTable.setWidthPercentage(100);

		// getQRCode returns null for an empty digital string or a barcode failure; the QR cell is
		// then left empty.
		Image imgQR = getQRCode(infoReporte.getCadenaDigital());
		if(imgQR != null)
			imgQR.scaleToFit(120f, 120f);

		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPaddingTop(5);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// The fixed height sets the first footer row at 82 points whether or not a QR image is
		// present.
		cell.setFixedHeight(82);
		if(imgQR != null)
			cell.addElement(imgQR);
		innerTable.addCell(cell);

		//Imprimio
		cell = addText(getNewCell(), infoReporte.getImprimio(), fonts[2], PdfPCell.NO_BORDER);
		// The alignment passed above is NO_BORDER, whose value 0 equals Element.ALIGN_LEFT, so the
		// name is left-aligned.
		cell.setPaddingBottom(2f);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		//espacio
		cell = addText(getNewCell(), " ", fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2f);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		//Fecha de Impresion
		cell =addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2f);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		//celda vacía
		cell = getNewCell();
		cell.setPaddingBottom(0f);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		//cadena digital
		cell= addText(getNewCell(), "CADENA DIGITAL:   "+infoReporte.getCadenaDigital(), fonts[2], Element.ALIGN_BOTTOM);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		// Spanning all five columns puts the digital string on its own full-width row under the
		// others.
		cell.setColspan(5);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		PdfPTable footer = new PdfPTable(1);
		widths = new float[] {1f};
		try {
			footer.setWidths(widths);
		} catch (Exception e) { }
		footer.setWidthPercentage(100);
		// Same 552-point total width as the headers, so the footer can be written at an absolute
		// position.
		footer.setTotalWidth(552f);

		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);

		footer.addCell(cell);

		return footer;
	}

	private Font[] getContentFonts(){
		// Getcontent reads only indexes 0 and 3. Each slot is assigned once, so the order of the
		// assignments does not matter.
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 4f);
		fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8f, Font.BOLD);

		fonts[4] = new Font(8, 6f);
		fonts[3] = new Font(8, 6f);
		fonts[5] = new Font(8, 8f);
		return fonts;
	}

	private Font[] getHFFonts(){
		// setHeader uses indexes 1, 6 and 7, setHeaderDependencia uses 0 and 1, and setFooter uses
		// 2 (5 pt bold) for all of its text.
		Font[] fonts = new Font[8];
		fonts[0] = new Font(Font.HELVETICA, 9f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5f, Font.BOLD);

		fonts[3] = new Font(8, 9f);
		fonts[4] = new Font(8, 7f);
		fonts[5] = new Font(8, 5f);
		fonts[6] = new Font(Font.HELVETICA, 8f, Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA, 6f, Font.BOLD);
		return fonts;
	}

	/**
	 * Base for every cell: no border, no top padding, 5 points of bottom padding, vertically
	 * centered. Callers override these values where needed.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * The image location comes from the "url.img.escudo.ipn" resource property. Any failure while
	 * loading or scaling leaves the cell empty, so the header still renders without the crest.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();

		try{
			Resources resources = Resources.getInstance();

			Image img = null;
			img = Image.getInstance(resources.getProperty("url.img.escudo.ipn"));
			// Scales the image to fit within 50 by 50 points, keeping its proportions.
			img.scaleToFit(50f, 50f);
			img.setAlignment(Element.ALIGN_CENTER);

			cell.addElement(img);

			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
			
			
		}catch(Exception e){}

		return cell;
	}

	/**
	 * Each side code means 0 = no border, 1 = 0.6 width, anything else = 1.0 width. Border color
	 * applies to the whole cell, so one side coded 2 darkens all drawn sides. For example,
	 * (0,1,1,0) gives 0.6 right and top lines in 0.95 gray.
	 */
	private PdfPCell setCellBorder(PdfPCell cell,int left, int rigth, int up, int down){
		// 0.95 gray is close to white and is the default color unless a side is coded 2.
		cell.setBorderColor(new GrayColor(.95f));

		if(left == 0)
			cell.setBorderWidthLeft(0.0f);
		else if(left == 1)
			cell.setBorderWidthLeft(.6f);
		else{
			cell.setBorderColor(new GrayColor(.8f));
			cell.setBorderWidthLeft(1.0f);
		}

		if(rigth == 0)
			cell.setBorderWidthRight(0.0f);
		else if(rigth == 1)
			cell.setBorderWidthRight(.6f);
		else{
			cell.setBorderColor(new GrayColor(.8f));
			cell.setBorderWidthRight(1.0f);
		}

		if(up == 0)
			cell.setBorderWidthTop(0f);
		else if(up == 1)
			cell.setBorderWidthTop(.6f);
		else{
			cell.setBorderColor(new GrayColor(.8f));
			cell.setBorderWidthTop(1f);
		}

		if(down == 0)
			cell.setBorderWidthBottom(0f);
		else if(down == 1)
			cell.setBorderWidthBottom(.6f);
		else{
			cell.setBorderColor(new GrayColor(.8f));
			cell.setBorderWidthBottom(1.0f);
		}

		return cell;
	}

	/**
	 * Each call appends a new paragraph, so repeated calls on one cell stack lines, as in
	 * setHeader. The 5-point spacing before each paragraph separates them.
	 */
	private PdfPCell addText(PdfPCell cell,String text, Font font, int align){
		Paragraph paragraph = new com.lowagie.text.Paragraph(text,font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5f);
		cell.addElement(paragraph);
		return cell;
	}

	/**
	 * para probar esta  clase
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		FileOutputStream fos = null;//Creo objeto File

		fos = new FileOutputStream("C:\\reportes\\CuentasContables.pdf");//O el dispositivo donde lo vaya a almacenar

		try {
			GenericoContaVO contenedor = new GenericoContaVO();
			contenedor.setImprimio("IMPRIMIÓ: AAAAAA BBBBBB CCCCC");
			contenedor.setFechaImp("FECHA DE IMPRESIÓN: 01/01/2013 20:20:20");

			contenedor.setAnio("2013");
			// A tipoHeader other than 1 selects setHeaderDependencia.
			contenedor.setTipoHeader(2);

			contenedor.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");

			contenedor.setCadenaDigital("improasdfasdfsdfasdfasdfasdfasdfadfasdfasdfasdfvisando cadena digital");
			
			CuentasContablesVO cuenta = new CuentasContablesVO();
			
			for (int i=0;i<5;i++) {
				cuenta.setAnio("2013");
				cuenta.setCtan1("1.1.1.2");
				cuenta.setCtan2("0002");
				cuenta.setCtan3("-----");
				cuenta.setCtan4("-----");
				cuenta.setCtan5("-----");
				cuenta.setCtan6("-----");
				cuenta.setDescripcion("O2A000 - BANCOS/TESORERIA");
				cuenta.setNivel("1");
				cuenta.setUltimoNivel("Si");
				
				contenedor.setTabla(cuenta);
			}
			
			CatalogoCuentasContables2013 catalogo = new CatalogoCuentasContables2013();
			fos.write(catalogo.createPdf(contenedor).toByteArray());

			fos.close();//Cierro el canal
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public static Image getQRCode(String cadena){
		if(cadena != ""){
			BarcodeQRCode qrcode = new BarcodeQRCode(cadena,1,1,null);//Create a barcode.
			try{			
				// Encoding failures are printed and produce null, which setFooter treats as "no QR
				// image".
				return qrcode.getImage();
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}

	/**
	 * The stamper writes into a stream of its own, and the stamped copy then replaces the
	 * original bytes.
	 */
	private void setPageNumbers(ByteArrayOutputStream  baos, float x, float y){//posicion inferior izquierda
		// A failure before reset leaves the original bytes in baos untouched, because the catch
		// swallows it.
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			//text over the existing page
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

			int n = reader.getNumberOfPages();

			// Page indexes in the stamper start at 1. With 3 pages, the stamps read "PÁGINA 1 DE
			// 3" through "PÁGINA 3 DE 3", each at (x, y) in 5 pt bold Helvetica.
			for (int i = 1; i <= n; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);//posicion del texto
				over.showText("PÁGINA "+i+" DE " + n);
				over.endText();
			}

			// The stamped output is complete only after the stamper is closed, so this must come
			// before the copy back.
			stamper.close();
			// Reset empties baos first, so the stamped bytes replace the original instead of being
			// appended to it.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}catch (Exception e) {
		}
	}
}
