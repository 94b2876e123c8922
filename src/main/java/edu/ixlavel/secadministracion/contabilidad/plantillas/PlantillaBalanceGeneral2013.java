/*
 * Builds a landscape balance-sheet PDF from a BalanceGeneral in two passes. createPdf lays out the
 * body through Contenido: the ACTIVO and PASIVO sections from cuentasG, their grand totals, the
 * signature block from Firmas and an optional cuentas de orden table, with the header table from
 * setHeaderDependencia handed to a page event. Once the document is closed, pagina rereads the
 * finished bytes and stamps every page with the digital string, the consecutivo, the print date
 * and time, "Página i de n" and a QR code. Every builder reads the bal field, and Fuentes fills
 * the static font array and createPdf the static signature fields that Firmas reads, so both must
 * run before Contenido.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Chunk;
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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGeneral;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Serves as both the PdfBuilder entry point and a page-event helper; one instance keeps the
 * balance it last rendered in bal.
 */
public class PlantillaBalanceGeneral2013 extends PdfPageEventHelper implements PdfBuilder{
/**
 * Model being rendered; createPdf replaces it on every call and all section, header and stamping
 * methods read from it.
 */
private BalanceGeneral bal = new BalanceGeneral();
/**
 * Shared by createPdf's helpers and the static Firmas; slots are only valid after Fuentes has run.
 */
private static Font[] fonts = new Font[9];
private RelacionRecibosVO rrVO = new RelacionRecibosVO();
/**
 * Signature names and posts are static and shared by all instances, so createPdf holds the class lock;
 * Firmas is static and reads these fields, which is why they must be set before it runs.
 */
private static String elaboro;
private static String cargoElab;
private static String superviso;
private static String cargoSuper;

/**
 * Returns the stamped PDF bytes; any failure while building the body is rethrown, while a failure
 * during stamping leaves the unstamped document in the returned stream.
 */
@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (PlantillaBalanceGeneral2013.class) {
		// Landscape letter with margins 30 left, 30 right, 90 top and 100 bottom; the bottom 100
		// points keep body content clear of the stamped footer, whose QR image spans y 30 to 95.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 90, 100);
		// Must precede Contenido and Firmas, which index the static array and would otherwise see
		// null fonts on the first call.
		Fuentes();
		bal = (BalanceGeneral)object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		elaboro=bal.getElaboro();
		cargoElab=bal.getCargoElab();
		superviso=bal.getSuperviso();
		cargoSuper=bal.getCargoSuper();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setPageEvent(new HeaderFooter(setHeaderDependencia()));
			document.open();
			Contenido(document);
			Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo);
			document.close();
		} catch (Exception e) {
			throw e;
		}
		// Stamping runs only after close because the total page count used in "Página i de n" is
		// known only from the finished bytes.
		pagina(baos);
		document.close();
		return baos;
		}
	}

private static void Fuentes(){
	fonts[0] = new Font(Font.HELVETICA, 4f);
	fonts[1] = new Font(Font.HELVETICA, 9f, 1);
	fonts[2] = new Font(8, 7f, Font.BOLD);
	fonts[3] = new Font(8, 7f);
	fonts[4] = new Font(8, 8f, 5);
	fonts[5] = new Font(8, 7f);
	fonts[6] = new Font(8, 9f, Font.BOLD);
	fonts[7] = new Font(Font.HELVETICA, 8f, Font.BOLD);
	fonts[8] = new Font(Font.HELVETICA, 6f, Font.BOLD);
}
/**
 * Rewrites baos in place with a stamped copy; exceptions are swallowed, so a failure before the
 * reset at the end leaves baos holding the unstamped PDF.
 */
