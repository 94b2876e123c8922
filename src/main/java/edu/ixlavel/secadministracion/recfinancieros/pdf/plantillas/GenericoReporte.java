/*
 * Builds a tabular report PDF in memory from a GenericoVO. createPdf picks the page orientation,
 * registers a GenericoHeader carrying the VO's heading strings and column layout as the page
 * event, then adds the body through Contenido, seccion1 and tablaGeneral before closing.
 * tablaGeneral writes one table row per FilaReporte, shaded by the row's color code, followed by a
 * right-aligned record count. The font array is static and refilled on every build, so builds are
 * serialized on the class lock. main writes a ten-row sample report to a local file.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FilaReporte;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.GenericoVO;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;

public class GenericoReporte extends PdfPageEventHelper implements PdfBuilder {

	private PdfTemplate tpl;

	/**
	 * Static, so every instance shares one array; Fuentes refills it at the start of each
	 * createPdf call.
	 */
	private static Font[] fonts = new Font[15];

	private static void Fuentes() {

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
		// fuente blanca para filas de fondo oscuro
		fonts[13] = new Font(Font.HELVETICA, 6, Font.NORMAL);
		fonts[13].setColor(255,255,255);
	}

	/**
	 * The object must be a GenericoVO; a failed cast or any table error is printed and rethrown
	 * wrapped in a RuntimeException.
	 */
	private void Contenido(Document document, PdfWriter writer, Object obj) {
		try {
			GenericoVO datos = (GenericoVO) obj;

			seccion1(document, datos);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds a five-row borderless centered heading from the VO: the institution name in 9-point
	 * bold, then the secretariat, direction, title and subtitle in 7-point bold; any exception
	 * inside ends the method without output.
	 */
	private void tituloCP(Document document, GenericoVO datos) throws Exception {

		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100f);
		PdfPCell cell = new PdfPCell();

		try {
			cell = new PdfPCell(new Paragraph(
					"INSTITUTO POLITÉCNICO NACIONAL", fonts[0]));
			cell.setBorder(0);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getSecretaria(), fonts[4]));
			cell.setBorder(0);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getDireccion(), fonts[4]));
			cell.setBorder(0);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getTitulo(), fonts[4]));
			cell.setBorder(0);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getSubtitulo(), fonts[4]));
			cell.setBorder(0);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			table.addCell(cell);
			document.add(table);

		} catch (Exception e) {
		}
	}

	private void seccion1(Document document, GenericoVO datos) throws Exception {

		try {

			tablaGeneral(document, datos);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Widths come from the same percentage strings the header's title band uses, so body columns
	 * line up under the titles.
	 */
	private void tablaGeneral(Document document, GenericoVO articulos)
			throws Exception {
		int tamanioTabla = articulos.getNumeroColumnas();
		int colorFila= 0;
		int colorFuente=7;
		int colSpan=0;
		PdfPTable table = new PdfPTable(tamanioTabla);
		float[] widths = new float[tamanioTabla];
		float[] widthsInterno = null;
		String[] porcentajeString = articulos.getPorcentajes();
		for (int i = 0; i < tamanioTabla; i++) {
			widths[i] = new Float(porcentajeString[i]);
		}
		table.setWidthPercentage(100f);
		table.setWidths(widths);

		ArrayList lstTrabajo = articulos.getDatos();
		Iterator itLst = lstTrabajo.iterator();
		PdfPCell cell = null;
		FilaReporte fr = null;
		articulos.getSubtitulos();
		FilaReporte titulos = articulos.getTitulos();
		titulos.getDatos();
		
		
		// Each FilaReporte supplies its values, a color code and a merged-column count.
		while (itLst.hasNext()) {
			fr = (FilaReporte) itLst.next();
			ArrayList datosFila = fr.getDatos(); 
			colorFila = fr.getColor();
			java.awt.Color bgCelda =null;
			colSpan = fr.getColumnaCombinada();
			// Codes 0 to 2 give white, light grey and mid grey with 6-point dark text; code 3
			// gives dark grey with the white font. Any other code leaves the background null and
			// keeps the font chosen for the previous row, starting from index 7.
			switch (colorFila){
				case 0: bgCelda = new java.awt.Color ( 255, 255, 255);colorFuente=7;break;
				case 1: bgCelda = new java.awt.Color ( 204, 204, 204);colorFuente=7;break;
				case 2: bgCelda = new java.awt.Color ( 153, 153, 153);colorFuente=7;break;
				case 3: bgCelda = new java.awt.Color ( 102, 102, 102);colorFuente=13;break;
			}
			// Reads one value per declared column, so each row needs at least that many entries
			// unless it is merged.
			for (int y = 0; y< tamanioTabla; y++){
				cell = new PdfPCell(new Paragraph((String) datosFila.get(y), fonts[colorFuente]));
				cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM | PdfPCell.LEFT | PdfPCell.RIGHT);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBackgroundColor(bgCelda);
				// fila combinada: una sola celda que ocupa todo el ancho
				if (colSpan == tamanioTabla){
					cell.setColspan(colSpan);
					table.addCell(cell);
					// Ends the row after its first value, because that one cell already fills
					// every column.
					break;
				}else{
					table.addCell(cell);
				}
			}
		}
		document.add(table);
		// A separate one-column table holds a blank line and then the record count aligned right
		// under the body.
		PdfPTable tablex = new PdfPTable(1);
		tablex.setWidthPercentage(100f);
		cell = new PdfPCell(new Paragraph(
				"\n",
				fonts[6]));
		cell.setBorder(0);
		cell.setColspan(tamanioTabla);
		tablex.addCell(cell);
		cell = new PdfPCell(new Paragraph(
				"Número de Registros: " + String.valueOf( articulos.getNumeroRegistros()),fonts[6]));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setBorder(0);
		tablex.addCell(cell);
		document.add(tablex);
	}

	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Fuentes rewrites the shared static fonts, so holding the class lock keeps concurrent
		// builds from changing fonts mid-document.
		synchronized (GenericoReporte.class) {
		Document document = null;	
		GenericoVO des = (GenericoVO)object;
		// The constant is on the left, so a null orientation falls through to portrait instead of
		// throwing; "H" rotates the letter page to landscape.
		if ( "H".equals( des.getOrientacion() ) )
			document = new Document(PageSize.LETTER.rotate(), 30, 30, 80, 20);
		else		
			document = new Document(PageSize.LETTER, 30, 30, 80, 20);

		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {

			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The header reads the title layout from the same VO, so its columns match the body's.
			GenericoHeader header = new GenericoHeader (des.getSecretaria(),des.getDireccion(), des.getTitulo(), des.getSubtitulo(), des.getImprimio());
			header.setCabecera(des);
			writer.setPageEvent(header);
			document.open();
			// Errors inside the content are printed and passed on to the caller.
			Contenido(document, writer, object);
			document.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return baos;
		}
	}

	public static void main(String[] args) throws MalformedURLException,
			IOException, DocumentException {
		
		FileOutputStream fos = null;
		fos = new FileOutputStream("c:\\automatico.pdf");
		GenericoVO obj = new  GenericoVO();	
		GenericoReporte spr = new GenericoReporte ();
		
		FilaReporte fr = null;
		String [] str = { "TITULO1", "TITULO2", "TITULO3", "TITULO4"};
		fr = new FilaReporte ( str);
		// Relative widths summing to 100, one per title.
		String [] ancho = { "10", "40", "10", "40"};
		obj.setTitulos(fr, ancho);
		obj.setNumeroColumnas(4);
		obj.setSecretaria("SECRETARÍA DE ADMINISTRACIÓN");
		obj.setDireccion("DIRECCIÓN DE RECURSOS FINANCIEROS");
		obj.setTitulo("ESTADO PRESUPUESTAL POR CAPÍTULO, CONCEPTO Y PARTIDA");
		obj.setSubtitulo("AL CIERRE MENSUAL DE SEPTIEMBRE DE 2010");
		obj.setImprimio("Nombre apellido apellido1 imprimio");
		for (int i = 0; i < 10 ; i++ ){
			str = new String[]{ i+"_columna_1", i+"_columna_2", i+"_columna_3", i+"_columna_4"};
			fr = new FilaReporte ( str);
			// Color codes run from 0 to 9, so rows 4 to 9 take the path with a null background and
			// the previous row's font.
			fr.setColor(i);
			obj.addDatos( fr);
		}		
		try {
			fos.write(spr.createPdf(obj).toByteArray());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
