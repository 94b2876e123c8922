package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReciboVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteCierreCajeroVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
* Clase que genera el Reporte de Cierre de Cajero
*/

public class ReporteCierreCajero extends PdfPageEventHelper implements PdfBuilder{
	private PdfTemplate tpl;
	
	public Font fontTitle = null;
	public  Font fontNegrita     = null; // negrita normal
	public  Font fontTituloProyecto = null; // negrita mayor
	public  Font fontNormal     = null;
	public  Font fontCampo      = null; // negrita para los campos
	private Font fontHeaderNegrita = null;
	private Font fontNormalP = null;
	
	private Color titleColor  = new Color(200, 200, 200);
	private Color totalesColor = new Color(244, 225, 225);

	ReporteCierreCajeroVO ReporteOO = null;
	
	/**
	 * Constructor de la clase
	 */
	public ReporteCierreCajero(){
		super();
		this.setFontSize(); // establecemos el tamano de la fuente para todos los textos
	}
	
	/**
	 * @param reporte asignamos el objeto VO generico al VO ReporteCierreCajeroVO
	 * 
	 * */
	
	public ReporteCierreCajero(ReporteCierreCajeroVO reporte){
		super();
		ReporteOO = reporte;
		this.setFontSize(); // establecemos el tamano de la fuente para todos los textos
	}
	