private void pagina(ByteArrayOutputStream baos){
		// Taken once, so every page shows the same date and time; "h:mm" is a 12-hour clock
		// without an AM/PM marker, so 15:30 prints as "3:30".
		Date d = new Date();
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat forHora = new SimpleDateFormat("h:mm");
		
		try{
			// Estampa en cada página la cadena digital, datos de impresión, paginación y código QR
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader has taken its own copy of the bytes and the stamper writes to a stream of
			// its own, so the stamped output replaces the original content in baos.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamp = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, "Cp1252", false);
			// Pages are 1-based, so i is incremented before use and runs 1 through j.
			int i = 0, j = reader.getNumberOfPages();
			while (i < j) {
				i++;
				PdfContentByte over = stamp.getOverContent(i);
				stamp.getUnderContent(i);
				// A fresh table is built for each page; its 695-point locked width is what allows
				// writeSelectedRows to place all rows with the top-left corner at x 43, y 24.
				cadenaDigital().writeSelectedRows(0, -1, 43, 24, over);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(110, 35);
				over.showText(bal.getConsecutivo());//aqui va consecutivo*
				over.setTextMatrix(385, 35);
				// The note shown is always a single space, and the value is also written back onto
				// the model, replacing whatever the caller set.
				bal.setNota(" ");
				over.showText(bal.getNota());// aqui va nota*
				// On the 792 by 612 landscape page these lines sit at the top right: page count at
				// y 570, date at 560, time at 550.
				over.setTextMatrix(670, 560);
				over.showText("Fecha: " + formato.format(d));
				over.setTextMatrix(670, 550);
				over.showText("Hora: " + forHora.format(d));
				over.setTextMatrix(670, 570);
				over.showText("Página" + " " + i + " de " + j);//aqui solo va el numero de pagina y el total de paginas
				over.endText();
				// getQRCode returns null for an empty code or on failure; the image is then
				// skipped on that page.
				Image imgQR = getQRCode(bal.getCodigoQR());//aqui va el codigo QR*
				if (imgQR != null) {
				imgQR.setGrayFill(0.9f);
				imgQR.setAlignment(Image.TEXTWRAP);
				over.saveState();
				// Draws the QR as a 65 by 65 point square with its lower-left corner at (40, 30),
				// beside the consecutivo text at (110, 35).
				over.addImage(imgQR, 65, 0, 0, 65, 40, 30);
				over.restoreState();
				}
				over.closePath();
		}
		stamp.close();
		// The reset happens only after the stamper has finished writing to sellado, so baos is
		// never emptied unless a complete stamped copy exists.
		baos.reset();
		sellado.writeTo(baos);
		reader.close();
	} catch (Exception e) {
	}
}
/**
 * Writes the body into the open document; any failure after the section tables are built is
 * wrapped in a RuntimeException and so propagates out of createPdf.
 */
