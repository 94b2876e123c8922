/*
 * Renders one or more accounting pólizas into a single letter-size PDF, then stamps every page of
 * the result. createPdf walks the GenericoContaVO items and points the shared datos field at each
 * one before Contenido draws its header and concept tables. A second instance of the class is
 * registered as the page event: it counts ended pages and lays a watermark under pages whose
 * status is "1". The per-póliza page counts it collects drive pagina, which reopens the finished
 * bytes with a PdfStamper and walks the same items in the same order. For each page it adds the
 * cadena digital, the QR and a "Página i de j" label. Because datos is shared, the header, title
 * and cadena helpers draw whichever póliza was set last.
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
import com.lowagie.text.Rectangle;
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
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class PolizaSelloDigital2013Vector extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * The póliza being drawn. createPdf and pagina each reassign it per item, and the header,
	 * title and cadena helpers read it, so those helpers only give the right póliza when called
	 * after it is set.
	 */
	private GenericoContaVO datos = new GenericoContaVO();
	/**
	 * Filled by Fuentes at the start of createPdf. Callers pick entries by position, including
	 * computed indexes such as ctaMay in Contenido and negrita + subrayado in imprimeEncabezado,
	 * so the order of the entries matters.
	 */
	private Font[] fonts = new Font[14];
	/**
	 * createPdf sets it on the event instance it creates, so each build has its own status. Only
	 * "1" triggers the watermark.
	 */
	private String estPoliza = "0";
	/**
	 * Pages ended since the last numeroPaginas call. Only the instance registered as page event
	 * increments it.
	 */
	private int i = 0;

	/*
	 * Devuelve el numero de paginas contadas y reinicia el contador.
	 */
	public Integer numeroPaginas() {
		// Reading and resetting in one call means each call in createPdf gets only the pages ended
		// since the previous call.
		int temp = this.i;
		this.i = 0;
		return new Integer(temp);
	}

	/**
	 * Builds one PDF holding every GenericoContaVO in the ObjetosVO, one after another. It records
	 * how many pages each one used, then stamps "Página i de j" and the póliza's cadena digital
	 * and QR over the finished bytes.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with margins of 14 left, 14 right, 20 top and 30 bottom, in points.
		Document document = new Document(PageSize.LETTER, 14, 14,
		    20, 30);
		// The fonts must exist before Contenido, which indexes into the array.
		Fuentes();
		ObjetosVO  vector = (ObjetosVO) object;
		Vector paginas = new Vector();

		//Create a ByteArrayOutputStream on which to write the document.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);

			// A separate instance handles the page events, so its counter and status are kept
			// apart from this builder's fields.
			PolizaSelloDigital2013Vector eventos = new PolizaSelloDigital2013Vector();
			writer.setPageEvent(eventos);
			document.open();
			Enumeration e =  vector.getOrdenes();
			while (e.hasMoreElements())  {
				// Assigned before Contenido because the header helpers read this field rather than
				// taking a parameter.
				datos = (GenericoContaVO) e.nextElement();
				// Set before drawing, so every page that ends while this póliza is laid out uses
				// this póliza's status for the watermark decision.
				eventos.setEstPoliza(datos.getEstatus());
				Contenido(document);
				Paragraph titulo = new Paragraph("", fonts[1]);

				//Anadir nueva página
				document.add(titulo);
				// Records the pages ended since the previous reset. pagina later assumes these
				// counts, taken in order, cover the document's pages one after another.
				paginas.add(eventos.numeroPaginas());
			}

			// Closing ends the final page and completes the bytes in baos, which pagina reads as a
			// whole.
			document.close();
		}catch (Exception e ) {
			throw e;
		}
		// Replaces the contents of baos with the stamped copy, so the caller gets the stamped PDF
		// in the same stream.
		pagina(baos,vector,paginas);

		return baos;		                
	}

	
	@Override
    public void onEndPage(PdfWriter writer, Document document) {
		// Counted before the watermark step, so a page is counted even if the watermark fails.
		i++;
	try {
		// The status comes from setEstPoliza, which createPdf calls once per póliza.
		if("1".equals(getEstPoliza())) {
			WaterMark2(writer);
		}  
			
		}catch (Exception e ) {
			// Failures are printed and swallowed, so a watermark error does not stop the page from
			// being written.
			e.printStackTrace();
		
		}
    }

	
	/**
	 * Cell holding the image named by resource url.img.escudo.ipn2013, fitted within 50 by 50
	 * points. If the lookup or load fails, the empty borderless cell is returned, so the header
	 * row still gets its fourth column.
	 */
	private PdfPCell getIPNimage() {

		PdfPCell cell = getNewCell();
		Image img;

		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0);
		} catch (Exception e) {

		}
		return cell;
	}

	/**
	 * Same as getIPNimage, but uses resource url.img.escudo.sep2013 and fits the image within 150
	 * by 150 points. It fills the first header column.
	 */
	private PdfPCell getSEPimage() {

		PdfPCell cell = getNewCell();
		Image img;

		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(150f, 150f);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0);
		} catch (Exception e) {

		}
		return cell;
	}

	/**
	 * Desactiva los bordes y pone un padding default.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	
	/**
	 * Indexes 0 and 1 are Helvetica at 10 and 9 points. The rest share family code 8 and differ
	 * only in size (5 to 8 points) and style; indexes 7, 8 and 11 are underlined.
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
		fonts[8] = new Font(8, 6, Font.BOLD | Font.UNDERLINE);
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5, Font.BOLD);
		fonts[11] = new Font(8, 5, Font.UNDERLINE);
		fonts[12] = new Font(8, 7);
		fonts[13] = new Font(8, 7, Font.BOLD);
	}

	/**
	 * Three centred lines in falling sizes (fonts 1, 2 and 3), used as the header title when
	 * tipoHeader is 1.
	 */
	private PdfPCell tituloGeneral() {

		PdfPCell cell = getNewCell();
		try {

			Paragraph titulo = new Paragraph(
			    "INSTITUTO POLITÉCNICO NACIONAL\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell.addElement(titulo);

			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",
			    fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell.addElement(titulo);

			titulo = new Paragraph(
			    "DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n",
			    fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell.addElement(titulo);

		} catch (Exception e) {

		}
		return cell;
	}

	/**
	 * Used for any tipoHeader other than 1: the institute name above the dependencia from datos,
	 * in 7-point bold.
	 */
	private PdfPCell tituloGeneralDependencia() {

		PdfPCell cell = getNewCell();
		try {

			Paragraph titulo = new Paragraph(
			    "INSTITUTO POLITÉCNICO NACIONAL\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell.addElement(titulo);

			titulo = new Paragraph(datos.getDependencia() + "\n", fonts[13]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(0);

			cell.addElement(titulo);

		} catch (Exception e) {

		}
		return cell;
	}

	/**
	 * Maps tipoPoliza 1, 2 and 3 to the Diario, Ingresos and Egresos titles. Any other value
	 * leaves the suffix empty, giving just "Póliza ".
	 */
	private PdfPCell tituloCP() {

		PdfPCell cell = getNewCell();
		try {
			String tituloDet = new String();
			if (datos.getTipoPoliza() == 1)
				tituloDet = "de Diario";
			else if (datos.getTipoPoliza() == 2)
				tituloDet = "de Ingresos";
			else if (datos.getTipoPoliza() == 3)
				tituloDet = "de Egresos";

			Paragraph titulo = new Paragraph("Póliza " + tituloDet, fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

			cell.addElement(titulo);

		} catch (Exception e) {

		}
		return cell;
	}
	
	
	/**
	 * Página No. x de x, con la cadena digital y el código QR de la póliza de cada página
	 */
	private void pagina(ByteArrayOutputStream baos, ObjetosVO vector , Vector paginas ) {
		// Each póliza's page total is only known once the whole document is laid out, which is why
		// numbering is a second pass over the finished bytes.
		try {
			/* Para poder agregar el numero de pagina */
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

			// Absolute page number in the stamped PDF, running across all pólizas, while i below
			// restarts at 1 for each póliza.
			int index = 1;
			Enumeration pags = paginas.elements();
			// Must enumerate the same items in the same order as createPdf, so that each count in
			// paginas lines up with its póliza.
			Enumeration e =  vector.getOrdenes();
			while (e.hasMoreElements()) {
				
				// Reassigned so that cadenaDigital below reads this póliza's chain.
				datos =  (GenericoContaVO)e.nextElement();
				// Example: counts 3 then 2 label pages 1 to 3 "Página 1 de 3" through "Página 3 de
				// 3", and pages 4 and 5 "Página 1 de 2" and "Página 2 de 2". If paginas runs out
				// first, nextElement throws and the catch below wraps it.
				int  j    = (Integer)pags.nextElement();
				System.out.println("No de paginas calculado: "+j);
				// This i shadows the field of the same name, which stays untouched here.
				for( int i = 1 ; i <= j ; i++	) {
				
				PdfContentByte over = stamper.getOverContent(index);
				// The chain's top edge at y = 24; the QR 65 x 65 pt with its lower left corner at
				// (10, 30), directly above it.
				cadenaDigital().writeSelectedRows(0, -1, 10f, 24f, over);
				// Rebuilt for every page from the póliza's QR text. It is null for empty text or a
				// failed render, and then only the chain is stamped.
				Image imgQR = getQRCode(datos.getCodigoQR());
				if (imgQR != null) {
				imgQR.setGrayFill(0.90f);
				imgQR.setAlignment(Image.TEXTWRAP);
				over.saveState();
				over.addImage(imgQR, 65, 0, 0, 65, 10f, 30f );
				over.restoreState();
				}
				over.beginText();
				over.setFontAndSize(bf, 5);
				// The label sits near the top right of the page, in 5-point Helvetica.
				over.setTextMatrix(550, 700);
				over.showText("Página " + i + " de " + j);

				over.endText();
				index++;
				}
			}

			// close the stamper
			stamper.close();
			// Resetting is only done after the stamper closes; the reader was given a copy of the
			// bytes, so clearing baos does not affect it.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();

		} catch (Exception x) {
			// Rethrown as an unchecked exception, which propagates out of createPdf.
			throw new ExceptionConverter(x);
		}
	}

	/**
	 * Builds a one-cell table with a total width of 552 points. Its cell holds a four-column row
	 * of SEP image, title, póliza type and IPN image, in relative widths 28:32:32:8, and carries a
	 * RoundRecLine cell event.
	 */
	private PdfPTable setHeader() {
		RoundRecLine round = new RoundRecLine();
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100f);
		header.setTotalWidth(552f);

		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = new float[] { 28, 32f, 32f, 8f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {

		}
		PdfPCell cell = getNewCell();
		innerTable.setWidthPercentage(100f);
		innerTable.addCell(getSEPimage());

		// A value of 1 selects the general title; every other value selects the dependencia title.
		if (datos.getTipoHeader() == 1)
			innerTable.addCell(tituloGeneral());
		else
			innerTable.addCell(tituloGeneralDependencia());
		innerTable.addCell(tituloCP());
		innerTable.addCell(getIPNimage());

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;
	}

	
	/**
	 * Adds one outer table per póliza. It starts with a repeated header row, followed by one cell
	 * per concept holding an eight-column table of account rows, with column titles on top and the
	 * totals and signature block as a page footer. Any failure is rethrown unchecked.
	 */
	private void Contenido(Document document)
	{	
		PdfPTable tablePrincipal = new PdfPTable(1);
		// Makes the setHeader row repeat at the top of every page the outer table spans.
		tablePrincipal.setHeaderRows(1);
		float border = 0.6f;
		// Lets a row start on the current page and split there, instead of moving whole to the
		// next page.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100f);
		tablePrincipal.setExtendLastRow(true);
		
		PdfPCell cellP = new PdfPCell();
		
		cellP.addElement(setHeader());
		cellP.setPadding(-1f);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);

			try {
			// Row-count threshold for repeating the account headers. Once reached, it grows in
			// steps of 48 past the rows written: 52, 100, 148 and so on.
			int kid = 52;
			// Because kid is declared outside this loop, a later concept's table starts with the
			// threshold the previous one left, not with 52.
			Iterator jt = datos.getTabla().iterator();
			while (jt.hasNext()) {
				ConceptoPolizaVO con = (ConceptoPolizaVO) jt.next();

				PdfPTable table = new PdfPTable(8);
				table.setWidthPercentage(100f);
				/* Tamaño de columnas */
				float[] widths = new float[] { 1.5f, 5.8f, 1.5f, 2f, 2f,2f,2f,2f  };
				table.setWidths(widths);			
				// iText takes footer rows from the end of the header rows. So row 1, the column
				// titles, repeats on top, and rows 2 and 3, the sums row and the signature block,
				// repeat at the bottom of each page.
				table.setHeaderRows(3);
				table.setFooterRows(2);
				String[] titulos = { "Cta",
						"Descripción",
						"",
						"Parcial",
						"Parcial",
						"Parcial",
						"Debe",
						"Haber"
						};		
				
				/*Imprime encabezado de la Tabla */
				for (int i = 0; i < titulos.length; i++) {
					
					PdfPCell cell = new PdfPCell(new Paragraph(titulos[i], fonts[2]));
					// The empty third title is skipped and Descripción spans two columns instead,
					// so the row still fills 8 columns: 1 + 2 + 1 + 1 + 1 + 1 + 1.
					if (i != 2) {
						if (i < 2)
							cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						else
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);

						cell.setBorderColor(new GrayColor(border));
						if (i== 1)cell.setColspan(2);
						cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table.addCell(cell);
					}

				}
				
				/*introducir sumas iguales */
				PolizaVO total = con.getTotal();
			
				// Sums row: the label spans six columns, then Debe and Haber, giving 6 + 1 + 1 =
				// 8.
				PdfPCell cell = new PdfPCell(new Paragraph(
						"Sumas Iguales: ", fonts[6]));
						
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setColspan(6);
						cell.setBorderColor(new GrayColor(border));
						// In the Debe and Haber totals that follow, a value of exactly "0.00"
						// shows as a blank cell, and any other text, such as "990,000.00", is
						// printed as given.
						table.addCell(cell);

						// Segundo Renglón
						if ("0.00".equals(total.getDebe()))
							cell = new PdfPCell(new Paragraph("", fonts[6]));
						else
							cell = new PdfPCell(new Paragraph(total.getDebe(),
									fonts[6]));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBackgroundColor(new GrayColor(0.9f));
						cell.setBorderColor(new GrayColor(border));
						table.addCell(cell);

						if ("0.00".equals(total.getHaber()))
							cell = new PdfPCell(new Paragraph("", fonts[6]));
						else
							cell = new PdfPCell(new Paragraph(total.getHaber(),
									fonts[6]));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);

						cell.setBackgroundColor(new GrayColor(0.9f));
						cell.setBorderColor(new GrayColor(border));
						table.addCell(cell);


				// Borderless full-width cell that holds the signature block as the third row.
				cell = new PdfPCell();
				cell.setPadding(0f);
				cell.setColspan(8);
				cell.setBorder(0);
				cell.setBorderColor(new GrayColor(border));

				
				// Seven columns for the seven titles below, 88% wide and right-aligned within its
				// cell.
				PdfPTable tablePie = new PdfPTable(7);
				/*Declaración del tamaño de las columnas de la tabla*/
				float[] widthsPie = new float[] { 4f, 4f, 4f, 1.2f, 1.2f,1.5f, 1.1f  };
				tablePie.setWidthPercentage(88f);
				tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablePie.setWidths(widthsPie);


				PdfPTable tableConcepto = new PdfPTable(2);
				/*Declaración del tamaño de las columnas de la tabla*/
				float[] widthsConcepto = new float[] { 1.6f, 15.6f };
				tableConcepto.setWidthPercentage(100f);
				tableConcepto.setWidths(widthsConcepto);				
				tableConcepto.setSkipFirstHeader(true);

				PdfPCell cellConcepto = new PdfPCell(new Paragraph("Concepto:", fonts[13]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cellConcepto.setBackgroundColor( new GrayColor(.85f));
				cellConcepto.setBorder(0);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
				
				cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(), fonts[12]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_LEFT);
				cellConcepto.setBackgroundColor( new GrayColor(.85f));
				cellConcepto.setBorder(0);
				// The row stays 30 points high whatever the length of the concept text.
				cellConcepto.setFixedHeight(30f);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);

				
				PdfPCell cellPie = new PdfPCell();
				cellPie.setColspan(8);				
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setBorderColorBottom(new GrayColor(0.85f));
				cellPie.addElement(tableConcepto);
				tablePie.addCell(cellPie);
								
				String[] titulosPie = { 
						"Elaboró",
						"Revisó",
						"Supervisó",
						"Estatus",
						"Fecha de Elaboración",
						"Mes y Año afectación",
						"No. Póliza" };

				// When the reviewer's first name is empty, the Revisó title becomes a blank gray
				// cell. The reviewer value cell is still added below.
				for (int k = 0; k < titulosPie.length; k++) {
					if (k == 1  
							&& "".equals(con.getReviso().getNombre())) {
						cellPie = new PdfPCell();
						cellPie.setBackgroundColor(new GrayColor(.85f));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					}
					else {
						cellPie = new PdfPCell(
								new Paragraph(titulosPie[k], fonts[10]));
						cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(.85f));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					}
					
				}
				
						
				// Values follow in title order: registro under Elaboró, then the reviewer's and
				// authoriser's full names, estatus, fecha, mes de afectación and número de póliza.
				cellPie = new PdfPCell(
					new Paragraph(con.getRegistro(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cellPie.setFixedHeight(30f);
				tablePie.addCell(cellPie);

				
					// Title, first name and both surnames joined by single spaces, so an empty
					// part leaves a doubled space.
					String reviso = con.getReviso()
								.getTitulo()
								+ " "
								+ con.getReviso()
								.getNombre()
								+ " "
								+ con.getReviso()
								.getApellidoP()
								+ " "
								+ con.getReviso()
								.getApellidoM();
					
					cellPie = new PdfPCell(
							new Paragraph(reviso, fonts[5]));
					cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
					cellPie.setBackgroundColor(new GrayColor(.85f));
					cellPie.setBorderColor(new GrayColor(border));
					cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
					tablePie.addCell(cellPie);

					// The authoriser's name goes under Supervisó, in bold unlike the other values.
					String autorizo = con.getAutorizo()
								.getTitulo()
								+ " "
								+ con.getAutorizo()
								.getNombre()
								+ " "
								+ con.getAutorizo()
								.getApellidoP()
								+ " "
								+ con.getAutorizo()
								.getApellidoM();
					
					cellPie = new PdfPCell(
							new Paragraph(autorizo, fonts[6]));
					cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
					cellPie.setBackgroundColor(new GrayColor(.85f));
					cellPie.setBorderColor(new GrayColor(border));
					cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
					tablePie.addCell(cellPie);
					
					cellPie = new PdfPCell(
							new Paragraph(con.getEstatus(), fonts[5]));
					cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);		
					cellPie.setBackgroundColor(new GrayColor(.85f));
					cellPie.setBorderColor(new GrayColor(border));
					cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
					tablePie.addCell(cellPie);
					
					
					cellPie = new PdfPCell(
							new Paragraph(con.getFecha(), fonts[5]));
					cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);		
					cellPie.setBackgroundColor(new GrayColor(.85f));
					cellPie.setBorderColor(new GrayColor(border));
					cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
					tablePie.addCell(cellPie);

					cellPie = new PdfPCell(
							new Paragraph(con.getMesAfec(), fonts[5]));
					cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
					cellPie.setBackgroundColor(new GrayColor(.85f));
					cellPie.setBorderColor(new GrayColor(border));
					cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
					tablePie.addCell(cellPie);
										
					cellPie = new PdfPCell(
							new Paragraph(con.getNumPol(), fonts[5]));
					cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
					cellPie.setBackgroundColor(new GrayColor(.85f));
					cellPie.setBorderColor(new GrayColor(border));
					cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
					tablePie.addCell(cellPie);
					
			
				
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				    cell.addElement(tablePie);
					table.addCell(cell);
				  
					
					/*Legenda*/
					cell = new PdfPCell();
					cell.setPadding(0f);
					cell.setBorder(0);
					cell.setColspan(8);        
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
													
						// bndCtaHead counts the tipo-1 rows seen so far. bndCH trails it, so a
						// difference between them marks the start of a new first-level account.
						int bndCta = 0;
						int bndCtaHead = 0;
						int bndCH = 0;
						// Saved heading rows of the current first-level account, reprinted by
						// imprimeEncabezado.
						Vector vecPolA = new Vector();
						Iterator it = con.getData().iterator();
						while (it.hasNext()) {
							PolizaVO pol = (PolizaVO) it.next();
							int negrita = 5;
							int subrayado = 0;
							float pad = 0f;
							// Tipo-1 rows use bold fonts[6] with a 5-point indent. Other rows use
							// fonts[4], indented 10, 15, 20, 25 or 30 points for tipo 2 to 6, and
							// 0 for any other tipo.
							int ctaMay = 4;

							if (pol.getTipo() == 1) {
								negrita = 6;
								pad = 5f;
								ctaMay = 6;
								bndCtaHead += 1;
			
							}
							if (pol.getTipo() == 2)
								pad = 10f;
					
							if (pol.getTipo() == 3) 
								pad = 15f;
				
							if (pol.getTipo() == 4)
								pad = 20f;
							if (pol.getTipo() == 5)
								pad = 25f;
							if (pol.getTipo() == 6)
								pad = 30f;				
						
							if (pol.getSubray() == 1)
								subrayado = 2;

							// Al cambiar de cuenta de primer nivel se reinician los encabezados acumulados
							if (bndCH != bndCtaHead) {
								vecPolA.removeAllElements();
								bndCH = bndCtaHead;
							}

							// Only levels 1 to 3 that are not the row's deepest level are saved as
							// headings, as copies separate from the row objects.
							if (pol.getTipo() < 4 
								&&  pol.getTipo() !=  pol.getNivMax() ) {
								PolizaVO polA = new PolizaVO();
								polA.setTipo(pol.getTipo());
								polA.setSubray(pol.getSubray());
								polA.setCuenta(pol.getCuenta());
								polA.setNivMax(pol.getNivMax());
								polA.setDescripcion(pol.getDescripcion());
								polA.setPartidaDependencia(pol
									.getPartidaDependencia());
								polA.setParcial1(pol.getParcial1());
								polA.setParcial2(pol.getParcial2());
								polA.setParcial3(pol.getParcial3());
								polA.setDebe(pol.getDebe());
								polA.setHaber(pol.getHaber());
								polA.setTipo(pol.getTipo());
								vecPolA.addElement(polA);
							}
							
							// Repite los encabezados de cuenta cuando la tabla alcanza el tamaño de salto
							if (table.size() >= kid && pol.getNivMax() == pol.getTipo() ) {
								// Checked before this row's cells are added, so repeated headings
								// land just above a leaf row. Example: at 52 rows the headings are
								// reprinted; if that brings the size to 55, kid moves to 100.
								imprimeEncabezado(vecPolA, table);
								while (table.size() >= kid) kid = kid+48;
							}
							
				            
							  // Only the left border is drawn here, and the other columns follow
							  // suit, so rows show vertical rules but no horizontal lines.
							  cell = new PdfPCell(new Paragraph(pol.getCuenta() , fonts[ctaMay]));
				              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				              cell.setBorderWidthTop(0);
				              cell.setBorderWidthBottom(0);
				              cell.setBorderWidthRight(0);
	          	             
				              cell.setPaddingLeft(pad);
	      			          cell.setBorderColor(new GrayColor(border));			          
				              table.addCell(cell);
				
					
					
				              cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[ctaMay]));
				              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				              cell.setBorder(0);
				              cell.setBorderWidthTop(0);
				              cell.setBorderWidthBottom(0);
				              cell.setBorderWidthRight(0);
				              cell.setBorderColor(new GrayColor(border));
				              table.addCell(cell);

				
					          cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(), fonts[5]));
					          cell.setBorder(0);
					          cell.setHorizontalAlignment(Element.ALIGN_RIGHT);			
					          cell.setBorderWidthTop(0);
					          cell.setBorderWidthBottom(0);
					          cell.setBorderWidthRight(0.5f);
					          cell.setBorderColor(new GrayColor(border));
					          table.addCell(cell);

				
					          cell = new PdfPCell(new Paragraph(pol.getParcial3(), fonts[5]));
					          cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					          cell.setBorder(0);
					          table.addCell(cell);

						    
					          cell = new PdfPCell(new Paragraph(pol.getParcial2(), fonts[5]));
					          cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					          cell.setBorder(0);
					          table.addCell(cell);					
				
				          // A bndFin other than 0 underlines the first partial, using fonts[7].
				          if (pol.getBndFin() == 0)
				              cell = new PdfPCell( new Paragraph(pol.getParcial1(), fonts[5]));
				          else
				              cell = new PdfPCell( new Paragraph(pol.getParcial1(), fonts[7]));
					
				              cell.setBorder(0);
				              cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				              table.addCell(cell);

				             // As with the totals, an amount of exactly "0.00" shows blank.
				             if ("0.00".equals(pol.getDebe())) cell = new PdfPCell( new Paragraph("", fonts[6]));
				             else cell = new PdfPCell( new Paragraph(pol.getDebe(), fonts[6]));
				             cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						     cell.setBorderColor(new GrayColor(border));
						     cell.setBorderWidthTop(0);
						     cell.setBorderWidthBottom(0);
						     cell.setBorderWidthRight(0);
				             table.addCell(cell);
            
				             if ("0.00".equals(pol.getHaber())) cell = new PdfPCell( new Paragraph("", fonts[6]));
				             else cell = new PdfPCell( new Paragraph(pol.getHaber(), fonts[6]));
				             cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 	                     cell.setBorderColor(new GrayColor(border));
	 	                     cell.setBorderWidthTop(0);
						     cell.setBorderWidthBottom(0);
	 		                 table.addCell(cell);
						
						}

						// Stretches the last detail row so the table reaches the bottom of its
						// cell.
						table.setExtendLastRow(true);
						cellP = new PdfPCell(); 
						cellP.setPadding(0f); 
						// Each concept's cell is at least 600 points high, with 20 points of space
						// above the table.
						cellP.setMinimumHeight(600f);
						cellP.setPaddingTop(20f);
						cellP.setBorder(0);
						cellP.addElement(table);
						tablePrincipal.addCell(cellP);
					 
							
	   			    }
					// Added once per póliza, after every concept cell is in place.
					document.add(tablePrincipal);
			}catch (Exception e) {
				throw new ExceptionConverter(e);
		}	
	}
	/**
	 * Appends one eight-column row per saved heading. Account and description are joined across
	 * two columns, then come partida, three partials, and Debe and Haber printed as given, with no
	 * "0.00" blanking. negrita, subrayado and pad are set outside the loop and never reset, so a
	 * value set for one heading carries over to later ones.
	 */
	private void imprimeEncabezado(Vector vecPolA, PdfPTable table) {
		float border = 0.6f;
		int negrita = 5;
		int subrayado = 0;
		float pad = 20f;
		for (int i = 0; i < vecPolA.size(); i++) {
			PolizaVO poliz = (PolizaVO) vecPolA.elementAt(i);
          	// Once a tipo-1 entry sets the font base to 10, later entries keep it. A tipo above 3
          	// keeps the previous indent, which starts at 20.
          	if (poliz.getTipo() == 1) {
				negrita = 10;
         		pad = 10f;
			}
			if (poliz.getTipo() == 2)
         		pad = 15f;
						
			if (poliz.getTipo() == 3)
						pad = 25f;
		
			if (poliz.getSubray() == 1)
				subrayado = 2;
    
			PdfPCell cell = new PdfPCell(new Paragraph(poliz.getCuenta()
						+ " " + poliz.getDescripcion(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					cell.setColspan(2);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(
							poliz.getPartidaDependencia(), fonts[4]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0.5f);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(poliz.getParcial3(),
							fonts[negrita + subrayado]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(poliz.getParcial2(),
							fonts[7]));

					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(poliz.getParcial1(),
							fonts[negrita + subrayado]));

					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(
							new Paragraph(poliz.getDebe(), fonts[6]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(
							poliz.getHaber(), fonts[6]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					table.addCell(cell);
		}
	}

	/**
	 * Draws "PÓLIZA REGISTRADA" at 55 points in gray at 20% opacity, rotated 45 degrees about a
	 * point 15 points right of the page centre. It goes on the under-content, so page content
	 * paints over it. A font failure is rethrown unchecked and caught by onEndPage.
	 */
	private static void WaterMark2(PdfWriter writer) {
		Color color = Color.GRAY;

		BaseFont helv;
		try {
			
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

		}catch (Exception e ) {
		throw new ExceptionConverter(e);
		}
	
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.20f);
		gstate.setStrokeOpacity(0.20f);
		PdfContentByte contentunder = writer.getDirectContentUnder();
		// Saving and restoring the state keeps the opacity and colour from carrying into later
		// drawing on the under-content.
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 55);

		contentunder.showTextAligned(Element.ALIGN_CENTER, "PÓLIZA REGISTRADA",
				(PageSize.LETTER.getWidth() / 2) + 15, PageSize.LETTER
				.getHeight() / 2, 45);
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
	  * Builds a one-row table with the label in one of ten equal columns and the chain from datos
	  * across the other nine. The width is fixed at 592 points and locked because
	  * writeSelectedRows in pagina needs an absolute width.
	  */
	 private PdfPTable cadenaDigital(){

	        PdfPTable table = new PdfPTable(10);
	        table.setTotalWidth(592f);
	        table.setLockedWidth(true);

	        Font tipoFuente = new Font(Font.HELVETICA, 5);

	        PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:", tipoFuente));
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
	 * Returns null for an empty message, or when rendering fails after printing the error, so
	 * callers must check for null.
	 */
	public static Image getQRCode(String msg) {
	        if (!"".equals(msg)) {
	            BarcodeQRCode qrcode;
	            qrcode = new BarcodeQRCode(msg, 1, 1, null);

	            Image img;

	            try {
	                img = qrcode.getImage();
	                return img;
	            } catch (Exception e) {
	                e.printStackTrace();
	                return null;
	            }

	        }
	        return null;
	    }

	 
	 
	 /**
	  * Demo run: builds one income póliza with a dependencia header and 151 identical rows, adds
	  * it three times, writes the result to a file and opens it. Status "2" means no watermark is
	  * drawn.
	  */
	 public static void main(String[] args) throws MalformedURLException, IOException, DocumentException
	    {              
		 FileOutputStream fos = null;
			fos = new FileOutputStream("D:\\PolizaVector2013.pdf");         

	       try
	       {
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
	   		contenedor.setEstatus("2");
	   		contenedor.setTipoPoliza(2);
	           /*  01- Encabezado general.
	            02- Dependencia. */
	           contenedor.setTipoHeader(2);
	           contenedor.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
	           contenedor.setCodigoQR("POLIZA=5555||FECHA=12/02/2013||MESAFEC=FEBRERO 2013");
	           
	           conceptoPoliza.setConcepto("Concepto.....");
	           conceptoPoliza.setEstatus("Aplicada");
	           conceptoPoliza.setFecha("12/02/2013");
	           conceptoPoliza.setMesAfec("FEBRERO 2013");
	           conceptoPoliza.setNumPol("5555");
	           conceptoPoliza.setRegistro("AAAAA BBBBB CCCCC");
	          
	           for (int i = 0; i < 151; i++) {
	        	   PolizaVO poliza = new  PolizaVO();
	        	   poliza.setDescripcion("Descripcion,,,,,,");
	        	   poliza.setCuenta("1.1.1.2");
	        	   poliza.setDebe("100.00");
	        	   poliza.setHaber("100.00");
	        	   conceptoPoliza.setTabla(poliza);
		    	}
	           PolizaVO poliza = new  PolizaVO();        
	           poliza.setDebe("990,000.00");
	           poliza.setHaber("990,000.00");
	           conceptoPoliza.setTotal(poliza);
	           
	           contenedor.setTabla(conceptoPoliza);
	           

	           // Adding the same object three times gives three identical pólizas in one file,
	           // each numbered from Página 1.
	           vectorPolizas.addOrden(contenedor);           
	           vectorPolizas.addOrden(contenedor);           
	           vectorPolizas.addOrden(contenedor);

		    PolizaSelloDigital2013Vector  reporte  = new PolizaSelloDigital2013Vector();
			fos.write(reporte.createPdf(vectorPolizas).toByteArray()); 
			fos.close();
		    Executable.openDocument("D:\\PolizaVector2013.pdf");
	
			          	   
	       }
	       catch(Exception ex)
	       {
	           ex.printStackTrace();
	       }
	    }
}
