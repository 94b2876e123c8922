/*
 * Draws the per-page header and footer of a cashier closing report as a PDF page event, reading
 * names, image names, titles and the page total from one ReporteCierreCajeroVO. On each page end,
 * onEndPage builds the header table through tablaEncabezado and writes it at a fixed height, then
 * draws a rule and a footer naming the preparer. onOpenDocument creates a 100 by 100 template and
 * onCloseDocument writes the final page count into it. tablaFirmas separately builds a signature
 * table from the same report data. Fonts come from getContentFonts, indexed by the static
 * constants, so each constant must match its array slot.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteCierreCajeroVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/** Page events for the cashier closing report: writes the header table and
 * the footer with the name of the person who prepared it on every page. */
public class HeaderFooterCierreRecibos extends PdfPageEventHelper {
	private String secretariaT;
	private String direccionTit;
	private String titulo1T;
	private String titulo2T;
	private String titulo3T;

	private Rectangle psize;
	private String orientation;
	/** Watermark. */
	public Image waterMark;
	/** Watermark transparency */
	public PdfGState gstate;
	/**
	 * Source of every value the events write; the no-argument constructor leaves it null, so it
	 * must be assigned before the first page ends.
	 */
	public ReporteCierreCajeroVO datosReporte;

	/** We will use a template to count the total number of pages. */
	private PdfTemplate tpl;

	/** Constructor */
	public HeaderFooterCierreRecibos() {
		// This form sets only the text fields, leaving datosReporte, the page size and tpl unset.
		secretariaT = " ";
		direccionTit = " ";
		titulo1T = " ";
		titulo2T = " ";
		titulo3T = " ";
	}

	/**
	 * tpl is not created here; onOpenDocument creates it when the document opens.
	 */
	public HeaderFooterCierreRecibos(ReporteCierreCajeroVO datosReporte,
			Rectangle pageSize, String orientation) {

		this.datosReporte = datosReporte;
		psize = pageSize;
		this.orientation = orientation;

	}

