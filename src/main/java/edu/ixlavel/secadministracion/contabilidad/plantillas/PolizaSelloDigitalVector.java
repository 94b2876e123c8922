/*
 * Renders a batch of entries taken from an ObjetosVO into one letter-size PDF held in memory. For
 * each entry it draws a three-column header and, per concept, an eight-column table of detail rows
 * with repeated totals and a sign-off footer. A second instance of the class, registered as the
 * page-event listener, counts pages and applies the watermark while the document is written. The
 * finished bytes then go through two stamping passes: rounded boxes behind the header, then
 * per-entry page numbers, the chain text and a QR code. Fuentes must run before any table is
 * built, and the datos field holds the entry that every drawing method reads.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.ConceptoPolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Acts both as the PdfBuilder that runs the whole job and as the page-event listener; createPdf
 * uses a fresh instance for the second role, so that instance's counter and status are separate
 * from the builder's.
 */
public class PolizaSelloDigitalVector extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * The entry being drawn, read by Contenido, the title helpers and cadenaDigital; createPdf and
	 * pintaNumeroPagina each reassign it while walking the entries.
	 */
	private GenericoContaVO datos = new GenericoContaVO();
	/**
	 * Filled by Fuentes; Contenido and imprimeEncabezado pick entries by computed index, and every
	 * such index falls between 4 and 13.
	 */
	private Font[] fonts = new Font[14];	
	/**
	 * createPdf stores the status on the separate event instance through setEstPoliza. It decides,
	 * page by page, whether onEndPage draws the watermark.
	 */
	private String estPoliza = "0";
	/**
	 * Incremented by onEndPage for each finished page and cleared by numeroPaginas, so it holds
	 * the pages ended since the last read.
	 */
	private int i = 0;

	/**
	 * Returns the pages counted since the previous call and resets the counter, which gives
	 * createPdf one count per entry when it calls this after each entry.
	 */
	public Integer numeroPaginas() {
		int temp = i;
		i=0;
		return new Integer(temp);
	}

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Margins are 14 pt left and right, 20 pt top and 30 pt bottom.
		Document document = new Document(PageSize.LETTER, 14, 14, 20, 30);
		// Must run before Contenido, which reads fonts by index.
		Fuentes();
		ObjetosVO vector = (ObjetosVO) object;
		Vector paginas = new Vector();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			// A separate instance receives the page events; its counter is read through
			// numeroPaginas after each entry, and the watermark status is set on it.
			PolizaSelloDigitalVector eventos = new PolizaSelloDigitalVector();
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setPageEvent(eventos);
			
			document.open();
			Enumeration e = vector.getOrdenes();
			while (e.hasMoreElements()) {
				datos = (GenericoContaVO) e.nextElement();
				// Set before the entry's content is added, so that pages ending while this entry
				// is written take its status.
				eventos.setEstPoliza(datos.getEstatus());
				Contenido(document);
				Paragraph titulo = new Paragraph("", fonts[1]);
				document.add(titulo);
				// One Integer per entry, in the same order as getOrdenes; pintaNumeroPagina pairs
				// them back up by position.
				paginas.add(eventos.numeroPaginas());
			}
			document.close();
		} catch (Exception e) {
			throw e;
		}
		
		// Runs after the document is closed, on the finished bytes.
		pagina(baos);
		document.close();
		// Per-entry numbering, cadena digital and QR are stamped last, on the output of the previous
		// stamping pass.
		pintaNumeroPagina(baos, vector, paginas);
		return baos;
	}

    /**
     * Counts every page as it ends and, when the current status is "1", draws the watermark beneath
     * its content.
     */
    public void onEndPage(PdfWriter writer, Document document) {
    	i++;
    	try{
        	if("1".equals(getEstPoliza()))
    			WaterMark2(writer);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

	/**
	 * Adds the logo image from the resource property to the cell at 50x60 pt or smaller; any
	 * failure is swallowed and leaves the cell empty.
	 */
	private void imagen(PdfPCell cell) {
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f, 60f);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}

	private void imagen2(PdfPCell cell) {
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60f, 70f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Index 0 is 10 pt Helvetica and 1 is 9 pt bold Helvetica; indexes 2 to 13 share family code 8
	 * with sizes from 5 to 8 pt, and 5 and 7 differ only in underline, which imprimeEncabezado
	 * relies on when adding 2 to 5.
	 */
	private void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 10);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 6);
		fonts[6] = new Font(8, 6, Font.BOLD);
		fonts[7] = new Font(8, 6, Font.UNDERLINE);
		fonts[8] = new Font(8, 6,(Font.BOLD | Font.UNDERLINE));
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5, Font.BOLD);
		fonts[11] = new Font(8, 5, Font.UNDERLINE);
		fonts[12] = new Font(8, 7);
		fonts[13] = new Font(8, 7, Font.BOLD);
	}

	private void tituloGeneral(PdfPCell cell) {
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Used instead of tituloGeneral when the entry's header type is not 1; prints the dependencia
	 * text centred in 9 pt bold.
	 */
	private void tituloGeneralDependencia(PdfPCell cell) {
		try {
			Paragraph titulo = new Paragraph(datos.getDependencia() + "\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// A border value of 1 is Rectangle.TOP, so only the top edge is drawn.
			cell.setBorder(1);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
	}	

	/**
	 * Chooses the suffix from the type: 1 gives "Póliza de Diario", 2 "de Ingresos", 3 "de
	 * Egresos"; any other value leaves just "Póliza " with an empty suffix.
	 */
	private void tituloCP(PdfPCell cell) {
		try {
			String tituloDet = new String();
			if (datos.getTipoPoliza() == 1)
				tituloDet = "de Diario";
			else if (datos.getTipoPoliza() == 2)
				tituloDet = "de Ingresos";
			else if (datos.getTipoPoliza() == 3)
				tituloDet = "de Egresos";
			
			Paragraph titulo = new Paragraph("Póliza "+tituloDet, fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes "Página i de j" at (550, 700) in 5 pt Helvetica. The page number restarts at 1 for
	 * each entry while paginaActual runs over the whole file. Example: counts [2, 3] stamp pages 1
	 * and 2 as "1 de 2, 2 de 2" and pages 3 to 5 as "1 de 3" to "3 de 3". Each page also gets its
	 * entry's chain table along the bottom edge and QR code at the lower left.
	 */
	private void pintaNumeroPagina(ByteArrayOutputStream ByteOutputStream,ObjetosVO vector, Vector paginas) {
		try {
			// The reader works on a byte copy; the stamped copy replaces it in the same stream once
			// the stamper is closed.
			PdfReader reader = new PdfReader(ByteOutputStream.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			int paginaActual = 1;
			Enumeration pags = paginas.elements();
			// Walks the entries in the same order createPdf did, taking the next recorded page
			// count with each one; the two enumerations must have the same length.
			Enumeration e = vector.getOrdenes();
			while (e.hasMoreElements()) {
				datos = (GenericoContaVO) e.nextElement();
				int j = ((Integer) pags.nextElement()).intValue();
				System.out.println("No de paginas calculado: " + j);
				for (int i = 1; i <= j; i++, paginaActual++) {
					// Over content draws on top of what is already on the page.
					PdfContentByte over = stamper.getOverContent(paginaActual);
					PdfPTable table = cadenaDigital();
					// Rows 0 to -1 means all rows; the table's top-left corner is placed at x 10,
					// y 24, which needs the locked total width set in cadenaDigital.
					table.writeSelectedRows(0, -1, 10, 24,over);	
					
					// A new image is built for every page of the entry; an empty QR string yields
					// null and the image is skipped.
					Image imgQR = getQRCode(datos.getCodigoQR());
					if (imgQR != null) {
					imgQR.setGrayFill(0.9f);
					imgQR.setAlignment(Image.TEXTWRAP);
					over.saveState();
					// The matrix scales the image to a 65 by 65 pt square with its lower-left
					// corner at (10, 30), just above the chain table.
					over.addImage(imgQR, 65, 0, 0, 65, 10, 30);
					over.restoreState();
					}
					over.beginText();
					over.setFontAndSize(bf, 5);
					// (550, 700) falls inside the right-hand header box that pagina draws, which
					// spans x 310 to 595 and y 690 to 770.
					over.setTextMatrix(550, 700);
					over.showText("Página " + i + " de " + j);
					over.endText();
				}
			}
			// The stamper writes its output only on close, so it must close before sellado is
			// copied back.
			stamper.close();
			ByteOutputStream.reset();
			sellado.writeTo(ByteOutputStream);
			reader.close();
		} catch (Exception e) {
			// Checked exceptions are wrapped in ExceptionConverter, which is unchecked, so
			// createPdf fails instead of returning a partial file.
			throw new ExceptionConverter(e);
		}
	}
	
	/**
	 * Stamps every page with two white rounded boxes with grey borders behind the top header.
	 */
	private void pagina(ByteArrayOutputStream ByteOutputStream) {
		// Exceptions are swallowed; one raised before the reset leaves the stream holding the
		// unstamped bytes.
		try {
			PdfReader reader = new PdfReader(ByteOutputStream.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);			
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				// Under content sits beneath the page's own text and tables, so the boxes form a
				// background.
				PdfContentByte under = stamper.getUnderContent(i);
				under.setColorFill(new GrayColor(1f));
				// Each box is 285 by 80 pt with a 10 pt corner radius and its lower-left corner at
				// y 690, so its top reaches 770; the left box starts at x 16 and the right one at
				// x 310.
				under.roundRectangle(16, 690, 285, 80, 10);			
				under.fill();	
				
				under.roundRectangle(310, 690, 285, 80, 10);			
				under.fill();				
				
				// Strokes come after both fills so the grey borders are not covered by the white
				// fill.
				under.setGrayStroke(0.7f);
				under.setLineWidth(2);
				under.roundRectangle(16, 690, 285, 80, 10);
				under.stroke();
				
				under.setGrayStroke(0.7f);
				under.setLineWidth(2);
				under.roundRectangle(310, 690, 285, 80, 10);
				under.stroke();				
				
				under.closePathStroke();
				under.closePath();
			}
			stamper.close();
			ByteOutputStream.reset();
			sellado.writeTo(ByteOutputStream);
			reader.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Builds one outer table per entry, with the logo, title and type in the first row and one
	 * nested cell per concept, and adds it to the document in a single call.
	 */
	private void Contenido(Document document) {
		PdfPTable tablePrincipal = new PdfPTable(3);
		// The first row (logo, title, type) repeats at the top of every page the table spans.
		tablePrincipal.setHeaderRows(1);
		float[] widthsIni = { 0.8f, 5f, 6f };
		PdfPCell cellP;
		float border = 0.6f;
		RoundRecLine e = new RoundRecLine();
		// With split-late off, a row that does not fit is split across the page break instead of
		// being moved whole to the next page.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100f);
		tablePrincipal.setExtendLastRow(true);
		try {
			tablePrincipal.setWidths(widthsIni);
		} catch (Exception e3) {
		}

		// Logo cell, column width 0.8 of 11.8.
		cellP = new PdfPCell();
		imagen(cellP);
		cellP.setPadding(10);
		cellP.setBorder(PdfPCell.NO_BORDER);
		tablePrincipal.addCell(cellP);
		
		// Header type 1 prints the fixed three-line institution title; any other value prints the
		// entry's dependencia.
		cellP = new PdfPCell();
		if (datos.getTipoHeader() == 1)
			tituloGeneral(cellP);
		else
			tituloGeneralDependencia(cellP);
		cellP.setBorder(PdfPCell.NO_BORDER);
		tablePrincipal.addCell(cellP);

		cellP = new PdfPCell();
		tituloCP(cellP);
		cellP.setBorder(PdfPCell.NO_BORDER);
		tablePrincipal.addCell(cellP);

		/* Separador */
		cellP = new PdfPCell();
		cellP.setBorder(PdfPCell.NO_BORDER);
		cellP.setColspan(3);
		tablePrincipal.addCell(cellP);

		try {
			// Row-count threshold for repeating parent rows: 52 at first, then raised in steps of
			// 48. It is declared outside the concept loop, so its value carries from one concept
			// to the next.
			int kid = 52; 
			PdfPTable table = null;
			ConceptoPolizaVO con;
			PolizaVO pol;
			Iterator jt = (datos.getTabla()).iterator();
			Iterator it;
			while (jt.hasNext()) {
				con = (ConceptoPolizaVO) jt.next();

				// Eight columns: account, description, partida, three partials, debe, haber.
				table = new PdfPTable(8);
				table.setWidthPercentage(100f);
				float[] widths = { 1.5f, 5.8f, 1.5f, 2f, 2f, 2f, 2f, 2f };
				table.setWidths(widths);
				// Of the three header rows, the last two are footer rows, so row 1 (column titles)
				// repeats at the top of each page and rows 2 and 3 (totals and sign-off block)
				// repeat at the bottom.
				table.setHeaderRows(3);
				table.setFooterRows(2);
						
				String[] titulos = { "Cta", "Descripción", "", "Parcial","Parcial", "Parcial", "Debe", "Haber" };
				// Index 2 is skipped and "Descripción" spans two columns, so the seven cells fill
				// all eight columns as one row.
				for (int i = 0; i < titulos.length; i++) {
					PdfPCell cell = new PdfPCell(new Paragraph(titulos[i],fonts[2]));
					if(i != 2){
						if (i < 2) {
							cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						} else {
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						}
						cell.setBorderColor(new GrayColor(border));
						if (i == 1)
							cell.setColspan(2);
						cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table.addCell(cell);					
					}
				}
				
				PolizaVO total = con.getTotal();
				// "Sumas Iguales" spans six columns and the two totals fill the last two,
				// completing header row 2.
				PdfPCell cell = new PdfPCell(new Paragraph("Sumas Iguales: ",fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setColspan(6);
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);

				// A total of exactly "0.00" is shown as a blank cell; any other text, including
				// "0", prints as is.
				if ("0.00".equals(total.getDebe()))
					cell = new PdfPCell(new Paragraph("", fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getDebe(),fonts[6]));
				
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);

				if ("0.00".equals(total.getHaber()))
					cell = new PdfPCell(new Paragraph("", fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getHaber(), fonts[6]));
				
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);

				/** Pies de Página **/
				cell = new PdfPCell();
				cell.setPadding(0);
				cell.setColspan(8);
				cell.setBorder(0);
				cell.setBorderColor(new GrayColor(border));

				// Seven columns at 88% of the cell width, right-aligned; the first three wide
				// columns hold the signers.
				PdfPTable tablePie = new PdfPTable(7);
				PdfPCell cellPie;
				float[] widthsPie = { 4f, 4f, 4f, 1.2f, 1.2f, 1.5f, 1.1f };
				tablePie.setWidthPercentage(88f);
				tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablePie.setWidths(widthsPie);
				
				// Concept text sits in a nested two-column table so its label and text share the
				// shaded band above the sign-off titles.
				PdfPTable tableConcepto = new PdfPTable(2);
				float[] widthsConcepto = { 1.6f, 15.6f };
				tableConcepto.setWidthPercentage(100f);
				tableConcepto.setWidths(widthsConcepto);
				tableConcepto.setSkipFirstHeader(true);
				
				PdfPCell cellConcepto = new PdfPCell(new Paragraph("Concepto:",fonts[13]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));
				cellConcepto.setBorder(0);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
							
				cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(),fonts[12]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_LEFT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));
				cellConcepto.setBorder(PdfPCell.NO_BORDER);
				// Fixed at 30 pt, so a concept text taller than that is cut off.
				cellConcepto.setFixedHeight(30f);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
				
				PdfPCell cellPie2 = new PdfPCell();
				cellPie2.setColspan(8);
				cellPie2.setBorderColor(new GrayColor(border));
				cellPie2.setBorderColorBottom(new GrayColor(0.85f));
				cellPie2.addElement(tableConcepto);
				tablePie.addCell(cellPie2);
				
				String[] titulosPie = { "Elaboró", "Revisó", "Supervisó","Estatus", "Fecha de Elaboración","Mes y Año afectación", "No. Póliza" };
				for (int k = 0; k < titulosPie.length; k++) {
					// When the reviewer's first name is empty, the "Revisó" title is replaced by a
					// blank shaded cell; the name row below still gets its cell, so the columns
					// stay aligned.
					if (k == 1 && "".equals(con.getReviso().getNombre())){
						cellPie = new PdfPCell();
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					}else{
						cellPie = new PdfPCell(new Paragraph(titulosPie[k],fonts[10]));
						cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);						
					}
				}	
				
				// Values follow the title order: registro under "Elaboró", reviewer under
				// "Revisó", authoriser in bold under "Supervisó", then status, date, month of
				// effect and number.
				cellPie = new PdfPCell(new Paragraph(con.getRegistro(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cellPie.setFixedHeight(30f);
				tablePie.addCell(cellPie);

				// Joins title, first name and both surnames with single spaces; empty parts leave
				// extra spaces in the text.
				String reviso = con.getReviso().getTitulo() + " "+ con.getReviso().getNombre() + " "+ con.getReviso().getApellidoP() + " "+ con.getReviso().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(reviso, fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);
				
				String autorizo = con.getAutorizo().getTitulo() + " "+ con.getAutorizo().getNombre() + " "+ con.getAutorizo().getApellidoP() + " "+ con.getAutorizo().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(autorizo, fonts[6]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);
					
				cellPie = new PdfPCell(new Paragraph(con.getEstatus(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				
				cellPie = new PdfPCell(new Paragraph(con.getFecha(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);

				cellPie = new PdfPCell(new Paragraph(con.getMesAfec(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);

				cellPie = new PdfPCell(new Paragraph(con.getNumPol(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.addElement(tablePie);
				table.addCell(cell);
				/** Fin Pie de Página */

				cell = new PdfPCell();
				cell.setPadding(0);
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setColspan(8);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);
				
				// negrita and subrayado are set per row, but the detail cells below take their
				// font from ctaMay and fixed indexes.
				int negrita=5,subrayado=0,ctaMay=4,bndCta=0,bndCtaHead=0,bndCH=0;
				float pad=0;
				// Holds copies of the parent rows under the current level-1 account, for
				// imprimeEncabezado to repeat.
				Vector vecPolA = new Vector();
				it = (con.getData()).iterator();
				while (it.hasNext()) {
					pol = (PolizaVO) it.next();
					// Reset for each row so that one row's style does not carry into the next.
					negrita=5;subrayado=0;pad=0;ctaMay=4;
					
					// Level 1 rows get 6 pt bold for account and description (index 6) and count
					// in bndCtaHead; each deeper level, from 2 to 6, indents 5 pt more, from 10 to
					// 30 pt, and any other type gets no indent.
					if (pol.getTipo() == 1){
						negrita=6;pad=5;ctaMay=6;bndCtaHead++;					
					}
					if(pol.getTipo() == 2)
						pad=10;
					if(pol.getTipo() == 3)
						pad=15;
					if(pol.getTipo() == 4)
						pad=20;
					if(pol.getTipo() == 5)
						pad=25;
					if(pol.getTipo() == 6)
						pad=30;
					
					if(pol.getSubray() == 1)
						subrayado=2;
					
					// A new level-1 row starts a new group, so the saved parents of the previous
					// group are dropped.
					if(bndCH != bndCtaHead){
						vecPolA.removeAllElements();
						bndCH = bndCtaHead;	
					}					
					
					// Every row of level 1 to 3 that is not at its own deepest level is copied, so
					// the list keeps all such rows seen since the latest level-1 row, not just the
					// current chain.
					if(pol.getTipo() < 4 && pol.getTipo() != pol.getNivMax()){
						PolizaVO polA = new PolizaVO();
						polA.setTipo(pol.getTipo());
						polA.setSubray(pol.getSubray());
						polA.setCuenta(pol.getCuenta());
						polA.setNivMax(pol.getNivMax());
						polA.setDescripcion(pol.getDescripcion());	
						polA.setPartidaDependencia(pol.getPartidaDependencia());
						polA.setParcial1(pol.getParcial1());
						polA.setParcial2(pol.getParcial2());
						polA.setParcial3(pol.getParcial3());
						polA.setDebe(pol.getDebe());
						polA.setHaber(pol.getHaber());
						polA.setTipo(pol.getTipo());
						vecPolA.addElement(polA);
					}
					
					// Fires once the row count has reached the threshold and the current row is at
					// its deepest level, so the parents are repeated just before a detail row.
					if(table.size() >= kid && pol.getNivMax() == pol.getTipo()){
						// Raising kid past the current size, including the rows just repeated,
						// stops the repeat from firing again on the next detail row. Example: size
						// 60 turns kid 52 into 100.
						imprimeEncabezado(vecPolA,table);
						while(table.size() >= kid) kid+=48;
					}					
					
					// Index 4 (5 pt) for ordinary rows and 6 (6 pt bold) for level 1.
					cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell); 
					
					cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorder(PdfPCell.NO_BORDER);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);	
					cell.setBorderWidthRight(0);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
										
					cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(), fonts[5])); 
					cell.setBorder(PdfPCell.NO_BORDER);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0.5f);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
						
					cell = new PdfPCell(new Paragraph(pol.getParcial3(), fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(PdfPCell.NO_BORDER);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(pol.getParcial2(), fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(PdfPCell.NO_BORDER);
					table.addCell(cell);
					
					// A row with bndFin not 0 has its first partial underlined (index 7);
					// otherwise it uses plain index 5.
					if (pol.getBndFin() == 0)
						cell = new PdfPCell(new Paragraph(pol.getParcial1(), fonts[5]));
					else
						cell = new PdfPCell(new Paragraph(pol.getParcial1(), fonts[7]));
					
					cell.setBorder(PdfPCell.NO_BORDER);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					
					// As with the totals, exact "0.00" amounts are left blank.
					if ("0.00".equals(pol.getDebe()))
						cell = new PdfPCell(new Paragraph("", fonts[6]));
					else
						cell = new PdfPCell(new Paragraph(pol.getDebe(), fonts[6]));
					
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));					
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					table.addCell(cell);
					
					if ("0.00".equals(pol.getHaber()))
						cell = new PdfPCell(new Paragraph("", fonts[6]));
					else
						cell = new PdfPCell(new Paragraph(pol.getHaber(), fonts[6]));
					
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor( new GrayColor(border) );
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					table.addCell(cell);	
				}

				// The last row stretches to fill the remaining space, so the table's borders run
				// to the bottom of the page.
				table.setExtendLastRow(true);
				cellP = new PdfPCell();
				cellP.setPadding(0);
				// Each concept's cell is at least 600 pt tall, with 20 pt of top padding above the
				// table.
				cellP.setMinimumHeight(600f);
				cellP.setPaddingTop(20);
				cellP.setBorder(PdfPCell.NO_BORDER);
				cellP.setColspan(3);
				cellP.addElement(table);
				tablePrincipal.addCell(cellP);
			}
			document.add(tablePrincipal);
		} catch (Exception e2) {
			// Wraps any layout error as unchecked, so it propagates out of createPdf.
			throw new ExceptionConverter(e2);
		}
	}
	
	/**
	 * Appends one table row per saved parent, with the account and description merged into one
	 * two-column cell, so the seven cells fill all eight columns.
	 */
	private void imprimeEncabezado(Vector vecPolA, PdfPTable table) { 
		PolizaVO poliz;
		float border = 0.6f;
		PdfPCell cell;
		// These are not reset inside the loop, so once a level-1 or underlined parent is seen, the
		// parents after it keep its font and any unmatched type keeps the previous indent.
		int negrita = 5,subrayado=0;
		float pad = 20f;
		for(int i=0;i<vecPolA.size();i++){
			poliz = (PolizaVO)vecPolA.elementAt(i);
			if(poliz.getTipo() == 1){
				negrita=10;pad=10;
			}
			if(poliz.getTipo() == 2)
				pad=15;
			if(poliz.getTipo() == 3)
				pad=25;	
			
			if(poliz.getSubray() == 1)
				subrayado=2;
			
			// Level-1 parents use index 10 (5 pt bold) and the others index 5; level 1 indents 10
			// pt, level 2 indents 15 pt, level 3 indents 25 pt, and the default is 20 pt.
			cell = new PdfPCell(new Paragraph(poliz.getCuenta()+" "+poliz.getDescripcion(), fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0);
			cell.setColspan(2);
			cell.setPaddingLeft(pad);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(),fonts[4]));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0.5f);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);

			// The index is 5, 7, 10 or 12: 5 or 10 from the level plus 2 when underlined.
			cell = new PdfPCell(new Paragraph(poliz.getParcial3(), fonts[(negrita+subrayado)]));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(poliz.getParcial2(), fonts[7]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getParcial1(), fonts[(negrita+subrayado)]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);
			
			// Unlike detail rows, "0.00" amounts are printed here rather than blanked.
			cell = new PdfPCell(new Paragraph(poliz.getDebe(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getHaber(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			table.addCell(cell);
		}
	}

	/**
	 * Draws "PÓLIZA REGISTRADA" in 55 pt grey Helvetica at 20% opacity, rotated 45 degrees,
	 * centred 15 pt right of the middle of a letter page.
	 */
	private static void WaterMark2(PdfWriter writer) {
    	Color color = Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.2f);
		gstate.setStrokeOpacity(0.2f);
		// Content under the page sits beneath the tables, so the text shows through them.
		PdfContentByte contentunder = writer.getDirectContentUnder();
		// Save and restore keep the opacity and colour from leaking into later drawing on the same
		// layer.
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 55);
		contentunder.showTextAligned(Element.ALIGN_CENTER,"PÓLIZA REGISTRADA",PageSize.LETTER.getWidth() / 2 + 15,PageSize.LETTER.getHeight() / 2, 45);
		contentunder.endText();
		contentunder.restoreState();
    }   
    
	public void setEstPoliza(String estPoliza) {
		this.estPoliza = estPoliza;
	}

	public String getEstPoliza() {
		return estPoliza;
	}	
	
	/**
	 * Returns null for empty input and when the image cannot be built.
	 * Callers must handle a null result.
	 */
	public static Image getQRCode(String strCadena){
		// Only the empty string is screened here; the argument is passed straight to BarcodeQRCode
		// otherwise.
		if(!"".equals(strCadena)){
			BarcodeQRCode qrcode = new BarcodeQRCode(strCadena, 1, 1, null);
			try {
				return qrcode.getImage();
	        } catch (Exception e) {
	            e.printStackTrace();
	            return null;
	        }
		}else{
			return null;
		}
	}	

	/**
	 * Builds a two-cell strip: the "CADENA DIGITAL:" label in one column and the entry's chain
	 * text across the other nine, both in 5 pt Helvetica with no borders.
	 */
	private PdfPTable cadenaDigital(){
		PdfPTable table = new PdfPTable(10);
		// Absolute placement through writeSelectedRows needs a locked total width; 592 pt over ten
		// equal columns gives the label 59.2 pt and the chain text 532.8 pt.
		table.setTotalWidth(592f); 
		table.setLockedWidth(true); 
		
		Font tipoFuente = new Font(Font.HELVETICA, 5);		
		PdfPCell cell = new PdfPCell( new Paragraph( "CADENA DIGITAL:", tipoFuente ) );
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(0);
        table.addCell(cell);	
        
        cell = new PdfPCell(new Paragraph(datos.getCadenaDigital(), tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setColspan(9);
        cell.setBorder(0);
        table.addCell(cell);	

        return table;	
	}
	
	/**
	 * Builds a sample batch and writes it to a fixed path on disk, then opens that file.
	 */
	public static void main(String[] args) throws MalformedURLException,IOException, DocumentException {
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\PolizaDigital.pdf");

		try {
			GenericoContaVO contenedor = new GenericoContaVO();
			ConceptoPolizaVO conceptoPoliza = new ConceptoPolizaVO();
			ObjetosVO vectorPolizas = new ObjetosVO(); 
			contenedor.setFechaImp("30/03/2013");
			contenedor.setFechaIni("1 de Enero de 2011");
			contenedor.setFechaFin("1 de Enero de 2011");
			contenedor.setFecha("30/25/2011");
			contenedor.setConsecutivo("Imprimió: cuentas contables contador");
			contenedor.setNota("");
			contenedor.setMes("MARZO");
			contenedor.setAnio("2013");
			// Status "2" is not "1", so the sample pages carry no watermark.
			contenedor.setEstatus("2");
			contenedor.setTipoPoliza(2);
			contenedor.setTipoHeader(2);
			contenedor.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
			contenedor.setCodigoQR("POLIZA=5555||FECHA=12/02/2013||MESAFEC=FEBRERO 2013");
			conceptoPoliza.setConcepto("Concepto.....");
			conceptoPoliza.setEstatus("Aplicada");
			conceptoPoliza.setFecha("12/02/2013");
			conceptoPoliza.setMesAfec("FEBRERO 2013");
			conceptoPoliza.setNumPol("5555");
			conceptoPoliza.setRegistro("AAAAA BBBBB CCCCC");
			
				// 151 identical detail rows, enough for the tables to run onto further pages.
				for(int i=0; i<151; i++) {
					PolizaVO poliza = new PolizaVO();
					
					poliza.setDescripcion("Descripcion,,,,,,");
					poliza.setCuenta("1.1.1.2");
					poliza.setDebe("100.00");
					poliza.setHaber("100.00");
					
					conceptoPoliza.setTabla(poliza); 
				}
				PolizaVO poliza = new PolizaVO();
				poliza.setDebe("990,000.00");
				poliza.setHaber("990,000.00");
				
				conceptoPoliza.setTotal(poliza);
				contenedor.setTabla(conceptoPoliza);
			
			// The same container is added three times, so the output holds three identical entries
			// with their own page numbering.
			vectorPolizas.addOrden(contenedor);
			vectorPolizas.addOrden(contenedor);
			vectorPolizas.addOrden(contenedor);

			PolizaSelloDigitalVector reporte = new PolizaSelloDigitalVector();
			fos.write(reporte.createPdf(vectorPolizas).toByteArray());
			fos.close();
			// Hands the written file to the operating system's default PDF viewer.
			Executable.openDocument("D:\\PolizaDigital.pdf");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
