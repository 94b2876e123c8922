package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionCompVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RelacionCompInt extends PdfPageEventHelper implements PdfBuilder {

	private static Font fonts[] = new Font[5];
	/**
	 * Shared static state: createPdf overwrites tram, tableData and fonts on every call, so it
	 * holds the class lock and builds one report at a time.
	 */
	private static TramPptalVO tram;
	
	private static Collection tableData;

	/**
	 * Creación del PDF de la Relación de Compromisos
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (RelacionCompInt.class) {
		// Landscape A4 with margins 30, 30, 20, 40; the 40-point bottom margin leaves room for the
		// footer text that pagina stamps at y=30.
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 40);
		Fuentes();
		tram = (TramPptalVO)object;												// Se obtienen los datos de la relación para la impresión	
		// Copies the rows into a new list so iterating below does not depend on later changes to
		// the VO's collection.
		tableData = new ArrayList(tram.getTabla());								// Se obtienen los detalles de la tabla de la relación de compromisos a imprimir

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean pag = true;
		// Any exception while writing is thrown to the caller.
		try {
			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
		} catch(Exception e) {
			throw e;
		}
		document.close();
		// Must run after document.close(), because PdfReader needs the complete PDF bytes to count
		// pages.
		pagina(baos);
		return baos;
		}
	}
	/**
	 * Tipo de fuentes con la que se crean las diferentes secciones del pdf
	 */
	private static void Fuentes() {
		// Indexes used below: 0 regular 7pt, 1 bold 7pt, 2 bold 5pt for the title lines, 3 regular
		// 8pt for data, 4 bold 8pt for headings.
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8 ,7f, Font.BOLD) ;
		fonts[2] = new Font(8, 5f, Font.BOLD) ;
		fonts[3] = new Font(8 ,8f);
		fonts[4] = new Font(8, 8f, Font.BOLD) ;
	}

	/**
	 * Texto con el que tendra el documento para este reporte
	 * @return cell
	 */
	private static PdfPCell tituloCP(){
		PdfPCell cell = new PdfPCell();
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(1);
			cell.addElement(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN"+"\n"+"DIRECCIÓN DE RECURSOS FINANCIEROS"+"\n\n",fonts[2]);
			titulo.setAlignment(1);
			cell.addElement(titulo);
			// The filter values are joined with no separators, so each getter's own text has to
			// provide any spacing.
			String subtitulo= "RELACIÓN DE COMPROMISOS REGISTRADOS DEL "+tram.getFechaIni()+" AL "+tram.getFechaFin()+"\n"
							+ tram.getDep() + tram.getNivel();		
			String datoInforme=subtitulo+"\n"
				+tram.getRecurso()+tram.getLea()+tram.getProyecto()+
				tram.getActividad()+ tram.getPartida()+
				tram.getConcepto()+tram.getCapitulo()+"\n\n\n";
			titulo = new Paragraph(datoInforme,fonts[2]);
			titulo.setAlignment(1);
			cell.addElement(titulo);
		}catch(Exception e) {
		}
		return cell;
	}

	/**
	 * Imagen para mostrar en la parte superior izquierda del Pdf
	 * @param cell
	 */
	private static void imagen(PdfPCell cell){
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));			
			// Scales the image to at most 50x50 points keeping its aspect ratio; if the image
			// cannot be loaded the cell is simply left empty.
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception e) {
		}
	}

    /**
	 * Imagen para mostrar en la parte superior derecha del Pdf
	 * @param cell
	 */
	private static void imagen2(PdfPCell cell){
		try{
		    Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception e){
		}
	}

	/**
	 * Contenido de la tabla en donde se localiza título, tipo de recurso, dependen y nivel.
	 * Se crear las celdas con la información necesaria por cada fila de la tabla comprobada
	 @param document
	 */
	private static void Contenido(Document document){
		try{
			// Every row must fill exactly 13 columns: header row is 1 + 11 + 1, a normal data row
			// is 13 single cells, and the total row is a 9-column label plus 4 amount cells.
			PdfPTable table = new PdfPTable(13);							// Se establece el número de columnas de la tabla
            int e = 4;
			float m=0.9f;													// Color gris para el fondo de las celdas resaltadas
			float[] bG= new float[] {0.01f ,1.2f};
			float[] widths ={1f,1f,1.4f,0.4f,0.8f,0.8f,0.7f,.9f,1f,1.2f,0.9f,1f,1f};
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100f);
			// The first three rows (logo and title row, column headings, empty separator row) are
			// repeated at the top of every page; changing the order of the cells added below
			// breaks this count.
			table.setHeaderRows(3);			
			// The last row added to the table, the empty borderless cell after the loop, is
			// repeated as the footer on every page so each page's table ends cleanly.
			table.setFooterRows(1);
			PdfPCell cell = new PdfPCell();

			// Se crea la celda para la imagen de la parte superior izquierda
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell();
			
			// Celda para mostrar el tipo de reporte, la dependencia del usuario y el nivel en el que se encuentra.
			cell = tituloCP();
			// Title spans 11 of the 13 columns, leaving one column on each side for the two shield
			// images.
			cell.setColspan(11);
			cell.setBorder(0);								// Bordes inivisibles
			table.addCell(cell);
			
			//imagen 2			
			PdfPTable tableImgSep=new PdfPTable(2);
			float[] widthsAux = {1f,1f};
			tableImgSep.setWidths(widthsAux);
			tableImgSep.setWidthPercentage(100f);
			PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);
			cellaux = new PdfPCell();
		    imagen2(cellaux);
		    cellaux.setBorder(0);
		    tableImgSep.addCell(cellaux);
			cell= new PdfPCell(tableImgSep);
			cell.setColspan(1);
			cell.setBorder(0);
			table.addCell(cell);
			
			// Encabezados de las columnas de la relación de compromisos.
			
			// Número de compromiso		
			cell = new PdfPCell(new Paragraph("NÚMERO DE\nCOMPROMISO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(5);
			cell= izquierda(cell,2);
			cell.setBackgroundColor(new GrayColor(m));
			table.addCell(cell);
			
			// Dependencia Politécnica
			cell = new PdfPCell(new Paragraph("DEPENDENCIA\nPOLITÉCNICA",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= izquierda(cell,2);
			cell.setPaddingBottom(5);
			cell.setBackgroundColor(new GrayColor(m));
			table.addCell(cell);
			
			// Estado del Compromiso
			cell = new PdfPCell(new Paragraph("ESTADO DEL\nCOMPROMISO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= izquierda(cell,2);
			cell.setPaddingBottom(5);
			cell.setBackgroundColor(new GrayColor(m));
			table.addCell(cell);
			
			// Datos de la tabla presupuestal 
			//LEA
			cell = new PdfPCell(new Paragraph("LEA",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= izquierda(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//Proyecto
			cell = new PdfPCell(new Paragraph("PROYECTO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= izquierda(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//actividad
			cell = new PdfPCell(new Paragraph("ACTIVIDAD",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= izquierda(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//partida
			cell = new PdfPCell(new Paragraph("PARTIDA",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
		
			//Tipo de recurso		
			cell = new PdfPCell(new Paragraph("TIPO DE\nRECURSO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//TipoCompromiso			
			cell = new PdfPCell(new Paragraph("TIPO DE\nCOMPROMISO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//Comprometido			
			cell = new PdfPCell(new Paragraph("COMPROMETIDO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//Pagado			
			cell = new PdfPCell(new Paragraph("PAGADO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//PendientePago			
			cell = new PdfPCell(new Paragraph("PENDIENTE\nDE PAGO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			//Saldo del compromiso	
			cell = new PdfPCell(new Paragraph("SALDO DEL\nCOMPROMISO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= derecha(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);

			cell = new PdfPCell();
			// Empty full-width row with a top border that closes the header block; it is the third
			// header row counted by setHeaderRows(3).
			cell.setColspan(13);										// Celda vacía con borde superior
			cell.setPadding(0);
			cell.setBorder(1);
			table.addCell(cell);

			// Empiezan a agregarse los valores a la lista creada anteriormente. Se tiene un compromiso por cada fila.
            Iterator it = tableData.iterator();							// Se recorre la lista de datos del pdf interno
			while(it.hasNext()) {				
				RelacionCompVO tab = (RelacionCompVO) it.next();		// Se obtiene el vo con lo datos
                // The value selects the border style in izquierda, centro and derecha: 1 normal
                // row, 2 header or total row (gray with full borders), 3 highlighted row (gray,
                // thin left border).
                int total=1;											// 1 - Compromiso normal
                // A row with no commitment number is treated as the grand total; its label spans
                // the nine descriptive columns so only the four amount columns follow, keeping the
                // 13-column count.
                if (tab.getNumCompromiso()== null){						// Sin número de compromiso la fila es el total general.
                    total=2;
					cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[4]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setColspan(9);
					cell= izquierda(cell,total);
					table.addCell(cell);
                } else {
					// A commitment is shaded only when its state is above 5 while the requested
					// report state is below 6; with a requested state of 6 or more nothing is
					// shaded and no legend is printed.
					if ( tab.getEdo() > 5 && tram.getEstado() < 6 ){	// si no coincide el estado del compromiso con los que se autorizan.
                     total=3;										// 3 - Compromiso con estado distinto al solicitado, se resalta en gris
					}
					cell = new PdfPCell(new Paragraph(tab.getNumCompromiso(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= izquierda(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getSiglas(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingLeft(4);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getEstado(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingLeft(4);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getLea(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getProyecto(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getActividad(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getPartida(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getRecurso(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= centro(cell,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getTipoCompromiso(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell= centro(cell,total);
					table.addCell(cell);
                }

				// These four amount columns are added for every row, including the grand total, so
				// the total row uses total=2 styling for them as well.
				cell = new PdfPCell(new Paragraph(tab.getComprometido(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell= centro(cell,total);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(tab.getComprobado(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell= centro(cell,total);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(tab.getComprobadopdte(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell= centro(cell,total);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(tab.getPorComprobar(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell= derecha(cell,total);
				table.addCell(cell);
			}								
			cell = new PdfPCell();
			cell.setColspan(13);											// Celda vacía sin bordes para el pie de la tabla
			cell.setPadding(0);
			cell.setBorder(0);
			table.addCell(cell);
            document.add(table);
            // Uses the same threshold as the row highlighting: the gray legend only makes sense
            // when shaded rows can exist.
            if ( tram.getEstado() < 6 ) {
				// Leyenda de los compromisos resaltados en gris
            float[] widths2={0.5f,10f,10.5f};
			PdfPTable table2 = new PdfPTable(3);
			table2.setWidthPercentage(100f);
			table2.setHorizontalAlignment(Element.ALIGN_LEFT);
			table2.setWidths(widths2);
			cell = new PdfPCell(new Paragraph("\n",fonts[3]));
			cell.setBorder(0);
			cell.setColspan(3);
			table2.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[3]));
			cell.setBorder(0);
			cell.setBackgroundColor(new GrayColor(m));
			table2.addCell(cell);
			cell = new PdfPCell(new Paragraph("Compromiso Cancelado",fonts[3]));
			cell.setBorder(0);
			table2.addCell(cell);

    		cell = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()),fonts[3]));
    		cell.setBorder(0);
    		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    		table2.addCell(cell);
    		document.add(table2);
            } else {
            	PdfPTable table2 = new PdfPTable(1);
    			table2.setWidthPercentage(100f);
        		cell = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()),fonts[3]));
        		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        		cell.setBorder(0);
        		table2.addCell(cell);
        		document.add(table2);

            }
        }catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	/**
	 * Procedimiento para la creación de las celdas y bordes
	 * @param cell
	 * @param total
	 * @return
	 */
	private static PdfPCell izquierda(PdfPCell cell,int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// Encabezados de las columnas y fila del total general
		if (total==2) {
			float m=0.9f;
			cell.setBackgroundColor(new GrayColor(m));
			cell.setBorderWidthBottom(1f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1f);

        }
		// Fila normal: solo borde izquierdo
        if (total==1){
        	cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
        }

        // Compromiso no autorizado: se le agrega color
        if (total==3){
			float m=0.9f;
			cell.setBackgroundColor(new GrayColor(m));
        	cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
        }
        return cell;
	}

	/**
	 * Procedimiento para la creación de las celdas y bordes
	 * @param cell
	 * @param total
	 * @return
	 */
	private static PdfPCell centro(PdfPCell cell,int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// Encabezados de las columnas y fila del total general
		if (total==2) {
			float m=0.9f;
			cell.setBackgroundColor(new GrayColor(m));
			cell.setBorderWidthBottom(1f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1f);
        }
		// Fila normal: solo borde izquierdo delgado
        if (total==1){
        	cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
        }

        // Cuando exista un compromiso no autorizados, se marca el bordeado de forma diferente y se le
        // agrega color
        if ( total == 3 ){
			float m=0.9f;
			cell.setBackgroundColor(new GrayColor(m));
        	cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0.1f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
        }
        return cell;
	}

	/**
	 * Procedimiento para la creación de las celdas y bordes
	 * @param cell
	 * @param total
	 * @return
	 */
	private static PdfPCell derecha(PdfPCell cell,int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// Encabezados de las columnas y fila del total general
        if (total==2){
			float m=0.9f;
			cell.setBackgroundColor(new GrayColor(m));
			cell.setBorderWidthBottom(1f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(1f);
			cell.setBorderWidthTop(1f);
        }
		// Fila normal: bordes izquierdo y derecho
        if (total==1){
        	cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1f);
			cell.setBorderWidthTop(0);
        }

        // Cuando exista un compromiso no autorizados, se marca el bordeado de forma diferente y se le
        // agrega color
        if ( total == 3 ){
        	float m=0.9f;
			cell.setBackgroundColor(new GrayColor(m));
        	cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0.1f);
			cell.setBorderWidthRight(1f);
			cell.setBorderWidthTop(0);
        }
        return cell;
	}

	/**
	 * Tipo de fuentes con la que tendrán las distintas etiquetas de cada página
	 * Paginación para el documento en donde se localizan el número de la misma en el documento y
	 * el contenido del usuario, la fecha y hora en la que se emitió el reporte.
	 */
	private static void pagina(ByteArrayOutputStream baos) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, salida);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            int j = reader.getNumberOfPages();
            // Se marcan el número de páginas en el documento
            for (int i = 1; i <= j; i++){
            	PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 7);
                // Text positions are fixed x,y coordinates in points for a landscape A4 page
                // (about 842 wide); x=760 puts the page number near the right margin.
                over.setTextMatrix(32,30);
                over.showText("Usuario:  "+tram.getUsuario());
                over.setTextMatrix(230,30);
                over.showText("Fecha y Hora de Impresión: "+tram.getFechaImp()+" "+tram.getHoraImp());
                over.setTextMatrix(760,30);
                over.showText("Página "+i+" de "+j);
                over.endText();
            }
            stamper.close();
            reader.close();
            // Se reemplaza el documento original por el paginado
            baos.reset();
            salida.writeTo(baos);
        }catch (Exception ex){
        }
	}
}