private void Contenido(Document document) {
	PdfPTable tablePrincipal = new PdfPTable(3);
	float[] widthsIni = new float[]{1f, 5f, 6f};
	tablePrincipal.setWidthPercentage(100);
	try {
		tablePrincipal.setWidths(widthsIni);
	} catch (Exception e1) {
	}
	elaboro=bal.getElaboro();
	cargoElab=bal.getCargoElab();
	superviso=bal.getSuperviso();
	cargoSuper=bal.getCargoSuper();
	PdfPCell cellP= new PdfPCell();
	cellP.setBorder(0);
	cellP.setColspan(2);
	// ACTIVO first, then PASIVO, each as a borderless top-aligned cell built by cuentasG with the
	// section code 1 or 2.
	cellP.addElement(cuentasG(1));//LLAMA TABLA DE CUENTAS ACTIVO
	cellP.setVerticalAlignment(Element.ALIGN_TOP);
	tablePrincipal.addCell(cellP);
	cellP= new PdfPCell();
    cellP.setVerticalAlignment(Element.ALIGN_TOP);
	cellP.setBorder(0);
	cellP.setColspan(2);
	cellP.addElement(cuentasG(2));//LLAMA TABLA DE CUENTAS PASIVO
	tablePrincipal.addCell(cellP);
	cellP = new PdfPCell();
    cellP.setBorder(0);
    cellP.setColspan(3);
    try{
    	cellP = new PdfPCell();
    	cellP.setPadding(20f);
    	cellP.setBorder(0);
    	cellP.setColspan(2);
    	PdfPTable table = new PdfPTable(2);
    	table.setWidthPercentage(100);
    	// Grand totals are two-column inner tables with 20 points of padding, legend on the left
    	// and amount right-aligned, both taken as preformatted strings from the model.
    	PdfPCell cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalActivo(), fonts[4]));//leyenda total Activo
    	cell.setBorder(0);
    	table.addCell(cell);
    	cell = new PdfPCell(new Paragraph(bal.getTotalActivo(), fonts[4]));//TOTAL ACTIVO!!!*
    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    	cell.setBorder(0);
    	table.addCell(cell);
    	cellP.addElement(table);
    	tablePrincipal.addCell(cellP);
    	cellP = new PdfPCell();
    	cellP.setPadding(20f);
    	cellP.setBorder(0);
    	cellP.setColspan(2);
    	table = new PdfPTable(2);
    	table.setWidthPercentage(100);
    	cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalPasivo(), fonts[4]));//LEYENDA TOTAL PASIVO*
    	cell.setBorder(0);
    	table.addCell(cell);
    	cell = new PdfPCell();
    	cell = new PdfPCell(new Paragraph(bal.getTotalPasivo(), fonts[4]));//TOTAL PASIVO!!!*
    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    	cell.setBorder(0);
    	table.addCell(cell);
    	cellP.addElement(table);
    	tablePrincipal.addCell(cellP);
    	// With split-late set, a row that does not fit the remaining space moves to the next page
    	// rather than being split there.
    	tablePrincipal.setSplitLate(true);
    	cellP = new PdfPCell(Firmas());
    	cellP.setColspan(3);
    	cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cellP.setVerticalAlignment(Element.ALIGN_BASELINE);
    	cellP.setBorder(0);
    	tablePrincipal.addCell(cellP);
    	document.add(tablePrincipal);
    	// The whole cuentas de orden table, including its own copy of the signature block, is
    	// skipped when the model returns a null iterator.
    	Iterator cuentasOrden=bal.getCuentasOrden();
    	if (cuentasOrden!=null){
    		tablePrincipal = new PdfPTable(3);
    		tablePrincipal.setWidths(new float[]{3,1,1});
    		tablePrincipal.setWidthPercentage(70);
    		tablePrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
    		// The first row, holding the centered title, is a header row and is repeated at the
    		// top of each page the table spans.
    		tablePrincipal.setHeaderRows(1);
    		cellP = new PdfPCell();
    		cellP.setBorder(0);
    		cellP.setColspan(3);
    		cellP.setVerticalAlignment(Element.ALIGN_MIDDLE);
    		cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
    		Paragraph tituloOrden = new Paragraph("CUENTAS DE ORDEN", fonts[1]);
    		tituloOrden.setAlignment(Element.ALIGN_CENTER);
    		cellP.addElement(tituloOrden);
    		tablePrincipal.addCell(cellP);
    		while (cuentasOrden.hasNext()) {
    			CuentaOrdenVO cuenta=(CuentaOrdenVO)cuentasOrden.next();
    			// Each CuentaOrdenVO gives one row: description left, activo and pasivo amounts
    			// right-aligned, with values used as given.
    			cellP=addText(getNewCell() , cuenta.getDescripcion(), fonts[5],Element.ALIGN_LEFT);
    			tablePrincipal.addCell(cellP);
    			cellP=addText(getNewCell() , cuenta.getActivo(), fonts[5],Element.ALIGN_RIGHT);
    			tablePrincipal.addCell(cellP);
    			cellP=addText(getNewCell() , cuenta.getPasivo(), fonts[5],Element.ALIGN_RIGHT);
    			tablePrincipal.addCell(cellP);
    		}
    		cellP = new PdfPCell(Firmas());
	    	cellP.setColspan(3);
	    	cellP.setBorder(0);
    		tablePrincipal.addCell(cellP);
    		document.add(tablePrincipal);
    	}
    }catch(Exception e){ throw new RuntimeException(e); }
}

/**
 * Builds one section table: code 1 titles it ACTIVO, code 2 PASIVO, and any other code leaves the
 * title empty while still filtering on that code.
 */
