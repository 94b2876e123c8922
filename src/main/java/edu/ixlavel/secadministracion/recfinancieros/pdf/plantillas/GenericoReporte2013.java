/*
 * Renders a GenericoVO into a letter-size PDF held in memory. The PDF has a header table with two
 * logos around centered title lines, a bordered grid whose rows take their background and font
 * from a per-row color code, and a right-aligned record count. createPdf chooses the orientation,
 * refills the static fonts and binds a PdfWriter to a byte buffer. Contenido then runs tituloCP
 * and seccion1, which adds spacing and calls tablaGeneral, before the document is closed. The
 * fonts array is shared by every instance, so createPdf builds under a lock on the class.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FilaReporte;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.GenericoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenericoReporte2013 extends PdfPageEventHelper implements
		PdfBuilder {

	private PdfTemplate tpl;
	/**
	 * Fuentes fills indexes 0–11 and 13. tablaGeneral picks index 7 or 13 from each row's color
	 * code, and tituloCP uses 0 and 4, so renumbering a slot means updating those readers too.
	 */
	private static Font[] fonts = new Font[15];

	/**
	 * createPdf calls this before any content is added and while the class lock is held, so a
	 * report never sees its fonts replaced mid-build.
	 */
	private static void Fuentes() {

		//Letra negrita tamanio 9
		fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		//Letra celdas tamanio 9
		fonts[1] = new Font(Font.HELVETICA, 9, Font.NORMAL);
		//Letra negrita tamanio 8
		fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
		//Letra normal tamanio 8
		fonts[3] = new Font(Font.HELVETICA, 8, Font.NORMAL);
		//Letra encabezados negrita normal tamanio 7
		fonts[4] = new Font(Font.HELVETICA, 7, Font.BOLD);
		//Letra celdas tamanio 7
		fonts[5] = new Font(Font.HELVETICA, 7, Font.NORMAL);
		//Letra negrita tamanio 6
		fonts[6] = new Font(Font.HELVETICA, 6, Font.BOLD);
		//Letra normal tamanio 6
		fonts[7] = new Font(Font.HELVETICA, 6, Font.NORMAL);
		//Letra negrita tamanio 5
		fonts[8] = new Font(Font.HELVETICA, 5, Font.BOLD);
		//Letra normal tamanio 5
		fonts[9] = new Font(Font.HELVETICA, 5, Font.NORMAL);
		//Letra negrita tamanio 3
		fonts[10] = new Font(Font.HELVETICA, 3, Font.BOLD);
		//Letra normal tamanio 3
		fonts[11] = new Font(Font.HELVETICA, 3, Font.NORMAL);
		//Letra blanca normal tamanio 6 para encabezados
		fonts[13] = new Font(Font.HELVETICA, 6, Font.NORMAL);
		fonts[13].setColor(255, 255, 255);
	}

	/**
	 * Any failure here is thrown on, and createPdf prints it and passes it to the caller.
	 */
	private void Contenido(Document document, PdfWriter writer, Object objeto) {

		try {
			GenericoVO datos = (GenericoVO) objeto;
			tituloCP(document, datos);
			seccion1(document, datos);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Loads the image named by the property url.img.escudo.sep2013 into the given cell. If the
	 * lookup or the load throws, the exception is swallowed and the cell is added without an
	 * image.
	 */
	private void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			// Logo del SEP
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.setAbsolutePosition(47f, 720f);
			// scaleToFit keeps the aspect ratio, so the logo ends up at most 150 points on its
			// longer side.
			img.scaleToFit(150, 150);
			cell.addElement(img);
		} catch (Exception e) {

		}
	}

	/**
	 * Same flow as imagen, but with the key url.img.escudo.ipn and a 45-point box; it fills the
	 * right-hand cell of the header.
	 */
	private void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			String urlimg2=r.getProperty("url.img.escudo.ipn");
			Image img = Image.getInstance(urlimg2);
			img.setAbsolutePosition(539f, 720f);
			img.scaleToFit(45f, 45f);
			cell.addElement(img);
		} catch (Exception e) {

		}
	}

	private void tituloCP(Document document, GenericoVO datos)
			throws Exception {
		// These are relative widths. Of the 7.7 total, the first logo column gets about 26%, the
		// titles about 65% and the second logo about 9%.
		float[] widths = { 2, 5, 0.7f };
		PdfPTable table = new PdfPTable(3);
		table.setWidths(widths);
		table.setSpacingBefore(20);
		table.setWidthPercentage(100);

		PdfPCell cell = new PdfPCell();

		try {
			
			cell = new PdfPCell();
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);

			// The fixed first line uses font 0 (9pt bold). The four lines after it come from the
			// VO in font 4 (7pt bold), and all five are stacked in this one middle cell.
			Paragraph titulo = new Paragraph(
					"INSTITUTO POLIT\u00c3\u2030CNICO NACIONAL", fonts[0]);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell();
			cell.setBorder(0);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			Paragraph titulo2 = new Paragraph(datos.getSecretaria(), fonts[4]);
			titulo2.setAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo2);

			Paragraph titulo3 = new Paragraph(datos.getDireccion(), fonts[4]);
			titulo3.setAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo3);

			Paragraph titulo4 = new Paragraph(datos.getTitulo(), fonts[4]);
			titulo4.setAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo4);

			Paragraph titulo5 = new Paragraph(datos.getSubtitulo(), fonts[4]);
			titulo5.setAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo5);
			
			// The middle cell is added only after all five paragraphs, so the row fills left to
			// right: logo, titles, logo.
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(0);
			imagen2(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);

			// The table reaches the document only if every step above completed. An exception
			// anywhere in the try leaves the report without a header.
			document.add(table);
		} catch (Exception e) {
		}

	}

	private void seccion1(Document document, GenericoVO datos)
			throws Exception {
		try {

			Paragraph pg = new Paragraph("\n\n", fonts[0]);
			document.add(pg);
			tablaGeneral(document, datos);
		} catch (Exception e) {
			throw e;
		}

	}

	private void tablaGeneral(Document document, GenericoVO articulos)
			throws Exception {

		// This count drives the widths array, the table and the per-row cell loop. getPorcentajes
		// and each non-merged row must have at least this many entries.
		int tamanioTabla = articulos.getNumeroColumnas();
		int colorFila = 0;
		int colorFuente=7;
		int colSpan=0;
		ArrayList datosFila;
		PdfPTable table = new PdfPTable(tamanioTabla);

		float[] widths = new float[tamanioTabla];
		float[] widthsInterno = null;
		String[] porcentajeString = articulos.getPorcentajes();

		for (int i = 0; i < tamanioTabla; i++) {

			// Each entry is parsed as a relative weight, and a non-numeric entry throws
			// NumberFormatException. For example, the sample's 10, 40, 10, 40 gives columns of
			// 10%, 40%, 10% and 40% of the width.
			widths[i] = new Float(porcentajeString[i]).floatValue();

		}

		table.setWidthPercentage(100);
		table.setWidths(widths);

		ArrayList lstTrabajo = articulos.getDatos();
		Iterator itLst = lstTrabajo.iterator();
		PdfPCell cell = null;
		FilaReporte fr = null;
		HashMap subtitulos = articulos.getSubtitulos();
		FilaReporte titulos = articulos.getTitulos();
		datosFila = titulos.getDatos();

		while (itLst.hasNext()) {
			
			fr = (FilaReporte) itLst.next();
			datosFila = fr.getDatos();
			colorFila = fr.getColor();
			// 0 SIN COLOR, 1 TITULOS, 2 SUBTITULOS, 3 TITULOS PRINCIPALES
			Color bgCelda = null;
			colSpan = fr.getColumnaCombinada();
			// colorFuente is declared outside the loop. A code other than 0–3 therefore keeps the
			// font chosen for the previous row and leaves bgCelda null.
			switch (colorFila) {
			case 0:
				//FONDO BLANCO, TEXTO NEGRO
				bgCelda = new Color(255, 255, 255);
				colorFuente=7;
				break;
			case 1:
				//FONDO GRIS 1, TEXTO NEGRO
				bgCelda = new Color(204, 204, 204);
				colorFuente=7;
				break;
			case 2:
				//FONDO GRIS 2, TEXTO NEGRO
				bgCelda = new Color(153, 153, 153);
				colorFuente=7;
				break;
			case 3:
				//FONDO GRIS 3, TEXTO BLANCO
				bgCelda = new Color(102, 102, 102);
				colorFuente=13;
				break;
			}
			// desplegar filas; una fila combinada ocupa una sola celda
			for (int columna = 0; columna < tamanioTabla; columna++) {
				// Each value must be a String, or the cast throws ClassCastException. get throws
				// if the row has fewer values than columns.
				cell = new PdfPCell(new Paragraph((String) datosFila
						.get(columna),fonts[colorFuente]));
				cell.setBorder(Rectangle.BOX);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(bgCelda);
				// Only an exact match merges. In a 4-column table, colSpan 4 shows
				// datosFila.get(0) across the whole row and stops, while colSpan 2 is ignored and
				// the row is drawn as four cells.
				if (colSpan==tamanioTabla) {
					cell.setColspan(colSpan);
					table.addCell(cell);
					break;
				}
				table.addCell(cell);
			}
		}
		document.add(table);
		PdfPTable tablex = new PdfPTable(1);
		tablex.setWidthPercentage(100);
		//Linea en blanco para separar
		cell = new PdfPCell(new Paragraph("\n", fonts[6]));
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setColspan(tamanioTabla);
		tablex.addCell(cell);
		//Linea del numero de registros
		cell = new PdfPCell(new Paragraph("N\u00ef\u00bf\u00bdmero de Registros: "
				+ String.valueOf(articulos.getNumeroRegistros()), fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		tablex.addCell(cell);
		document.add(tablex);
	}

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Fuentes rewrites the shared static fonts, so this lock keeps two reports from building
		// at once across all instances.
		synchronized (GenericoReporte2013.class) {
	    Document document = null;
		GenericoVO des =(GenericoVO) object;
		//"H" HORIZONTAL, otro valor VERTICAL
		if ("H".equals(des.getOrientacion())){
		 	 // Landscape uses an 80-point top margin against 20 in portrait. Any value other than
		 	 // exactly "H", null included, gives portrait.
		 	 document = new Document(PageSize.LETTER.rotate(), 30, 30, 80, 20);
		}else{
			 document = new Document(PageSize.LETTER, 30, 30, 20, 20);
		}
		Fuentes();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PdfWriter writer;
		try {
			 // The writer must be bound before open, so that everything added afterwards is
			 // written to baos.
			 writer = PdfWriter.getInstance(document, baos);
			 document.open();
			 Contenido(document, writer, object);
			 document.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return baos;
		}
	}

	/**
	 * Builds a sample with four titles and widths, four columns and ten data rows, then writes the
	 * PDF to a file. Exceptions from createPdf or the write are printed.
	 */
	public static void main(String[] args) throws MalformedURLException,
			IOException, DocumentException {
		FileOutputStream fos = null;

		fos = new FileOutputStream("c:\\svnJavaSIGA\\automatico.pdf");

		GenericoVO obj = new GenericoVO();

		GenericoReporte2013 reporte = new GenericoReporte2013();
		FilaReporte fr = null;

		String[] valores = { "TITULO1", "TITULO2", "TITULO3", "TITULO4" };

		fr = new FilaReporte(valores);
		String[] ancho = { "10", "40", "10", "40" };
		obj.setTitulos(fr, ancho);
		obj.setNumeroColumnas(4);
		obj.setSecretaria("SECRETAR\u00ef\u00bf\u00bdA DE ADMINISTRACI\u00ef\u00bf\u00bdN");
		obj.setDireccion("DIRECCI\u00ef\u00bf\u00bdN DE RECURSOS FINANCIEROS");
		obj.setTitulo("ESTADO PRESUPUESTAL POR CAP\u00ef\u00bf\u00bdTULO, CONCEPTO Y PARTIDA");
		obj.setSubtitulo("AL CIERRE MENSUAL DE SEPTIEMBRE DE 2010");
		obj.setImprimio("Nombre apellido apellido1 imprimio");

		for (int i = 0; i < 10; i++) {
			valores = new String[] { i + "_columna_1", i + "_columna_2",
					i + "_columna_3", i + "_columna_4" };
			fr = new FilaReporte(valores);
			// Codes 0 to 9 are set here. Rows 0–3 show each defined style, and rows 4–9 take the
			// unknown-code path in tablaGeneral.
			fr.setColor(i);
			obj.addDatos(fr);
		}
		try {
			fos.write(reporte.createPdf(obj).toByteArray());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
