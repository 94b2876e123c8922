package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaAnaliticaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * Permite generar un documento pdf con la informacion de la balanza analitica.
 * Realiza una transformacion en base a los datos recibidos, pasandolos a formato pdf con una
 * apariencia definida en el metodo getContent, setHeader, setFooter.
 */
public class BalanzaAnalitica implements PdfBuilder {

	/**
	 * Método para generar un documento pdf con los datos recibidos en el parametro data.
	 * @param data Datos necesarios para generar un documento pdf.
	 */
	@Override
	public ByteArrayOutputStream createPdf (Object data) throws Exception{

		// Letter page with 30-point side margins leaves 612 - 30 - 30 = 552 points of body width,
		// which is the total width given to the header and footer tables. The 100-point top margin
		// keeps room for the header drawn later.
		Document document = new Document(PageSize.LETTER,30,30,100,30);
		GenericoContaVO infoReporte = (GenericoContaVO) data;
		ByteArrayOutputStream baos = new ByteArrayOutputStream ();

		try {
			// The writer must be attached before open() so that all content is written into baos.
			PdfWriter.getInstance(document, baos);
			document.open();
			// PageContent runs on the open document before any content is added.
			PageContent.getPageProperties(document);

			try {
				//Funcion para generar el contenido principal del documento
				PdfPTable contenido = new PdfPTable(1);
				RoundCorner round = new RoundCorner();

				contenido.setWidths(new float[] {1f});//El porcentaje que ocupara cada columna de la tabla

				contenido.setWidthPercentage(100f);//Se utiliza todo el ancho de la hoja
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0);
				// Stretches the single outer row down to the bottom margin, so the rounded frame
				// drawn by RoundCorner covers the full page height even when there are few rows.
				contenido.setExtendLastRow(true);

				PdfPCell cell = getNewCell();
				// The whole report table is nested inside this one cell, so the RoundCorner event
				// draws a single frame around it.
				cell.addElement(getContent(infoReporte));
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setCellEvent(round);

				contenido.addCell(cell);
				document.add(contenido);

			} catch(Exception de){ throw de; }

			// The document has to be closed before the header and footer pass, because that pass
			// works on the finished bytes held in baos.
			document.close();

			// A tipoHeader of 1 selects the header with level and dependency lines. Any other
			// value selects the header that shows the dependency name beside the logos.
			if (infoReporte.getTipoHeader() == 1) {

				PageContent.printPageProperties(baos,setHeader(infoReporte),setFooter(infoReporte));

			}
			else {
				PageContent.printPageProperties(baos,setHeaderDependencia(infoReporte),setFooter(infoReporte));
			}

		} catch(Exception de) {
			// On failure the document is still closed, and the error is passed on to the
			// caller.
			document.close();
			throw de;
		}

