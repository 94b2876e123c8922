package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteIngresosExcedentesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReporteIngresosExcedentes implements PdfBuilder {

	/**
	 * The caller always gets the stream back. If generation fails, it holds whatever had been
	 * written by then.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		ReporteIngresosExcedentesVO RIE = (ReporteIngresosExcedentesVO) object;
		
		// The 155-point top margin keeps body text clear of the header table that the page event
		// draws on every page.
		Document document = new Document(PageSize.LETTER, 50F, 40F, 155F, 50F); 
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);

			/** Se crean el encabezado y el pie de pagina **/
			writer.setPageEvent(new HeaderFooter(setHeader(RIE),setFooter(RIE)));
			
			/** Se llena la plantilla con su contenido **/
			PdfPTable tablaPrincipal = Contenido(RIE);
			
			/** Se inicializa el documento **/
			document.open();
			document.add(tablaPrincipal);
			
			/** Se ponen los numeros de pagina **/
			float x = document.right() - 43;
			// Both coordinates are read before close() and reused for every page, so page numbers
			// land at the same spot, 43 points in from the right margin and 16.5 below the bottom
			// margin.
			float y = document.bottom() -16.5f;
			document.close();
			
			// Page totals are only known once the document is closed, so numbering is a second
			// pass that reads the finished bytes and stamps each page.
			setPageNumbers(baos, x, y);
		} catch (Exception e) {
			System.out.println("Error");
			e.printStackTrace();
			document.close();
		}

		return baos;
	}

	private PdfPTable setHeader(ReporteIngresosExcedentesVO RIEVO) {
		RoundRectangle round = new RoundRectangle();
		RoundRecLine roun = new RoundRecLine();

		Font fonts[] = getHFFonts();
		
		PdfPTable header = new PdfPTable(1);
		float widths[] = { 1f };
		try {
			header.setWidths(widths);
		} catch (Exception e) {}
		header.setWidthPercentage(100);
		// 522 is the Letter width (612) minus the left and right margins (50 + 40), so the header
		// spans exactly the text area.
		header.setTotalWidth(522);
		
		
		
		PdfPTable innerTable = new PdfPTable(2);
		// As relative widths 0.10 : 0.70, the logo gets one eighth of the row and the titles get
		// seven eighths.
		widths  = new float[] { 0.10f,0.70f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		
		PdfPTable tableCabeza = new PdfPTable(6);
		// These relative widths match the body table's widths, so the header column titles line up
		// with the data columns below them.
		widths = new float[]{0.40f,2f,0.5f,0.5f,0.70f,0.5f};
		try {
			tableCabeza.setWidths(widths);
		} catch (Exception e) {}
		tableCabeza.setWidthPercentage(100f);
		
		innerTable.addCell(getIPNimage());

		PdfPCell cell = getNewCellB(Rectangle.NO_BORDER);
		/* encabezado del reporte */
		cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL\n SECRETAR\u00cdA DE ADMINISTRACI\u00d3N", fonts[0],Element.ALIGN_CENTER);
		cell = addText(cell, "DIRECCI\u00d3N DE RECURSOS FINANCIEROS\n DIVISI\u00d3N DE FINAZAS", fonts[1],Element.ALIGN_CENTER);
		cell = addText(cell, "DEPARTAMENTO DE INGRESOS AUTOGENERADOS", fonts[2],Element.ALIGN_CENTER);
		cell = addText(cell, "R E P O R T E   D E  I N G R E S O S  E X E D E N T E S  D E L  M E S  D E  " + RIEVO.getMes() + "  D E  " + RIEVO.getAnio(), fonts[3],Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		cell = getNewCellB(Rectangle.NO_BORDER);
		cell.addElement(innerTable);
		// The cell event draws the rounded frame around the logo and title block.
		cell.setCellEvent(round);
		
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),"CLAVE U.R.",fonts[2],Element.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),"DEPENDENCIA",fonts[2],Element.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),"PRODUCTOS",fonts[2],Element.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),"DERECHOS",fonts[2],Element.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),"APROVECHAMIENTOS",fonts[2],Element.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.NO_BORDER),"TOTAL",fonts[2],Element.ALIGN_CENTER));
		
		PdfPCell cellCabeza = getNewCellB(Rectangle.NO_BORDER);
		cellCabeza.addElement(tableCabeza);
		// The column headings get their own frame, drawn by a separate cell event.
		cellCabeza.setCellEvent(roun);
		
		// The three empty rows separate the title block from the column-heading band.
		header.addCell(cell);
		header.addCell(getNewCellB(Rectangle.NO_BORDER));
		header.addCell(getNewCellB(Rectangle.NO_BORDER));
		header.addCell(getNewCellB(Rectangle.NO_BORDER));
		header.addCell(cellCabeza);
		return header;
	}// fin setHeader

	private PdfPTable setFooter(ReporteIngresosExcedentesVO RIEVO) {
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getHFFonts();
		float[] widths = { 1f };
		
		PdfPTable innerTable = new PdfPTable(1);
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		
		// The print date is the moment the PDF is generated, not a date taken from the report
		// data.
		Date fecha = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		PdfPCell cell = addText(getNewCellB(Rectangle.NO_BORDER),"IMPRIMIO: " + RIEVO.getQuienImprimio() + "              FECHA IMPRESION: " +  sdf.format(fecha),fonts[2],Element.ALIGN_LEFT);
		innerTable.addCell(cell);
		
		PdfPTable selloTable = new PdfPTable(1);
		try {
			selloTable.setWidths(widths);
		} catch (Exception e) {}
		selloTable.setWidthPercentage(100);
		cell = addText(getNewCellB(Rectangle.NO_BORDER),"SELLO: " + RIEVO.getSello(),fonts[3],Element.ALIGN_LEFT);
		selloTable.addCell(cell);

		PdfPTable footer = new PdfPTable(1);
		try {
			footer.setWidths(widths);
		} catch (Exception e) {}
		footer.setWidthPercentage(100);
		footer.setTotalWidth(524);
		
		cell = getNewCellB(Rectangle.NO_BORDER);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);
		cell = getNewCellB(Rectangle.NO_BORDER);
		cell.addElement(selloTable);
		footer.addCell(cell);
		return footer;
	}// setFooter

	private PdfPTable Contenido(ReporteIngresosExcedentesVO RIEVO) throws DocumentException {
		
		PdfPTable tablePrincipal = new PdfPTable(1);
		PdfPTable tableCuerpo = new PdfPTable(6);
		
		PdfPTable tableFirmas = new PdfPTable(3);
		PdfPTable tableFirmasElaboro = new PdfPTable(1);
		PdfPTable tableFirmasReviso  = new PdfPTable(1);
		PdfPTable tableFirmasAutorizo = new PdfPTable(1);
		RoundRecLine roun = new RoundRecLine();
		
		
		// Keep these in step with the header's six column widths, or the headings drift off their
		// columns.
		float[] widthsIni = { 0.4f,2f,0.5f,0.5f,0.70f,0.5f }; //tableCuerpo
		
		Font fonts[] = getHFFonts();
		
		// With split-late off, a row that does not fit is split across the page break rather than
		// moved whole to the next page.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100);
		
		tableCuerpo.setSplitLate(false);
		tableCuerpo.setWidthPercentage(100);
		tableCuerpo.setWidths(widthsIni);
		
		widthsIni = new float[]{ 0.3f,0.3f,0.3f}; //tablaFirmas
		tableFirmas.setSplitLate(false);
		tableFirmas.setWidthPercentage(100);
		tableFirmas.setWidths(widthsIni);
		
		widthsIni = new float[]{1f}; //tablaFirmasElaboran
		tableFirmasElaboro.setSplitLate(false);
		tableFirmasElaboro.setWidthPercentage(100);
		tableFirmasElaboro.setWidths(widthsIni);
		
		widthsIni = new float[]{1f}; //tableFirmasReviso
		tableFirmasReviso.setSplitLate(false);
		tableFirmasReviso.setWidthPercentage(100);
		tableFirmasReviso.setWidths(widthsIni);
		
		widthsIni = new float[]{1f}; //tableFirmasAutorizo
		tableFirmasAutorizo.setSplitLate(false);
		tableFirmasAutorizo.setWidthPercentage(100);
		tableFirmasAutorizo.setWidths(widthsIni);
		

		// Each pass adds exactly six cells, one full row. An empty list gives a body table with no
		// rows.
		for(int i = 0; i < RIEVO.ListDependencias.size() ; i++)
		{
			tableCuerpo.addCell(addText(getNewCellB(Rectangle.RIGHT), RIEVO.ListDependencias.get(i).getClaveUR(), fonts[2], Element.ALIGN_CENTER));
			tableCuerpo.addCell(addText(getNewCellB(Rectangle.RIGHT), RIEVO.ListDependencias.get(i).getNombreUr(), fonts[2], Element.ALIGN_LEFT));
			tableCuerpo.addCell(addText(getNewCellB(Rectangle.RIGHT), RIEVO.ListDependencias.get(i).getTotalProductos(), fonts[2], Element.ALIGN_CENTER));
			tableCuerpo.addCell(addText(getNewCellB(Rectangle.RIGHT), RIEVO.ListDependencias.get(i).getTotalDerechos(), fonts[2], Element.ALIGN_CENTER));
			tableCuerpo.addCell(addText(getNewCellB(Rectangle.RIGHT), RIEVO.ListDependencias.get(i).getTotalAprovechamientos(), fonts[2], Element.ALIGN_CENTER));
			tableCuerpo.addCell(addText(getNewCellB(Rectangle.NO_BORDER), RIEVO.ListDependencias.get(i).getTotalIngreso(), fonts[2], Element.ALIGN_CENTER));
		}
		

		PdfPCell cellCuerpo = getNewCellB(Rectangle.NO_BORDER);
		cellCuerpo.addElement(tableCuerpo);
		// The frame is drawn around the whole body table, which is a single cell of the main
		// table.
		cellCuerpo.setCellEvent(roun);
		
		tablePrincipal.addCell(cellCuerpo);
		
		// Three empty cells act as vertical space between the body and the signature block.
		tablePrincipal.addCell(getNewCellB(Rectangle.NO_BORDER));
		tablePrincipal.addCell(getNewCellB(Rectangle.NO_BORDER));
		tablePrincipal.addCell(getNewCellB(Rectangle.NO_BORDER));
		
		tableFirmas.addCell(addText(getNewCellB(Rectangle.NO_BORDER),"ELABORARON",fonts[2],Element.ALIGN_CENTER));
		tableFirmas.addCell(addText(getNewCellB(Rectangle.NO_BORDER),"REVISO",fonts[2],Element.ALIGN_CENTER));
		tableFirmas.addCell(addText(getNewCellB(Rectangle.NO_BORDER),"AUTORIZO",fonts[2],Element.ALIGN_CENTER));
		

		// A blank row sits between the role labels and the signature columns.
		tableFirmas.addCell(getNewCellB(Rectangle.NO_BORDER));
		tableFirmas.addCell(getNewCellB(Rectangle.NO_BORDER));
		tableFirmas.addCell(getNewCellB(Rectangle.NO_BORDER));


		
		// Each signer adds a signature-image row (only if the image loads), a name row and three
		// blank spacer rows.
		for(int ne = 0; ne < RIEVO.Elaboraron.size(); ne++){
			
			Image imgFir = null;
			PdfPCell cellImg = null;
			
			try
			 {
				 // A missing or unreadable image only drops the image. The name and position below
				 // are still printed.
				 imgFir = Image.getInstance(RIEVO.Elaboraron.get(ne).geUrlFirma());
				 imgFir.scaleToFit(40, 40);
				 imgFir.setGrayFill(0.9f);
				 imgFir.setAlignment(Image.ALIGN_CENTER);

				 cellImg = getNewCellB(Rectangle.NO_BORDER);
				 cellImg.addElement(imgFir);
				 tableFirmasElaboro.addCell(cellImg);
			}
			 catch (Exception ex) {
				 ex.printStackTrace();
			}
			 
			PdfPCell cellAlineado = getNewCellB(Rectangle.NO_BORDER);
			cellAlineado.setVerticalAlignment(Element.ALIGN_TOP); 
			// Using the ascender pulls the text up against the cell top, so the signature line
			// sits close to the image above it.
			cellAlineado.setUseAscender( true );
			tableFirmasElaboro.addCell(addText(cellAlineado,"______________________________\n" + RIEVO.Elaboraron.get(ne).getTitulo() + "  " + RIEVO.Elaboraron.get(ne).getNombre() + " " + RIEVO.Elaboraron.get(ne).getApellidoP() + " " + RIEVO.Elaboraron.get(ne).getApellidoM() + "\n" + RIEVO.Elaboraron.get(ne).getPuesto(),fonts[2],Element.ALIGN_CENTER));
			
			tableFirmasElaboro.addCell(getNewCellB(Rectangle.NO_BORDER));
			tableFirmasElaboro.addCell(getNewCellB(Rectangle.NO_BORDER));
			tableFirmasElaboro.addCell(getNewCellB(Rectangle.NO_BORDER));
		}

		PdfPCell cellFirmasElaboro = getNewCellB(Rectangle.NO_BORDER);
		cellFirmasElaboro.addElement(tableFirmasElaboro);
		
		tableFirmas.addCell(cellFirmasElaboro);
		
		// These variables are reused for the reviewer and authorizer images. Each image is built
		// again before it is used.
		Image imgFir = null;
		PdfPCell cellImg = null;
		
		try
		 {
			 // If this fails, the reviewer column shows only the signature line and name.
			 imgFir = Image.getInstance(RIEVO.Reviso.geUrlFirma());
			 imgFir.scaleToFit(40, 40);
			 imgFir.setGrayFill(0.9f);
			 imgFir.setAlignment(Image.ALIGN_CENTER);

			 cellImg = getNewCellB(Rectangle.NO_BORDER);
			 cellImg.addElement(imgFir);
			 tableFirmasReviso.addCell(cellImg);
		}
		 catch (Exception ex) {
			 ex.printStackTrace();
		}
		
		PdfPCell cellAlineado = getNewCellB(Rectangle.NO_BORDER);
		cellAlineado.setVerticalAlignment(Element.ALIGN_TOP); 
		cellAlineado.setUseAscender( true );
		tableFirmasReviso.addCell(addText(cellAlineado,"______________________________\n" + RIEVO.Reviso.getTitulo() + "  " + RIEVO.Reviso.getNombre() + " " + RIEVO.Reviso.getApellidoP() + " " + RIEVO.Reviso.getApellidoM() + "\n" + RIEVO.Reviso.getPuesto(),fonts[2],Element.ALIGN_CENTER));
		
		PdfPCell cellFirmasReviso = getNewCellB(Rectangle.NO_BORDER);
		cellFirmasReviso.setVerticalAlignment(Element.ALIGN_TOP); 
		cellFirmasReviso.setUseAscender( true );
		cellFirmasReviso.addElement(tableFirmasReviso);
		tableFirmas.addCell(cellFirmasReviso);
		
		try
		 {
			 imgFir = Image.getInstance(RIEVO.Autorizo.geUrlFirma());
			 imgFir.scaleToFit(40, 40);
			 imgFir.setGrayFill(0.9f);
			 imgFir.setAlignment(Image.ALIGN_CENTER);

			 cellImg = getNewCellB(Rectangle.NO_BORDER);
			 cellImg.addElement(imgFir);
			 tableFirmasAutorizo.addCell(cellImg);
		}
		 catch (Exception ex) {
			 ex.printStackTrace();
		}
		
		cellAlineado = getNewCellB(Rectangle.NO_BORDER);
		cellAlineado.setVerticalAlignment(Element.ALIGN_TOP); 
		cellAlineado.setUseAscender( true );
		tableFirmasAutorizo.addCell(addText(cellAlineado,"______________________________\n"  + RIEVO.Autorizo.getTitulo() + "  " + RIEVO.Autorizo.getNombre() + " " + RIEVO.Autorizo.getApellidoP() + " " + RIEVO.Autorizo.getApellidoM() + "\n" + RIEVO.Autorizo.getPuesto(),fonts[2],Element.ALIGN_CENTER));
		
		PdfPCell cellFirmasAutorizo = getNewCellB(Rectangle.NO_BORDER);
		cellFirmasAutorizo.setVerticalAlignment(Element.ALIGN_TOP); 
		cellFirmasAutorizo.setUseAscender( true );
		cellFirmasAutorizo.addElement(tableFirmasAutorizo);
		tableFirmas.addCell(cellFirmasAutorizo);

		PdfPCell cellFirmas = getNewCellB(Rectangle.NO_BORDER);
		cellFirmas.addElement(tableFirmas);

		tablePrincipal.addCell(cellFirmas);
		
		return tablePrincipal;
	}// fin Contenido

	/**
	 * Index 7 is never set and stays null. Only indexes 0 to 3 are used in this class.
	 */
	private Font[] getHFFonts() {
		Font fonts[] = new Font[8];

		fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[4] = new Font(8, 9);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(8, 4);

		return fonts;
	}// fin getHFFonts

	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try {
			// The reader takes a copy of the bytes, so resetting baos afterwards does not disturb
			// the stamped copy.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream stamped = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, stamped);

			// Helvetica-Bold is one of the standard PDF fonts, so it is not embedded. Cp1252
			// covers the accented "á" in the label.
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);

			int j = reader.getNumberOfPages();
			// PDF pages are numbered from 1, so the loop runs from 1 through the page count
			// inclusive.
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();

				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				// For example, the third page of five reads "Página 3 de 5".
				over.showText("P\u00e1gina " + i + " de " + j);
				over.endText();
			}
			stamper.close();
			reader.close();
			// se reemplaza el documento original por la copia numerada
			baos.reset();
			stamped.writeTo(baos);
		} catch (Exception e) {
		}
	}// fin setPageNumbers

	// #Image// ------------------------------------------------///#
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCellB(Rectangle.NO_BORDER);

		Image img;
		try {
			Resources r = Resources.getInstance();
			// The logo path comes from the "url.img.escudo.ipn" property. If loading fails, the
			// cell is returned empty and the header is still built.
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(80, 80);
			img.setGrayFill(0.9f);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
		}

		return cell;
	}// fin getIPNimage

	// #private methods// --------------------------------------///#
	private PdfPCell getNewCellB(int Borde) {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Borde);
		cell.setBorderColor(Color.LIGHT_GRAY);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}// getNewCellB

	/**
	 * The cell is returned so calls can be chained. Each call appends one more paragraph with 5
	 * points of space before it.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}// addText
}