private PdfPTable cuentasG(int tipoCuenta) {
	PdfPTable table = new PdfPTable(3);
	ElementoBalanceGrl general = new ElementoBalanceGrl();
	DetalleBalanceVO det = new DetalleBalanceVO();
	String tituloSeccion = "";
	try {		
		table.setWidthPercentage(100);
		String leyenda = "";
		float[] widths = new float[] { 3f, 1f, 1f };
		// Three columns in a 3:1:1 ratio: account name, amount, and a third column used for
		// totals.
		table.setWidths(widths);
		if (tipoCuenta == 1) {
			tituloSeccion = "ACTIVO";
		} else if (tipoCuenta == 2) {
			tituloSeccion = "PASIVO";            
		}
		
		PdfPCell cell = new PdfPCell(new Paragraph(tituloSeccion, fonts[1]));
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setColspan(3);
		table.addCell(cell);
		// The same account list is read once per section, and only entries whose getNivel equals
		// the section code are drawn.
		Iterator<?> it2 = bal.getCuentasGeneral();
		while (it2.hasNext()) {
			general = new ElementoBalanceGrl();
			general = (ElementoBalanceGrl) it2.next();
			if(general.getNivel()==tipoCuenta){
			cell = new PdfPCell(new Paragraph(general.getTituloCuenta(), fonts[4]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n", fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			// Each DetalleBalanceVO becomes a row of name, right-aligned amount and an empty third
			// cell.
			Iterator<?> it = general.getCuentas();
			while (it.hasNext()) {
				det = new DetalleBalanceVO();
    			det = (DetalleBalanceVO) it.next();
				cell = new PdfPCell(new Paragraph(det.getNombre(), fonts[5]));
    			cell.setBorder(0);
    			table.addCell(cell);
    			cell = new PdfPCell(new Paragraph(det.getCantidadActual(), fonts[5]));
    			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    			cell.setBorder(0);
    			table.addCell(cell);
    			cell = new PdfPCell(new Paragraph("", fonts[5]));
    			cell.setBorder(0);
    			table.addCell(cell);
			}        
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setColspan(3);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setPadding(20f);
			cell.setBorder(0);
			cell.setColspan(1);
			PdfPTable table1 = new PdfPTable(2);
			table1.setWidthPercentage(100);
			// Each group closes with its legend, an empty cell whose 1-point bottom border in 0.7
			// gray forms a rule, and the group total.
			cell = new PdfPCell(new Paragraph(general.getLeyendaTotal(), fonts[5]));
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthBottom(1);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(general.getTotalCuenta(), fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			cell.setColspan(2);
			table1.addCell(cell);
			table1.setSplitLate(true);
			cell.addElement(table1);
			table.setSplitLate(true);
			table.addCell(cell);

			}
		}
		cell = new PdfPCell(new Paragraph("", fonts[0]));
		cell.setBorder(0);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph("", fonts[0]));
		cell.setBorder(0);
		cell.setBorderColor(new GrayColor(0.7f));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setColspan(3);
		cell.setBorder(0);
		table.addCell(cell);	
		table.setSplitLate(true);
		return table;
	} catch (Exception e) {}
	return table;
}

/**
 * Builds the page header: one-column table, fixed 722-point total width, wrapping a four-column
 * row of image, report text, image and an empty filler cell.
 */
private PdfPTable setHeaderDependencia() {
	RoundRecLine round = new RoundRecLine();
	PdfPCell cell;
	// Uses its own font array, independent of the static one filled by Fuentes.
	Font[] fonts = getFonts();
	PdfPTable header = new PdfPTable(1);
	float[] widths = new float[] {1f};
	try{
		header.setWidths(widths);
		}
		catch(Exception e){}
	header.setWidthPercentage(100);
	header.setTotalWidth(722f);

	PdfPTable innerTable = new PdfPTable(4);
	widths = new float[] { 0.25f, 0.5f, 0.1f, 0.2f };
	try{
	innerTable.setWidths(widths);
	}
	catch(Exception e){}
	innerTable.setWidthPercentage(100);
	cell = getNewCell();
	cell = getSEPimage();
	cell.setBorder(0);
	innerTable.addCell(cell);
	// Optional lines appear only when non-null; with nivel null and dependencia "X" the text is
	// the title, a line holding a space, "DEPENDENCIA: X", then " AL " followed by the fecha
	// value.
	String info=bal.getTituloReporte()+"\n"+" ";
	info+=(bal.getNivel()!=null)?"NIVEL: "+bal.getNivel():"";
	info+=(bal.getDependencia()!=null )?"\nDEPENDENCIA: "+bal.getDependencia():"";
	info+="\n AL "+bal.getFecha();
	cell = addText(getNewCell(), info	,fonts[2], Element.ALIGN_CENTER);
	innerTable.addCell(cell);
	cell = getIPNimage();
	cell.setBorder(0);
	innerTable.addCell(cell);
	cell = getNewCell();
	innerTable.addCell(cell);
	cell = getNewCell();
	cell.setPaddingBottom(5);
	cell.addElement(innerTable);
	// The rounded-line cell event is attached to the outer cell, so it applies to the whole header
	// row rather than to individual cells.
	cell.setCellEvent(round);
	header.addCell(cell);
	return header;
}

/**
 * Only slots 0 to 5 are filled; slot 6 stays null.
 */
private Font[] getFonts() {
	 Font[] fonts = new Font[7];
	 fonts[0] = new Font(Font.HELVETICA, 5f, 1);
	 fonts[1] = new Font(Font.HELVETICA, 9f, 1);
	 fonts[2] = new Font(8, 7f, Font.BOLD);
	 fonts[3] = new Font(8, 6f);
	 fonts[4] = new Font(8, 8f, 5);
	 fonts[5] = new Font(8, 6f, Font.BOLD);
	 return fonts;
	 }

/**
 * Base cell for the layout: no border, no top padding, vertically centred.
 */
private PdfPCell getNewCell() {
	PdfPCell cell = new PdfPCell();
	cell.setBorder(0);
	cell.setPaddingTop(0);
	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	return cell;
}

/**
 * The image path comes from the Resources properties; if loading fails the empty padded cell is
 * returned, so the header keeps its four columns.
 */
private PdfPCell getIPNimage() {
	PdfPCell cell = getNewCell();
	try {
		Resources r = Resources.getInstance();
		Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));		
		// Scaled to fit within 50 by 50 points while keeping its aspect ratio, against 150 by 150
		// for the other image.
		img.scaleToFit(50, 50);
		img.setAlignment(Image.MIDDLE);
		cell.setPaddingTop(5);
		cell.setPaddingBottom(0);
		cell.addElement(img);
		} catch (Exception e) {
		}
		return cell;
}