		return baos;
	}

	/**
	 * Genera el contenido principal del reporte.
	 *
	 * @param infoReporte GenericoContaVO contiene la informacion que se utilizará en la
	 * construccion del reporte. (Tabla es el contenido de la tabla del reporte).
	 * @return PdfPTable Tabla del reporte con formato para ser convertida a Pdf.
	 */
	private PdfPTable getContent(GenericoContaVO infoReporte){

		Font[] fonts = getContentFonts();

		// The nine columns are four account-level codes, the name, and four amounts. The name
		// column is weighted 5, so it takes 5/17 of the width.
		PdfPTable contenido = new PdfPTable(9);
		PdfPCell cell;
		try{
			contenido.setWidths(new float[]{1f,1f,1f,1f,5f,2f,2f,2f,2f});
			contenido.setWidthPercentage(100f);
			// The first row, built from the nine gray titles below, repeats at the top of every
			// page the table spans.
			contenido.setHeaderRows(1);
			contenido.setSpacingBefore(0);

			// A bottom value of 2 gives a 1.0-point border and switches the whole cell's border
			// color to the darker 0.8 gray.
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"CTA 1", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"CTA 2", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"CTA 3", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"CTA 4", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"NOMBRE DEL LA CUENTA", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"SALDO INICIAL ", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"DEBE", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"HABER", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(),0,0,0,2),"SALDO FINAL ", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);

			int fontType = 3;
			// total ends up as the index of the last row. With an empty list it becomes -1, the
			// loop never runs, and only the title row is output.
			int total = infoReporte.getTabla().size();
			int cont = 0;
			total--;
			for(Iterator<?> filas = infoReporte.getTabla().iterator(); filas.hasNext();)
			{

				BalanzaAnaliticaVO balanza = (BalanzaAnaliticaVO) filas.next();

				// Rows with tipo 1 are set in the bold font and preceded by an empty row spanning
				// all nine columns. That empty row draws thin right and top borders to set the
				// group apart.
				if(balanza.getTipo() == 1){
					fontType = 0;

					cell = setCellBorder(getNewCell(),0,1,1,0);
					cell.setColspan(9);
					contenido.addCell(cell);
				}else{
					fontType = 3;
				}

				// Every row except the last uses the plain style. The last row gets the gray fill,
				// the same as the titles.
				if (cont != total){

					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan1(), fonts[fontType], Element.ALIGN_CENTER);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan2(), fonts[fontType], Element.ALIGN_CENTER);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan3(), fonts[fontType], Element.ALIGN_CENTER);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan4(), fonts[fontType], Element.ALIGN_CENTER);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getDescripcion(), fonts[fontType], Element.ALIGN_LEFT);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getSaldoInicial(), fonts[fontType], Element.ALIGN_RIGHT);
					contenido.addCell(cell);
					// Only the DEBE column gets a thin right border, which separates it from
					// HABER.
					cell = addText(setCellBorder(getNewCell(),0,1,1,0),balanza.getDebe(), fonts[fontType], Element.ALIGN_RIGHT);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getHaber(), fonts[fontType], Element.ALIGN_RIGHT);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getSaldoFinal(), fonts[fontType], Element.ALIGN_RIGHT);
					contenido.addCell(cell);

				}else if (cont == total) {

					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan1(), fonts[fontType], Element.ALIGN_CENTER);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan2(), fonts[fontType], Element.ALIGN_CENTER);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan3(), fonts[fontType], Element.ALIGN_CENTER);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getCtan4(), fonts[fontType], Element.ALIGN_CENTER);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getDescripcion(), fonts[fontType], Element.ALIGN_LEFT);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getSaldoInicial(), fonts[fontType], Element.ALIGN_RIGHT);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,1,1,0),balanza.getDebe(), fonts[fontType], Element.ALIGN_RIGHT);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getHaber(), fonts[fontType], Element.ALIGN_RIGHT);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);
					cell = addText(setCellBorder(getNewCell(),0,0,1,0),balanza.getSaldoFinal(), fonts[fontType], Element.ALIGN_RIGHT);
					cell.setGrayFill(0.8f);
					contenido.addCell(cell);

				}
				// cont has to advance on every row, even tipo 1 rows, so that it still matches
				// total on the last element.
				cont++;
			}

			return contenido;

		} catch(DocumentException de) {

		}
		// If the column widths are rejected, the table is returned without rows.
		return contenido;
	}

	/**
	 * Genera la seccion del encabezado del documento.
	 *
	 * @param infoReporte GenericoContaVO contiene la informacion que se utilizara
	 * en la construccion del reporte.
	 * @return PdfPTable Tabla para el encabezado con formato para ser convertida a Pdf.
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte){
		RoundRectangle round= new  RoundRectangle();
		Font[] fonts = getHFFonts();

		PdfPTable header = new PdfPTable(3);
		// Two equal blocks with a narrow 0.05 column between them. The blank cell added later
		// fills that gap.
		float[] widths={1f,0.05f,1f};

		try { header.setWidths(widths); } 
		catch (Exception e) {e.printStackTrace();}

		header.setWidthPercentage(100f);
		// An absolute width is needed because the header is placed by coordinates outside the
		// normal flow.
		header.setTotalWidth(552);

		PdfPTable innerTable = new PdfPTable(2);

		widths = new float[] {0.2f,0.8f};
		try {innerTable.setWidths(widths);} 
		catch (Exception e) { e.printStackTrace();}

		innerTable.setWidthPercentage(100f);

		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		// These successive addText calls stack three paragraphs in one cell.
		cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell,"SECRETARÍA DE ADMINISTRACIÓN \nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell,"FONDO DE INVESTIGACIÓN CIENTÍFICA \nY DESARROLLO TECNOLÓGICO", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		header.addCell(getNewCell());//a separation

		innerTable = new PdfPTable(1);

		widths = new float[] {1f};
		try {innerTable.setWidths(widths);} 
		catch (Exception e) {}

		innerTable.setWidthPercentage(100f);

		cell = addText(getNewCell(),"BALANZA ANALÍTICA DEL ", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		// A line is added only for each non-null field, and each line ends in a newline. If all
		// three fields are null, the cell is left empty.
		String info  = (infoReporte.getNivel()!=null?("NIVEL: "+infoReporte.getNivel()+"\n"):"");
		info += (infoReporte.getDependencia()!=null?("DEPENDENCIA: "+infoReporte.getDependencia()+"\n"):"");
		info += (infoReporte.getTituloDet()!=null?(infoReporte.getTituloDet()+"\n"):"");

		cell = addText(getNewCell(),info,fonts[1],Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		// The right block puts the title text in 80% of its width and the SEP logo in the
		// remaining 20%.
		PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
		imageSEP.setWidthPercentage(100f);

		cell = getNewCell();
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
	 * Genera la seccion del encabezado del documento con el nombre de la dependencia.
	 *
	 * @param infoReporte GenericoContaVO contiene la informacion que se utilizara
	 * en la construccion del reporte.
	 * @return PdfPTable Tabla para el encabezado con formato para ser convertida a Pdf.
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){
		RoundRectangle round= new  RoundRectangle();
		Font[] fonts = getHFFonts();

		PdfPTable header = new PdfPTable(3);
		float[] widths={1f,0.05f,1f};

		try { header.setWidths(widths); } catch (Exception e) {e.printStackTrace();}

		header.setWidthPercentage(100f);
		header.setTotalWidth(552);

		// In this layout both logos sit in the same block as the name, in a 0.2/0.6/0.2 split.
		PdfPTable innerTable = new PdfPTable(3);

		widths = new float[] {0.2f,0.6f,0.2f};
		try {innerTable.setWidths(widths);} catch (Exception e) { e.printStackTrace();}

		innerTable.setWidthPercentage(100f);

		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell,infoReporte.getDependencia()+"\n", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		cell = getNewCell();
		innerTable.addCell(getSEPimage());

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		header.addCell(getNewCell());//a separation

		innerTable = new PdfPTable(1);

		widths = new float[] {1f};
		try {innerTable.setWidths(widths);} catch (Exception e) {e.printStackTrace();}

		innerTable.setWidthPercentage(100f);

		cell = addText(getNewCell(),"BALANZA ANALÍTICA DEL ", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		String info  = (infoReporte.getTituloDet()!=null?(infoReporte.getTituloDet()+"\n"):"");
		cell = addText(getNewCell(),info,fonts[1],Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;

	}

	/**
	 * Genera la seccion del pie del documento.
	 *
	 * @param infoReporte GenericoContaVO contiene la informacion que se utilizara
	 * en la construccion del reporte.
	 * @return PdfPTable Tabla para el pie con formato para ser convertida a Pdf.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte){

		RoundRectangle round= new  RoundRectangle();
		Font[] fonts = getHFFonts();

		// The footer is one row: consecutive number, note, print date, and an empty narrow column,
		// weighted 3:2:3:1.
		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = {3f,2f,3f,1f};

		try {innerTable.setWidths(widths);}
		catch (Exception e) {}

		innerTable.setWidthPercentage(100f);

		PdfPCell cell = addText(getNewCell(),infoReporte.getConsecutivo(), fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);

		cell = addText(getNewCell(), infoReporte.getNota(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);

		cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);

		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);

		PdfPTable footer = new PdfPTable(1);
		widths = new float[] {1f};

		try { footer.setWidths(widths); } catch (Exception e) {}

		footer.setWidthPercentage(100f);
		// The width matches the header's 552 points so both frames line up with the body.
		footer.setTotalWidth(552);
		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		cell.setCellEvent(round);

		footer.addCell(cell);

		return footer;

	}

	/*
	 * Fuente que se utilizara en el encabezado y el pie del documento.
	 *
	 * @return Font[] Arreglo con las definiciones de fuente que se utilizaran en el
	 * documento.
	 */
	private Font[] getHFFonts(){
		Font[] fonts = new Font[6];

		fonts[0] = new Font(Font.HELVETICA,9.0f,Font.BOLD);

		fonts[1] = new Font(Font.HELVETICA,7.0f,Font.BOLD);

		fonts[2] = new Font(Font.HELVETICA,5.0f,Font.BOLD);

		// Indexes 3 to 5 repeat the sizes of indexes 0 to 2, but without bold.
		fonts[3] = new Font(8,9.0f);

		fonts[4] = new Font(8,7.0f);

		fonts[5] = new Font(8,5.0f);

		return fonts;
	}

	/*
	 * Fuente que se utilizara en el contenido del documento.
	 *
	 * @return Font[] Arreglo con las definiciones de fuente que se utilizaran en
	 * las celdas del documento.
	 */
	private Font[] getContentFonts(){

		Font[] fonts = new Font[6];

		fonts[0] = new Font(Font.HELVETICA,6.0f,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA,7.0f,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA,8.0f,Font.BOLD);
		// Index 3 is the regular 6-point font used for ordinary content rows. Index 0 is its bold
		// counterpart, used for titles and tipo 1 rows.
		fonts[4] = new Font(8,6.0f);
		fonts[3] = new Font(8,6.0f);
		fonts[5] = new Font(8,8.0f);

		return fonts;
	}

	/**
	 * Devuelve una celda SEP.
	 *
	 * @return PdfPCell Celda que se incluira en la seccion encabezado del documento.
	 */
	private PdfPCell getSEPimage(){

		PdfPCell cell = getNewCell();
		try{
			Resources recursos = Resources.getInstance();
			// The image location comes from the property url.img.escudo.sep. If it is missing or
			// fails to load, the exception is caught and an empty cell is returned.
			Image img = Image.getInstance(recursos.getProperty("url.img.escudo.sep"));
			// Scales the logo to fit a 50 x 50 point box while keeping its proportions.
			img.scaleToFit(50,50);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e){}
		return cell;
	}

	/**
	 * Devuelve una celda IPN.
	 *
	 * @return PdfPCell Celda que se incluira en la seccion encabezado del documento.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
		try{
			Resources recursos = Resources.getInstance();
			// Works the same way as the SEP logo, but uses the url.img.escudo.ipn property.
			Image img = Image.getInstance(recursos.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50,50);

			img.setGrayFill(0.9f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e){	}
		return cell;
	}

	/*
	 * Crea una celda nueva sin borde.
	 *
	 * @return PdfPCell Celda que llegue a utilizarse en el documento.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		// Every cell starts with no border. setCellBorder then adds borders one side at a time.
		cell.setBorder(0);
		cell.setPaddingTop(0);
		// The 5-point bottom padding applies to every cell unless a caller changes it.
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	/*
	 * Define el ancho y color de los bordes de la celda existente.
	 * Cada lado recibe 0 (sin borde), 1 (borde delgado) u otro valor (borde grueso).
	 *
	 * @param cell PdfPCell Celda existente.
	 *
	 * @return PdfPCell Celda existente con los bordes definidos.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top , int bottom){

		// There is a single border color per cell. The light 0.95 gray applies unless any side is
		// given a value other than 0 or 1; in that case the 0.8 gray applies to all sides.
		cell.setBorderColor(new GrayColor(0.95f));
		if (left == 0){
			cell.setBorderWidthLeft(0.0f);
		}
		else if(left == 1){
			cell.setBorderWidthLeft(0.6f);
		}
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthLeft(1.0f);
		}
		if (rigth == 0){
			cell.setBorderWidthRight(0.0f);
		}
		else if(rigth == 1){
			cell.setBorderWidthRight(0.6f);
		}
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthRight(1.0f);
		}
		if (top == 0){
			cell.setBorderWidthTop(0.0f);
		}
		else if(top == 1){
			cell.setBorderWidthTop(0.6f);
		}
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthTop(1.0f);
		}
		if (bottom == 0){
			cell.setBorderWidthBottom(0.0f);
		}
		else if(bottom == 1){
			cell.setBorderWidthBottom(0.6f);
		}
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthBottom(1.0f);
		}

		return cell;
	}

	/*
	 * Coloca texto en una celda existente.
	 *
	 * @param cell PdfPCell Celda existente.
	 * @param text String con el texto que se colocara en la celda.
	 * @param font Font Fuente que se aplicara al texto.
	 * @param align int Alineacion que se le otorgara al texto.
	 *
	 * @return PdfPCell Celda con el texto incluido y el formato correspondiente.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){

		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		// Each paragraph has 5 points of space above it, including the first one in a cell.
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;

	}


	/**
	 * Builds a sample report of 25 rows and writes it to a file. Every fifth row is tipo 1, and
	 * the last row is shown shaded.
	 */
	public static void main (String[] args){

		FileOutputStream fos = null;
		try {
			String uniqueID = String.valueOf(System.currentTimeMillis());
			fos = new FileOutputStream("C:/Respaldo/TODO/C/pdfs/balanzaAnalitica_"+uniqueID+".pdf");
			BalanzaAnalitica pdf = new BalanzaAnalitica();

			GenericoContaVO cont = new GenericoContaVO();
			cont.setConsecutivo("cnrtsdss");
			cont.setFechaImp("04/07/2012");
			cont.setAnio("2012");
			cont.setNota("Nota");
			cont.setDependencia("Dependencia");
			cont.setTipoHeader(2);
			cont.setTituloDet("1° de enero al 31 de mayo del 2012");
			for(int i = 1 ; i <= 25 ; i++){
				BalanzaAnaliticaVO cuent = new BalanzaAnaliticaVO();
				if ( i % 5 == 0){
					cuent.setTipo(1);
				}
				cuent.setCtan1("ctan1");
				cuent.setCtan2("ctan2");
				cuent.setCtan3("ctan3");
				cuent.setCtan4("ctan4");
				cuent.setDescripcion("descp");
				cuent.setSaldoInicial("111,192,883.99");
				cuent.setDebe("debe");
				cuent.setHaber("haber");
				cuent.setSaldoFinal("final");
				// setTabla is called once per row, and each row becomes one entry of getTabla().
				cont.setTabla(cuent);
			}

			fos.write(pdf.createPdf(cont).toByteArray());
			fos.close();

		}catch (Exception e) {

		}
	}
}