	/**
	 * Metodo que establece el tamano de la fuente para los textos
	 */
	private void setFontSize(){
		 // TITULO DEL REPORTE
		fontTitle     = new Font(Font.HELVETICA, 12, Font.BOLD);
		fontNegrita   = new Font(Font.HELVETICA, 9, Font.BOLD);
		fontTituloProyecto = new Font(Font.HELVETICA, 10, Font.BOLD);
		fontCampo     = new Font(Font.HELVETICA, 8, Font.BOLD, Color.black);
		fontNormal    = new Font(Font.HELVETICA, 8,Font.NORMAL);
		fontHeaderNegrita = new Font(Font.HELVETICA, 8,Font.BOLD);
		fontNormalP   = new Font(Font.HELVETICA, 7);
	}
	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		ReporteCierreCajeroVO datosReporte = (ReporteCierreCajeroVO)object;
		Document document = new Document(PageSize.LETTER,20,20,115,10);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);	
			// The page event is a separate HeaderFooterCierreCajero instance, not this object, so
			// header and footer drawing come from that class.
			writer.setPageEvent(new HeaderFooterCierreCajero(datosReporte, PageSize.LETTER,"vertical"));
			document.open();
			/*************ZONA DE CONTROL DE PAGINAS****************************/
			tablaPrincipal(datosReporte,document,writer); // establecemos el cuerpo
			tablaMontos(datosReporte, document, writer);
			/*********************************************************/
			document.close();
		} catch (DocumentException de) {
			de.printStackTrace();
			throw de;
		}
		return baos;
		
	}
	
	/**
	 * Metodo que inserta el cuerpo del Reporte de Cierre de Cajero
	 * @param datos
	 * @param document
	 * @param writer
	 */

	private void tablaPrincipal(ReporteCierreCajeroVO datos, Document document,
			PdfWriter writer) throws DocumentException {
		float[] sizeTabla = {50f, 50f}; //cambiar al tamano de la tabla
		int numRegistrosTabla = 20;	
		int numeroPaginas = 0;
		int contadorPaginas=0;
		if(datos != null){
			numRegistrosTabla = datos.getNumRegTabla();
			// Integer division runs before the Float wrap, so the value is already truncated; with
			// 100 receipts and 42 per table, 100/42 = 2 and numeroPaginas = 3. An exact multiple
			// still adds one more table, which is then all blank rows. A numRegTabla of zero
			// throws ArithmeticException here.
			Float temp = new Float(datos.getListaRecibos().size()/numRegistrosTabla);
			numeroPaginas = temp.intValue()+1;
			PdfPTable table = new PdfPTable(sizeTabla);
			table.setWidthPercentage(100);
			for(int x=0;x<numeroPaginas;x++){
				PdfPCell cuerpoCell = new PdfPCell();   
				// Each table starts at numRegistrosTabla*x, so table x shows receipts x*n up to
				// (x+1)*n-1; with n = 42 the tables begin at 0, 42 and 84.
				cuerpoCell.addElement(generaTabla(datos,numRegistrosTabla*x,0));
				cuerpoCell.setBorder(0);//quitamos los bordes
				cuerpoCell.setPadding(1);
				table.addCell(cuerpoCell);
				contadorPaginas++;
				// dos tablas por pagina
				if(contadorPaginas%2 == 0){
					document.add(table);
					document.newPage();
					contadorPaginas = 0;
					table = new PdfPTable(sizeTabla);
					table.setWidthPercentage(100);
				}		
			}
			// se completa la ultima pagina con una tabla vacia
			if(contadorPaginas != 0){
				PdfPCell cuerpoCell = new PdfPCell();   
				// With null data generaTabla uses the third argument as the row count, so the
				// blank table gets exactly numRegistrosTabla empty rows and matches the height of
				// its neighbour; the index argument is ignored in this case.
				cuerpoCell.addElement(generaTabla(null,1,numRegistrosTabla));
				cuerpoCell.setBorder(0);//quitamos los bordes
				cuerpoCell.setPadding(1);
				table.addCell(cuerpoCell);
				document.add(table);
				
			}
		}
	}	
	
	/**
	 * Metodo que agrega los cuadros con los importes de cierre de cajero
	 * @param datos Datos del cierre de cajero
	 * @param document Documento generado
	 * @param writer Escritor del PDF
	 * @throws DocumentException
	 */
	
	public void tablaMontos(ReporteCierreCajeroVO datos, Document document, PdfWriter writer) throws DocumentException{
		float[] sizeTablas = {50f, 50f}; //cambiar al tamano de la tabla
		PdfPTable tablaPrincipal = new PdfPTable(sizeTablas);
		tablaPrincipal.setWidthPercentage(100);
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setPhrase(new Phrase(" ",fontCampo));
		cell.setBorder(0);
		
		tablaPrincipal.addCell(cell);
		/******************************************/
		PdfPTable tabla2 = new PdfPTable(sizeTablas);
		tabla2.setWidthPercentage(100);
		PdfPCell cell2 = new PdfPCell();
		cell2.setBackgroundColor(titleColor);
		// tablaMontos reads the titles and amounts from datos without a null check, unlike
		// tablaPrincipal, so a null report fails here.
		cell2.setPhrase(new Phrase(datos.getTituloMontoRecibos(),fontCampo));
		tabla2.addCell(cell2);
		cell2 = new PdfPCell();		
		cell2.setPhrase(new Phrase(datos.getMontoRecibos(),fontNormal));
		tabla2.addCell(cell2);
		
		// cell2 at this point is the same cell that was just added with the receipts amount; it is
		// recoloured and reused for the next title, so the title and amount cells alternate in the
		// two columns.
		cell2.setBackgroundColor(titleColor);
		cell2.setPhrase(new Phrase(datos.getTituloMontoReportado(),fontCampo));
		tabla2.addCell(cell2);
		cell2 = new PdfPCell();
		cell2.setPhrase(new Phrase(datos.getMontoReportado(),fontNormal));
		tabla2.addCell(cell2);
		
		cell2.setBackgroundColor(titleColor);
		cell2.setPhrase(new Phrase(datos.getTituloMontoFinal(),fontCampo));
		tabla2.addCell(cell2);
		cell2 = new PdfPCell();
		cell2.setPhrase(new Phrase(datos.getMontoFinal(),fontCampo));
		tabla2.addCell(cell2);
		// An empty cell completes the last row; the amounts table has two columns and seven cells
		// would otherwise leave the last row unfinished.
		cell2 = new PdfPCell();
		tabla2.addCell(cell2);
		
		// The amounts table goes into the right column of the outer table, and the blank left cell
		// added first keeps it on the right half of the page.
		cell.addElement(tabla2);
		cell.setBorder(0);		
		tablaPrincipal.addCell(cell);
		document.add(tablaPrincipal);
	}
	
	/**
	 * Metodo generador de la Tabla con Numero de Recibo, Fecha, Turno e Importe
	 * @param datos Datos del cierre de cajero
	 * @param indice Indice de la tabla en la que se encuentra
	 * @param numRelleno Numero de renglones vacios cuando no hay datos
	 * @return Tabla generada con datos del corte de cajero
	 */
	public PdfPTable generaTabla(ReporteCierreCajeroVO datos,int indice, int numRelleno){
		ArrayList listaRecibos = new ArrayList();
		int numReg = 20;
		if(datos != null){
			listaRecibos = datos.getListaRecibos();
			numReg = datos.getNumRegTabla();
		}else{
			numReg = numRelleno;
		}
		int cantidad = 0;
		
		float[] size = { 20f,35f,20f, 20f};
		PdfPTable tablaTemp = new PdfPTable(size);
		tablaTemp.setWidthPercentage(100);
		/*Titulos de la tabla*/
		PdfPCell cell = new PdfPCell();		
		cell = new PdfPCell();
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		cell.setBackgroundColor(titleColor);
		cell.setPhrase(new Phrase("Recibo",fontCampo));
		tablaTemp.addCell(cell);
		cell.setPhrase(new Phrase("Fecha",fontCampo));
		tablaTemp.addCell(cell);
		cell.setPhrase(new Phrase("Turno",fontCampo));
		tablaTemp.addCell(cell);
		cell.setPhrase(new Phrase("Importe",fontCampo));
		tablaTemp.addCell(cell);
		/*****************/		
		if(datos == null){
			// For null data cantidad is zero, so exactly numRelleno blank rows follow the header.
			for(int i=cantidad;i<numReg;i++){			
				cell = new PdfPCell();
				cell.setPhrase(new Phrase(" ",fontNormal));
				tablaTemp.addCell(cell);
				cell.setPhrase(new Phrase(" ",fontNormal));
				tablaTemp.addCell(cell);
				cell.setPhrase(new Phrase(" ",fontNormal));
				tablaTemp.addCell(cell);
				cell.setPhrase(new Phrase(" ",fontNormal));
				tablaTemp.addCell(cell);
			}			
			return tablaTemp;
		}else{
			// An index at or beyond the list size adds no receipts, and the whole table is filled
			// with blank rows below.
			if(indice < listaRecibos.size()){
				for(int j=indice;j<listaRecibos.size();j++){
					ReciboVO recibo = (ReciboVO)listaRecibos.get(j);
					cell = new PdfPCell();
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					cell.setPhrase(new Phrase(recibo.getNoRecibo(),fontNormal));
					tablaTemp.addCell(cell);
					cell.setPhrase(new Phrase(recibo.getFecha(),fontNormal));
					tablaTemp.addCell(cell);
					cell.setPhrase(new Phrase(recibo.getTurno(),fontNormal));
					tablaTemp.addCell(cell);
					cell.setPhrase(new Phrase(recibo.getImportePagado(),fontNormal));
					tablaTemp.addCell(cell);
					cantidad++;
					// Stops after numReg receipts so one table never shows more rows than its
					// share, and the next table picks up from its own index.
					if(cantidad == numReg){
						break;
					}
				}
			}
			// Blank rows pad a partial table to numReg rows so the two tables on a page line up at
			// equal height.
			if(cantidad != numReg){
				for(int i=cantidad;i<numReg;i++){			
					cell = new PdfPCell();
					cell.setPhrase(new Phrase(" ",fontNormal));
					tablaTemp.addCell(cell);
					cell.setPhrase(new Phrase(" ",fontNormal));
					tablaTemp.addCell(cell);
					cell.setPhrase(new Phrase(" ",fontNormal));
					tablaTemp.addCell(cell);
					cell.setPhrase(new Phrase(" ",fontNormal));
					tablaTemp.addCell(cell);
				}
				return tablaTemp;
			}else{
				return tablaTemp;
			}
		}		
	}
		
	/*********************************/
	
	// Metodo que realiza la creacion de la cabecera del reporte
	public PdfPTable tablaEncabezado(ReporteCierreCajeroVO datos,PdfWriter writer, Document document){ 			
		Font[] fonts = getContentFonts(); // establecemos las fuentes 
		float[] size = { 20f,65f, 15f};
		PdfPTable tablaFin = new PdfPTable(size);
		tablaFin.setWidthPercentage(100); // Ancho del 100% de la tabla
		//tabla con los logos de los niveles
		PdfPCell cellFin    = tablaFin.getDefaultCell(); // celda por defecto de la tabla padre
		cellFin.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellFin.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// getDefaultCell returns the table's default cell, so the alignment set on it also applies
		// to later cells added through it.
		cellFin.setPhrase(new Phrase(datos.getNombreDepartamento(),fonts[6]));
		tablaFin.addCell(cellFin);
		float[] sizeCentro = {8f,8f,84f};
		PdfPTable tablaCentro = new PdfPTable(sizeCentro); // creamos una tabla de 3 columnas
		tablaCentro.setWidthPercentage(100);
		PdfPCell cellCentro   = tablaCentro.getDefaultCell();
		cellCentro.setMinimumHeight(30); //altura minima		
		cellCentro.setBorder(0);
		Image imagenIpn;
		Image imagenDSE;
		try {
			if(datos.getImagenIPN() != null){
				// Image paths are built by prefixing the name with the root of drive C, so the
				// logos load only where that file layout exists; a load failure is printed and the
				// header is built without the remaining image cells.
				imagenIpn = Image.getInstance("c:\\"+datos.getImagenIPN());
				imagenIpn.scaleToFit(30, 30);
				cellCentro.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellCentro.setVerticalAlignment(Element.ALIGN_MIDDLE);				
				cellCentro.addElement(imagenIpn); // agregamos imagen
			}
			tablaCentro.addCell(cellCentro); // insertamos imagen
			cellCentro = new PdfPCell();
			cellCentro.setBorder(0);
			if(datos.getImagenDSE() != null){
				imagenDSE = Image.getInstance("c:\\"+datos.getImagenDSE());
				imagenDSE.scaleToFit(30, 30);
				cellCentro.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellCentro.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cellCentro.addElement(imagenDSE); // agregamos imagen
			}
			tablaCentro.addCell(cellCentro); // insertamos imagen
		} catch (Exception ex) { // control de errores
			ex.printStackTrace();
		}
		// establecemos el texto
		cellCentro = new PdfPCell();
		cellCentro.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellCentro.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cellCentro.setPhrase(new Phrase("INSTITUTO POLITECNICO NACIONAL\n"+datos.getTituloDependencia(),fonts[6])); // ocupa una columna
		tablaCentro.addCell(cellCentro);
		// The same cell object was already added as one column; changing the colspan afterwards
		// affects only the copy added next, which spans all three columns with the report title.
		cellCentro.setColspan(3); // ocupa 3 columnas
		cellCentro.setMinimumHeight(30); // altura minima
		cellCentro.setPhrase(new Phrase(datos.getTituloReporte(),fonts[6]));
		tablaCentro.addCell(cellCentro);
		cellFin.setPadding(0);		
		cellFin.addElement(tablaCentro);
		tablaFin.addCell(cellFin);
		cellFin = new PdfPCell();
		// The page text ends with "DE " and no total; at this point only the current page number
		// is known.
		cellFin.setPhrase(new Phrase("PAGINA " + writer.getCurrentPageNumber() + " DE ",fonts[6]));
		tablaFin.addCell(cellFin); 

		cellFin.setBorder(0);
		cellFin.setPhrase(new Phrase("CENTRO DE APOYO:",fonts[6]));
		tablaFin.addCell(cellFin);
		cellFin.setPhrase(new Phrase(datos.getNombreArea(),fonts[6]));
		tablaFin.addCell(cellFin);
		cellFin.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellFin.setPhrase(new Phrase(datos.getFechaReporte(),fonts[6]));
		tablaFin.addCell(cellFin);
		
		return(tablaFin); // regresamos la tabla
	}
	
	// arreglo de fuentes utilizadas en el documento
	
	private Font[] getContentFonts(){
		// Index 3 is set after index 4, and every slot from 0 to 6 is filled; callers index this
		// array directly, with 6 used as the title font.
		Font[] fonts = new Font[7];
		fonts[0]     = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[1]     = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2]     = new Font(Font.HELVETICA, 8, Font.BOLD);
		// Here the first argument is the font family and the second the size, unlike the other
		// entries, which use the named Helvetica constant.
		fonts[4]     = new Font(8, 6);
		fonts[3]     = new Font(8, 6);
		fonts[5]     = new Font(8, 8);
		fonts[6]	 = new Font(8, 9); // Fuente para el Titulo
		return(fonts);
	}

	public static void main(String [] args){
		FileOutputStream fos = null;
        try{
			ReporteCierreCajero reporte = new ReporteCierreCajero();
			fos = new FileOutputStream("C:\\ReporteCierreCajero.pdf");
			/** Datos generales **/
			ReporteCierreCajeroVO datosGenerales = new ReporteCierreCajeroVO();
			datosGenerales.setTituloDependencia("DIRECCI\u00d3N DE SERVICIOS ESTUDIANTILES");
			datosGenerales.setTituloReporte("CIERRE DE PISO DE VENTA");			
			datosGenerales.setNombreArea("CAE");
			datosGenerales.setNombreDepartamento("DEPARTAMENTO DE OPERACI\u00d3N DE CENTROS DE APOYO");
			datosGenerales.setNombreElaboro("NOMBRE CAJERO");
			datosGenerales.setNombreAutorizo("NOMBRE DIRECTOR");
			datosGenerales.setMontoRecibos("1000.00");
			datosGenerales.setMontoReportado("2000.00");
			datosGenerales.setMontoFinal("-1000.00");
			// With 100 receipts and 42 per table this sample produces three receipt tables plus
			// one blank table, filling two pages.
			datosGenerales.setNumRegTabla(42);
			datosGenerales.setTituloMontoRecibos("Importe de Recibos");
			datosGenerales.setTituloMontoReportado("Importe Reportado");
			datosGenerales.setTituloMontoFinal("Monto Final");
			datosGenerales.setImagenIPN("logo.jpg");
			datosGenerales.setImagenDSE("sepvertical.jpg");
			datosGenerales.setFechaReporte("24/01/2012 14:23 p.m.");
			EmpleadoVO elabora = new EmpleadoVO();
			EmpleadoVO autoriza = new EmpleadoVO();
			elabora.setNombre("Maria");
			elabora.setApellidoP("Sanchez");
			elabora.setApellidoM("Ortiz");
			autoriza.setNombre("Carlos Alberto");
			autoriza.setApellidoP("Mendoza");
			autoriza.setApellidoM("Rios");
			datosGenerales.setAutoriza(autoriza);
			datosGenerales.setElaboro(elabora);
			// Autoriza and elaboro are set twice with the same objects; the second call leaves the
			// values unchanged.
			datosGenerales.setAutoriza(autoriza);
			datosGenerales.setElaboro(elabora);			
			for(int i=0;i<100;i++){
				ReciboVO recibo = new ReciboVO();
				recibo.setNoRecibo("Q20000"+i);
				recibo.setFecha("19/01/2012 12:58:00");
				recibo.setImportePagado("10");
				recibo.setTurno("TM");				
				datosGenerales.addRecibo(recibo);
			}
			/***********************/			
			fos.write(reporte.createPdf(datosGenerales).toByteArray());
			fos.close();
		}	catch(FileNotFoundException ex){
				ex.printStackTrace();
		}	catch (Exception e) {
				e.printStackTrace();
			}
		
	}
}
