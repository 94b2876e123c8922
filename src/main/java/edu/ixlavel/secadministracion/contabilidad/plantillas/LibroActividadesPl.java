/*
 * Builds a letter-size PDF report of nested account amounts, Cuenta over CuentaDetalle over
 * CuentaMayor, from a LibroActividadesDt, with two amount columns on each line. createPdf stores
 * the data object in ori, refills the shared fonts, and registers a FormatMaker page event for the
 * header and footer. It then adds one single-column table whose three cells hold the column
 * captions, the nested account rows and the grand total. After the document is closed, pagina
 * reads the finished bytes back, stamps page numbers, a QR image and the seal string on every
 * page, and replaces the buffer's contents with the stamped copy. The table builders read ori and
 * fonts, so they rely on createPdf having set both before they run.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.Cuenta;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaDetalle;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaMayor;
import edu.ixlavel.secadministracion.contabilidad.objetos.EntradaLibroDiarioDt;
import edu.ixlavel.secadministracion.contabilidad.objetos.LibroActividadesDt;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

/**
 * Implements PdfBuilder so callers get the report through createPdf(Object). An instance keeps the
 * last data object in ori, which links the table-building pass to the stamping pass that follows
 * it.
 */
public class LibroActividadesPl extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Data for the report being built. It is set by createPdf and read by every table builder and
	 * by pagina. It stays null until the first createPdf call, so those private methods cannot run
	 * before it.
	 */
	private LibroActividadesDt ori;
	
	/**
	 * Shared by every instance and refilled on each createPdf call, so the slots always hold the
	 * same fonts; createPdf holds the class lock for the whole build.
	 */
	private static Font[] fonts = new Font[9];
	
	/**
	 * Refills every slot of the shared array. Slot 7 is used for the column captions, slot 5 for
	 * detail and major-account lines, and slot 8 for account titles and totals. Because the array
	 * is static, running this while another build is laying out cells would change their fonts,
	 * which is why createPdf calls it inside the class lock.
	 */
	private static void Fuentes() 
	{
		fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 11, Font.BOLD);
		fonts[2] = new Font(8, 9, Font.BOLD);
		fonts[3] = new Font(8, 10);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(Font.HELVETICA, 8);
		fonts[7] = new Font(8, 8 , Font.BOLD);
		fonts[8] = new Font(8, 7 , Font.BOLD);
	}
	
	/**
	 * Second pass over the closed PDF. A PdfStamper copies the pages into a new buffer and draws
	 * on top of each page's content. On every page it writes the page number at (491, 735), "de"
	 * plus the page count at (500, 735), the optional QR image, and the seal string at (30, 25).
	 * On success baos ends up holding the stamped PDF instead of the plain one. Any failure is
	 * wrapped in a RuntimeException that leaves createPdf unchecked.
	 */
	private void pagina(ByteArrayOutputStream baos) 
	{
		try {
			PdfReader reader = new PdfReader(baos.toByteArray()); 
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false); //para expresiones
			// The page count is only known once the document is complete, which is why numbering
			// happens here rather than during layout. With three pages, page 2 gets "2" followed
			// by "de 3".
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) 
			{
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 6); //tamaio y fuente
				over.setTextMatrix(491, 735); //asigna coordenadas para edicion
				over.showText(i + "");
				over.setTextMatrix(500, 735);
				over.showText("de " + j);
				over.endText();
				// The same legend is encoded on every page, so every page carries an identical QR
				// image. Without a legend there is no QR, and the rest of the page is stamped.
				Image imgQR = getQRCode(ori.getLeyendaSello());
				if(imgQR != null){
				imgQR.setGrayFill(0.9f);
				imgQR.setAlignment(Image.TEXTWRAP); 
				over.saveState();
				// The transform (87, 0, 0, 87) scales the image to 87 by 87 points, and (27, 33)
				// puts its lower-left corner near the bottom-left of the page, above the seal text
				// line at y = 25.
				over.addImage(imgQR, 87, 0, 0, 87, 27, 33);
				over.restoreState();
				}
				over.beginText();
				over.setFontAndSize(bf, 6); //tamaio y fuente
				over.setTextMatrix(30, 25); //asigna coordenadas para edicion
				over.showText("CADENA DIGITAL:" + ori.getCadenaSello());
				over.endText();
			}
			// Closing the stamper writes the finished output into sellado, so sellado is only
			// complete after this call.
			stamper.close();
			// Reset comes before writeTo so the unstamped bytes are discarded instead of being
			// left in front of the stamped copy in the same stream.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public ByteArrayOutputStream createPdf(Object obj) throws Exception {
		synchronized (LibroActividadesPl.class) {
		
		// Margins are 30 points left and right, 118 at the top and 130 at the bottom. The large
		// top and bottom margins keep the table clear of what FormatMaker draws and of the QR and
		// seal text that pagina stamps near the bottom edge.
		Document document = new Document(PageSize.LETTER, 30, 30, 118, 130);
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ori = (LibroActividadesDt)obj;
		
		try{
			PdfWriter writer = PdfWriter.getInstance(document,baos);
			// FormatMaker gets the header and footer values from the data object: the heading
			// lines, title, date, watermark flag, amount-unit caption, the four people shown in
			// the footer and the print date and time. It must be registered before open() so the
			// first page also receives it.
			writer.setPageEvent(new FormatMaker(ori.getDependencia(),
					ori.getTituloFormato(),ori.getFechaEncbz(), ori.getBanMarcAgua(), 
					ori.getTipoCantidad(), ori.getElaboro(), ori.getSuperviso(), 
					ori.getAutorizo(), ori.getImprimio(), ori.getFecha(), ori.getHora(),
					ori.getFechaImpresion())); //encabezado y pie de página
			document.open();
			pintaTablaDats(document);
		}catch(Exception e){
			throw e;
		}
		// Closing flushes the complete PDF into baos. pagina needs a finished file because
		// PdfReader parses it.
		document.close();
		pagina(baos);	
		return baos;
		}
	}
	
	/**
	 * Sample run that builds two top-level accounts with their detail and major entries, fills the
	 * header, footer and seal fields, renders the report and writes it to a local file before
	 * opening it. Amounts and totals are entered as text and printed exactly as given.
	 */
	public static void main(String[]args)throws MalformedURLException, IOException, DocumentException{
        
        FileOutputStream fos = null;
        fos = new FileOutputStream("c:\\Temp\\LibroActividades.pdf");
        
        try{
            
            LibroActividadesDt libroActividades = new LibroActividadesDt();
        
            //Ingresos y otros beneficios
            CuentaMayor cuentaM1 = new CuentaMayor();
            cuentaM1.setDescripcion_CMayor("Transferencias Internas y Asignaci\u00ef\u00bf\u00bdn del Sector P\u00ef\u00bf\u00bdblico 4.2.2.1");
            cuentaM1.setEntradaUno("100.00");
            cuentaM1.setEntradaDos("500.00");
            CuentaDetalle cuentaD1 = new CuentaDetalle();
            cuentaD1.setDescripcion_CDetalle("Transferencias, Asignaciones, Subcidios y Otras Ayudas");
            cuentaD1.setElemenosCuentaDetalle(cuentaM1);
            Cuenta cuenta1 = new Cuenta();
            cuenta1.setDescripcion_Cuenta("INGRESOS Y OTROS BENEFICIOS");
            cuenta1.setLeyendaTotal("Total de Ingresos");
            cuenta1.setTotalUno("600.00");
            cuenta1.setTotalDos("600.00");
            cuenta1.setElementosCuenta(cuentaD1);      		
            libroActividades.setElementosLibro(cuenta1);
       
            //Gastos y otras perdidas
            CuentaMayor cuentaM2 = new CuentaMayor();
            cuentaM2.setDescripcion_CMayor("Servicios personales 5.1.1");
            cuentaM2.setEntradaUno("100.00");
            cuentaM2.setEntradaDos("500.00");
            CuentaMayor cuentaM3 = new CuentaMayor();
            cuentaM3.setDescripcion_CMayor("Materiales y suministros 5.1.2");
            cuentaM3.setEntradaUno("100.00");
            cuentaM3.setEntradaDos("500.00");
            CuentaMayor cuentaM4 = new CuentaMayor();
            cuentaM4.setDescripcion_CMayor("Servicios Generales 5.1.3");
            cuentaM4.setEntradaUno("100.00");
            cuentaM4.setEntradaDos("500.00");
            CuentaDetalle cuentaD2 = new CuentaDetalle();
            cuentaD2.setDescripcion_CDetalle("Gastos de Funcionamiento");
            cuentaD2.setElemenosCuentaDetalle(cuentaM2);
            cuentaD2.setElemenosCuentaDetalle(cuentaM3);
            cuentaD2.setElemenosCuentaDetalle(cuentaM4);
            CuentaMayor cuentaM5 = new CuentaMayor();
            cuentaM5.setDescripcion_CMayor("Ayudas Sociales (Becas) 5.2.4.3");
            cuentaM5.setEntradaUno("100.00");
            cuentaM5.setEntradaDos("500.00");
            CuentaDetalle cuentaD3 = new CuentaDetalle();
            cuentaD3.setDescripcion_CDetalle("Tranferencias, Asignaciones, Subsidios y otras Ayudas ");
            cuentaD3.setElemenosCuentaDetalle(cuentaM5);
            CuentaMayor cuentaM6 = new CuentaMayor();
            cuentaM6.setDescripcion_CMayor("Bienes Muebles, Inmuebles e Intangibles Capitulo 5000");
            cuentaM6.setEntradaUno("100.00");
            cuentaM6.setEntradaDos("500.00");
            CuentaDetalle cuentaD4 = new CuentaDetalle();
            cuentaD4.setDescripcion_CDetalle("Gasto de Inversi\u00ef\u00bf\u00bdn");
            cuentaD4.setElemenosCuentaDetalle(cuentaM6);
            Cuenta cuenta2 = new Cuenta();
            cuenta2.setDescripcion_Cuenta("GASTOS Y OTRAS P\u00ef\u00bf\u00bdRDIDAS");
            cuenta2.setLeyendaTotal("Total de Gastos");
            cuenta2.setTotalUno("600.00");
            cuenta2.setTotalDos("600.00");
            cuenta2.setElementosCuenta(cuentaD2);            
            cuenta2.setElementosCuenta(cuentaD3);
            cuenta2.setElementosCuenta(cuentaD4);
            
            libroActividades.setElementosLibro(cuenta2);
            
            // The embedded line breaks make the heading that FormatMaker receives span four lines.
            libroActividades.setDependencia("SECRETAR\u00c3\ufffdA DE ADMINISTRACION\n" +
                    "DIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS\n" +
                    "DIVISI\u00c3\u201cN DE CONTABILIDAD\n" +
                    "DEPARTAMENTO DE CONTABILIDAD GENERAL");
            
            libroActividades.setTituloFormato("Estado de Actividades");
            libroActividades.setFechaEncbz("28/06/2012");
            libroActividades.setTipoCantidad("(en miles de pesos)");
            libroActividades.setTotalUno("1200.00");
            libroActividades.setTotalDos("1200.00");
            libroActividades.setLeyendaTotal("Ahorro/Desahorro Neto del Ejercicio");
            // The legend is what getQRCode encodes into the stamped QR image. The seal string set
            // on the next line is printed as plain text at the foot of each page.
            libroActividades.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||"
                    + "FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\u00ef\u00bf\u00bdMPUTO||US_RECIBIO=Mario Diaz Soto||"
                    + "IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||"
                    + "cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
            libroActividades.setCadenaSello("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0");
            libroActividades.setBanMarcAgua(true);
            libroActividades.setFecha("01/01/2010");
            libroActividades.setHora("15:00");
            libroActividades.setFechaImpresion("09/09/2012");
            
            EmpleadoVO empleado = new EmpleadoVO();
            empleado.setTitulo("ING.");
            empleado.setNombre("JUAN");
            empleado.setApellidoP("PEREZ");
            empleado.setApellidoM("GOMEZ");
            empleado.setPuesto("JEFE DE \u00ef\u00bf\u00bdREA");
            
            /*----***---informacion de prueba renglones ----*****---*/
            
            EntradaLibroDiarioDt entraLD = new EntradaLibroDiarioDt();
            entraLD.setFecha("25-09-XX");
            entraLD.setNoEvento("2506");
            entraLD.setNoAsiento("1");
            entraLD.setDocFuente("Factura");
            entraLD.setContCodigo("5.1.3.1");
            entraLD.setContNombre("Servicios b\u00ef\u00bf\u00bdsicos");
            entraLD.setPresCodigo("8.2.5");
            entraLD.setPresNombre("Presupuesto de Egresos Devengados");
            entraLD.setDescripcion("Por la contratacion de Servicios b\u00ef\u00bf\u00bdsicos telefonia tradiciona");
            entraLD.setDebe("10,000.00");
            entraLD.setHaber("0.00");          
           
            libroActividades.setAutorizo(empleado);
            libroActividades.setSuperviso(empleado);
            libroActividades.setElaboro(empleado); 
            libroActividades.setImprimio(empleado);
           
            // A fresh instance is enough here, since createPdf sets all the state it needs.
            LibroActividadesPl report = new LibroActividadesPl();
            fos.write(report.createPdf(libroActividades).toByteArray());
            fos.close();
            Executable.openDocument("c:\\Temp\\LibroActividades.pdf");
        }catch(Exception ex){
            ex.printStackTrace();
        }
        
    }
 
	//inicio de Tabla de Datos
	private void pintaTablaDats(Document document)
	{
		// One RoundRectangle cell event is shared by the caption cell and the rows cell, so both
		// get the same rounded border. The totals cell gets no event here because
		// pintaTotalesRenglones wraps its own bordered cell.
		RoundRectangle border = new RoundRectangle();
		PdfPTable tlbGeneral = new PdfPTable(1);
		tlbGeneral.setWidthPercentage(100F);
		// The first row, the column captions, is repeated at the top of each page when the rows
		// run onto several pages.
		tlbGeneral.setHeaderRows(1);
		PdfPCell cellGeneral = new PdfPCell(getHeader());
		cellGeneral.setPaddingLeft(2f); //paddings internos
		cellGeneral.setPaddingRight(2f);
		cellGeneral.setPaddingTop(0f);
		cellGeneral.setPaddingBottom(0f);                       
		cellGeneral.setBorder(0); //hace el borde de las celdas trasparente
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);
		cellGeneral = new PdfPCell(pintaDatosRenglones());
		cellGeneral.setPaddingLeft(2f); //paddings internos
		cellGeneral.setPaddingRight(2f);
		cellGeneral.setPaddingTop(0f);
		cellGeneral.setPaddingBottom(0f);                       
		cellGeneral.setBorder(0); //hace el borde de las celdas trasparente
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);
		cellGeneral = new PdfPCell(pintaTotalesRenglones());
		cellGeneral.setBorder(0); //hace el borde de las celdas trasparente
		cellGeneral.setPaddingLeft(1f); //paddings internos
		cellGeneral.setPaddingRight(1f);
		cellGeneral.setPaddingTop(0f);
		cellGeneral.setPaddingBottom(0f);
		tlbGeneral.addCell(cellGeneral);
		// If adding the table fails, the exception is only printed. createPdf then goes on to
		// close and stamp a document without the table.
		try {       
			document.add(tlbGeneral);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private PdfPTable getHeader()
	{
		// Relative widths of 64/18/18 match the 12-column row tables, where nine 6s plus 10 give
		// 64 and the last two columns are 18 each. The captions therefore sit over the two amount
		// columns.
		float[] widths = {64f, 18f, 18f};
		PdfPTable tableCabColm = new PdfPTable(widths);
		tableCabColm.setWidthPercentage(100F);
		try{
			PdfPCell cell = new PdfPCell();
			
			// The empty first cell has only a right border, which draws the divider between the
			// description area and the first amount column.
			cell = new PdfPCell(new Paragraph("",fonts[7]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidthRight(.5f);
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthTop(0);
            cell.setPadding(4);
            tableCabColm.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("20XN",fonts[7]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidthRight(.5f);
            cell.setBorderWidthTop(0);
            cell.setPadding(4);
        	tableCabColm.addCell(cell);
             
        	cell = new PdfPCell(new Paragraph("20XN-1",fonts[7]));
        	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        	// setBorder(0) clears all sides first, and then only the left side is given a width.
        	// The result is a single divider line.
        	cell.setBorder(0);
        	cell.setBorderWidthLeft(.5f);
        	cell.setBorderWidthRight(0);
        	cell.setBorderWidthTop(0);
        	cell.setPadding(4);
        	tableCabColm.addCell(cell);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return tableCabColm;
	}
	
	private PdfPTable pintaDatosRenglones()
	{
		// Twelve columns whose widths sum to 100. Every row below spans exactly 12 columns: 10 + 1
		// + 1 for account titles, 1 + 9 + 1 + 1 for detail lines, 2 + 8 + 1 + 1 for major lines
		// and 3 + 7 + 1 + 1 for account totals. The leading blank cells indent the text by 0, 6,
		// 12 and 18 width units.
		float[] widths = {6,6,6,6,6,6,6,6,6,10,18,18};
		PdfPTable tableColmDats = new PdfPTable(widths);
		tableColmDats.setWidthPercentage(100F);
		// The first row is a 1-point spacer made of the three cells below. As the header row it
		// repeats on each page, so the vertical dividers start flush under the caption table.
		tableColmDats.setHeaderRows(1);        
		PdfPCell cell = new PdfPCell(new Paragraph("",fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setColspan(10);
		cell.setFixedHeight(1);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);		
		cell = new PdfPCell(new Paragraph("",fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		cell = new PdfPCell(new Paragraph("",fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		
		int i = ori.getElementosLibro().size() - 1;
		// The lists are raw collections, and each element is cast on the way out. An element of
		// any other type throws ClassCastException and stops the build. An empty list of accounts
		// produces only the spacer row.
		for (Iterator it = ori.getElementosLibro().iterator(); it.hasNext(); ) {//CUENTA
			Cuenta entradaCnta = (Cuenta) it.next();
			
			// The account title row leaves both amount cells empty. Amounts only appear on major
			// lines and on the account total row.
			cell = new PdfPCell(new Paragraph(entradaCnta.getDescripcion_Cuenta(),fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setColspan(10);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthRight(0);
			tableColmDats.addCell(cell);
			int j = entradaCnta.getElementosCuenta().size() - 1;
			for (Iterator itSg = entradaCnta.getElementosCuenta().iterator(); itSg.hasNext(); ) {//CTA DETALLE
				
				CuentaDetalle entradaCntaDetalle = (CuentaDetalle) itSg.next();
				
				cell = new PdfPCell(new Paragraph("",fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(4);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				tableColmDats.addCell(cell);
				// Detail description in the small font, indented one column. It spans 9 columns so
				// that with the leading blank it fills the 10-column description area.
				cell = new PdfPCell(new Paragraph(entradaCntaDetalle.getDescripcion_CDetalle(),fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(4);
				cell.setColspan(9);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthLeft(0);
				tableColmDats.addCell(cell);
				cell = new PdfPCell(new Paragraph("",fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(4);
				cell.setBorderWidthTop(0);
				tableColmDats.addCell(cell);
				cell = new PdfPCell(new Paragraph("",fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(4);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthRight(0);
				tableColmDats.addCell(cell);
				int k = entradaCntaDetalle.getElemenosCuentaDetalle().size() - 1;
				for (Iterator itTr = entradaCntaDetalle.getElemenosCuentaDetalle().iterator(); itTr.hasNext(); ) {//CTA MAYOR
					
					CuentaMayor entradaCntaMayor = (CuentaMayor) itTr.next();
					
					cell = new PdfPCell(new Paragraph("",fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setVerticalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(4);
					cell.setColspan(2);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
					tableColmDats.addCell(cell);
					// Major-account description, indented two columns. The next two cells print
					// the two entry strings right-aligned under the two captions, with no
					// formatting or arithmetic applied.
					cell = new PdfPCell(new Paragraph(entradaCntaMayor.getDescripcion_CMayor(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setVerticalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(4);
					cell.setColspan(8);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthLeft(0);
					tableColmDats.addCell(cell);
					cell = new PdfPCell(new Paragraph(entradaCntaMayor.getEntradaUno(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setVerticalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(4);
					cell.setBorderWidthTop(0);
					tableColmDats.addCell(cell);
					cell = new PdfPCell(new Paragraph(entradaCntaMayor.getEntradaDos(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setVerticalAlignment(Element.ALIGN_CENTER);
					cell.setPadding(4);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthRight(0);
					tableColmDats.addCell(cell);
					j++;
				}
				j++;
			}
			// Closing row for the account. The legend and both totals come straight from the
			// Cuenta object and are not summed from the major entries above.
			cell = new PdfPCell(new Paragraph("",fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setColspan(3);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell(new Paragraph(entradaCnta.getLeyendaTotal(),fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setColspan(7);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell(new Paragraph(entradaCnta.getTotalUno(),fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell(new Paragraph(entradaCnta.getTotalDos(),fonts[8]));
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
	
	//#######inicio de Total de Renglones#######
	private PdfPTable pintaTotalesRenglones()
	{
		// Grand-total row built from ori's legend and two totals, using the same 12 column widths
		// so the amounts line up with the rows above. It is nested in a one-column table so the
		// RoundRectangle event can draw a single rounded border around the whole row.
		RoundRectangle border = new RoundRectangle();
		float[] widthsMn = {6, 6, 6, 6, 6, 6, 6, 6, 6, 10, 18, 18};
		PdfPTable tableColmDats = new PdfPTable(1);
		PdfPTable tableTotales = new PdfPTable(widthsMn);
		tableColmDats.setWidthPercentage(100F);
		tableTotales.setWidthPercentage(100F); //100% del espacio disponible
		PdfPCell cellTotales = new PdfPCell(new Paragraph("",fonts[8]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_LEFT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setColspan(3);
		cellTotales.setBorderWidthTop(0);
		cellTotales.setBorderWidthLeft(0);
		cellTotales.setBorderWidthRight(0);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
		// This legend cell keeps its top border, as does the first amount cell below. That draws a
		// rule above the grand total and separates it from the last account's total row.
		cellTotales = new PdfPCell(new Paragraph(ori.getLeyendaTotal(),fonts[8]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_LEFT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setColspan(7);
		cellTotales.setBorderWidthLeft(0);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
		cellTotales = new PdfPCell(new Paragraph(ori.getTotalUno(),fonts[8]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
		cellTotales = new PdfPCell(new Paragraph(ori.getTotalDos(),fonts[8]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthRight(0);
		cellTotales.setBorderWidthTop(0);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
		PdfPCell cell = new PdfPCell(tableTotales);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setCellEvent(border);      
		tableColmDats.addCell(cell);
		return tableColmDats;
	}
	
	/**
	 * Builds the QR image that pagina stamps. An empty legend yields null. An error while
	 * rendering the code is printed and also yields null, so pagina leaves the QR off that page
	 * while still stamping the numbers and seal text.
	 */
	public static Image getQRCode(String leyenda)
	{
		if(leyenda != "")
		{
			// The legend is encoded as given, without trimming or length checks, so its length
			// determines how dense the resulting code is.
			BarcodeQRCode qrcode = new BarcodeQRCode(leyenda, 1, 1, null); 
			try	{    
				return qrcode.getImage();
			}catch (Exception e){
	
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}
	}

}
