/*
 * Builds a letter-size PDF journal report from a LibroDiarioVO in two passes. createPdf casts its
 * argument into the ori field, registers a FormatMaker page event with the header and signature
 * data, and adds one single-column outer table: a column-header row that repeats on each page, the
 * entry rows, and a totals block. After the document is closed, pagina reopens the bytes and
 * stamps "i de n" page numbering, a QR image of the seal legend and the seal string onto every
 * page, then overwrites the caller's buffer. All builder methods read ori and the static fonts
 * array, so createPdf must set both before any of them runs.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class LibroDiarioPl extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Report data for the current call, set by createPdf and read by pintaDatosRenglones,
	 * pintaTotalesRenglones and pagina, so one instance holds state for one report at a time.
	 */
	private LibroDiarioVO ori;
	/**
	 * Static, so it is shared by every instance; Fuentes refills all seven slots on each createPdf
	 * call before any cell is built.
	 */
	private static Font []fonts = new Font[7];
	//Inicializar fuentes
	private static void Fuentes(){
		// Other methods pick fonts by index, so reordering these slots changes the output: index 4
		// (size 4) is used for data cells and the seal string, index 5 (size 6, bold) for
		// headings.
		fonts[0] = new Font(Font.HELVETICA,  10, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA,  11, Font.BOLD);
		fonts[2] = new Font(8,  	 9, Font.BOLD);
		fonts[3] = new Font(8, 10);
		fonts[4] = new Font(8, 4);
		fonts[5] = new Font(8, 6, Font.BOLD);
		fonts[6] = new Font(Font.HELVETICA, 8);
	}
	
	/**
	 * Second pass over the finished PDF: reads a copy of baos, stamps each page through a
	 * PdfStamper into a separate stream, then replaces the contents of baos with the stamped
	 * bytes, so the caller's stream ends up holding the final file. Any failure is wrapped in a
	 * RuntimeException.
	 */
	private void pagina(ByteArrayOutputStream baos, Integer tipoContabilidad) { 
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader,sellado);
			BaseFont bf=BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			// Total page count, printed as the "de n" part on every page.
			int j = reader.getNumberOfPages();
			Integer inicioX=0;
			Integer inicioY=0;
			// The accounting type only moves the page number: type 1 puts it at (486,734) and type
			// 2 three points lower at (486,731); any other value leaves both coordinates at 0, the
			// page's lower-left corner.
			if(tipoContabilidad==1){
				inicioX=486;
				inicioY=734;
			}else if(tipoContabilidad==2){
				inicioX=486;
				inicioY=731;
			}
			// PdfReader and PdfStamper number pages from 1, so the loop runs 1..j inclusive.
			for(int i=1; i<=j; i++){
				PdfContentByte over=stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 6);
				// The number and its "de n" suffix are placed separately, the suffix 9 points to
				// the right; for type 2, page 3 of 12 prints "3" at (486,731) and "de 12" at
				// (495,731).
				over.setTextMatrix(inicioX,inicioY);
				over.showText(new StringBuilder().append(i).toString());
				over.setTextMatrix(inicioX + 9, inicioY);
				over.showText(new StringBuilder().append("de ").append(j).toString());
				over.endText();
				// The QR image is rebuilt on every page from the same legend; getQRCode returns
				// null for an empty legend or a failed encoding, and then no image is drawn.
				Image imgQR = LibroDiarioPl.getQRCode(ori.getLeyendaSello());
				if(imgQR != null){
				imgQR.setGrayFill(.9f); 
				imgQR.setAlignment(Image.TEXTWRAP);
				over.saveState();
				// The matrix scales the image to 87 by 87 points with its lower-left corner at
				// (27,33), so it covers y 33 to 120, inside the 130-point bottom margin set in
				// createPdf.
				over.addImage(imgQR, 87, 0, 0, 87, 27 ,33);
				over.restoreState();
				}
				over.beginText();
				over.setFontAndSize(bf, 4);
				over.setTextMatrix(30, 20 );
				over.endText();
				// Fixed label at (22,22), left aligned, no rotation; the seal string itself is
				// laid out to its right by the column below.
				ColumnText.showTextAligned(over,Element.ALIGN_LEFT, new Phrase("CADENA DIGITAL: ", fonts[4]), 22, 22, 0);	   
				ColumnText ct = new ColumnText(over);
				// The column runs from x 58 to 792 - 210 = 582 on a letter page and between y 17
				// and 28; with a leading of 5 about two lines fit in those 11 points, and text
				// that does not fit is not drawn.
				ct.setSimpleColumn(new Phrase(ori.getCadenaSello(), fonts[4]), 58, 28, PageSize.LETTER.getHeight()-210, 17, 5, Element.ALIGN_LEFT);
				ct.go();
				
			}
			// Closing the stamper is what writes the stamped PDF into sellado, so it has to happen
			// before the copy back.
			stamper.close();
			// Reset first so the stamped bytes replace, rather than follow, the unstamped ones.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	* El m&eacute;todo principal que genera el pdf
	* @param object el objeto a plasmar
	* @return el ByteArrayOutputStream resultado.
	* @throws Exception cualquier problema que acontezca
	*/		
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter size with 30-point side margins, 118 at the top and 130 at the bottom; the bottom
		// space holds the QR image and seal string that pagina stamps later.
		Document document=new Document(PageSize.LETTER, 30, 30,118,130);	
		// Must run before pintaTablaDats, which builds every cell from the fonts array.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Throws ClassCastException for any other type; the value is kept in ori for the helper
		// methods and for pagina.
		ori = (LibroDiarioVO ) object;
		try{	
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event is set before document.open so it also applies to the first page.
			writer.setPageEvent(new FormatMaker(ori.getDependencia(), ori.getTituloFormato(),ori.getFechaInicio(), ori.getFechaFin(),ori.getBanMarcAgua(), ori.getElaboro(), ori.getSuperviso(), ori.getAutorizo(),ori.getImprimio(), ori.getFecha(), ori.getHora(), ori.getFechaImpresion()));
			document.open();
			pintaTablaDats(document);
		}catch(Exception e){
			// On a rethrow the document is left open and pagina is not run.
			throw e;
		}
		// The document must be closed before pagina, because PdfReader needs a complete PDF in
		// baos.
		document.close();
		pagina(baos, ori.getTipoContabilidad());
		return baos;
	}
	/**
	 * Método para pruebas del funcionamiento de generación del reporte
	 * @param args argumentos del main
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
			// Manual test harness: fills a type 2 sample with one entry added repeatedly, writes
			// the generated bytes to a local file and opens it with the system viewer; errors are
			// only printed.
			FileOutputStream fos = null;
			fos = new FileOutputStream("D:\\libroDiario.pdf");
			try {
				LibroDiarioVO libroDiar = new LibroDiarioVO();
				// Type 2 selects the multi-line dependency text below and, in pagina, the y = 731
				// page-number position.
				libroDiar.setTipoContabilidad(2);
				if(libroDiar.getTipoContabilidad()==1){
					libroDiar.setDependencia("ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD CULHUACÁN");
				}else if(libroDiar.getTipoContabilidad()==2){
					libroDiar.setDependencia("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\nDEPARTAMENTO DE CONTABILIDAD GENERAL");
				}
				libroDiar.setTituloFormato("LIBRO DIARIO");
				libroDiar.setFechaInicio("28/06/2012");
				libroDiar.setFechaFin("29/09/2012");
				libroDiar.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\ufffdMPUTO||US_RECIBIO=Pedro Ramirez Ortiz||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
				libroDiar.setCadenaSello("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswQ09OQ0VQVE89UmVpbnRQ09OQ0VQVE89UmVpbnRQ09OQ0VQVE89UmVpbnQ09OQ0VQVE89UmVpbQ09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0nRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0RlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0lZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0lZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0MDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0");
				libroDiar.setBanMarcAgua(true);
				libroDiar.setFecha("01/01/2010");
				libroDiar.setHora("15:00");
				libroDiar.setFechaImpresion("09/09/2012");
				
				EmpleadoVO empleado = new EmpleadoVO();
				empleado.setTitulo("ING.");
				empleado.setNombre("MARIO");
				empleado.setApellidoP("SANCHEZ");
				empleado.setApellidoM("DIAZ");
				empleado.setPuesto("JEFE DE \ufffdREA");
				
				EntradaLibroDiarioVO entraLD = new EntradaLibroDiarioVO();
				entraLD.setFecha("25-09-XX");
				entraLD.setNoEvento("2506");
				entraLD.setNoAsiento("1");
				entraLD.setDocFuente("Factura");
				entraLD.setContCodigo("5.1.3.1");
				entraLD.setContNombre("ANTICIPO A PROVEEDORES POR ADQUISICION DE BIENES INMUEBLES O PRESTACION DE SERVICIOS A CORTO PLAZO");
				entraLD.setPresCodigo("8.2.5.5");
				entraLD.setPresNombre("Presupuesto de Egresos Devengados");
				entraLD.setDescripcion("Por la contratacion de Servicios b\ufffdsicos telefonia tradiciona");
				entraLD.setDebe("10,000.00");
				entraLD.setHaber("0.00");
		
				libroDiar.setAutorizo(empleado);
				libroDiar.setSuperviso(empleado);
				libroDiar.setElaboro(empleado);
				libroDiar.setImprimio(empleado);
				
				libroDiar.setEntradaL(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				libroDiar.setElementoLibroDiario(entraLD);
				
				// The builder never adds up the entries; these subtotal and total strings are
				// printed exactly as given.
				libroDiar.setSubTotalDebe("100.00");
				libroDiar.setSubTotalHaber("0.00");
				libroDiar.setTotalDebe("100.00");
				libroDiar.setTotalHaber("0.00");
				LibroDiarioPl report = new LibroDiarioPl();
				fos.write(report.createPdf(libroDiar).toByteArray());
				fos.close();
				// Runs after fos.close so the viewer gets the fully written file.
				Executable.openDocument("D:\\libroDiario.pdf");
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	/**
	 * Assembles the body as a one-column outer table of three rows: the column header, the entry
	 * rows and the totals.
	 */
	private void pintaTablaDats(Document document){
		RoundRectangle border = new RoundRectangle();	
		PdfPTable tlbGeneral = new PdfPTable(1);
		tlbGeneral.setWidthPercentage(100);
		// The header row from getHeader is repeated at the top of each page the table continues
		// onto.
		tlbGeneral.setHeaderRows(1);
		
		PdfPCell cellGeneral = new PdfPCell(getHeader()); 
		cellGeneral.setPaddingLeft(2);
		cellGeneral.setPaddingRight(2);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		cellGeneral.setBorder(0);
		// Both the header and data cells get the RoundRectangle cell event; the totals cell below
		// does not, because pintaTotalesRenglones attaches its own to the totals block.
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);
		
		cellGeneral = new PdfPCell(pintaDatosRenglones()); 
		cellGeneral.setPaddingLeft(2);
		cellGeneral.setPaddingRight(2);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		cellGeneral.setBorder(0);
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);
		
		cellGeneral = new PdfPCell(pintaTotalesRenglones()); 
		cellGeneral.setBorder(0);
		cellGeneral.setPaddingLeft(1);
		cellGeneral.setPaddingRight(1);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		tlbGeneral.addCell(cellGeneral);
		// A failure here is printed and not rethrown, so createPdf still closes and stamps the
		// document and returns it.
		try {
			document.add(tlbGeneral);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private PdfPTable getHeader() {
		// Eleven relative widths summing to 89; pintaDatosRenglones and pintaTotalesRenglones use
		// the same array so their columns line up under these headings, and all three must change
		// together. For example, FECHA gets 6/89 of the table width.
		float []widths = {6,6,6,10,6,11,6,11,11,8,8};
		PdfPTable tableCabColm = new PdfPTable(widths);
		try {
				PdfPCell cell = new PdfPCell();
				// Nested block for the account columns: a title row, then CONTABLE and
				// PRESUPUESTAL side by side, then a row of four CÓDIGO/NOMBRE sub-headings.
				PdfPTable tlbCodigo =  new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("CÓDIGO Y NOMBRE DE LA CUENTA", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthBottom(.5f); 
				cell.setPadding(4);
				tlbCodigo.addCell(cell);
										
				PdfPTable tlbTipCodigo =  new PdfPTable(2);
				cell = new PdfPCell(new Paragraph("CONTABLE", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthBottom(.5f); 
				cell.setPadding(4);
				tlbTipCodigo.addCell(cell);
				
				cell  = new PdfPCell(new Paragraph("PRESUPUESTAL", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);			
				cell.setBorderWidthBottom(.5f); 
				cell.setPadding(4);
				tlbTipCodigo.addCell(cell);
			
				tlbCodigo.addCell(new PdfPCell(tlbTipCodigo));
				
				// These four widths equal outer columns 5 to 8 (6, 11, 6, 11), so each sub-heading
				// sits over its data column.
				float []widthsTipo = {6,11,6,11};
				PdfPTable tlbTipo =  new PdfPTable(widthsTipo);
				cell = new PdfPCell(new Paragraph("CÓDIGO", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(4);
				cell.setBorderWidthRight(.5f);
				tlbTipo.addCell(cell);
									
				cell = new PdfPCell(new Paragraph("NOMBRE", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(4);
				cell.setBorderWidthRight(.5f); 
				tlbTipo.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("CÓDIGO", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidthRight(.5f);
				cell.setPadding(4);
				tlbTipo.addCell(cell);
									
				cell = new PdfPCell(new Paragraph("NOMBRE", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidthRight(.5f); 
				cell.setPadding(4);
				tlbTipo.addCell(cell);
				
				tlbCodigo.addCell(new PdfPCell(tlbTipo));
			
				tableCabColm.setWidthPercentage(100);
								
				cell = new PdfPCell(new Paragraph("FECHA", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthTop(0);
				cell.setPadding(4);
				tableCabColm.addCell(cell);
									
				cell = new PdfPCell(new Paragraph("NO. DE EVENTO", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f); 
				cell.setPadding(4);
				tableCabColm.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("NO. DE ASIENTO", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f);
				cell.setPadding(4);
				tableCabColm.addCell(cell);
									
				cell = new PdfPCell(new Paragraph("DOCUMENTO FUENTE", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f); 
				cell.setPadding(4);
				tableCabColm.addCell(cell);
				
				// With colspan 4 the nested block fills columns 5 to 8: four single cells, this
				// one and three more make up all 11 columns. Padding 0 lets the nested borders
				// meet the outer cell edges.
				cell = new PdfPCell(tlbCodigo);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f);
				cell.setColspan(4);
				cell.setPadding(0);
				tableCabColm.addCell(cell); 
				
				cell = new PdfPCell(new Paragraph("DESCRIPCIÓN", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f); 
				cell.setPadding(4);
				tableCabColm.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("DEBE", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorderWidthRight(.5f); 
				cell.setPadding(4);
				tableCabColm.addCell(cell);
							
				cell = new PdfPCell(new Paragraph("HABER", fonts[5])); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorder(0);
				cell.setBorderWidthLeft(.5f);
				cell.setPadding(4);
				tableCabColm.addCell(cell);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return tableCabColm;
	}
	/**
	 * Builds the data grid with the same 11 column widths; each entry adds exactly 11 cells, which
	 * forms one row in header order.
	 */
	private PdfPTable pintaDatosRenglones(){	
		float []widths = {6,6,6,10,6,11,6,11,11,8,8};
		PdfPTable tableColmDats = new PdfPTable(widths);
		tableColmDats.setWidthPercentage(100);
		// The first row, made of the 11 empty cells below, is repeated on each page the grid
		// spans.
		tableColmDats.setHeaderRows(1);
		
		// Empty cells with zero padding and no top or bottom border, so only their vertical rules
		// draw; the first has no left border and the last no right border, leaving the outer edges
		// to the enclosing cell.
		PdfPCell cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setFixedHeight(1);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthBottom(0);
		
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);

		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
							
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthRight(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
				
		int i= ori.getElementosLibroDiario().size()-1;
		// Raw iterator; each element is cast to EntradaLibroDiarioVO, so any other element type
		// throws ClassCastException.
		for (Iterator it = ori.getElementosLibroDiario().iterator(); it.hasNext();) {
			EntradaLibroDiarioVO entraPr = (EntradaLibroDiarioVO) it.next();
		
			// Every data cell has a zero top border, so the line between two rows comes from the
			// bottom border of the upper row; the first cell drops its left border and the last
			// its right one, as in the empty row above.
			cell = new PdfPCell(new Paragraph(entraPr.getFecha(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
			tableColmDats.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(entraPr.geNoEvento(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(entraPr.geNoAsiento(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(entraPr.geDocFuente(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
										
			cell = new PdfPCell(new Paragraph(entraPr.geContCodigo(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(entraPr.geContNombre(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(entraPr.getPresCodigo(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
										
			cell = new PdfPCell(new Paragraph(entraPr.getPresNombre(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(entraPr.getDescripcion(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			
			// Amounts are strings printed unchanged and right-aligned, so separators and decimals
			// come formatted from the caller.
			cell = new PdfPCell(new Paragraph(entraPr.getDebe(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
										
			cell = new PdfPCell(new Paragraph(entraPr.getHaber(), fonts[4])); 
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthRight(0);
			tableColmDats.addCell(cell);
			i++;
		}
		return tableColmDats;
	}
	/**
	 * Builds an 11-column row: a blank cell spanning 8 columns, then a 3-column SUBTOTAL/TOTAL
	 * grid spanning the last three, so the totals sit under DESCRIPCIÓN, DEBE and HABER.
	 */
	private PdfPTable pintaTotalesRenglones(){
		RoundRectangle border = new RoundRectangle();
		// Relative widths inside the 11 + 8 + 8 = 27 units of the last three columns: the label
		// gets 40% (about 10.8 units, close to DESCRIPCIÓN's 11) and each amount 30% (about 8.1,
		// close to the 8 of DEBE and HABER).
		float []widthsMn = {40,30,30};
		float []widths = {6,6,6,10,6,11,6,11,11,8,8};
		PdfPTable tableColmDats = new PdfPTable(widths);
		PdfPTable tableTotales = new PdfPTable(widthsMn);
		tableColmDats.setWidthPercentage(100);
		tableTotales.setWidthPercentage(100);
		
		PdfPCell cell = new PdfPCell(new Paragraph("", fonts[4])); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(4);
		// Spans columns 1 to 8 (FECHA to the account codes and names) with no border, pushing the
		// totals grid to the right end.
		cell.setColspan(8);
		cell.setBorder(0);
		tableColmDats.addCell(cell);
		
		PdfPCell cellTotales  = new PdfPCell(new Paragraph("SUBTOTAL", fonts[5])); 
		cellTotales.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);		
		cellTotales.setPadding(4);
		// On the outer edges of the 2-by-3 grid the borders are set to zero (left, right, top on
		// the first row, bottom on the second), so only the inner rules are drawn and the
		// enclosing cell's RoundRectangle event frames it.
		cellTotales.setBorderWidthLeft(0);
		cellTotales.setBorderWidthTop(0);
		tableTotales.addCell(cellTotales);
						
		cellTotales  = new PdfPCell(new Paragraph(ori.getSubTotalDebe(), fonts[4])); 
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT); 
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthTop(0);
		tableTotales.addCell(cellTotales);
							
		cellTotales = new PdfPCell(new Paragraph(ori.getSubTotalHaber(), fonts[4])); 
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT); 
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthRight(0);
		cellTotales.setBorderWidthTop(0);
		tableTotales.addCell(cellTotales);
		
		cellTotales  = new PdfPCell(new Paragraph("TOTAL", fonts[5])); 
		cellTotales.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);		
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthLeft(0);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
						
		cellTotales  = new PdfPCell(new Paragraph(ori.getTotalDebe(), fonts[4])); 
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT); 
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
							
		cellTotales = new PdfPCell(new Paragraph(ori.getTotalHaber(), fonts[4])); 
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT); 
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthRight(0);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
		
		cell = new PdfPCell(tableTotales);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(3);
		cell.setBorder(0);
		// The frame is attached here, to the cell holding the totals grid, not to the cell that
		// pintaTablaDats wraps around this table.
		cell.setCellEvent(border);
		tableColmDats.addCell(cell);
		return tableColmDats;
	}
	/**
	* Genera la imagen del c&oacute;digo QR del texto dado.
	* @param texto texto que contendr&aacute; el c&oacute;digo QR
	* @return la imagen, o null si el texto est&aacute; vac&iacute;o o falla la generaci&oacute;n
	*/
	public static Image getQRCode(String texto){
		// An empty text gives null with no encoding attempt; pagina skips the image in that case.
		if(!"".equals(texto)){
			BarcodeQRCode qrcode = new BarcodeQRCode(texto, 1, 1, null);
			Image img;
			try {
				//Se obtiene la imagen
				img = qrcode.getImage();
				return img;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
}
