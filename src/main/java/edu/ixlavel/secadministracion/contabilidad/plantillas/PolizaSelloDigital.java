/*
 * Builds a letter-size PDF accounting voucher (póliza) from a GenericoContaVO and returns its
 * bytes. createPdf fills the fonts, stores the data object and its status in fields, and lays out
 * one outer table. That table's repeating header row shows a logo, a title chosen by header type
 * and the voucher type, and each ConceptoPolizaVO gets its own nested eight-column ledger table.
 * Because the instance is its own page event, onEndPage adds a rotated watermark to each page when
 * the status is "1". After the document closes, pagina reopens the bytes and stamps every page
 * with the digital-string row, two gray header panels and an optional QR code, replacing the
 * stream contents with the stamped copy.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.ConceptoPolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * The instance implements PdfBuilder and also serves as the writer's page event. cont, fonts and
 * estPoliza are fields overwritten by each createPdf call, so one instance builds one document at
 * a time.
 */
public class PolizaSelloDigital  extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Placeholder until createPdf replaces it with the caller's object; every layout helper and
	 * pagina read their data from it.
	 */
	private GenericoContaVO cont = new GenericoContaVO();
	/**
	 * Status checked by onEndPage; it stays "0", which draws no watermark, until createPdf copies
	 * the data object's status.
	 */
	private String estPoliza = "0";
	
	/**
	 * Filled by Fuentes. The slot order matters because imprimeEncabezado picks fonts[negrita +
	 * subrayado]: slot 5 is regular 6-point, 6 bold, 7 underlined and 8 bold underlined, so adding
	 * 2 turns either base into its underlined twin.
	 */
	private Font[] fonts = new Font[14];
	/**
	 * Expects a GenericoContaVO; any other type fails the cast with ClassCastException before a
	 * writer is created. Returns the stamped PDF, or the unstamped one if pagina fails before it
	 * resets the stream.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception
	{

        // The 30-point bottom margin keeps flowed content above the digital-string row, which
        // pagina writes with its top at y 24.
        Document document = new Document(PageSize.LETTER, 14, 14, 20, 30);
        // Fonts must exist before Contenido and the title helpers read them.
        Fuentes();
        this.cont = (GenericoContaVO)object;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{

			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// This instance is registered as the page event; onEndPage reads only estPoliza.
			writer.setPageEvent(this);
			document.open();
			// Set after open but before any content is added, so the status is in place by the
			// time the first onEndPage fires.
			setEstPoliza(cont.getEstatus());
			// Contenido wraps layout failures in ExceptionConverter, which the catch below
			// rethrows to the caller.
			Contenido(document);
	    	Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo); 
			document.close();
		}
		catch(Exception e) { throw e; }

		// Runs only after the writer has closed, because PdfReader needs the complete PDF bytes;
		// it rewrites baos in place.
		pagina(baos);
		document.close();
		return baos;
	}
	
	/**
	 * The writer calls this at the end of each page. Only a status of exactly "1" draws the
	 * watermark, and any failure is printed rather than aborting the document.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
        try {
        	if("1".equals(getEstPoliza()))
        		WaterMark2(writer);
        } catch(Exception e) {
            	e.printStackTrace();
        }
    }

	/**
	 * Loads the image path from the Resources property url.img.escudo.ipn, scales it to fit a 50
	 * by 60-point box and adds it to the logo cell; if loading fails the cell stays empty.
	 */
	private void imagen(PdfPCell cell)
	{
		try
		{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f,60f);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50f, 510f);
			cell.addElement(img);
		}catch(Exception e){}
	}
	
	/**
	 * Works like imagen but uses the property url.img.escudo.sep and a 60 by 70-point box, without
	 * the gray fill.
	 */
	private void imagen2(PdfPCell cell) {
		try
		{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60f,70f);
			img.setAbsolutePosition(50f, 510f);
			cell.addElement(img);
		}catch(Exception e){}
	}
	
	/**
	 * Slots 5 to 8 share one size and differ only in style, which the index arithmetic in
	 * imprimeEncabezado relies on; slots 1 to 3 step down for the title lines.
	 */
	private void Fuentes()
	{
		fonts[0] = new Font(1, 10);
		fonts[1] = new Font(1, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 6);
		fonts[6] = new Font(8, 6, Font.BOLD);
		fonts[7] = new Font(8, 6, Font.UNDERLINE);
		fonts[8] = new Font(8, 6, Font.BOLD|Font.UNDERLINE);
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5, Font.BOLD);
		fonts[11] = new Font(8, 5, Font.UNDERLINE);
		fonts[12] = new Font(8, 7);
		fonts[13] = new Font(8, 7, Font.BOLD);
	}
	
	/**
	 * Three centered paragraphs stepping down in emphasis (9 bold, 8 bold, 6 regular), used when
	 * the header type is 1.
	 */
	private void tituloGeneral(PdfPCell cell)
	{
		try
		{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch(Exception e){}
	}
	
	/**
	 * Used for any header type other than 1; shows the data object's dependency name, vertically
	 * centered.
	 */
	private void tituloGeneralDependencia(PdfPCell cell) {
		try
		{  
			Paragraph titulo = new Paragraph(cont.getDependencia() +"\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);
		}catch(Exception e){}
	}
	
	/**
	 * Maps policy types 1, 2 and 3 to a label. Any other value leaves the suffix empty, so the
	 * cell reads "Póliza " alone.
	 */
	private void tituloCP(PdfPCell cell)
	{
		try
		{    
			String tituloDet = new String();
			
			if(cont.getTipoPoliza() == 1)
				tituloDet = "de Diario";
			else
				if(cont.getTipoPoliza() == 2)
					tituloDet = "de Ingresos";
				else if(cont.getTipoPoliza() == 3)
					tituloDet = "de Egresos";
					
			Paragraph titulo = new Paragraph("Póliza " + tituloDet, fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);  
		}catch(Exception e){}
	}

	/**
	 * Second pass over the finished PDF. The stamper writes to a separate stream because the
	 * reader was built from baos' bytes; baos is then reset and refilled, so the caller's stream
	 * holds the stamped version. Failures are silently swallowed.
	 */
	private void pagina(ByteArrayOutputStream baos)
	{
		try
		{  
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			// PdfReader numbers pages from 1, hence the loop bounds.
			int j = reader.getNumberOfPages();
			//Añade el texto por cada pagina
			for (int i = 1; i <= j; ++i) {
				PdfContentByte over = stamper.getOverContent(i);
				PdfContentByte under = stamper.getUnderContent(i);
				
				// Rows 0 to -1 selects every row. The table's top-left corner is at x 10, y 24, so
				// the 5-point text sits just above the bottom edge; writing at an absolute
				// position needs the locked 592-point width set in cadenaDigital.
				cadenaDigital().writeSelectedRows(0,-1,10,24,over);
				
				// The under layer paints behind the document's own text, so the header cells show
				// on top of these panels. Each panel is 285 wide and 80 high from y 690, placed at
				// x 16 and x 310, which leaves a 9-point gap (16 + 285 = 301).
				under.setColorFill(new GrayColor(0.85f));
				under.roundRectangle(16, 690, 285, 80, 10); //izquierda
				under.fill();
				
				under.roundRectangle(310, 690, 285, 80, 10); //derecha
				under.fill();
				
				
				// The QR image is rebuilt for every page; a null result (empty code or failed
				// generation) skips the drawing.
				Image imgQR = getQRCode(cont.getCodigoQR());
				if (imgQR != null) {
				imgQR.setGrayFill(0.90f);
				imgQR.setAlignment(Image.TEXTWRAP);
				over.saveState();
				// The matrix scales the image to a 65 by 65-point square with its lower-left
				// corner at x 10, y 30, just above the digital-string row.
				over.addImage(imgQR, 65, 0, 0, 65, 10, 30);
				over.restoreState();
				}
				under.closePathStroke();
				under.closePath();
			}
			// Closing the stamper writes the full stamped PDF into sellado; only then can baos be
			// reset and refilled.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}catch(Exception e){}
	}
	
	/**
	 * Ten equal columns across a locked 592-point width. The label takes one column (59.2 points)
	 * and the digital string spans the other nine, both in 5-point type without borders.
	 */
	private PdfPTable cadenaDigital()
	{
		PdfPTable table = new PdfPTable(10);
		table.setTotalWidth(592);
		table.setLockedWidth(true); 
		
		Font tipoFuente = new Font(1, 5);
		PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(cont.getCadenaDigital(),tipoFuente));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(9);
		cell.setBorder(0);
		table.addCell(cell);
		
		return table;
	}
	
	/**
	 * Builds one outer three-column table. Its first row (logo, title, policy type) is a header
	 * repeated on each page, followed by an empty full-width spacer and then one full-width row
	 * per concept holding that concept's ledger table.
	 */
	private void Contenido(Document document) {
				
				PdfPTable tablePrincipal  = new PdfPTable(3);
				tablePrincipal.setHeaderRows(1);
				// Relative widths 0.8, 5 and 6 out of 11.8 give the logo about 7 percent of the
				// width, the title about 42 and the policy type about 51.
				float[] widthsIni = {0.8f ,5.0f ,6.0f};
				float border = 0.6f;
		        PdfPCell cellP;
		        
		        // With split-late off, a concept row taller than the remaining space is split
		        // across pages instead of being moved whole to the next page.
		        tablePrincipal.setSplitLate(false);
		        tablePrincipal.setWidthPercentage(100);
		        tablePrincipal.setExtendLastRow(true);
		        
		        
		        try{ 
		        	tablePrincipal.setWidths(widthsIni); 
		        }catch(Exception e){}
		        
		        cellP = new PdfPCell();
		        imagen(cellP);
		        cellP.setPadding(10);
		        cellP.setBorder(0);
		        tablePrincipal.addCell(cellP); 
		        
		        cellP = new PdfPCell();
		        if(this.cont.getTipoHeader() == 1)
		        	tituloGeneral(cellP);
		        else
		        	tituloGeneralDependencia(cellP);
		        cellP.setBorder(0);
		        tablePrincipal.addCell(cellP);
		        
		        cellP = new PdfPCell();
		        tituloCP(cellP);
		        cellP.setBorder(0);
		        tablePrincipal.addCell(cellP); 
		        
		        cellP = new PdfPCell();
				cellP.setBorder(0);
				cellP.setColspan(3);
				tablePrincipal.addCell(cellP);
				
				try 
				{
					// Row count of the ledger table at which the parent accounts are reprinted; it
					// is raised after each reprint.
					int kid = 52;
					PdfPTable table;
					
					for(Iterator jt = this.cont.getTabla().iterator(); jt.hasNext(); )
					{
						ConceptoPolizaVO con = (ConceptoPolizaVO)jt.next();
						// Each concept gets its own eight-column ledger: account, description,
						// dependency item, three partials, debit and credit.
						table = new PdfPTable(8);
						table.setWidthPercentage(100);
						float[] widths = {1.8f ,5.5f, 1.5f, 2, 2, 2, 2, 2};
						table.setWidths(widths);
						// Three header rows, two of them footers: iText repeats row 1 (column
						// titles) at the top, and rows 2 and 3 (equal totals and the signature
						// block) as a footer on each page the table spans. These rows must be
						// added first and in this order.
						table.setHeaderRows(3);
				        table.setFooterRows(2);
						String[] titulos = {"Cuenta", "Descripción","" ,"Parcial", "Parcial", "Parcial","Debe", "Haber"};
						// Index 2 is skipped and Descripción spans two columns, so seven cells
						// fill the eight columns of the title row.
						for(int i = 0; i< titulos.length; i++)
						{
							PdfPCell cell = new PdfPCell(new Paragraph(titulos[i], fonts[2]));
							if(i != 2)
							{
								cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
								cell.setBorderColor(new GrayColor(border));
								if(i == 1)
									cell.setColspan(2);
								cell.setBackgroundColor(new GrayColor(0.9f));
								cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
								table.addCell(cell);
							}
						}
						
						PolizaVO total = con.getTotal();
						PdfPCell cell = new PdfPCell(new Paragraph("Sumas Iguales: ", fonts[6]));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBackgroundColor(new GrayColor(0.9f));
						cell.setColspan(6);
						cell.setBorderColor(new GrayColor(border));
						table.addCell(cell);
						// A total of exactly "0.00" prints as an empty cell; any other string,
						// including "0", is printed as given.
						if("0.00".equals(total.getDebe()))
							cell = new PdfPCell(new Paragraph("", fonts[6]));
						else
							cell = new PdfPCell(new Paragraph(total.getDebe(), fonts[6]));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBackgroundColor(new GrayColor(0.9f));
						cell.setBorderColor(new GrayColor(border));
						table.addCell(cell);
						if("0.00".equals(total.getHaber()))
							cell = new PdfPCell(new Paragraph("", fonts[6]));
						else
							cell = new PdfPCell(new Paragraph(total.getHaber(), fonts[6]));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBackgroundColor(new GrayColor(0.9f));
						cell.setBorderColor(new GrayColor(border));
						table.addCell(cell);
						
						// This full-width cell becomes footer row 3 and carries the nested
						// signature table.
						cell = new PdfPCell();
						cell.setPadding(0);
						cell.setColspan(8);
						cell.setBorder(0);
						cell.setBorderColor(new GrayColor(border));
						
						// Seven columns at 88 percent width, aligned right. Its first row holds
						// the concept text box, followed by a row of titles and a row of values.
						PdfPTable tablePie = new PdfPTable(7);
						float[] widthsPie = { 4f, 4f, 4f, 1.2f, 1.2f, 1.5f, 1.1f};
						
						tablePie.setWidthPercentage(88);
						tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
						tablePie.setWidths(widthsPie);
						
												
						//Comienza la tabla para el Concepto
						PdfPTable tableConcepto = new PdfPTable(2);
						float[] widthsConcepto = { 1.6f, 15.6f};
						
						tableConcepto.setWidthPercentage(100);
						tableConcepto.setWidths(widthsConcepto);
						tableConcepto.setSkipFirstHeader(true);
						
						//Agrega el titulo Concepto
						PdfPCell cellConcepto = new PdfPCell(new Paragraph("Concepto:", fonts[13]));
						cellConcepto.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
						
						cellConcepto.setBackgroundColor(new GrayColor(0.85f));
						cellConcepto.setBorder(0);
						cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
						tableConcepto.addCell(cellConcepto);
						
						//Agrega el texto del concepto
						cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(),fonts[12]));
						cellConcepto.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
						cellConcepto.setBackgroundColor(new GrayColor(0.85f));
						cellConcepto.setBorder(0);
						cellConcepto.setFixedHeight(30);
						cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
						tableConcepto.addCell(cellConcepto);
						
						//Finaliza la tabla para el Concepto
						
						PdfPCell cellPie = new PdfPCell();
						cellPie.setColspan(8);
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setBorderColorBottom(new GrayColor(0.85f));
						cellPie.addElement(tableConcepto);
						tablePie.addCell(cellPie); 
						
						
						String[] titulosPie = {"Registró", "Revisó", "Supervisó", "Estado", "Fecha", "Mes de afectación", "No. Póliza"};
						// Exactly seven title cells are always added. The blank replacement for
						// Revisó still counts as one, so each value cell below lines up with its
						// title.
						for(int k = 0; k<titulosPie.length; k++)
						{
							/*Esto esta puesto para cuando la poliza no tenga revisor que no salte esa celda*/
							if(k == 1 && "".equals(con.getReviso().getNombre()))
							{
								cellPie = new PdfPCell();
								cellPie.setBackgroundColor(new GrayColor(0.85f));
								cellPie.setBorderColor(new GrayColor(border));
								tablePie.addCell(cellPie);	
							}
							else
							{
								cellPie = new PdfPCell(new Paragraph(titulosPie[k], fonts[6]));
								cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
								cellPie.setBackgroundColor(new GrayColor(0.85f));
								cellPie.setBorderColor(new GrayColor(border));
								tablePie.addCell(cellPie);
							}
						}
						
						
						
						//Registro
						cellPie = new PdfPCell(new Paragraph(con.getRegistro(), fonts[5]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(6);
						cellPie.setFixedHeight(30);
						tablePie.addCell(cellPie);
						
						//Revisó
						String reviso = con.getReviso().getTitulo() + " " + con.getReviso().getNombre() + " " + con.getReviso().getApellidoP() + " " + con.getReviso().getApellidoM();
						cellPie = new PdfPCell(new Paragraph(reviso, fonts[5]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(6);
						tablePie.addCell(cellPie);	
						
						//Autorizó
						String autorizo = con.getAutorizo().getTitulo() + " " + con.getAutorizo().getNombre() + " " + con.getAutorizo().getApellidoP() + " " + con.getAutorizo().getApellidoM();
						cellPie = new PdfPCell(new Paragraph(autorizo, fonts[6]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(6);
						tablePie.addCell(cellPie);
						
						// Estado
						cellPie = new PdfPCell(new Paragraph(con.getEstatus(), fonts[5]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
						tablePie.addCell(cellPie);
						
						// Fecha
						cellPie = new PdfPCell(new Paragraph(con.getFecha(), fonts[5]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
						tablePie.addCell(cellPie);
						
						// Mes de Afectacion
						cellPie = new PdfPCell(new Paragraph(con.getMesAfec(), fonts[5]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
						tablePie.addCell(cellPie);
						
						// Numero de Poliza
						cellPie = new PdfPCell(new Paragraph(con.getNumPol(), fonts[5]));
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
						tablePie.addCell(cellPie);
						
						cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
						cell.addElement(tablePie);
						table.addCell(cell);
						
						// Empty full-width cell; it is the first body row, after the three header
						// and footer rows.
						cell = new PdfPCell();
						cell.setPadding(0);
						cell.setBorder(0);
						cell.setColspan(8);
						cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
						table.addCell(cell);
						
						
						// bndCtaHead counts the tipo-1 rows seen so far, and bndCH holds that
						// count as of the last reset of vecPolA. A mismatch means a new top-level
						// account has started.
						int bndCta = 0, bndCtaHead = 0, bndCH=0;
						Vector vecPolA = new Vector();
						for(Iterator it = con.getData().iterator(); it.hasNext(); )
						{
				            PolizaVO pol = (PolizaVO)it.next();
				            
				            int negrita = 5;
				            int subrayado = 0;
				            float pad = 0;
				            int ctaMay = 5;
				            
				            // Indent by level: tipo 1 is bold with a 5-point indent, then 10, 15,
				            // 20, 25 and 26 points for tipo 2 to 6. Any other tipo keeps regular
				            // type and no indent.
				            if(pol.getTipo() == 1)
				            {
				            	negrita = 6;
				            	pad = 5;
				            	ctaMay = 6;
				            	bndCtaHead++;
				            }
				            if(pol.getTipo() == 2)
				            	pad = 10;
				            if(pol.getTipo() == 3)
				            	pad = 15;
				            if(pol.getTipo() == 4)
				            	pad = 20;
				            if(pol.getTipo() == 5)
				            	pad = 25;
				            if(pol.getTipo() == 6)
				            	pad = 26;
				            if(pol.getSubray() == 1)
				            	subrayado = 2;
					            
				            // The reset runs before the current row is stored, so a new tipo-1 row
				            // empties the list and then becomes its first entry.
				            if(bndCH != bndCtaHead)
				            {
				            	vecPolA.removeAllElements();
				            	bndCH = bndCtaHead;
				            }
				            
				            // Stores a fresh copy of each row at levels 1 to 3 that is not the
				            // deepest level, so vecPolA holds the chain of parent accounts under
				            // the current top-level account.
				            if(pol.getTipo() < 4 && pol.getTipo() != pol.getNivMax())
				            {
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
				            
				            // Al alcanzar kid filas se repiten las cuentas superiores acumuladas
				            if(table.size() >= kid && pol.getNivMax() == pol.getTipo())
				            {
				            	// size() counts every row, including the header and footer rows.
				            	// The reprint waits for a deepest-level row, then kid grows in
				            	// steps of 48 until it passes the new size. Example: with size 53
				            	// and three stored parents, the table reaches 56 and kid goes from
				            	// 52 to 100.
				            	imprimeEncabezado(vecPolA, table);
				            	while (table.size() >= kid) kid += 48;
				            }
				            
				            // Only the gray left border is kept, and the cell is indented by the
				            // level padding; the font is slot 5, or bold slot 6 for tipo 1.
				            cell = new PdfPCell(new Paragraph(pol.getCuenta() , fonts[ctaMay]));
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				            cell.setBorderWidthTop(0);
				            cell.setBorderWidthBottom(0);
				            cell.setBorderWidthRight(0);
				            cell.setPaddingLeft(pad);
				            cell.setBorderColor(new GrayColor(border));
				            table.addCell(cell);
				            	
				            cell = new PdfPCell(new Paragraph(pol.getDescripcion(), fonts[ctaMay]));
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				            cell.setBorder(0);
				            cell.setBorderWidthTop(0);
				            cell.setBorderWidthBottom(0);
				            cell.setBorderWidthRight(0);
				            cell.setBorderColor(new GrayColor(border));
				            table.addCell(cell);	
				            
				            // The 0.5-point right border draws the vertical rule between the
				            // description block and the amount columns.
				            cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(), fonts[5]));
				            cell.setBorder(0);
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				            cell.setBorderWidthTop(0);
				            cell.setBorderWidthBottom(0);
				            cell.setBorderWidthRight(0.5f);
				            cell.setBorderColor(new GrayColor(border));
				            
				            table.addCell(cell);
				            
				            cell = new PdfPCell(new Paragraph(pol.getParcial3(), fonts[5]));
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				            cell.setBorder(0);
				            table.addCell(cell);
				            
				            cell = new PdfPCell(new Paragraph(pol.getParcial2(), fonts[5]));
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				            cell.setBorder(0);
				            table.addCell(cell);
				            
				            // A nonzero bndFin switches the first partial to the underlined font
				            // in slot 7.
				            if(pol.getBndFin() == 0)	
				            	cell = new PdfPCell(new Paragraph(pol.getParcial1(), fonts[5]));
				            else
				            	cell = new PdfPCell(new Paragraph(pol.getParcial1(), fonts[7]));
				            
				            cell.setBorder(0);
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				            table.addCell(cell);
				            

				            
				            // As with the totals, "0.00" prints blank. The debit cell keeps its
				            // left border, while the credit cell below also keeps its right
				            // border, closing the table's outer edge.
				            if("0.00".equals(pol.getDebe()))
				            	cell = new PdfPCell(new Paragraph("", fonts[6]));
				            else
				            	cell = new PdfPCell(new Paragraph(pol.getDebe(), fonts[6]));
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				            cell.setBorderColor(new GrayColor(border));
				            cell.setBorderWidthTop(0);
				            cell.setBorderWidthBottom(0);
				            cell.setBorderWidthRight(0);
				            table.addCell(cell);
				            
				            if("0.00".equals(pol.getHaber()))
				            	cell = new PdfPCell(new Paragraph("", fonts[6]));
				            else
				            	cell = new PdfPCell(new Paragraph(pol.getHaber(), fonts[6]));
				            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				            cell.setBorderColor(new GrayColor(border));
				            cell.setBorderWidthTop(0);
				            cell.setBorderWidthBottom(0);
				            table.addCell(cell);
						}
						// Stretches the final data row down to the available height.
						table.setExtendLastRow(true);
				        
				        // Each concept fills one full-width row of the outer table, at least 600
				        // points tall with 20 points above the ledger; because split-late is off,
				        // this row may break across pages.
				        cellP = new PdfPCell();
				        cellP.setPadding(0);
				        cellP.setMinimumHeight(600);
				        cellP.setPaddingTop(20);
						cellP.setBorder(0);
						cellP.setColspan(3);
						cellP.addElement(table);
						tablePrincipal.addCell(cellP);
					
					} 
		        	// Any failure while building is wrapped in the unchecked ExceptionConverter,
		        	// which createPdf's catch passes on.
		        	document.add(tablePrincipal);
				}catch(Exception e){ throw new ExceptionConverter(e); }
			}	

	/**
	 * Appends one row per stored parent account, and each row fills all eight columns. Account and
	 * description are joined across two columns, followed by the dependency item, the three
	 * partials, debit and credit. Unlike the body rows, "0.00" amounts are printed as given.
	 */
	private void imprimeEncabezado(Vector vecPolA, PdfPTable table)
	{
		float border = 0.6f;
		int negrita = 5;
	    int subrayado = 0;
        float pad = 20;

        for(int i = 0; i < vecPolA.size(); i++)
        {
    	    PolizaVO poliz = (PolizaVO) vecPolA.elementAt(i);
    	    // Indent by level: 10, 15 and 21 points for tipo 1 to 3, the only levels vecPolA
    	    // holds.
    	    if(poliz.getTipo() == 1)
            {
            	negrita = 6;
            	pad = 10;
            }
            if(poliz.getTipo() == 2)
            	pad = 15;
            if(poliz.getTipo() == 3)
            	pad = 21;
            if(poliz.getSubray() == 1)
            	subrayado = 2;
           

            PdfPCell cell = new PdfPCell(new Paragraph(poliz.getCuenta() + " " + poliz.getDescripcion(), fonts[negrita]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthRight(0);
            cell.setColspan(2);
            cell.setPaddingLeft(pad);
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);
            	
            cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(), fonts[4]));
            cell.setBorder(0);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthRight(0.5f);
            cell.setBorderColor(new GrayColor(border));
            
            table.addCell(cell);
            
            // The font slot is negrita plus subrayado: 5+0 is regular, 6+0 bold, 5+2 underlined
            // and 6+2 bold underlined.
            cell = new PdfPCell(new Paragraph(poliz.getParcial3(), fonts[negrita + subrayado]));
            cell.setBorder(0);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(poliz.getParcial2(), fonts[7]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(poliz.getParcial1(), fonts[negrita + subrayado]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);	
            
            cell = new PdfPCell(new Paragraph(poliz.getDebe(), fonts[6]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorderColor(new GrayColor(border));
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(poliz.getHaber(), fonts[6]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorderColor(new GrayColor(border));
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0);
            table.addCell(cell);
        }
	}

	/**
	 * Draws "PÓLIZA REGISTRADA" in 55-point gray Helvetica at 20 percent opacity on the layer
	 * under the page content. The text is rotated 45 degrees and centered at x 321, y 396: half of
	 * 612 plus 15, and half of 792.
	 */
	private static void WaterMark2(PdfWriter writer)
	{
		Color color = Color.GRAY;
        BaseFont helv = null;
    	try {
    		helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
    	} catch (Exception e) {
    		// A font creation failure becomes an unchecked exception, which onEndPage catches and
    		// prints.
    		throw new ExceptionConverter(e);
    	}
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.2f);
        gstate.setStrokeOpacity(0.2f);
        PdfContentByte contentunder = writer.getDirectContentUnder();
        // saveState and restoreState keep the opacity and fill color from carrying over to later
        // drawing on the under layer.
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 55);
        contentunder.showTextAligned(Element.ALIGN_CENTER, "PÓLIZA REGISTRADA",
        		(PageSize.LETTER.getWidth() / 2) + 15, PageSize.LETTER.getHeight() / 2, 45);
        contentunder.endText();
        contentunder.restoreState();
    }
    
	public void setEstPoliza(String estatus)
	{
		estPoliza = estatus;
	}
	
	public String getEstPoliza()
	{
		return estPoliza;
	}
	
	/**
	 * Returns null for an empty string, or when generating the image throws, after printing the
	 * trace; pagina treats null as no QR code.
	 */
	public static Image getQRCode(String str)	{
		if(!"".equals(str))
		{
			BarcodeQRCode qrcode = new BarcodeQRCode(str, 1, 1, null);
			try {
				return qrcode.getImage();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}
		}
		else
			return null;
		
	}
}
