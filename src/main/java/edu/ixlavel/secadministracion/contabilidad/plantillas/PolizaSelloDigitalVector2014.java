/*
 * Renders a set of accounting pólizas into one Letter-size PDF held in memory, with one or more
 * pages per póliza. createPdf walks the entries of an ObjetosVO and stores each one in the shared
 * datos field, and Contenido then lays out that entry's header and nested account tables. A second
 * instance of the class is registered as the page event: it counts finished pages and draws a
 * diagonal watermark when the current status is "1". After the document closes, its bytes are
 * reopened twice with PdfStamper. pagina draws rounded header boxes under every page, and
 * pintaNumeroPagina uses the per-póliza page counts to stamp "Página x de y", the digital chain
 * and a QR code. Fuentes must run before any layout method, because every cell picks its font from
 * the fonts array by index.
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
 * Works both as the PDF builder and as its own page-event listener. Because datos, estPoliza and
 * the page counter i are per-instance fields, createPdf uses one instance for layout (fonts,
 * current datos) and a separate one for events (page count, watermark status).
 */
public class PolizaSelloDigitalVector2014 extends PdfPageEventHelper implements PdfBuilder {

	/** Informacion para construir el PDF */
	private GenericoContaVO datos = new GenericoContaVO();
	/** Tipos de fuentes para utilizar en cualquier lugar del documento */
	private Font fonts [] = new Font[14];
	/**Estatus de la poliza; con "1" se pinta la marca de agua en cada pagina */
	private String estPoliza = "0";		
	/**Para el manejo de Paginas*/
	private int i=0;

