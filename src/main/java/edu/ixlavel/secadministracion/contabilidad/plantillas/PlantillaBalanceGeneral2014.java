/*
 * Renders a general balance as a landscape letter PDF in memory with iText, then overlays
 * signatures, a digital string, a print line, page numbering and a QR code on every page.
 * createPdf takes the class lock, fills the static font array, stores the balance and its signer
 * names, and builds the header table that it hands to a page event before the document opens.
 * Contenido then writes the ACTIVO and PASIVO columns from cuentasG, the two grand totals and the
 * optional order accounts. After the document closes, pagina reads the finished bytes back with
 * PdfStamper, draws Firmas, cadenaDigital, the text lines and the getQRCode image on each page,
 * and replaces the stream contents with the stamped result. Every helper reads the shared bal
 * field and the static fonts, so both must be set first.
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
import com.lowagie.text.Rectangle;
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
import edu.ixlavel.secadministracion.contabilidad.objetos.CeldaLlena;
import edu.ixlavel.secadministracion.contabilidad.objetos.CeldaMedioRedonda;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class PlantillaBalanceGeneral2014 extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Balance being rendered; each createPdf call replaces it with its argument, and every helper
	 * reads it, so helpers give meaningful output only after that assignment.
	 */
	private BalanceGeneral bal = new BalanceGeneral();
	/**
	 * Shared by all instances and refilled on every createPdf call; createPdf holds the class lock
	 * for the whole build, stamping included, so concurrent calls run one at a time.
	 */
	private static Font[] fonts = new Font[10];
	private RelacionRecibosVO rrVO = new RelacionRecibosVO();
	/**
	 * Signer names and titles copied from the balance; Firmas reads these fields for the name and
	 * title lines, while the degree prefix is still read from the balance directly.
	 */
	private String elaboro = "";
	private String cargoElab = "";
	private String superviso = "";
	private String cargoSuper = "";
	private String autorizo = "";
	private String cargoAutorizo = "";
	
	public PlantillaBalanceGeneral2014(){
		
	}

	/**
	 * Returns the finished, stamped PDF bytes. The argument must be a BalanceGeneral, or the cast
	 * throws ClassCastException before anything is written.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (PlantillaBalanceGeneral2014.class) {
		// Landscape letter is 792 by 612 points; 30-point side margins leave 732 points of width,
		// and the 90 top and 100 bottom margins keep the body clear of the header and of the
		// signature block and QR code that pagina later draws below y 100.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 90, 100);
		// Must run before Contenido and pagina, which both index the static font array.
		Fuentes();
		// Assigned before the header is built a few lines below, because setHeaderDependencia
		// reads the title, level, dependency and date from this field.
		bal = (BalanceGeneral) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Signature names and titles are kept in instance fields, so each instance prints the
		// signers of its own balance.
		elaboro = bal.getElaboro(); cargoElab = bal.getCargoElab(); superviso = bal.getSuperviso(); cargoSuper = bal.getCargoSuper(); autorizo = bal.getAutorizo(); cargoAutorizo = bal.getCargoAutorizo(); 
				
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The header table is built once, from the current balance, and handed to the page
			// event before the document opens.
			writer.setPageEvent(new HeaderFooter(setHeaderDependencia()));
			document.open();
			Contenido(document);
			Paragraph titulo = new Paragraph("",fonts[1]);
			document.add(titulo);
			document.close();
			
		} catch (Exception e) {
			throw e;
		}
		// Stamping needs the complete document, so it runs only after close has flushed every page
		// into baos; pagina then overwrites baos with the stamped version.
		pagina(baos);
		document.close();
		return baos;
		}
	}
	
	/**
	 * Index roles in this class: 0 empty spacer cells, 1 section titles, 4 account titles and
	 * grand totals, 5 group legends, group totals and order-account rows, 6 the spacer after
	 * account titles, 7 signer names, 8 signer labels and titles, 9 detail rows.
	 */
	private static void Fuentes(){
        fonts[0] = new Font(Font.HELVETICA, 4);
        fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[2] = new Font(8, 7, Font.BOLD);
        fonts[3] = new Font(8, 7);
        fonts[4] = new Font(8, 8, 5);
        fonts[5] = new Font(8, 7);
        fonts[6] = new Font(8, 9, Font.BOLD);
        fonts[7] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[8] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[9] = new Font(8, 6.4f);
    }
	// Estampa en cada pagina las firmas, la cadena digital, la numeracion y el codigo QR
	private void pagina(ByteArrayOutputStream baos){
		try {		
			// The stamper reads the finished document bytes and writes the stamped result to a stream
			// of its own, which then replaces the original pages in the returned stream.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			
			// Bold Helvetica in CP1252 without embedding styles the stamped text lines; CP1252
			// includes the accented á used in the page label.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			int numPaginas = reader.getNumberOfPages();
			// PdfReader numbers pages from 1, so the loop runs from 1 through numPaginas
			// inclusive.
			for (int i = 1; i <= numPaginas; i++) {
				
				PdfContentByte over = stamper.getOverContent(i);
				PdfContentByte under = stamper.getUnderContent(i);
				// writeSelectedRows(0, -1, x, y, canvas) writes every row with the table's
				// top-left corner at (x, y); the 680-point signature table starts at x 110 with
				// its top at y 92, so it reaches x 790, just short of the 792-point page edge.
				Firmas().writeSelectedRows(0, -1, 110, 92, over);
				// The 695-point digital-string table has its top at y 24 and runs from x 43 to x
				// 738, below the signatures.
				cadenaDigital().writeSelectedRows(0, -1, 43, 24, over);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(45,4);
				over.showText(bal.getConsecutivo());
				over.setTextMatrix(150,35);
				// The note is overwritten with a single space before it is shown, so any note the
				// caller set is not printed.
				bal.setNota(" ");
				over.showText(bal.getNota()); 
				over.setTextMatrix(700,7);
				// In a three-page document, the second page reads "Página 2 de 3".
				over.showText("P\u00e1gina " + i + " de " + numPaginas); 
				over.setTextMatrix(200,35);
				over.endText(); 
				// Codigo QR
				
				Image imgQR = getQRCode(bal.getCodigoQR());
				if (imgQR != null) {
				imgQR.setGrayFill(0.9f);
				imgQR.setAlignment(Image.TEXTWRAP);
				over.saveState();
				// The matrix (65, 0, 0, 65, 40, 30) draws the image at 65 by 65 points with its
				// lower-left corner at (40, 30), covering x 40 to 105 and y 30 to 95, left of the
				// signature block that starts at x 110.
				over.addImage(imgQR,65,0,0,65,40,30);
				over.restoreState();
				}
				over.closePath();
			
			}
			// Closing the stamper writes the stamped PDF into sellado; only after that can baos be
			// reset and refilled with it.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception ex) {
			// Any failure, including bytes that cannot be parsed, surfaces as an unchecked
			// RuntimeException wrapping the cause.
			throw new RuntimeException(ex);
		}
	}
	/**
	 * Adds the body to the open document: first a table with the ACTIVO and PASIVO columns side by
	 * side and the two grand totals, then, if the balance supplies them, a separate centered table
	 * of order accounts.
	 */
	private void Contenido(Document document) throws DocumentException {
		PdfPTable tablePrincipal = new PdfPTable(3);
		PdfPCell cellP;
		// Relative widths 1:5:6 split the full width into 1/12, 5/12 and 6/12; with 732 points
		// available, that is 61, 305 and 366 points.
		float[] widthsIni = {1,5,6};
		tablePrincipal.setWidthPercentage(100f);
		try {
			tablePrincipal.setWidths(widthsIni);
		} catch (Exception e) {
		}
	   elaboro = bal.getElaboro(); cargoElab = bal.getCargoElab(); superviso = bal.getSuperviso(); cargoSuper = bal.getCargoSuper(); 
		
		PdfPTable tablaAjuste = new PdfPTable(3);
		// Relative widths 0, 30 and 0.4 give the middle column almost the whole row, with the
		// outer cells holding single-space spacers.
		tablaAjuste.setWidths(new float[]{0,30,.4f});
		
		// Four columns, so that each of the two account cells below spans two, giving ACTIVO the
		// left half and PASIVO the right half.
		PdfPTable tablaAjusteCentro = new PdfPTable(4);
		tablaAjusteCentro.setWidthPercentage(100f);
	
		// Cuentas
		
		cellP = new PdfPCell();
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(2);
		// cuentasG(1) lists the elements whose level is 1 under ACTIVO; cuentasG(2) below lists
		// level 2 under PASIVO.
		cellP.addElement(cuentasG(1));
		
		cellP.setVerticalAlignment(Element.ALIGN_TOP);
		tablaAjusteCentro.addCell(cellP);
		
		
		cellP = new PdfPCell();
		cellP.setVerticalAlignment(Element.ALIGN_TOP);
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(2);
		cellP.addElement(cuentasG(2));
		
		tablaAjusteCentro.addCell(cellP);
		cellP = new PdfPCell(new Paragraph(" "));
		cellP.setBorder(Rectangle.NO_BORDER);
		tablaAjuste.addCell(cellP);
		cellP = new PdfPCell(tablaAjusteCentro);
		cellP.setBorder(Rectangle.NO_BORDER);
		tablaAjuste.addCell(cellP);
		cellP = new PdfPCell(new Paragraph(" "));
		cellP.setBorder(Rectangle.NO_BORDER);
		tablaAjuste.addCell(cellP);
		// The whole nested layout becomes one cell spanning all three columns of the main table,
		// so it forms that table's first row.
		cellP = new PdfPCell(tablaAjuste);
		cellP.setColspan(3);
		cellP.setBorder(Rectangle.NO_BORDER);
		tablePrincipal.addCell(cellP);
		
		cellP = new PdfPCell();
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(3);
		
		try {
		cellP = new PdfPCell();
		
		cellP.setPadding( 20f );
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(2);
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100f);	
		
		// Grand total of assets: a borderless two-column table with the legend on the left and the
		// underlined amount on the right, inside a cell padded 20 points on every side.
		PdfPCell cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalActivo(), fonts[4]));
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		
		Chunk subra = new Chunk(bal.getTotalActivo());
		// The underline is 0.5 points thick and sits 1 point below the baseline.
		subra.setUnderline(0.5f, -1f);
		subra.setFont(fonts[4]);
		Paragraph titulo = new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		
		cell = new PdfPCell( titulo );
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		
		cellP.addElement(table);
		tablePrincipal.addCell(cellP);
		
		cellP = new PdfPCell();
		cellP.setPadding( 20f );
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(2);
		table = new PdfPTable(2);
		table.setWidthPercentage(100f);	
		
		cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalPasivo(), fonts[4]));
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		
		Chunk subraPasivo = new Chunk(bal.getTotalPasivo());
		subraPasivo.setUnderline(0.5f, -1f);
		subraPasivo.setFont(fonts[4]);
		Paragraph tituloPasivo = new Paragraph(subraPasivo);
		tituloPasivo.setAlignment(Element.ALIGN_CENTER);
		
		cell = new PdfPCell( tituloPasivo );
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		
		cellP.addElement(table);
		tablePrincipal.addCell(cellP);
		
		
		
		// With split-late on, a row that does not fit in the space left on a page starts on the
		// next page instead of being cut at the page end.
		tablePrincipal.setSplitLate(true);
		
		tablePrincipal.addCell(cellP);
		
		document.add(tablePrincipal);
		
		// Cuentas de orden 
		Iterator cuentasOrden = bal.getCuentasOrden();
		if(cuentasOrden != null){
			tablePrincipal = new PdfPTable( 3 );
			// Widths 3:1:1 at 70 percent of 732 points give 512.4 points: 307.44 for the
			// description and 102.48 for each of the two amounts.
			tablePrincipal.setWidths(new float[]{3, 1, 1});
			tablePrincipal.setWidthPercentage(70);
			tablePrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
			// The first row, the CUENTAS DE ORDEN title, is a header row and repeats at the top of
			// every page the table continues onto.
			tablePrincipal.setHeaderRows(1);
			
			cellP = new PdfPCell();
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setColspan(3);
			cellP.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			Paragraph tituloOrden = new Paragraph("CUENTAS DE ORDEN", fonts[1]);
			tituloOrden.setAlignment(Element.ALIGN_CENTER);
			cellP.addElement(tituloOrden);
			tablePrincipal.addCell(cellP);
			
				
			// Each CuentaOrdenVO gives one row: the description left-aligned and the asset and
			// liability amounts right-aligned, each in a borderless cell with 5 points of spacing
			// before the text.
			while(cuentasOrden.hasNext()){
				CuentaOrdenVO cuenta = (CuentaOrdenVO) cuentasOrden.next();
				cellP = addText(getNewCell(), cuenta.getDescripcion(), fonts[5], Element.ALIGN_LEFT);
				tablePrincipal.addCell(cellP);
				
				cellP = addText(getNewCell(), cuenta.getActivo(), fonts[5], Element.ALIGN_RIGHT);
				tablePrincipal.addCell(cellP);
				
				cellP = addText(getNewCell(), cuenta.getPasivo(), fonts[5], Element.ALIGN_RIGHT);
				tablePrincipal.addCell(cellP);
										
			}
			
			document.add(tablePrincipal);
		}
		} catch(Exception e) {
			// Any failure in the totals or order-account steps is rethrown as DocumentException,
			// the exception this method declares.
			throw new DocumentException(e);
		}
		
	}

	/**
	 * Builds one side of the balance: a titled column listing the general elements whose level
	 * equals tipoCuenta, each with its title, nonzero detail rows, legend and underlined total.
	 * Any failure becomes a RuntimeException.
	 */
	private PdfPTable cuentasG(int tipoCuenta) {
		PdfPTable table = new PdfPTable(2);
		ElementoBalanceGrl general = new ElementoBalanceGrl();
		DetalleBalanceVO det = new DetalleBalanceVO();
		String tituloSeccion = "";
		PdfPCell cell;
		try {
	
			table.setWidthPercentage(100f);
			
			String leyenda = "";
			float[] widths = {3.0f, 1.0f};
			table.setWidths(widths);
			CeldaMedioRedonda redondes = new CeldaMedioRedonda();
			// 1 gives ACTIVO, with a -10 width adjustment passed to the rounded-cell event; 2
			// gives PASIVO; any other value leaves the title empty.
			if(tipoCuenta == 1){
				tituloSeccion = "ACTIVO";
				redondes.setModificacionAncho(-10f);
			}else if(tipoCuenta == 2){
				tituloSeccion = "PASIVO";
			} 
			cell = new PdfPCell(new Paragraph(tituloSeccion, fonts[1]));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(3);
			cell.setCellEvent(redondes);
			table.addCell(cell);
			
			// Only elements whose level matches tipoCuenta are drawn, so elements with a level
			// other than 1 or 2 appear in neither column.
			Iterator it2 = bal.getCuentasGeneral();
			while(it2.hasNext()){
				
				general = new ElementoBalanceGrl();
				general = (ElementoBalanceGrl) it2.next();
				if(general.getNivel() == tipoCuenta){
				
					Paragraph parrafo = new Paragraph(general.getTituloCuenta(), fonts[4]);
					PdfPTable tablaCuenta = new PdfPTable(2);
					// The first column's share grows by 1.8 per character of the title: a
					// 16-character title gives 28.8 against 100.
					float tamano = (float) (general.getTituloCuenta().length()*1.8);
					float tamanod = (float) 100.0;
					tablaCuenta.setWidths(new float[]{tamano, tamanod});
					cell = new PdfPCell(parrafo);
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(2);
					tablaCuenta.addCell(cell);
					
					cell = new PdfPCell(tablaCuenta);
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(4);
					table.addCell(cell);
					
					
					cell = new PdfPCell(new Paragraph("", fonts[6]));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(4);
					table.addCell(cell);
					
					Iterator it  = general.getCuentas();
					while (it.hasNext()) {
						// Each kept detail becomes a nested two-column row, name and amount in a
						// 2.3 to 1.6 ratio, spanning both columns of the side table.
						PdfPTable tablaCuenta2 = new PdfPTable(2);
						tablaCuenta2.setWidths(new float[]{2.3f, 1.6f});
						det = new DetalleBalanceVO();
						
						det = (DetalleBalanceVO) it.next();
						// Las cuentas con cantidad cero no se muestran
						if(!det.getCantidadActual().equals("0")){
							cell = new PdfPCell(new Paragraph( det.getNombre() , fonts[9]));
							cell.setBorder(Rectangle.NO_BORDER);
							tablaCuenta2.addCell(cell);
							cell = new PdfPCell(new Paragraph( det.getCantidadActual() , fonts[9]));
							cell.setBorder(Rectangle.NO_BORDER);
							tablaCuenta2.addCell(cell);
							cell = new PdfPCell(tablaCuenta2);
							cell.setBorder(Rectangle.NO_BORDER);
							cell.setColspan(2);
							table.addCell(cell);
						}

					}
					
					cell = new PdfPCell();
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(2);
					table.addCell(cell);
					
					cell = new PdfPCell();
					cell.setPadding( 20f );
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(1);
					
					// Group footer: the legend and an empty cell fill one row, then a blank cell
					// and the right-aligned total fill the next.
					cell = new PdfPCell(new Paragraph( general.getLeyendaTotal(), fonts[5]));
					cell.setBorder(Rectangle.NO_BORDER);
					table.addCell(cell);
					
					cell = new PdfPCell( new Paragraph( "", fonts[0] ) );
					cell.setBorder(Rectangle.NO_BORDER);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(" ")); 
					cell.setBorder(Rectangle.NO_BORDER);
					table.addCell(cell);			
					
					Chunk subra = new Chunk(general.getTotalCuenta());
					// The line is 0.2 points thick and 8 points above the baseline, which with
					// this 7-point font runs just over the amount rather than under it.
					subra.setUnderline(0.2f, 8f);
					subra.setFont(fonts[5]);
					Paragraph titulo = new Paragraph(subra);
					
					cell = new PdfPCell( titulo );
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
					cell.setCellEvent(new CeldaLlena());
					table.addCell( cell );
				}
				
			}
			
			
			// Trailing empty cells close the table after the last matching element.
			cell = new PdfPCell( new Paragraph( "", fonts[0] ) );
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell( cell );
			
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderColor(new GrayColor(0.7f));
			table.addCell(cell);
			
			cell = new PdfPCell();
			
			cell.setColspan(3);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			table.setSplitLate(true);
			return table;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Builds the page header: a 722-point single-column table whose one cell holds a three-column
	 * row (left image, centered institution name with report details, right image) and carries the
	 * RoundRecLine cell event.
	 */
	private PdfPTable setHeaderDependencia() {
        RoundRecLine round = new RoundRecLine();
        // Uses its own array from getFonts, which shadows the static field, so header styling does
        // not depend on Fuentes.
        Font[] fonts = getFonts();
        PdfPTable header = new PdfPTable(1);
        float[] widths = {1f};
        try {
        header.setWidths(widths);
        } catch (Exception e) {
		}
        header.setWidthPercentage(100.0f);
        header.setTotalWidth(722);
        PdfPTable innerTable = new PdfPTable(3);
        // The widths 0.25, 0.5 and 0.1 add up to 0.85, so the columns take about 29, 59 and 12
        // percent of the row.
        widths = new float[]{0.25f, 0.5f, 0.1f};
        try {
        innerTable.setWidths(widths);
        } catch (Exception e) {
		}
        innerTable.setWidthPercentage(100.0f);
        
        PdfPCell cell = getNewCell();
        cell = getSEPimage();        
        cell.setBorder(Rectangle.NO_BORDER);
        innerTable.addCell(cell);
        
        cell = getNewCell();
        cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[6], Element.ALIGN_CENTER);
        // The details are the title, then NIVEL and the dependency only when each is non-null,
        // then the date: a title BALANCE with level 2 and no dependency gives "BALANCE NIVEL: 2",
        // followed by a second line starting " AL" and the date.
        String info = bal.getTituloReporte() + " ";
        info += (bal.getNivel() == null ? "" : "NIVEL: "+bal.getNivel()); 
        info += (bal.getDependencia() == null ? "" : "\n"+bal.getDependencia());
        info += "\n AL "+bal.getFecha();
        // addText appends to the same cell, so the bold name and the details stack as two
        // paragraphs.
        cell = addText(cell, info, fonts[2], Element.ALIGN_CENTER);
        innerTable.addCell(cell);
        
        cell = getIPNimage(); 
        cell.setBorder(Rectangle.NO_BORDER);
        innerTable.addCell(cell);
        
        cell = getNewCell();
        innerTable.addCell(cell);
        
        cell = getNewCell();
        cell.setPaddingBottom(5f);
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);        
        // Writes the table's total height to standard output each time a header is built.
        System.out.println(header.getTotalHeight());
        return header;
    }
	
	/**
	 * Returns a new eight-font array on every call; in the header, index 6 styles the institution
	 * name and index 2 the report details.
	 */
	private Font[] getFonts() {

        Font[] fonts = new Font[8];
        fonts[0] = new Font(Font.HELVETICA, 5, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[2] = new Font(8, 7, Font.BOLD);
        fonts[3] = new Font(8, 6);
        fonts[4] = new Font(8, 8, 5);
        fonts[5] = new Font(8, 6, Font.BOLD);
        fonts[6] = new Font(8, 8, Font.BOLD);
        fonts[7] = new Font(8, 8, 51, Color.yellow);
        return fonts;
    }
	
	/**
	 * Base for most cells here: no border, zero top padding and vertically centered content.
	 */
	private PdfPCell getNewCell() {
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingTop(0);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }
	
	/**
	 * Loads the image named by property url.img.escudo.ipn2013, scaled to fit within 50 by 50
	 * points while keeping its proportions; any exception is swallowed, and the cell comes back
	 * empty so the header still renders.
	 */
	private PdfPCell getIPNimage() {

        PdfPCell cell = getNewCell();
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
            img.scaleToFit(50f, 50f);
            img.setAlignment(Image.ALIGN_CENTER);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
            cell.addElement(img);
        } catch (Exception e) {}
        return cell;
    }
	
	/**
	 * Same pattern as getIPNimage, using property url.img.escudo.sep2013 and a 150 by 150 bound.
	 */
	private PdfPCell getSEPimage() {

        PdfPCell cell = getNewCell();

        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
            img.scaleToFit(150f, 150f);
            img.setAlignment(Image.ALIGN_CENTER);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
            
        } catch (Exception e) {
        }
        return cell;
    }
	
	/**
	 * Appends a paragraph with 5 points of space before it to the given cell and returns that same
	 * cell, so calls can be chained to stack several paragraphs.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) 
	{
        Paragraph paragraph = new Paragraph(text,font);
        paragraph.setAlignment(align);
        paragraph.setSpacingBefore(5);
        cell.addElement(paragraph);
        return cell;
    }
	
	/**
	 * Builds the REVISÓ, SUPERVISÓ and AUTORIZÓ signature blocks in a table locked at 680 points,
	 * about 226.7 points per column, which pagina draws on every page.
	 */
	private PdfPTable Firmas()
	{
		PdfPTable table = new PdfPTable(3);
		table.setTotalWidth(680);
		table.setLockedWidth(true);
		
		//Reviso 
		PdfPTable tableReviso = new PdfPTable(1);
		// The REVISÓ block prints the degree, name and title held in the elaboro fields.
		PdfPCell cell = new PdfPCell(new Paragraph("REVISÓ", fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableReviso.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(" ", fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// A fixed 35-point blank cell leaves room for a handwritten signature above the name line.
		cell.setFixedHeight(35);
		cell.setBorder(Rectangle.NO_BORDER);
		tableReviso.addCell(cell);
		
		Chunk subra = new Chunk(bal.getGradoEstudiosElaboro()+ " " + elaboro );
		// The line is 0.2 points thick and 8 points above the baseline, drawn with the 8-point
		// yellow bold font used for names.
		subra.setUnderline(0.2f, 8f);
		subra.setFont(fonts[7]);
		Paragraph titulo = new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell = new PdfPCell( titulo );
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableReviso.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(cargoElab, fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableReviso.addCell(cell);
		
		cell = new PdfPCell(tableReviso);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);		
		table.addCell(cell);
		
		
		//Supervizo
		PdfPTable tableSuper = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("SUPERVISÓ", fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableSuper.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(" ", fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setFixedHeight(35);
		cell.setBorder(Rectangle.NO_BORDER);
		tableSuper.addCell(cell);
		
		subra = new Chunk(this.bal.getGradoEstudiosSup()+ " " + superviso);
		subra.setUnderline(0.2f, 8f);
		subra.setFont(fonts[7]);
		titulo = new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell = new PdfPCell( titulo );
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableSuper.addCell(cell);
		
		cell = new PdfPCell(new Paragraph( cargoSuper, fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableSuper.addCell(cell);
		
		cell = new PdfPCell(tableSuper);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);		
		table.addCell(cell);
		
		
		//Autorizo 
		PdfPTable tableAutorizo = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("AUTORIZÓ", fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableAutorizo.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(" ", fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setFixedHeight(35);
		cell.setBorder(Rectangle.NO_BORDER);
		tableAutorizo.addCell(cell);
		
		subra = new Chunk(this.bal.getGradoEstudiosAuto()+ " " + autorizo );
		subra.setUnderline(0.2f, 8f);
		subra.setFont(fonts[7]);
		titulo = new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell = new PdfPCell( titulo );
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableAutorizo.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(cargoAutorizo, fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableAutorizo.addCell(cell);
		
		cell = new PdfPCell(tableAutorizo);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);		
		table.addCell(cell);
		
		return table;
	}
	
	/**
	 * Builds a QR image from the code with BarcodeQRCode; a generation error is printed and yields
	 * null, which pagina treats as no image.
	 */
	private Image getQRCode( String codigoQR )
	{
		if(codigoQR !="")
		{
			BarcodeQRCode qrcode = new BarcodeQRCode(codigoQR, 1, 1, null);
			try 
			{
				return qrcode.getImage();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}
		}
		return null;
		
	}

	/**
	 * Ten columns locked at 695 points give 69.5 points each: the label takes one, and the digital
	 * string spans the other nine, 625.5 points, wrapping in 5-point Helvetica.
	 */
	private PdfPTable cadenaDigital()
	{
		PdfPTable table = new PdfPTable(10);
		table.setTotalWidth(695);
		table.setLockedWidth(true);
		Font tipoFuente = new Font(Font.HELVETICA, 5);
		
		PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:", tipoFuente));

		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(bal.getCadenaDigital(), tipoFuente) );
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);		
		cell.setColspan(9);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
	   
		return table;
	}
	
	/**
	 * Builds a sample balance with two level-1 groups, renders it with createPdf, writes the bytes
	 * to a fixed local file and opens that file with the library's Executable helper.
	 */
	public static void main (String args[]) throws MalformedURLException, IOException, DocumentException{
		FileOutputStream fos = null;
		fos = new FileOutputStream("C:\\BalanzaGeneral1.pdf");
		try {
			

			BalanceGeneral balance = new BalanceGeneral();
			// Datos
			balance.setTituloReporte("BALANCE GENERAL1");
			balance.setTipoHeader(1);
			balance.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIER\u00ef\u00bf\u00bdA MEC\u00ef\u00bf\u00bdNICA Y EL\u00ef\u00bf\u00bdCTRICA UNIDAD AZCAPOTZALCO");
			
			balance.setConsecutivo("IMPRIMIÓ: ??? ???? ????");
			balance.setFecha("15 DE FEBRERO DE 2013");
			balance.setFechaImp("18/02/2013  15:30 Hrs.");
			
			// One detail object is created outside the loop, so both groups receive the same
			// instance.
			DetalleBalanceVO detalle = new DetalleBalanceVO();
			for(int i=0; i < 2; i++){
				
				detalle.setNombre("COLECCIONES, OBRAS DE ARTE Y OBJETOS VALIOSOS");
				detalle.setCantidadActual("21000");	
				ElementoBalanceGrl elementosBalance = new ElementoBalanceGrl();
				elementosBalance.setCuenta(detalle);
				
				elementosBalance.setTotalCuenta("$ 10,00525552.00");
				elementosBalance.setTituloCuenta("Titulo de cuenta");
				elementosBalance.setLeyendaTotal("Total de XXX");
				// Both groups are level 1, so they print under ACTIVO, and the PASIVO column shows
				// only its title.
				elementosBalance.setNivel(1);
			
				balance.setCuentasGeneral(elementosBalance);				
			}
			
			
			
			balance.setCadenaDigital("JASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDFJGDSKDHYAGSLFHDFHASDUKJASGDLAUDLISDF");
			balance.setCodigoQR("asjgasdgsghjshdgyeyuyiygbbcbhhsgdyeftkavshdvakgvtasdtg");
			
			// Firmas			
			balance.setElaboro("Marta Ochoa Rivas");
			balance.setGradoEstudiosElaboro("Lic.");
			balance.setCargoElab("Secretario");
			
			balance.setAutorizo("Sofia Luna Prieto");
			balance.setGradoEstudiosAuto("ISC.");
			balance.setCargoAutorizo("Jefe");
			
			balance.setCargoAutorizo("Jefe");
			
			balance.setSuperviso("Diana Herrera Mora");
			balance.setGradoEstudiosSup("Dr.");
		
			balance.setLeyendaTotalActivo("Total Activos");
			balance.setTotalActivo("$ 1,000,000.00");
			
			balance.setLeyendaTotalPasivo("Total Pasivos");
			balance.setTotalPasivo("$ 1,000,000.00");
			
			PlantillaBalanceGeneral2014 Balanza = new PlantillaBalanceGeneral2014();
			// createPdf returns the already stamped bytes, which are written in a single call.
			fos.write(Balanza.createPdf(balance).toByteArray());
			fos.close();
			Executable.openDocument("C:\\BalanzaGeneral1.pdf");
		} 	catch (Exception ex) {
			ex.printStackTrace();
		
		}
	}
}