	/**
	 * Returns a full-width table whose cells each nest a one-column signature block: heading, a
	 * 44-point image cell, full name and post. Blocks are added only when the preparer and the
	 * authoriser are both non-null; otherwise the table has no cells. An exception while building
	 * prints a message and the partly filled table is still returned.
	 */
	public PdfPTable tablaFirmas() {
		Font[] fonts = getContentFonts();
		EmpleadoVO elabora = datosReporte.getElaboro();
		// reviso and empVO read the same getter, so the middle and right blocks draw on the same
		// employee.
		EmpleadoVO reviso = datosReporte.getAutoriza();
		EmpleadoVO empVO = datosReporte.getAutoriza();
		PdfPTable table = new PdfPTable(3);
		String elab = "";
		String revi = "";
		String empvo = "";
		try {

			float grayColor = .9f;
			// Relative widths 3.3 : 3.4 : 3.3 give the middle column 34% of the width and each
			// side 33%.
			float[] widths2 = { 3.3f, 3.4f, 3.3f };
			float[] bG = { .01f, 1.2f };

			table.setWidths(widths2);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);

			if (elabora != null && reviso != null && empVO != null) {
				// Title, first name and both surnames joined by single spaces; with string
				// concatenation a null part appears as the text "null".
				elab = elabora.getTitulo() + " " + elabora.getNombre() + " "
						+ elabora.getApellidoP() + " " + elabora.getApellidoM();
				empvo = empVO.getTitulo() + " " + empVO.getNombre() + " "
						+ empVO.getApellidoP() + " " + empVO.getApellidoM();

				PdfPTable tableElab = new PdfPTable(1);
				PdfPCell cell = new PdfPCell(new Paragraph("ELABORÓ",
						fonts[header_firma]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				tableElab.addCell(cell);

				cell = new PdfPCell();
				// A signature image that cannot be loaded is ignored, leaving the cell blank at
				// its fixed 44-point height so the blocks keep the same height.
				try {
					Image imga = Image.getInstance(elabora.geUrlFirma());
					// Bounds the image to a 111 by 37 point box while keeping its aspect ratio.
					imga.scaleToFit(111f, 37f);
					imga.setAlignment(Image.MIDDLE);
					cell.addElement(imga);
				} catch (Exception ez) {
				}
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setFixedHeight(44);
				cell.setBorder(Rectangle.NO_BORDER);
				tableElab.addCell(cell);

				Chunk subra = new Chunk(elab);
				subra.setFont(fonts[header_firma]);
				Paragraph titulo = new Paragraph(subra);

				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				tableElab.addCell(cell);
				cell = new PdfPCell(new Paragraph(elabora.getPuesto(),
						fonts[header_firma]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				// Padding of 40 points on each side narrows the post text so a long title wraps
				// inside the block.
				cell.setPaddingLeft(40);
				cell.setPaddingRight(40);
				tableElab.addCell(cell);
				cell = new PdfPCell(tableElab);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);

				// The middle block starts with an empty cell where the side blocks have a heading,
				// so its rows line up with theirs.
				PdfPTable tableSuper = new PdfPTable(1);
				cell = new PdfPCell();
				cell.setBorder(Rectangle.NO_BORDER);
				tableSuper.addCell(cell);

				cell = new PdfPCell();
				cell.setBorder(Rectangle.NO_BORDER);
				try {
					Image imgb = Image.getInstance(reviso.geUrlFirma());
					imgb.scaleToFit(111f, 37f);
					imgb.setAlignment(Image.MIDDLE);
				} catch (Exception ex) {
				}
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setFixedHeight(44);
				tableSuper.addCell(cell);

				subra = new Chunk(revi);
				subra.setFont(fonts[header_firma]);
				titulo = new Paragraph(subra);

				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				tableSuper.addCell(cell);
				cell = new PdfPCell(new Paragraph(reviso.getPuesto(),
						fonts[header_firma]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setPaddingLeft(40);
				cell.setPaddingRight(40);
				tableSuper.addCell(cell);
				cell = new PdfPCell(tableSuper);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);

				PdfPTable tableAuto = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("AUTORIZÓ",
						fonts[header_firma]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableAuto.addCell(cell);

				cell = new PdfPCell();
				try {
					Image imgc = Image.getInstance(empVO.geUrlFirma());
					imgc.scaleToFit(111f, 37f);
					imgc.setAlignment(Image.MIDDLE);
					cell.addElement(imgc);
				} catch (Exception eq) {
				}
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setFixedHeight(44);
				cell.setBorder(Rectangle.NO_BORDER);
				tableAuto.addCell(cell);

				subra = new Chunk(empvo);
				subra.setFont(fonts[header_firma]);
				titulo = new Paragraph(subra);

				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				tableAuto.addCell(cell);
				cell = new PdfPCell(new Paragraph(empVO.getPuesto(),
						fonts[header_firma]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setPaddingLeft(40);
				cell.setPaddingRight(40);
				tableAuto.addCell(cell);
				cell = new PdfPCell(tableAuto);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setColspan(2);
				table.addCell(cell);
			}

		} catch (Exception e) {
			System.out.println("Error en firmas");
		}
		return table;
	}

	/** Creates the PdfTemplate that will hold the total number of pages. @see
	 * com.lowagie.text.pdf.PdfPageEventHelper#onOpenDocument(com.lowagie.text.pdf.PdfWriter,
	 * com.lowagie.text.Document) */
	@Override
	public void onOpenDocument(PdfWriter writer, Document document) {
		try {

			// The template and its bounding box both measure 100 by 100 points; onCloseDocument
			// draws the page count into it.
			tpl = writer.getDirectContent().createTemplate(100, 100);
			tpl.setBoundingBox(new Rectangle(0, 0, 100, 100));

		} catch (Exception e) {
			// ExceptionConverter wraps the checked exception as an unchecked one, since this event
			// method cannot declare it.
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Nothing is drawn when a page starts; all page decoration is done in onEndPage.
	 */
	@Override
	public void onStartPage(PdfWriter writer, Document document) {

	}

	/**
	 * Indexes into the array from getContentFonts. header_firma and cell_texto share slot 6, so
	 * both select the same size-9 font.
	 */
	private static final int header_vigencia = 0;
	private static final int header_texto1 = 1;
	private static final int header_TituloReporte = 2;
	private static final int header_textocentrado = 3;
	private static final int header_textoizquierda = 4;
	private static final int cell_numeracion = 5;
	private static final int cell_texto = 6;
	private static final int header_firma = 6;

	/** Writes the header table and the footer on every page. */
	@Override
	public void onEndPage(PdfWriter writer, Document document) {

		// The preparer's name is built before the try block, so a null report or a null getElaboro
		// result throws out of this event instead of being caught below.
		EmpleadoVO elabora = datosReporte.getElaboro();
		EmpleadoVO reviso = datosReporte.getAutoriza();
		EmpleadoVO empVO = datosReporte.getAutoriza();
		String elab = "";
		elab = elabora.getTitulo() + " " + elabora.getNombre() + " "
				+ elabora.getApellidoP() + " " + elabora.getApellidoM();
		
		try {

			PdfContentByte cb = writer.getDirectContent();

			// The header is rebuilt for each page so that its page number is the page being
			// finished.
			PdfPTable encabezado=tablaEncabezado( writer,  document);
			
			Rectangle page = document.getPageSize();
			// An absolute width is needed before getTotalHeight and writeSelectedRows can lay out
			// the table. Example: a page 842 points wide with 36-point margins gives 770 points.
			encabezado.setTotalWidth(page.getWidth() - document.leftMargin()
					- document.rightMargin());

			
			// The top edge goes at the table's height plus 520, so the bottom of the header sits
			// at y = 520 whatever its height.
			encabezado.writeSelectedRows(0, -1, document.leftMargin(),
					encabezado.getTotalHeight() + 520, writer.getDirectContent());
			
			
		    // saveState and the matching restoreState keep the line width set below from affecting
		    // later content on the page.
		    cb.saveState();
			// Compose the footer
			PdfPTable footer = new PdfPTable(4);
			
			Font[] fonts = getContentFonts();
			PdfPCell celda=new PdfPCell(new Paragraph("No", fonts[cell_numeracion]));
			
			//Tamaño tabla
			float[] rows = {20,15+20, 30, 52+86};
			footer.setTotalWidth(rows);
			
			
			
			celda= new PdfPCell();
			celda.setBorder(0);
			// The label spans the first three columns, 20 + 35 + 30 = 85 points.
			celda.setColspan(3);
			celda.setPhrase(new Phrase("Elaboró: ", fonts[header_TituloReporte]));
			footer.addCell(celda);
			celda.setPhrase(new Phrase(elab, fonts[header_TituloReporte]));
			footer.addCell(celda);
		
			
			
			// A 1-point rule from x = 20 to x = 820 at y = 50, just above the footer, whose top
			// edge is placed at y = 40.
			cb.setLineWidth(1f);
			cb.moveTo(20, 50);
			cb.lineTo(820, 50);
			cb.stroke();
			
			footer.writeSelectedRows(0, -1, 20, 40, writer.getDirectContent());
			cb.restoreState();
			
		} catch (Exception ex) {

		// A failure here prints the trace and leaves the page with whatever was already drawn.
		ex.printStackTrace();

		}
		
	

	}

	/**
	 * Builds seven new fonts on each call: three bold Helvetica fonts of sizes 6, 7 and 8, then
	 * sizes 6, 6, 8 and 9 from the two-argument constructor.
	 */
	private Font[] getContentFonts() {
		Font[] fonts = new Font[7];
		fonts[header_vigencia] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[header_texto1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[header_TituloReporte] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[header_textocentrado] = new Font(8, 6);
		fonts[header_textoizquierda] = new Font(8, 6);
		fonts[cell_numeracion] = new Font(8, 8);
		fonts[header_firma] = new Font(8, 9);
		return fonts;
	}

	private Font[] getHFFonts() {
		Font[] fonts = new Font[7];
		fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[3] = new Font(8, 9);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(Font.HELVETICA, 6, Font.BOLD);
		return fonts;
	}

	/**
	 * Builds a three-column header with relative widths 20 : 65 : 15: department name on the left,
	 * a nested table with two logos and the institution, dependency and CAE names in the middle,
	 * and the page number with the report date on the right.
	 */
	public PdfPTable tablaEncabezado(PdfWriter writer, Document document) {
		Font[] fonts = getContentFonts();

		
		//TABLA PADRE
		float[] size = { 20,65 , 15};
		PdfPTable tablaFin = new PdfPTable(size);
		tablaFin.setWidthPercentage(100f);
		// cellFin starts as the table's own default cell and is changed and added again for the
		// middle column, so the alignment set here also applies to that cell.
		PdfPCell cellFin = tablaFin.getDefaultCell();
		cellFin.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cellFin.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		
		//Cartucho
		cellFin.setPhrase(new Phrase(datosReporte.getNombreDepartamento(),
				fonts[cell_texto]));
		tablaFin.addCell(cellFin);
		
		
		//Imagenes
		float[] sizeCentro = { 8,8, 84};
		// Relative widths 8 : 8 : 84 give each logo 8% of the middle column and leave 84% for the
		// text.
		PdfPTable tablaCentro = new PdfPTable(sizeCentro);
		tablaCentro.setWidthPercentage(100f);
		
		PdfPCell cellCentro=tablaCentro.getDefaultCell();
		
		// Imagenes
		cellCentro.setMinimumHeight(30);
		cellCentro.setBorder(0);
		try {
			
			// A logo is read only when its name is non-null. If loading fails, the catch prints
			// the trace and the cells not yet added are skipped.
			if (datosReporte.getImagenIPN()!=null)
			{	
			Image logo = Image.getInstance("C:\\"+datosReporte.getImagenIPN());
			// scaleToFit keeps the aspect ratio within a 30-point box, matching the cell's
			// 30-point minimum height.
			logo.scaleToFit(30, 30);
			logo.setAlignment(Image.MIDDLE);
			cellCentro.setHorizontalAlignment(PdfPCell.ALIGN_CENTER	);
			cellCentro.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE	);
			cellCentro.addElement(logo);
			}
			
			tablaCentro.addCell(cellCentro);
			// A fresh cell for the second logo, so it does not also hold the first logo added to
			// the default cell.
			cellCentro = new PdfPCell();
			cellCentro.setBorder(0);
			if(datosReporte.getImagenDSE()!=null)
			{
			Image logo2 = Image.getInstance("C:\\"+datosReporte.getImagenDSE());
			logo2.scaleToFit(30, 30);
			logo2.setAlignment(Image.MIDDLE);
			cellCentro.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cellCentro.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE	);
			cellCentro.addElement(logo2);
			}
			
			tablaCentro.addCell(cellCentro);
			
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		datosReporte.getTituloReporte();

		cellCentro = new PdfPCell();
		// Fixed height of 500 points for the title cell. The setMinimumHeight below clears it, so
		// the cell takes the height of its text, at least 30 points.
		cellCentro.setFixedHeight(500);
		cellCentro.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cellCentro.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE	);
		cellCentro.setMinimumHeight(30);
		cellCentro.setColspan(4);
		cellCentro.setPhrase(new Phrase("\nINSTITUTO POLITÉCNICO NACIONAL\n" 
				+ datosReporte.getTituloDependencia() 
				+"\n" +datosReporte.getNombreCAE()+"\n\n", fonts[cell_texto]));
		tablaCentro.addCell(cellCentro);
			
		
		
		
		// Zero padding lets the nested table fill the middle cell edge to edge.
		cellFin.setPadding(0);
		cellFin.addElement(tablaCentro);
		tablaFin.addCell(cellFin);
		
		cellFin = new PdfPCell();
		cellFin.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cellFin.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		cellFin.setPaddingLeft(10);
		
		// getCurrentPageNumber gives the page being finished, since this runs from onEndPage; the
		// total comes from getNumeroPaginas. On the second page of a 5-page report it reads
		// "PÁGINA 2 DE 5".
		cellFin.setPhrase(new Phrase("PÁGINA " + writer.getCurrentPageNumber()
				+ " DE " + datosReporte.getNumeroPaginas() + "\n" +datosReporte.getFechaReporte() , fonts[cell_texto]));
		
		tablaFin.addCell(cellFin);
		
		cellFin=new PdfPCell();
		cellFin.setBorder(0);
		cellFin.setPhrase(new Phrase("", fonts[cell_texto]));
		tablaFin.addCell(cellFin);
		cellFin.setPhrase(new Phrase("", fonts[cell_texto]));
		tablaFin.addCell(cellFin);
		
		return tablaFin;
	}

	/** Fills out the total number of pages before the document is closed. */
	@Override
	public void onCloseDocument(PdfWriter writer, Document document) {
		// Writes getPageNumber() - 1 into tpl at offset (1, 1) in the size-9 font. At close the
		// writer's counter is one past the last page, so a 5-page document writes 5.
		Font[] fonts = getContentFonts();
		tpl.beginText();
		tpl.setFontAndSize(fonts[cell_texto].getCalculatedBaseFont(true), fonts[cell_texto].getCalculatedSize());
		tpl.setTextMatrix(1, 1);
		tpl.showText(String.valueOf(writer.getPageNumber() - 1));
		tpl.endText();
	}

}