	/**
	 * Returns the number of pages finished since the previous call and resets the counter. Calling
	 * it right after each póliza's newPage therefore gives that póliza's own page count; for
	 * example, 3 pages followed by 2 pages yield 3 and then 2.
	 */
	public Integer numeroPaginas() {
					
		int temp = i;
		i = 0;
		return (new Integer(temp));
	}
	/** Crea un Documento PDF. 
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
						
		// The margins are left 14, right 14, top 20 and bottom 30 points.
		Document document = new Document(PageSize.LETTER,14,14,20,30);
		Fuentes();     // Creamos las fuentes a utilizar durante el cuerpo del reporte
		ObjetosVO vector = (ObjetosVO)object;
		Vector paginas = new Vector();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		try {
			// The event instance keeps its own counter and status, apart from this instance, which
			// holds the fonts and the current datos used by the layout methods.
			PolizaSelloDigitalVector2014 eventos = new PolizaSelloDigitalVector2014(); 
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setPageEvent(eventos);
		
			document.open();
			Enumeration e = vector.getOrdenes();
			
			while(e.hasMoreElements()) {					
				datos=(GenericoContaVO)e.nextElement();				
				// The status is set before the content is added. Every page that ends while this
				// póliza is being written, including its last page (closed by newPage below), is
				// therefore watermarked according to this póliza's status.
				eventos.setEstPoliza(datos.getEstatus());
				Contenido(document);
				// The empty paragraph and newPage close the póliza's last page, which fires
				// onEndPage and completes the count read on the next line.
				Paragraph titulo = new Paragraph("",fonts[1]); 
				document.add(titulo);
				document.newPage();
				// One count is added per entry, in the same order as vector.getOrdenes();
				// pintaNumeroPagina relies on that one-to-one order.
				paginas.add(eventos.numeroPaginas());	
			}
			
			document.close();
			
		
		} catch(Exception e) { throw e; }
		
		// Stamping runs on the closed document's bytes, so it must come after document.close();
		// page numbers, each póliza's digital chain and QR are stamped last, over the result.
		pagina(baos);
		document.close();
		
		// Reassigns datos once more while walking the same entries, so the chain and QR stamped on
		// each page come from the matching póliza.
		pintaNumeroPagina(baos,vector,paginas);
				
		return baos;	
	}
	@Override
    public void onEndPage(PdfWriter writer, Document document) { 
		// Counts every finished page; numeroPaginas reads and clears this count.
		i++;

		try {																	
			// Only the exact string "1" draws the mark; null or any other status leaves the page
			// unmarked. A failure while drawing is printed and does not stop the document.
			if("1".equals(getEstPoliza())){
				WaterMark2(writer);
			}
        }catch(Exception e) {
        	e.printStackTrace();
        }
                
    }		
		
	/** <p> imagen </p>
	 *  Seccion encargada de Agregar la <b>IMAGEN</b> que aparece en la seccion SUPERIOR IZQUIERDA del reporte
	 */
	private void imagen(PdfPCell cell){
		// The image location comes from a resource property. Any failure, such as a missing
		// property or an unreadable image, is swallowed and the cell stays empty, so the report
		// still renders without the logo.
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		 	// scaleToFit keeps the aspect ratio, so the logo fits inside 50 by 60 points.
		 	img.scaleToFit(50, 60); 
		 	img.setGrayFill(0.9f);						 	
		 	img.setAbsolutePosition(50,510);
		 	cell.addElement(img); 

		} catch(Exception e) { }		
	}
	
	private void imagen2(PdfPCell cell){
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
		 	img.scaleToFit(60, 70);							 	
		 	img.setAbsolutePosition(50,510);
		 	cell.addElement(img); 

		} catch(Exception e) { }		
	}
	
	/** <p> Fuentes  
	 * Creamos las fuentes para dar estilo al documento
	 * </p>
	 */	
	private void Fuentes() {
		// Cells elsewhere refer to these fonts only by index, so changing an entry restyles every
		// cell that uses it. This includes the computed index negrita+subrayado in
		// imprimeEncabezado, which can yield 5, 7, 10 or 12.
		fonts[0] = new Font(Font.HELVETICA, 10);    
		fonts[1] = new Font(Font.HELVETICA, 9,Font.BOLD);       
		fonts[2] = new Font(8, 8,Font.BOLD);    
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 6);
		fonts[6] = new Font(8, 6,Font.BOLD);
		fonts[7] = new Font(8, 6,Font.UNDERLINE);
		fonts[8] = new Font(8, 6,Font.BOLD | Font.UNDERLINE);
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5,Font.BOLD);
		fonts[11] = new Font(8, 5, Font.UNDERLINE);
		fonts[12] = new Font(8, 7);
		fonts[13] = new Font(8, 7,Font.BOLD);	
	}
	
	/**<p> tituloGeneral 
	 * Seccion para agregar los <b>TITULOS PRINCIPALES</b> a utilizarse en la seccion SUPERIOR CENTRAL
	 * </p>
	 * */
	private void tituloGeneral(PdfPCell cell){
		try {			
			// Three stacked, centered paragraphs in successively smaller fonts (indices 1, 2, 3)
			// form the general header used when tipoHeader is 1.
			Paragraph titulo = new Paragraph("INSTITUTO POLIT\u00C9CNICO NACIONAL\n",fonts[1]);	
		 	titulo.setAlignment(Element.ALIGN_CENTER);			 	
			cell.addElement(titulo);
						 	
			titulo = new Paragraph("\nSECRETAR\u00CDA DE ADMINISTRACI\u00D3N\n",fonts[2]);	
		 	titulo.setAlignment(Element.ALIGN_CENTER);			 	
			cell.addElement(titulo);
			
			titulo = new Paragraph("DIRECCI\u00D3N DE RECURSOS FINANCIEROS\n" +
									"DIVISI\u00D3N DE CONTABILIDAD\n",fonts[3]);	
		 	titulo.setAlignment(Element.ALIGN_CENTER);			 	
			cell.addElement(titulo);
									
		} catch(Exception e) {}
	}
	
	private void tituloGeneralDependencia(PdfPCell cell){
		try {			
			// Used for any tipoHeader other than 1, it shows the dependency name. Border value 1
			// is the top-edge flag, so only a top line is drawn. Any failure leaves the cell
			// empty.
			Paragraph titulo = new Paragraph(datos.getDependencia()+"\n",fonts[1]);	
		 	titulo.setAlignment(Element.ALIGN_CENTER);			 	
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(1);			 	
			cell.addElement(titulo);			
						
		} catch(Exception e) {
		}
	}

	/**<p> tituloCP 
	 * Seccion para agregar los <b>TITULOS PRINCIPALES</b> a utilizarse en la seccion SUPERIOR DERECHA
	 * </p>
	 * */
	private void tituloCP(PdfPCell cell){
		try {		
		   String tituloDet = new String();			   
		   // Types 1, 2 and 3 select Diario, Ingresos and Egresos. Any other value leaves the
		   // suffix empty, so the title reads only "Póliza ".
		   if(datos.getTipoPoliza() == 1){
			   tituloDet = "de Diario";			   
		   }else {
			   if(datos.getTipoPoliza() == 2){				   
				   tituloDet = "de Ingresos";
			   }else{
				   if(datos.getTipoPoliza() == 3){					   
					   tituloDet = "de Egresos";
				   }
			   }
		   } 		   
		   Paragraph titulo = new Paragraph("P\u00F3liza "+tituloDet,fonts[1]);	
		 	titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);			
			
		} catch(Exception e) {}
	}	
	
	/**<p> pintaNumeroPagina 
	 * Sección para pintar en cada página su número dentro de su póliza
	 * ("Página x de y"), la cadena digital y el código QR de su póliza.
	 *  </p> 
	 *    */
	private void pintaNumeroPagina(ByteArrayOutputStream baos,ObjetosVO vector,Vector paginas) {
		try {
			// Stamping writes into a new stream; baos is overwritten only after the stamper has
			// closed successfully.
			PdfReader reader = new PdfReader(baos.toByteArray());			
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
					
			
		    // k is the absolute page number across the whole document, starting at 1, while
		    // unaPagina restarts at 1 for each póliza. With counts [2, 1], page 1 gets "Página 1
		    // de 2", page 2 gets "Página 2 de 2" and page 3 gets "Página 1 de 1".
		    int k=1;    
			Enumeration e = vector.getOrdenes();
			Enumeration pags = paginas.elements();
			
			while(e.hasMoreElements()) {					
				datos=(GenericoContaVO)e.nextElement();
				// paginas must hold one count per entry, in entry order. If there are fewer
				// counts, nextElement throws, and the exception is wrapped below. A count of 0
				// stamps nothing and does not advance k.
				int numPag=(Integer)pags.nextElement();
				System.out.println("No de paginas calculado: "+numPag+"");
				int unaPagina = 1;
				
				while(unaPagina<=numPag) {
			    
			    PdfContentByte over = stamper.getOverContent(k);
				// Writes all rows (0 to -1) of a freshly built chain table, with its top-left
				// corner at x 10, y 24, over the page content. cadenaDigital reads datos, so datos
				// must already be the current póliza here.
				cadenaDigital().writeSelectedRows(0, -1, 10, 24, over);
			    // The QR is rebuilt for every page of the póliza. A null image (empty text or a
			    // generation failure) skips only the picture; the chain and page number are still
			    // stamped.
			    Image imgQR = getQRCode(datos.getCodigoQR());			    
				if (imgQR != null) {
				imgQR.setGrayFill(0.9f);						 	
				imgQR.setAlignment(Image.TEXTWRAP);												 	
				over.saveState();
				// The matrix 65,0,0,65,10,30 draws the image at 65 by 65 points with its
				// lower-left corner at (10, 30).
				over.addImage(imgQR,65,0,0,65,10,30);
				over.restoreState();				
				}
				over.beginText();
				over.setFontAndSize(bf, 5);
				// The point (550, 700) lies inside the right-hand box that pagina draws (x 310 to
				// 595, y 690 to 770), so the page number sits in the header area.
				over.setTextMatrix(550, 700);	
				over.showText("P\u00E1gina "+unaPagina+" de "+numPag);
				over.endText();
				unaPagina++;
				k++;				
				}
				
			}									
						    				
			// Closing the stamper finishes the new PDF. baos is then cleared and refilled, so the
			// caller's stream ends up holding the stamped version.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
							
		} catch (Exception e) {
			// Unlike pagina, a failure here propagates to the caller as an unchecked
			// ExceptionConverter.
			throw new ExceptionConverter(e);
		}
	}	
	
	
	/**<p> pagina <b>Sellos Digitales</b><br> 
	 * Sección para pintar en cada página los recuadros del encabezado.
	 *  </p> 
	 *    */
	private void pagina(ByteArrayOutputStream baos) {
		try {
			// Uses the same read, stamp and replace sequence as pintaNumeroPagina, but every
			// exception is swallowed; if one occurs before the reset, baos keeps the unstamped
			// bytes.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			
			@SuppressWarnings("unused")
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			
			// Every page gets the same boxes, whichever póliza it belongs to.
			int j = reader.getNumberOfPages();
			for(int i = 1; i <= j; i++) {
				// Under-content is drawn beneath what the page already holds, so the boxes sit
				// behind the header cells instead of covering them.
				PdfContentByte under = stamper.getUnderContent(i);
					
				// A gray of 1.0 is white, and filling first gives each box an opaque white
				// background. The boxes start at x 16 and x 310, are 285 wide and 80 tall (y 690
				// to 770), and have a corner radius of 10.
				under.setColorFill(new GrayColor(1.0f));
				under.roundRectangle(16, 690,285, 80, 10);
				under.fill();
				  				   
				under.roundRectangle(310, 690,285, 80, 10);
				under.fill();
				
				// The outlines are then stroked over the filled shapes in light gray (0.7) at 2
				// points wide.
				under.setGrayStroke(0.7f);       
			    under.setLineWidth(2f);    
			    under.roundRectangle(16, 690,285, 80, 10);
			    under.stroke();	
			    
				under.setGrayStroke(0.7f);       
			    under.setLineWidth(2f);    
			    under.roundRectangle(310, 690,285, 80, 10);
			    under.stroke();	
			    
				under.closePathStroke();
				under.closePath();				
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();						
		} catch (Exception e) {}
	}
	
	/**<p> Contenido<br><br>
	 * Seccion para pintar la informacion dentro de las celdas alineadas en columnas.
	 * </p>
	 * @param document
	 */		
	
	
	private void Contenido(Document document) {
		//Crea la tabla principal de la poliza
		
		PdfPTable tablePrincipal = new PdfPTable(3);
		
		// The first row (logo, titles, póliza type) repeats at the top of every page the main
		// table spans.
		tablePrincipal.setHeaderRows(1);
		float[] widthsIni={0.8f,5.0f,6.0f};
		PdfPCell cellP;
		float border = 0.6f;
		
		new RoundRecLine();
		
		// With splitLate off, a row that does not fit starts on the current page and splits. This
		// matters here because each concept's whole table sits inside a single row.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100.0f);			
		tablePrincipal.setExtendLastRow(true);
		
							
		try {
			// The proportions 0.8 : 5 : 6 give about 7%, 42% and 51% of the width. If setWidths
			// fails, the columns keep equal widths.
			tablePrincipal.setWidths(widthsIni);		
		}catch (Exception e) { }
		
		//Inicia logotipo IPN
		cellP = new PdfPCell();		 
		imagen(cellP); 		
		cellP.setPadding(10);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);
		//Termina logotipo IPN
		
		//Titulos Generales
		cellP = new PdfPCell();
		// tipoHeader 1 selects the general titles; any other value selects the dependency name.
		if(datos.getTipoHeader() ==1)
			tituloGeneral(cellP);
		else
		    tituloGeneralDependencia(cellP);
		
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);
		
		
		//Inicia Titulo de Poliza
		cellP = new PdfPCell();
		
		tituloCP(cellP);
		
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);
		//Termina Titulo de Poliza		
		
		cellP = new PdfPCell();		
		cellP.setBorder(0);
		// A blank full-width row separates the header row from the concept tables.
		cellP.setColspan(3);
		tablePrincipal.addCell(cellP);
					
		try {			
			// kid is the row-count threshold for reprinting ancestor rows. It is declared outside
			// the concept loop, so its value carries over from one concept table to the next
			// within the same póliza.
			int kid =52;
			Iterator jt = datos.getTabla().iterator();			
			
			while(jt.hasNext()){				
				//Obtengo todos lo renglones de la tabla por medio de iteradores
				ConceptoPolizaVO con = (ConceptoPolizaVO) jt.next();

				//Genero una nueva tabla dentro de cada celda
				PdfPTable table = new PdfPTable(6);					
				table.setWidthPercentage(100);
				float[] widths={1.5f, 5.8F, 1.5f,2.0f,2.0f,2.0f};
				table.setWidths(widths);
				// Rows 1 to 3 are the repeated block: column titles, totals and the signature
				// footer. footerRows 2 marks the last two of these, so each page shows the titles
				// at the top and the totals plus signatures at the bottom.
				table.setHeaderRows(3);
				table.setFooterRows(2);
																									
				String [] titulos = {"Cuenta","Descripci\u00F3n","","Parcial","Debe","Haber"};
				PdfPCell cell;
				
				// The title row covers 6 columns with 5 cells: index 2 is skipped, and
				// "Descripción" at index 1 spans two columns to fill the gap.
				for(int i = 0; i<titulos.length;i++){
						cell = new PdfPCell(new Paragraph(titulos[i],fonts[2])); 
					
						if(i!=2){
							// Cuenta and Descripción are left-aligned; the amount titles are
							// centered.
							if(i<2)
								cell.setHorizontalAlignment(Element.ALIGN_LEFT); 
							else
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setBorderColor(new GrayColor(border));					
							if(i == 1) 							
								cell.setColspan(2);
							cell.setVerticalAlignment(Element.ALIGN_MIDDLE);					
							table.addCell(cell);
						}						
				}
							
				PolizaVO total = con.getTotal();
					
				//Renglon de totales (Sumas Iguales)
				cell = new PdfPCell(new Paragraph("Sumas Iguales: ",fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				// The label spans the first four columns, so the two totals fall under Debe and
				// Haber.
				cell.setColspan(4);
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);
								
				// Only the exact text "0.00" prints as blank; other spellings of zero are printed
				// as given.
				if("0.00".equals(total.getDebe()))
					cell = new PdfPCell(new Paragraph("",fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getDebe(),fonts[6]));
					 		
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);
				
				
				if("0.00".equals(total.getHaber()))
					cell = new PdfPCell(new Paragraph("",fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getHaber(),fonts[6]));
 
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);
									
				
				// Pie de la tabla
				cell = new PdfPCell();
				// This cell spans all 6 columns and holds the nested signature table without a
				// border of its own.
				cell.setPadding(0f);				
				cell.setColspan(6);
				cell.setBorder(0);
				cell.setBorderColor(new GrayColor(border));
				
				PdfPTable tablePie = new PdfPTable(7);
				

				// The three signature columns take 12 of the 17 width units; the four data columns
				// share the rest.
				float[] widthsPie={4.0f, 4.0f, 4.0f,1.2f,1.2f,1.5f,1.1f};
				// At 88% width and right-aligned, the signature table leaves a blank margin on the
				// left.
				tablePie.setWidthPercentage(88f);	
				tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablePie.setWidths(widthsPie);
				
				// Concepto <Concepto:> y <concepto>
				
				PdfPTable tableConcepto = new PdfPTable(2);
				float [] widthsConcepto = {1.6f,15.6f};
				tableConcepto.setWidthPercentage(100);
				tableConcepto.setWidths(widthsConcepto);
				tableConcepto.setSkipFirstHeader(true);
				
				PdfPCell cellConcepto;
				
				cellConcepto = new PdfPCell(new Paragraph("Concepto:",fonts[13]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));								
				cellConcepto.setBorder(0);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
												
				cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(),fonts[12]));							
				cellConcepto.setHorizontalAlignment(Element.ALIGN_LEFT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));
				cellConcepto.setBorder(0);
				// The concept text cell is fixed at 30 points high whatever the length of the
				// text.
				cellConcepto.setFixedHeight(30);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
				
				PdfPCell cellPie;
				
				cellPie = new PdfPCell();				
				// The first footer row is a single cell spanning all 7 columns, holding the
				// two-column concept table.
				cellPie.setColspan(7);				
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setBorderColorBottom(new GrayColor(0.85f));
				cellPie.addElement(tableConcepto);
				tablePie.addCell(cellPie);
				
				String [] titulosPie = {"Elabor\u00F3","Revis\u00F3","Supervis\u00F3","Estatus","Fecha de Elaboraci\u00F3n","Mes y A\u00F1o afectaci\u00F3n","No. P\u00F3liza"};
			
				for(int k = 0; k<titulosPie.length; k++){
					
					// When the reviewer's name is "", the second title (Revisó) becomes an empty
					// shaded cell. Every row still gets 7 cells.
					if(k==1 && "".equals(con.getReviso().getNombre())){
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
								
				//Agrega valores al Pie
				cellPie = new PdfPCell(new Paragraph(con.getRegistro(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));				
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cellPie.setFixedHeight(30);
				tablePie.addCell(cellPie);				
				
				// The full name joins the title, the given name and both surnames with single
				// spaces.
				String reviso = con.getReviso().getTitulo()+" "+con.getReviso().getNombre()+" "+con.getReviso().getApellidoP()+" "+con.getReviso().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(reviso,fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));										
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);					
					
				String autorizo = con.getAutorizo().getTitulo()+" "+con.getAutorizo().getNombre()+" "+con.getAutorizo().getApellidoP()+" "+con.getAutorizo().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(autorizo,fonts[6]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);
					
				cellPie = new PdfPCell(new Paragraph(con.getEstatus(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
			    cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);				   
				tablePie.addCell(cellPie);
					
										
				cellPie = new PdfPCell(new Paragraph(con.getFecha(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				
				cellPie = new PdfPCell(new Paragraph(con.getMesAfec(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));						
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
					
				cellPie = new PdfPCell(new Paragraph(con.getNumPol(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.addElement(tablePie); 			
				table.addCell(cell);
							
				//Celda vacia de separacion
				cell = new PdfPCell();
				cell.setPadding(0f);
				cell.setBorder(0);
				cell.setColspan(6);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);				   
				table.addCell(cell);
								   
				// bndCtaHead counts the level-1 rows seen; bndCH holds its value at the last
				// clearing. A mismatch means a new top-level account has started.
				int bndCta=0;
				int bndCtaHead=0;
				int bndCH=0;
				float pad;							
				int negrita=5;
				int subrayado=0;							
			
				Vector vecPolA = new Vector();
				
				Iterator it = con.getData().iterator();
				
				while (it.hasNext()){

					// These are reset on every row so that a previous row's indentation and font
					// do not carry over.
					pad=0;
					negrita=5;
					subrayado=0;
					int ctaMay=4;
					PolizaVO pol = (PolizaVO)it.next();

					// Level-1 rows use the 6-point bold font (index 6) for account and
					// description. Other rows default to index 4, which is 5 points.
					if(pol.getTipo()==1){
						negrita = 6;
						pad = 5f;
						ctaMay=6;
						bndCtaHead++;
					}					

					// Indentation grows by 5 points per level: level 2 is 10 and level 6 is 30.
					// Levels outside 1 to 6 get 0.
					if(pol.getTipo()==2){								
						pad = 10f;								
					}if(pol.getTipo()==3){					
									
						pad = 15f;										
					}if(pol.getTipo()==4){								

						pad = 20f;										
					}if(pol.getTipo()==5){								

						pad = 25f;										
					}if(pol.getTipo()==6){								

						pad = 30f;										
					}									
					if(pol.getSubray()==1){
						subrayado = 2;								
					}									
						
					// Because the counter is incremented before this check, the new level-1 row
					// clears the list and can then add itself below. The list therefore only holds
					// ancestors under the current top-level account.
					if(bndCH!=bndCtaHead){
						vecPolA.removeAllElements();
						bndCH = bndCtaHead;
					}	
					// Only level 1 to 3 rows that are not at the row's deepest level (nivMax) are
					// stored as possible ancestors. They are stored as fresh PolizaVO copies, and
					// every qualifying row since the last level-1 row accumulates in order.
					if(pol.getTipo()<4 && pol.getTipo()!=pol.getNivMax()){
						PolizaVO polA = new PolizaVO();
						polA.setTipo(pol.getTipo());
						polA.setSubray(pol.getSubray());
						polA.setCuenta(pol.getCuenta());
						polA.setNivMax(pol.getNivMax());
						polA.setDescripcion(pol.getDescripcion());
						polA.setPartidaDependencia(pol.getPartidaDependencia());
						polA.setParcial1(pol.getParcial1());						
						polA.setDebe(pol.getDebe());
						polA.setHaber(pol.getHaber());
						polA.setTipo(pol.getTipo());
						vecPolA.addElement(polA);
					}																		
														
						
					//Al llegar la tabla a 52 renglones, y despues cada 48, se repiten las cuentas padre como encabezado
					if(table.size()>=kid && pol.getNivMax() == pol.getTipo()) {
						 imprimeEncabezado(vecPolA,table);
						 while(table.size()>=kid) kid += 48;
					}
					
					cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
					cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
					cell.setBorderWidthRight(0);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));				
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorder(0);
					cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
					cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
					cell.setBorderWidthRight(0);
					cell.setBorderColor(new GrayColor(border));										
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(),fonts[5]));															
					cell.setBorder(0);					
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
					cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
					cell.setBorderWidthRight(0.5f);
					cell.setBorderColor(new GrayColor(border));									
					table.addCell(cell);
					
				
					// A non-zero bndFin prints the partial amount underlined (index 7); otherwise
					// it is plain (index 5).
					if(pol.getBndFin()==0)
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[5]));
					else
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[7]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					
					// Only the exact text "0.00" is shown as a blank cell.
					if("0.00".equals(pol.getDebe()))
						cell = new PdfPCell(new Paragraph("",fonts[6]));
					else
						cell = new PdfPCell(new Paragraph(pol.getDebe(),fonts[6]));
					
			
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));				
					cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
					cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
					cell.setBorderWidthRight(0);					
					table.addCell(cell);
					
					if("0.00".equals(pol.getHaber()))
						cell = new PdfPCell(new Paragraph("",fonts[6]));
					else					
						cell = new PdfPCell(new Paragraph(pol.getHaber(),fonts[6]));
														
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));				
					cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
					cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
					table.addCell(cell);			
				}									
				
				// Asks the concept table to stretch its last row down to the available height, so
				// the column borders reach the bottom.
				table.setExtendLastRow(true);
				
				cellP = new PdfPCell();
				cellP.setPadding(0f);				
				// A minimum height of 600 points keeps each concept block tall, and the 20-point
				// top padding separates it from the header row.
				cellP.setMinimumHeight(600);
				cellP.setPaddingTop(20f);
				cellP.setBorder(0);
				cellP.setColspan(3);
				cellP.addElement(table);
				tablePrincipal.addCell(cellP); 
				
			}

			// The main table is added in one step after every concept has been built. Exceptions
			// become ExceptionConverter, which createPdf passes to its caller.
			document.add(tablePrincipal); 
		
		}catch (Exception e){ throw new ExceptionConverter(e); }
	}
	
	/**
	 * Writes one row per stored ancestor, with account and description merged into a two-column
	 * cell. negrita, subrayado and pad are declared outside the loop, so a value set for one
	 * ancestor stays for later ones unless another branch overwrites it. The font index
	 * negrita+subrayado can be 5 (6pt), 7 (6pt underlined), 10 (5pt bold) or 12 (7pt). Debe and
	 * Haber are printed as given, including "0.00".
	 */
	private void imprimeEncabezado(Vector vecPolA,PdfPTable table) {
		float pad;
		float border = 0.6f;
		int negrita = 5;
		int subrayado = 0;
		pad=20f;
		// pad defaults to 20 and becomes 10, 15 or 25 for levels 1, 2 and 3.
		for(int i=0; i<vecPolA.size();i++) {
			PolizaVO poliz = (PolizaVO)vecPolA.elementAt(i);
			
			if(poliz.getTipo()==1){							
				negrita = 10;				
				pad = 10f;					
			}																

			if(poliz.getTipo()==2){								
				pad = 15f;								
			}if(poliz.getTipo()==3){								
				pad = 25f;										
			}									
			if(poliz.getSubray()==1){											
				subrayado = 2;
			}			
			PdfPCell cell = new PdfPCell(new Paragraph(poliz.getCuenta()+" "+poliz.getDescripcion(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
			cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
			cell.setBorderWidthRight(0);
			cell.setColspan(2);
			cell.setPaddingLeft(pad);
			cell.setBorderColor(new GrayColor(border));				
			table.addCell(cell);
								
			cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(),fonts[4]));															
			cell.setBorder(0);					
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
			cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
			cell.setBorderWidthRight(0.5f);
			cell.setBorderColor(new GrayColor(border));									
			table.addCell(cell);
			
		
			
				cell = new PdfPCell(new Paragraph(poliz.getParcial1(),fonts[negrita+subrayado]));
			
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
																						
			cell = new PdfPCell(new Paragraph(poliz.getDebe(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));				
			cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
			cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
			cell.setBorderWidthRight(0);					
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(poliz.getHaber(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));				
			cell.setBorderWidthTop(0); //Elimina Borde Superior del Cuadro
			cell.setBorderWidthBottom(0); //Elimina Borde Inferior del Cuadro
			table.addCell(cell);			
		}		
	}
	
	/**
	 * Draws "PÓLIZA REGISTRADA" in 55-point gray Helvetica at 20% opacity, rotated 45 degrees and
	 * centered 15 points right of the page center. It goes on the writer's under-content, so it
	 * stays behind the page's tables.
	 */
	private static void WaterMark2(PdfWriter writer) {
		Color color = Color.GRAY;
	
		BaseFont helv;        
						
		try {                        
			// A font failure is rethrown unchecked; onEndPage catches it and prints it.
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);        
		} catch (Exception e) {                
			throw new ExceptionConverter(e);        
		}            
            
		PdfGState gstate = new PdfGState();                
		gstate.setFillOpacity(0.2f);                
		gstate.setStrokeOpacity(0.2f);    
            
		PdfContentByte contentunder = writer.getDirectContentUnder();        
		// saveState and restoreState keep the opacity and gray fill from affecting later drawing
		// on the same layer.
		contentunder.saveState();        
		contentunder.setGState(gstate);        
		contentunder.setColorFill(color);           
		contentunder.beginText();                
		contentunder.setFontAndSize(helv, 55);   
		contentunder.showTextAligned(Element.ALIGN_CENTER, "P\u00D3LIZA REGISTRADA", PageSize.LETTER.getWidth() / 2 + 15, PageSize.LETTER.getHeight() / 2, 45);        
		contentunder.endText();                
		contentunder.restoreState();    		
				
	}	
	
	public void setEstPoliza(String estPoliza) {		
		this.estPoliza = estPoliza;
	}
	public String getEstPoliza(){
		return estPoliza;
	}
	
	/**
	 * Returns null for an empty string or when image generation throws (the exception is printed).
	 * Otherwise it returns the QR image of the text.
	 */
	public static Image getQRCode(String texto) {
		
		if(!"".equals(texto)){
		
			BarcodeQRCode qrcode = new BarcodeQRCode(texto, 1, 1, null);
			
			try {
				
				return qrcode.getImage();
							
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		return null;
		
	}	
	
	/**
	* <p> cadenaDigital <br>
	* Sección para pintar la cadena original de la firma.
	*</p>	*
	*/
	private PdfPTable cadenaDigital(){      	
		
		PdfPTable table;		
				
		// With 10 columns, the label gets one tenth and the chain nine tenths of 592 points.
		// writeSelectedRows needs a fixed total width, which is why the width is locked.
		table = new PdfPTable(10);
		table.setTotalWidth(592);
		table.setLockedWidth(true);
		Font tipoFuente = new Font(Font.HELVETICA, 5);
		PdfPCell cell;		
						
		cell = new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente ));	
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);		
		cell.setBorder(0);
		table.addCell(cell);
		
		// The text comes from the current datos, so each póliza's pages show its own chain.
		cell = new PdfPCell(new Paragraph(datos.getCadenaDigital(), tipoFuente));					
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);					
		cell.setColspan(9);
		cell.setBorder(0);
												
		table.addCell(cell);
	 					
		return table;
}

	/**
	 * Builds sample data: header type 2 (dependency title), póliza type 2 (Ingresos), status "2"
	 * (no watermark), 151 account rows and totals. The same container is added three times, so the
	 * PDF holds three identical pólizas, which are written to a file and opened with the desktop
	 * viewer.
	 */
	public static void main(String[] args) throws MalformedURLException,IOException, DocumentException {
		FileOutputStream fos 	= null;		
		fos = new FileOutputStream("D:\\PolizaDigitaVector.pdf");				
		
		try {				
			GenericoContaVO contenedor = new GenericoContaVO();
			ConceptoPolizaVO conceptoPoliza=new ConceptoPolizaVO();
			ObjetosVO vectorPolizas=new ObjetosVO();
			
			
			contenedor.setFechaImp("30/03/2013");
			contenedor.setFechaIni("1 de Enero de 2011");
			contenedor.setFechaFin("1 de Enero de 2011");
			contenedor.setFecha("30/25/2011");
			contenedor.setConsecutivo("Imprimi\u00F3: cuentas contables contador");	
			
			contenedor.setNota(""); 
			contenedor.setMes("MARZO");
			contenedor.setAnio("2013");
			contenedor.setEstatus("2");
			contenedor.setTipoPoliza(2);
			contenedor.setTipoHeader(2);
			contenedor.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIER\u00CDA MEC\u00C1NICA Y EL\u00C9CTRICA UNIDAD AZCAPOTZALCO");
			contenedor.setCodigoQR("POLIZA=5555||FECHA=12/02/2013||MESAFEC=FEBRERO 2013");
						
								
			conceptoPoliza.setConcepto("Concepto.....");
			conceptoPoliza.setEstatus("Aplicada");
			conceptoPoliza.setFecha("12/02/2013");
			conceptoPoliza.setMesAfec("FEBRERO 2013");
			conceptoPoliza.setNumPol("5555");
			conceptoPoliza.setRegistro("AAAAA BBBBB CCCCC");
					
								
			for(int i=0;i<151;i++){								
							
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
			vectorPolizas.addOrden(contenedor);
			vectorPolizas.addOrden(contenedor);
			vectorPolizas.addOrden(contenedor);
			
			PolizaSelloDigitalVector2014 reporte = new PolizaSelloDigitalVector2014();						
			fos.write(reporte.createPdf(vectorPolizas).toByteArray());					
			fos.close();									
			
			Executable.openDocument("D:\\PolizaDigitaVector.pdf");
			
			
		} catch (Exception ex) {
			ex.printStackTrace();				
		}		
	}	
}