private PdfPCell getSEPimage() {
	PdfPCell cell = getNewCell();
	try {
	Resources r = Resources.getInstance();
	Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
	img.scaleToFit(150, 150);
	img.setAlignment(Image.MIDDLE);
	cell.addElement(img);
	cell.setPaddingTop(5);
	cell.setPaddingBottom(0);
	} catch (Exception e) {
	}
	return cell;
}

/**
 * Adds the text as a paragraph element with 5 points of spacing before and returns the same cell
 * so calls can be nested inside addCell.
 */
private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
	Paragraph paragraph = new Paragraph(text, font);
    paragraph.setAlignment(align);
	paragraph.setSpacingBefore(5);
    cell.addElement(paragraph);
    return cell;
	}

/**
 * Static so it can be shared; it reads the static signature fields and fonts 7 and 8, so createPdf
 * must have set both first, and any exception yields whatever part of the table was built.
 */
public static PdfPTable Firmas(){
	PdfPTable table = new PdfPTable(2);
	try{
		float grayColor=0.9f;
			
	float[] widths2 = new float[] { 5f,5f };
	float[] anchos = new float[] { 0.01f,1.2f };
	table.setWidths(widths2);
	table.setSpacingBefore(20);
	// Two equal columns occupying 30 percent of the available width, centred, 20 points below the
	// preceding content.
	table.setWidthPercentage(30);
	table.setHorizontalAlignment(Element.ALIGN_CENTER);

	PdfPTable tableElab = new PdfPTable(1);
	PdfPCell cell = new PdfPCell(new Paragraph("REVISÓ",fonts[8]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	tableElab.addCell(cell);
	
	cell= new PdfPCell(new Paragraph(" ",fonts[8]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	// The fixed 50-point blank row is the space left for the handwritten signature above the name.
	cell.setFixedHeight(50);
	cell.setBorder(0);
	tableElab.addCell(cell);
	//Alineacion del nombre del usuario de manera subrayada
	Chunk subra= new Chunk(elaboro);
	// Thickness 0.2 points, drawn at an offset of 8 points from the baseline of the 8-point name.
	subra.setUnderline(0.2f,8f);
	subra.setFont(fonts[7]);
	Paragraph titulo = new Paragraph(subra);
	titulo.setAlignment(Element.ALIGN_CENTER);
	cell=new PdfPCell(titulo);
	//Fin alineacion del nombre del usuario de manera subrayada
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	tableElab.addCell(cell);
	
	cell = new PdfPCell(new Paragraph(cargoElab,fonts[8]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	tableElab.addCell(cell);
	
	cell = new PdfPCell(tableElab);
	cell.setBorder(0);
	table.addCell(cell);
	
	PdfPTable tableSuper = new PdfPTable(1);
	cell = new PdfPCell(new Paragraph("Vo.Bo.",fonts[8]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	tableSuper.addCell(cell);

	cell= new PdfPCell(new Paragraph(" ",fonts[8]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	cell.setFixedHeight(50);
	tableSuper.addCell(cell);
	//Alineacion del nombre del usuario de manera subrayada
	subra= new Chunk(superviso);
	subra.setUnderline(0.2f,8f);
	subra.setFont(fonts[7]);
	titulo = new Paragraph(subra);
	titulo.setAlignment(Element.ALIGN_CENTER);
	cell=new PdfPCell(titulo);
	
	//Fin alineacion del nombre del usuario de manera subrayada
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	tableSuper.addCell(cell);
	cell = new PdfPCell(new Paragraph(cargoSuper,fonts[8]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setBorder(0);
	tableSuper.addCell(cell);
	
	cell = new PdfPCell(tableSuper);
	cell.setBorder(0);
	table.addCell(cell);


	}catch(Exception e){}
	return table;
}

/**
 * Returns null when the code is null or empty, or when image generation throws after printing its
 * stack trace; pagina checks for that null.
 */
public static Image getQRCode(String codigo) {
	// A null or empty code gives no image.
	if(codigo!=null && codigo.length()>0){
	BarcodeQRCode qrcode = new BarcodeQRCode(codigo, 1, 1, null);
	 try
	 {
	   return qrcode.getImage();
	 } catch (Exception e) {
	              e.printStackTrace();
	  return null;
		}
	}else {return null;}
	}

/**
 * Ten columns with the label in one and the digital string spanning the other nine, set in 5-point
 * Helvetica.
 */
private PdfPTable cadenaDigital(){
	PdfPTable table = new PdfPTable(10);
	table.setTotalWidth(695);
    table.setLockedWidth(true);
	Font tipoFuente= new Font(Font.HELVETICA, 5f);
	PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:", tipoFuente));
	cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	cell.setBorder(0);
	table.addCell(cell);
	cell = new PdfPCell(new Paragraph(bal.getCadenaDigital(),tipoFuente));
	cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	cell.setColspan(9);
	cell.setBorder(0);
	table.addCell(cell);
	return table;
}

/**
 * Renders sample data to a fixed file path and opens it with the system viewer.
 */
public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
	FileOutputStream fos = null;
	fos= new FileOutputStream("D:\\BalanzaGeneral.pdf");
	try {
		BalanceGeneral balance = new BalanceGeneral();
		balance.setTituloReporte("BALANCE GENERAL"); 
		balance.setTipoHeader(1);
		balance.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
		balance.setConsecutivo("IMPRIMIÓ: ??? ???? ????");
		balance.setFecha("15 DE FEBRERO DE 2013");
		balance.setFechaImp("18/02/2013  15:30 Hrs.");
		DetalleBalanceVO detalle = new DetalleBalanceVO();
		// The same DetalleBalanceVO is reused for all 91 groups, each a new ElementoBalanceGrl at
		// level 1, so only the ACTIVO section receives rows and PASIVO shows just its title.
		for(int i = 0; i < 91; i++){
			detalle.setNombre("Nombre del detalle");
			detalle.setCantidadActual("10,000.00");
			ElementoBalanceGrl elementosBalance = new ElementoBalanceGrl();
			elementosBalance.setCuenta(detalle);
			elementosBalance.setTotalCuenta("$ 10,000.00");
			elementosBalance.setTituloCuenta("Titulo de cuenta");
			elementosBalance.setLeyendaTotal("Total de XXX");
			elementosBalance.setNivel(1);
			balance.setCuentasGeneral(elementosBalance);
		}
		balance.setLeyendaTotalActivo("Total Activos"); 
		balance.setTotalActivo("$ 1,000,000.00");
		balance.setLeyendaTotalPasivo("Total Pasivos");
		balance.setTotalPasivo("$ 1,000,000.00");
		PlantillaBalanceGeneral2013 Balanza = new  PlantillaBalanceGeneral2013();
		fos.write(Balanza.createPdf(balance).toByteArray());
		fos.close();
		Executable.openDocument("D:\\BalanzaGeneral.pdf");
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	}

}
