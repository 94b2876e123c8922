/*
 * Builds a PDF report of reimbursements against payment orders from a TramPptalVOQR. createPdf
 * stores the request and a copy of its row collection in static fields, then Contenido lays out a
 * six-column table, getImagenQR draws a QR image with its text string, and pagina stamps a footer
 * on the finished bytes. The static helpers share the fonts array and the tram and tableData
 * fields, so Fuentes and those assignments must run before any helper is called. izquierda, centro
 * and derecha style the left, middle and right cells of a row by a code: 1 for a plain row, 2 for
 * a grey header or total with full borders, and 3 for a grey shaded data row.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosOpVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVOQR;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ReintegroOPQR extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Filled by Fuentes: indices 0 and 1 are size 7 normal and bold, 2 is size 5 bold, and 3 and 4
	 * are size 8 normal and bold.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * These static fields are overwritten on every createPdf call and read by the static helpers.
	 * createPdf holds the class lock for the whole build, so calls run one at a time.
	 */
	private static TramPptalVOQR tram = null;
	/**
	 * A copy of tram.getTabla() taken at the start of createPdf, so the loop in Contenido walks
	 * that snapshot; a null table makes the ArrayList constructor throw before the PDF is started.
	 */
	private static Collection tableData = null;

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReintegroOPQR.class) {
		// Margins in points are left 30, right 30, top 20 and bottom 40; the 40-point bottom
		// margin leaves room for the footer text that pagina stamps at y=30.
		Document document = new Document(PageSize.A4, 30, 30, 20, 40);
		Fuentes();
		tram = (TramPptalVOQR) object;
		tableData = new ArrayList(tram.getTabla());
	    
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
			// Runs after the table has been added and before close, so the QR code is drawn on
			// whichever page is current once the content ends.
			getImagenQR(writer);

		} catch (Exception e) { throw e; }

		// The document must be closed before pagina runs, because PdfReader can only parse the
		// complete PDF bytes.
		document.close();
		// Stamps the footer onto the finished PDF. It reads the bytes out of baos and then puts
		// the stamped result in their place.
		pagina(baos);
	    
	    return baos;
		}
	}
	
	/**
	 * Returns null for an empty string, and also when getImage throws; callers get no exception in
	 * either case.
	 */
	public static Image getQRCode(final String p_stringAEncriptar) {
		if (!"".equals(p_stringAEncriptar)) { // validamos que el string no venga vacio
			BarcodeQRCode qrcode = new BarcodeQRCode(p_stringAEncriptar, 1, 1, null);

			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	private static void Fuentes() {
		fonts[0] = new Font(8, 7);
		fonts[1] = new Font(8, 7, Font.BOLD);
		fonts[2] = new Font(8, 5, Font.BOLD);
		fonts[3] = new Font(8, 8);
		fonts[4] = new Font(8, 8, Font.BOLD);
	}

	/**
	 * Reads tram, so it only works after createPdf has set it. The third paragraph joins the date
	 * range, dependency, level and budget keys with no separators, so any spacing has to come from
	 * the values themselves. Exceptions are swallowed, which can return a cell that holds only the
	 * paragraphs added so far.
	 */
	private static PdfPCell tituloCP() {
		PdfPCell cell = new PdfPCell();
		Paragraph titulo;
		String subtitulo;
		try{
			titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);

			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);

			subtitulo = "REINTEGROS A ORDENES DE PAGO DEL " + tram.getFechaIni() + " AL "
					+ tram.getFechaFin() + "\n" + tram.getDep() + tram.getNivel();
			String datoInforme = subtitulo + "\n" + tram.getRecurso() + tram.getLea() + tram.getProyecto()
					+ tram.getActividad() + tram.getPartida() + tram.getConcepto() + tram.getCapitulo() + "\n\n\n";

			titulo = new Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch(Exception ex) {}

		return cell;
	}

	/**
	 * Loads the image whose location is in the url.img.escudo.ipn resource property and scales it
	 * to fit a 50×50-point box, keeping its aspect ratio; on any failure the cell is left empty.
	 */
	private static void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50F, 50F);
			cell.addElement(img);
		} catch(Exception ex) {}
	}
	
	/**
	 * Draws straight onto the writer's content layer, outside the table flow. Any exception is
	 * printed and not rethrown, so the PDF is still produced without the QR code.
	 */
	private static void getImagenQR(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		ColumnText ct = new ColumnText(cb);
		int tamanoImagen = 60;
		
		try {
	        com.lowagie.text.Image imgQR = getQRCode(tram.getCadenaQR());
			
	        imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(4);
			cb.saveState();
			// The matrix gives a 60×60-point image; with LETTER width 612, x is 612 − (60 + 45) =
			// 507 and y is 55 points above the page bottom.
			cb.addImage(imgQR, tamanoImagen, 0, 0, tamanoImagen, (PageSize.LETTER.getWidth() - (tamanoImagen + 45)), 55);
			cb.restoreState();
			
			// The column runs from (20, 4) to (612, 20) with 10-point leading, so the "Cadena
			// digital" line sits in a strip below the QR image.
			ct.setSimpleColumn(
					new Phrase("Cadena digital: " + tram.getCadenaQR(),fonts[4]),
					20,
					4,
					PageSize.LETTER.getWidth(),
					20,
					10,
					Element.ALIGN_LEFT);
			ct.go();
			
			cb.stroke();
			cb.closePathStroke();
			cb.closePath();		
			
		}catch(Exception e) {
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}

	}

	private static void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50F, 50F);
			cell.addElement(img);
		} catch(Exception ex) {}
	}

	/**
	 * Wraps every exception in a RuntimeException, so a layout failure aborts createPdf instead of
	 * yielding a partial document.
	 */
	private static void Contenido(Document document) {
		try {
			int numeroColumnas = 4;
			float colorGris = 0.9f;
			float[] widthsTh = new float[] {0.01f, 1.2f};
			PdfPTable table = new PdfPTable(6);

			/** Definición de los anchos de las columnas **/
			float[] widths = new float[] {1f, 2f, 1f, 1f, 1f, 1f};

			// The relative widths add up to 7, so the second column gets 2/7 of the page width and
			// each other column gets 1/7.
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100f);

			// Define algunas (cabeceras) filas para que se repitan en cada pagina.
			table.setHeaderRows(3);
			table.setFooterRows(1);

			// ** Construccion de la tabla **/
			PdfPCell cell = new PdfPCell();
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			table.addCell(cell);

			// This first row fills the six columns as 1 + 4 + 1: the left logo, the title spanning
			// four columns, and a nested table holding the second logo.
			cell = new PdfPCell();
			cell = tituloCP();
			cell.setColspan(4);
			cell.setBorder(0);
			table.addCell(cell);
			
			PdfPTable tableImgSep = new PdfPTable(2);
			float[] widthsAux = new float[] {1f, 1f};
			tableImgSep.setWidths(widthsAux);
			tableImgSep.setWidthPercentage(100f);
			// The empty left half pushes the second logo into the right half of the last column.
			PdfPCell cellaux = new PdfPCell(new Paragraph("", fonts[2]));
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);
			
			cellaux = new PdfPCell();
			imagen2(cellaux);
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);
			
			cell = new PdfPCell(tableImgSep);
			cell.setColspan(1);
			cell.setBorder(0);
			table.addCell(cell);
		
			// Alignment 1 is centered, 0 is left and 2 is right; the same codes are used for every
			// cell below.
			cell = new PdfPCell(new Paragraph("NÚMERO DE\nREINTEGRO", fonts[4]));
			cell.setHorizontalAlignment(1);
			cell.setPaddingBottom(5);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(colorGris));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("ESTADO DEL\nREINTEGRO", fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("ORDEN DE\nPAGO", fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO", fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("IMPORTE DE LA\nORDEN DE PAGO", fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("IMPORTE DEL\nREINTEGRO", fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = derecha(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);

			cell = new PdfPCell(); // Linea con color como parte del header
			cell.setColspan(6);
			cell.setPadding(0);
			// A border value of 1 draws only the top edge, so with zero padding this cell renders
			// as a thin rule under the headings.
			cell.setBorder(1);
			table.addCell(cell);

			// A row with a null number is treated as the grand-total row. Either branch fills four
			// columns: three cells plus the movements table, or one four-column label. The two
			// amount cells after the branch then complete the six.
			Iterator it = tableData.iterator();
			while (it.hasNext()) {
				ReintegrosOpVO tab = (ReintegrosOpVO) it.next();
				int Digito = 1;
				if (tab.getNumReintegro() != null) {
					// Example: a row with edo 6 in a request whose estado is 2 gets code 3 and is
					// shaded grey. When the request itself has estado 6, every data row stays
					// plain.
					if (tab.getEdo() == 6 && tram.getEstado() != 6) {
						Digito = 3; // Renglon sombreado: reintegro con estado 6 dentro de un tramite con otro estado
					}
					cell = new PdfPCell(new Paragraph(tab.getNumReintegro(), fonts[3]));
					cell.setHorizontalAlignment(1);
					cell = izquierda(cell, Digito);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getEstado(), fonts[3]));
					cell.setHorizontalAlignment(0);
					cell = centro(cell, Digito);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getOrdenPago(), fonts[3]));
					cell.setHorizontalAlignment(1);
					cell = centro(cell, Digito);
					table.addCell(cell);
					
					// A nested one-column table lists each bank movement on its own line inside
					// the fourth column; an empty movement collection yields a table with no rows.
					PdfPTable tableMB = new PdfPTable(1);
					float[] widthsMB = new float[] {1f};
					tableMB.setWidths(widthsMB);
					tableMB.setSpacingBefore(0);
					tableMB.setWidthPercentage(100f);
					for (Iterator iterator = tab.getMovBancario().iterator(); iterator.hasNext();) {
						String movBancario = (String) iterator.next();
						cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));
						cell.setHorizontalAlignment(1);
						cell.setBorder(0);
						cell = itcMiddle(cell, Digito);
						tableMB.addCell(cell);
					}
					cell.setHorizontalAlignment(1);
					cell = centro(cell, Digito);
					table.addCell(tableMB);
				} else {
					Digito = 2;
					cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[4]));
					cell.setHorizontalAlignment(2);
					cell.setColspan(4);
					cell = izquierda(cell, Digito);
					table.addCell(cell);
				}

				cell = new PdfPCell(new Paragraph(tab.getImporteOP(), fonts[3]));
				cell.setHorizontalAlignment(2);
				cell = centro(cell, Digito);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getImporteRein(), fonts[3]));
				cell.setHorizontalAlignment(2);
				cell = derecha(cell, Digito);
				table.addCell(cell);	
			}

			// A borderless closing cell spanning all six columns ends the table.
			cell = new PdfPCell();
			cell.setColspan(6);
			cell.setPadding(0);
			cell.setBorder(0);
			table.addCell(cell);
			
			document.add(table);

			// The legend with a grey swatch for "Reintegro Cancelado" appears only when the
			// request's estado is not 6, because only then can rows be shaded. The record count is
			// printed right-aligned in both branches.
			if (tram.getEstado() != 6) {
				PdfPTable tablex = new PdfPTable(3);
				float[] widthsx = new float[] {0.5f, 10f, 10.5f};
				tablex.setWidthPercentage(100f);
				tablex.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				tablex.setWidths(widthsx);

				PdfPCell cellx = new PdfPCell(new Paragraph("\n", fonts[3]));
				cellx.setBorder(0);
				cellx.setColspan(3);
				tablex.addCell(cellx);

				cellx = new PdfPCell(new Paragraph("", fonts[3]));
				cellx.setBorder(0);
				cellx.setBackgroundColor(new GrayColor(colorGris));
				tablex.addCell(cellx);

				cellx = new PdfPCell(new Paragraph("Reintegro Cancelado", fonts[3]));
				cellx.setBorder(0);
				tablex.addCell(cellx);

				cellx = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()), fonts[3]));
				cellx.setBorder(0);
				cellx.setHorizontalAlignment(2);
				tablex.addCell(cellx);

				document.add(tablex);
			} else {
				PdfPTable tablex = new PdfPTable(1);
				tablex.setWidthPercentage(100f);

				cell = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()), fonts[3]));
				cell.setHorizontalAlignment(2);
				cell.setBorder(0);
				tablex.addCell(cell);

				document.add(tablex);
			}
		} catch(Exception ex) { throw new RuntimeException(ex); }
	}

	/**
	 * Styles the leftmost cell of a row with a 1-point left border. Codes other than 1, 2 and 3
	 * only set vertical centering and leave the borders at their defaults.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int Digito) {
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (Digito == 2) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if (Digito == 1) {
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if (Digito == 3) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}

	/**
	 * Middle cells get a hairline left border, so adjacent columns are separated by thin lines,
	 * while the outer edges come from izquierda and derecha.
	 */
	private static PdfPCell centro(PdfPCell cell, int Digito) {
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (Digito == 2) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if (Digito == 1) {
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if (Digito == 3) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}

	/**
	 * Rightmost cells always get a 1-point right border, which closes the table's right edge in
	 * all three codes.
	 */
	private static PdfPCell derecha(PdfPCell cell, int Digito) {
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (Digito == 2) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(1);
		}
		if (Digito == 1) {
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		if (Digito == 3) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}

	/**
	 * Used for cells inside the nested movements table. It keeps them borderless and shades them
	 * for codes 2 and 3, so they match the row they sit in.
	 */
	private static PdfPCell itcMiddle(PdfPCell cell, int Digito) {
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorder(0);
		if (Digito == 2 || Digito == 3) {
			float colorGris = 0.9f;
			cell.setBackgroundColor(new GrayColor(colorGris));
		}
		return cell;
	}

	/**
	 * The total page count is only known once the document is closed, which is why the footer is
	 * applied in this second pass. Exceptions are swallowed; a failure before the reset leaves
	 * baos holding the unstamped PDF.
	 */
	private static void pagina(ByteArrayOutputStream baos) {

		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,false);

			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				// The footer line is at y=30 points, with the user at x=32, the print date and
				// time at x=230, and the "Página i de j" text at x=515.
				over.setTextMatrix(32, 30);
				over.showText("Usuario:  " + tram.getUsuario());
				over.setTextMatrix(230, 30);
				over.showText("Fecha y Hora de Impresión: "+ tram.getFechaImp() + " "+ tram.getHoraImp());
				over.setTextMatrix(515, 30);
				over.showText("Página "+  i + " de " + j);
				over.endText();
			}
			// Closing the stamper is what writes the complete stamped PDF into sellado, so it has
			// to come before the copy back into baos.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch(Exception ex) {}

	}
}
