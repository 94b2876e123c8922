package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Clase que maneja la creación del Pre-Recibo para dependencias
 */
public class PreReciboDependencia_QR2014 extends PdfPageEventHelper implements PdfBuilder {
	
	/**
	 * Shared by every call. Fuentes() refills all eleven entries at the start of each createPdf.
	 */
	private static Font[] fonts = new Font[11];
	private static ReciboVO datos;
	
	/**
	 * bG[0] is the thin right-border width of the grey label cells in CeldaInformacion.
	 */
	private static float bG [] = { 0.01f, (float) 1.2};
	private static float grayColor = 0.9f;

	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (PreReciboDependencia_QR2014.class) {
		// Every helper reads the shared static datos assigned here, so all of them must run after
		// this assignment and within the same call.
		datos = (ReciboVO)object;
		// A null argument becomes an empty ReciboVO, so a document is still produced instead of
		// failing at once.
		if(datos == null){
			datos = new ReciboVO();
		}
		// creación del documento con tamaño de página carta
		Document document = new Document(PageSize.LETTER, 30, 30, 10, 10);		
		
		// se le asigna las margenes de la página
		document.setMarginMirroring(true);
		
		// inicializamos las fuentes
		Fuentes();

		// creamos el OutputStream para el generador PDF
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Any exception from the steps below skips the remaining steps, but the document is still
		// closed and the bytes written so far are returned.
		try {
			// creamos el escritor PDF asociado al documento
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			
			//Preparamos los documentos que se deberan imprimir;
			String [] texto = new String[4];
			
			texto[0] ="ORIGINAL";
			texto[1] = "COPIA";
			texto[2] = "COPIA";
			texto[3] = "COPIA";
			
			document.open();
		 	// The loop runs once, so only texto[0] ("ORIGINAL") is printed; the COPIA entries are
		 	// never reached.
		 	for(int j=0; j<1; j++){				 				
		 		// Flowing content is added first, in page order. Lines, signatures and the QR code
		 		// are then drawn at absolute coordinates over the same page, so they must stay in
		 		// this same loop pass, before newPage.
		 		RInfoPDF(document);
				tituloR(document);         
				Content(document);
				Detalles(document);
				LineasFirmas(writer);
				Firmas(writer);
				TipoDoc(writer,texto[j]);				
				// Estado 3 adds the CANCELADO watermark and estado 1 adds the "sin validez
				// oficial" one. Any other value adds none, and the two checks cannot both match.
				if(datos.getEstado()==3){
					WaterMark(writer);
				}
				if(datos.getEstado()==1){
					WaterMark2(writer);
				}
				// The QR is drawn last, so a failure while building it only affects the QR area.
				getImagenQR(writer);
			 	document.newPage();
			}
		} catch (Exception e) { throw e; }
		// cerramos el documento
		document.close();	
		return baos;
		}
	}
		
	/**
	 * Metodo que se utiliza para asignar los metadatos para el documento de pre-recibos
	 * 
	 * @param document El documento en donde se incluira la información
	 */
	private static void RInfoPDF(Document document){
		// asignamos los meta-datos del PDF
		document.addTitle("PRE-RECIBO");
		// Creator and author both take the dependency name, the same text shown under the header
		// title.
		document.addCreator(datos.getDep());
		document.addAuthor(datos.getDep());
	}
	/**
	 * Metodo que se utiliza para incluir el logotipo de SEP en el documento aplicando el aliniamiento correspondiente a las instrucciones 
	 * 
	 * @param document El documento en donde se incluira la imagen
	 */
	private static void imagen(Document document){
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));       
			// Fixed top-left position, scaled to fit at most 150x50 pt without distortion. A
			// missing property or image is ignored silently, and the header is built without it.
			img.setAbsolutePosition(35,722);
			img.scaleToFit(150,50);
			document.add(img);			
		} catch (Exception e) {}		        
	}
	
	private static void imagen2(Document document){
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));       
			// 65 pt in from the right edge of the Letter page (612 - 65 = 547), scaled to at most
			// 55x55 pt.
			img.setAbsolutePosition(PageSize.LETTER.getWidth()-65,715);
			img.scaleToFit(55,55);
			document.add(img);			
		} catch (Exception e) {}		        
	}	
	/**
	 * Configuración de estilos de fuentes que se utilizan para el documento.
	 */
	private static void Fuentes(){
		// Sizes by index: 0 is 8, 1 is 9 bold, 2 is 8 bold, 3 is 6, 4 is 10 bold, 5 is 5, 6 is 12
		// bold, 7 is 7, 8 is 4, 9 is 16 bold, and 10 is 6 bold. Other methods refer to them only
		// by index.
		fonts[0] = new Font(8, 8);
		fonts[1] = new Font(8, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 10, Font.BOLD);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(8, 12, Font.BOLD);
		fonts[8] = new Font(8, 4);
		fonts[7] = new Font(8, 7);
		fonts[9] = new Font(8, 16, Font.BOLD);
		fonts[10] = new Font(8, 6, Font.BOLD);
		
	}	
	/**
	 * Metodo que se utiliza para constuir el membrete del recibo
	 * (Se incluye el titulo del instituto y el escudo)
	 * 
	 * @param document El Documento donde se incluira la cabecera
	 */
	private static void tituloR(Document document){    	
		// The logos are placed at absolute positions, while the header table flows. The 40 pt
		// spacing before the table keeps the text level with the logos.
		imagen(document);
		new RoundRecLine();
		//Manda la información a la derecha de la plantilla.
		try {
			PdfPTable tabHeader = new PdfPTable(1); 
			float widthHeader1[] = { 1.0f };
			tabHeader.setWidths(widthHeader1);  
			tabHeader.setSpacingBefore(40);
			// 78% width aligned right leaves the left side free for the first logo.
			tabHeader.setWidthPercentage(78);
			tabHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);

			PdfPCell celdaHeader = new PdfPCell(new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[9]));
			celdaHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaHeader.setColspan(1);
			celdaHeader.setPaddingBottom(1);
			celdaHeader.setPaddingTop(10);
			celdaHeader.setBorder(0);
			tabHeader.addCell(celdaHeader);

			celdaHeader = new PdfPCell(new Paragraph(datos.getDep(),fonts[2]));	
			celdaHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaHeader.setPaddingTop(1);
			celdaHeader.setColspan(1);
			// The 35 pt bottom padding sets the gap before the concept block.
			celdaHeader.setPaddingBottom(35);
			celdaHeader.setBorder(0);
			tabHeader.addCell(celdaHeader);

			document.add(tabHeader);
		} catch (Exception e) {}				
		imagen2(document);
	}
	/**
	 * Builds the rounded box with year, number and date, plus the devolución and póliza rows only
	 * when present. It returns null if any step throws.
	 */
	private static PdfPCell CeldaInformacion(){
		try{ 
			RoundRecLine roun = new RoundRecLine();
			
			//TABLA CON INFORMACION RELEVANTE
			PdfPTable tabInf = new PdfPTable(2); 
			float widthInf [] = { 1.0f, 1.0f };
			tabInf.setWidths(widthInf);
			tabInf.setSpacingBefore(5);

			tabInf.setWidthPercentage(100);
			tabInf.setHorizontalAlignment(Element.ALIGN_CENTER);
			PdfPCell celdaAnio = new PdfPCell(new Paragraph("AÑO",fonts[10]));
			celdaAnio.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaAnio.setBorder(0);
			celdaAnio.setBorderWidthRight(bG[0]);
			celdaAnio.setBackgroundColor(new GrayColor(grayColor));
			tabInf.addCell(celdaAnio);
			celdaAnio = new PdfPCell(new Paragraph(datos.getAnio(),fonts[3]));			

			celdaAnio.setHorizontalAlignment(Element.ALIGN_LEFT);
			celdaAnio.setBorder(0);
			tabInf.addCell(celdaAnio);

			//NUMERO
			PdfPCell celdaNumero = new PdfPCell(new Paragraph("PRE-RECIBO No.",fonts[10]));   			
			celdaNumero.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaNumero.setBorder(0);
			celdaNumero.setBorderWidthRight(bG[0]);
			celdaNumero.setBackgroundColor(new GrayColor(grayColor));
			tabInf.addCell(celdaNumero);
			celdaNumero = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[3]));
			celdaNumero.setHorizontalAlignment(Element.ALIGN_LEFT);
			celdaNumero.setVerticalAlignment(Element.ALIGN_MIDDLE);			
			celdaNumero.setBorder(0);
			tabInf.addCell(celdaNumero);			

			//FECHA
			PdfPCell celdaFecha = new PdfPCell(new Paragraph("FECHA",fonts[10]));
			celdaFecha.setHorizontalAlignment(Element.ALIGN_RIGHT);		
			celdaFecha.setBorder(0);
			celdaFecha.setBorderWidthRight(bG[0]);
			celdaFecha.setBackgroundColor(new GrayColor(grayColor));
			tabInf.addCell(celdaFecha);
			celdaFecha = new PdfPCell(new Paragraph(datos.getFecha(),fonts[3]));
			celdaFecha.setHorizontalAlignment(Element.ALIGN_LEFT);
			celdaFecha.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celdaFecha.setBorder(0);
			tabInf.addCell(celdaFecha);
			celdaFecha.setColspan(1);
			
			// Requires getNumReintegro() to be non-null. An empty string omits the whole row.
			if(datos.getNumReintegro().length()>0){
				//DEVOLUCION
				PdfPCell celdaDevolucion = new PdfPCell(new Paragraph("DEVOLUCIÓN No.",fonts[10]));
				celdaDevolucion.setHorizontalAlignment(Element.ALIGN_RIGHT);		
				celdaDevolucion.setBorder(0);
				celdaDevolucion.setBorderWidthRight(bG[0]);
				celdaDevolucion.setBackgroundColor(new GrayColor(grayColor));
				tabInf.addCell(celdaDevolucion);
				celdaDevolucion = new PdfPCell(new Paragraph(datos.getNumReintegro(),fonts[3]));
				celdaDevolucion.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaDevolucion.setVerticalAlignment(Element.ALIGN_MIDDLE);
				celdaDevolucion.setBorder(0);
				tabInf.addCell(celdaDevolucion);
				celdaDevolucion.setColspan(1);
			}
			
			// Requires getNumPoliza() to be non-null. The row appears only when the value is not
			// empty, and its value cell holds the póliza number.
			if(datos.getNumPoliza().length()>0){
				//POLIZA
				PdfPCell celdaPoliza = new PdfPCell(new Paragraph("POLIZA No.",fonts[10]));
				celdaPoliza.setHorizontalAlignment(Element.ALIGN_RIGHT);		
				celdaPoliza.setBorder(0);
				celdaPoliza.setBorderWidthRight(bG[0]);
				celdaPoliza.setBackgroundColor(new GrayColor(grayColor));
				tabInf.addCell(celdaPoliza);				
				celdaPoliza = new PdfPCell(new Paragraph(datos.getNumPoliza(),fonts[3]));
				celdaPoliza.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaPoliza.setVerticalAlignment(Element.ALIGN_MIDDLE);
				celdaPoliza.setBorder(0);
				tabInf.addCell(celdaPoliza);
				celdaPoliza.setColspan(1);
			}			
			
			// Wrapping the table in a cell lets RoundRecLine draw the rounded border around the
			// whole block.
			PdfPCell celdaImportante = new PdfPCell(tabInf);	
			celdaImportante.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaImportante.setPadding(5);
			celdaImportante.setCellEvent(roun);
			celdaImportante.setBorder(0);

			return celdaImportante;		
		}catch(Exception e){			
			return null;
		}			
	}
	/**
	 * Metodo que se utiliza para incluir en el documento el concepto del pre-recibo junto con
	 * la información del año, número, fecha y, en su caso, devolución y póliza.
	 * 
	 * @param document El documento en donde se incluira la información
	 */
	private static void Content(Document document){
		try{
			RoundRecLine roun = new RoundRecLine();
			PdfPTable tabContenidoCuadro = new PdfPTable(1); 
			float widthContenidoCuadro1 [] = { 1f };				
			tabContenidoCuadro.setSpacingBefore(60);
			tabContenidoCuadro.setWidths(widthContenidoCuadro1);  

			tabContenidoCuadro.setWidthPercentage(100);
			tabContenidoCuadro.setHorizontalAlignment(Element.ALIGN_CENTER);

			/************************************************** DEFINICIÓN DE LA TABLA QUE CONTIENE EL CONCEPTO **************************************************/				
			float grayColor = 0.9f;			
			float bG [] = { 0.01f, (float) 1.2};

			// The 1.2 : 0.1 : 3.8 ratio puts the label, a narrow spacer, then the concept. The
			// concept cell spans 3, so it wraps onto its own full-width row.
			PdfPTable tabContenido2 = new PdfPTable (3);
			tabContenido2.setWidthPercentage(100);				
			float widthContenido [] = { 1.2f, 0.1f, 3.8f };
			tabContenido2.setWidths(widthContenido);
			
			PdfPCell celdaInstituto = new PdfPCell (  new Paragraph ("POR CONCEPTO DE:",fonts[2]) );				
			celdaInstituto.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaInstituto.setBackgroundColor(new GrayColor (grayColor));
			celdaInstituto.setBorder(0);
			tabContenido2.addCell(celdaInstituto);			
			
			celdaInstituto = new PdfPCell (  new Paragraph ("",fonts[0]) );
			celdaInstituto.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaInstituto.setBorder(0);
			tabContenido2.addCell(celdaInstituto);
			
			celdaInstituto = new PdfPCell (  new Paragraph (datos.getConcepto(),fonts[7]) );
			celdaInstituto.setHorizontalAlignment(Element.ALIGN_LEFT);			
			celdaInstituto.setBorder(0);
			celdaInstituto.setColspan(3);
			tabContenido2.addCell(celdaInstituto);
			
			PdfPCell celdaImportante = new PdfPCell(tabContenido2);
			celdaImportante.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaImportante.setBorder(0);
			tabContenidoCuadro.addCell(celdaImportante);			

			/************************************************** INICIA LA CREACION DE LA TABLA DE INFORMACION DEL RECIBO **************************************************/		
			PdfPTable tabContenido = new PdfPTable (2);
			// Left column (4.6 parts) holds the concept box and right column (1.4 parts) holds the
			// info box from CeldaInformacion.
			float widthContenido2 [] = { 4.6f, 1.4f };
			tabContenido.setSpacingBefore(15);
			tabContenido.setWidths(widthContenido2);
			tabContenido.setWidthPercentage(100);			
			tabContenido.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			celdaImportante = new PdfPCell(tabContenidoCuadro);
			celdaImportante.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaImportante.setPadding(5);
			celdaImportante.setBorder(0);
			celdaImportante.setCellEvent(roun);
			tabContenido.addCell(celdaImportante);
			
			// If CeldaInformacion returned null, the exception is caught below and this whole
			// block is left out of the page.
			tabContenido.addCell(CeldaInformacion());
						
			document.add(tabContenido);//Agregar la información al documento			
		}catch(Exception e){}
	}
	/**
	 * Metodo que se utiliza para incluir en el documento los detalles del pre-recibo
	 * 
	 * @param document El documento en donde se incluira las tablas
	 */
	private static void Detalles(Document document){		
		// Also requires getDetallesRecibo() to be non-null, because its iterator is taken further
		// down.
		String total = datos.getImporte();
		Collection<?> col = datos.getDetallesRecibo();	

		/*REDONDEDAR LA TABLA*/
		RoundRecLine roun = new RoundRecLine();
		try { 			
			/////TABLA CONTENEDORA DE LOS DETALLES
			PdfPTable tabTotal = new PdfPTable(1); 
			tabTotal.setSpacingBefore(15);
			tabTotal.setWidthPercentage(100);
			tabTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			
			String [] datostabla;
			// Tipo 0 (egresos) has 8 columns including CONVENIO CIE and GUÍA CIE. Any other type
			// has 7 columns with REFERENCIA. The row loop must add the same number of cells as the
			// header.
			if(datos.getTipoRecibo()==0){
				 datostabla = new String[8];				
				datostabla[0] = "MOTIVO";
				datostabla[1] = "BANCO";
				datostabla[2] = "CONVENIO CIE";
				datostabla[3] = "CUENTA";
										
				datostabla[4] = "FORMA DE PAGO";					
				datostabla[5] = "FECHA";
				datostabla[6] = "GUÍA CIE";
				datostabla[7] = "IMPORTE";
			}else{
				datostabla = new String[7];				
				datostabla[0] = "MOTIVO";
				datostabla[1] = "BANCO";				
				datostabla[2] = "CUENTA";
								
				datostabla[3] = "FORMA DE PAGO";					
				datostabla[4] = "FECHA";
				datostabla[5] = "REFERENCIA";
				datostabla[6] = "IMPORTE";								
			}
			PdfPCell celdaItem = new PdfPCell(new Paragraph("Tipo de Recurso: "+ datos.getTipoRecurso(),fonts[3]));   
			celdaItem.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaItem.setBorder(0);		
			tabTotal.addCell(celdaItem);
									
			/////TABLA CON LOS DETALLES DEL RECIBO
			PdfPTable tabDetalles = new PdfPTable(datostabla.length); 
			
			
			float grayColor = 0.9f;
			float[] bG = {0.5f, (float) 1.2};

			tabDetalles.setSpacingBefore(15);
			tabDetalles.setWidthPercentage(100);			
			tabDetalles.setHorizontalAlignment(Element.ALIGN_RIGHT);

			// Every header cell except the last gets a right border, so there is no outer vertical
			// line on the right.
			for (int k = 0; k < datostabla.length; k++) {			
				celdaItem = new PdfPCell (new Paragraph(datostabla[k],fonts[2]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaItem.setPaddingTop(4);
				celdaItem.setBorder(0);
				if (k != datostabla.length - 1){
					celdaItem.setBorderWidthRight(0.5f);
				}
				celdaItem.setBorderWidthBottom(0.5f);
				celdaItem.setPaddingBottom(5);
				celdaItem.setBackgroundColor(new GrayColor(grayColor));				
				tabDetalles.addCell(celdaItem);	
			}	
			
			Iterator <?> it = col.iterator();
			// Always exactly 20 rows. Missing details become blank "\n" rows so the table height
			// stays fixed. Details beyond the 20th are not shown.
			for(int j=0; j<20;j++){
				String banco ="\n";
				String cuenta = "\n";
				String cuentaInst = "\n";
				String formaPago = "\n";
				String fecha = "\n";
				String referencia = "\n";
				String importe = "\n";	
				String motivo = "\n";
				if(it.hasNext()){
					ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();
					banco = recdet.getBanco();
					cuenta = recdet.getCuenta();
					formaPago = recdet.getPago();
					fecha = recdet.getFecha();
					referencia = recdet.getReferencia();
					importe = recdet.getImporte();
					cuentaInst = recdet.getCuentaInst();
					motivo = recdet.getMotivoDet();					
				}
				
				celdaItem = new PdfPCell (new Paragraph(motivo,fonts[3]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setPaddingLeft(5);
				celdaItem.setBorder(0);			
				celdaItem.setBorderWidthRight(0.5f);				
				tabDetalles.addCell(celdaItem);
				celdaItem = new PdfPCell (new Paragraph(banco,fonts[3]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setPaddingLeft(5);
				celdaItem.setBorder(0);			
				celdaItem.setBorderWidthRight(0.5f);				
				tabDetalles.addCell(celdaItem);
				
				// This extra cell exists only for tipo 0. It keeps each row at 8 cells, matching
				// the 8-column header.
				if(datos.getTipoRecibo()==0){
					celdaItem = new PdfPCell (new Paragraph(cuentaInst,fonts[3]));   	
					celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaItem.setPaddingTop(3);
					celdaItem.setPaddingBottom(5);
					celdaItem.setBorder(0);
					celdaItem.setBorderWidthRight(0.5f);					
					tabDetalles.addCell(celdaItem);
				}
				celdaItem = new PdfPCell (new Paragraph(cuenta,fonts[3]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setBorder(0);
				celdaItem.setBorderWidthRight(0.5f);
				tabDetalles.addCell(celdaItem);
				celdaItem = new PdfPCell (new Paragraph(formaPago,fonts[3]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setBorder(0);
				celdaItem.setBorderWidthRight(0.5f);
				tabDetalles.addCell(celdaItem);
				celdaItem = new PdfPCell (new Paragraph(fecha,fonts[3]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setBorder(0);				
				celdaItem.setBorderWidthRight(0.5f);	
				tabDetalles.addCell(celdaItem);
				celdaItem = new PdfPCell (new Paragraph(referencia,fonts[3]));   	
				celdaItem.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setPaddingLeft(5);
				celdaItem.setBorder(0);
				celdaItem.setBorderWidthRight(0.5f);				
				tabDetalles.addCell(celdaItem);
				//Agregar la columna con el importe del recibo
				celdaItem = new PdfPCell(new Paragraph(importe,fonts[3]));
				celdaItem.setHorizontalAlignment(Element.ALIGN_RIGHT);
				celdaItem.setPaddingTop(3);
				celdaItem.setPaddingBottom(5);
				celdaItem.setPaddingRight(10);
				celdaItem.setBorder(0);
				tabDetalles.addCell(celdaItem);
			}
			
			celdaItem = new PdfPCell (new Paragraph("CANTIDAD CON LETRA: "+datos.getImporteLetra(),fonts[2]));   	
			celdaItem.setHorizontalAlignment(Element.ALIGN_LEFT);
			// Spanning all columns (8 or 7) puts the amount in words on one full-width row.
			celdaItem.setColspan(datostabla.length);
			celdaItem.setBorder(0);
			celdaItem.setBorderWidthTop(0.5f);
			tabDetalles.addCell(celdaItem);			
			celdaItem = new PdfPCell (tabDetalles);
			celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaItem.setPadding(5);
			celdaItem.setBorder(0);
			celdaItem.setCellEvent(roun);
			tabTotal.addCell(celdaItem);	//Agregar la tabla de detalles al documento
			
			document.add(tabTotal);
			
			tabTotal = new PdfPTable(1); 
			tabTotal.setSpacingBefore(15);
			// The total box takes 25% of the width, aligned right, below the details.
			tabTotal.setWidthPercentage(25);
			tabTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			tabDetalles = new PdfPTable(2); 
			tabDetalles.setSpacingBefore(15);
			tabDetalles.setWidthPercentage(100);
			float w2 [] = {1f, 1f}; 
			tabDetalles.setWidths(w2);
			tabDetalles.setHorizontalAlignment(Element.ALIGN_CENTER);	

			celdaItem = new PdfPCell(new Paragraph("TOTAL: ",fonts[2]));
			celdaItem.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaItem.setBorder(0);
			tabDetalles.addCell(celdaItem);			
			// The total is printed as received from getImporte(); it is not computed from the
			// detail rows.
			celdaItem = new PdfPCell(new Paragraph(total,fonts[7]));
			celdaItem.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaItem.setBorder(0);
			tabDetalles.addCell(celdaItem);				

			celdaItem = new PdfPCell (tabDetalles);   	
			celdaItem.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaItem.setPadding(5);
			celdaItem.setBorder(0);			
			celdaItem.setCellEvent(roun);
			tabTotal.addCell(celdaItem);	//Agregar la columna con el total al documento
			

			document.add(tabTotal);
		} catch (Exception e) {}						
	}	
	/**
	 * Metodo que dibuja las líneas para las firmas
	 * 
	 * @param writer
	 * 			Utilizado para dibuja con lìneas
	 */
	private static void LineasFirmas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		//firmas
		cb.setLineWidth(0.5f);
		// Two signature lines at y=118 sit above the ELABORÓ and AUTORIZÓ columns. A third line at
		// y=47 runs above the footer.
		cb.moveTo(170, 118);
		cb.lineTo(280, 118);
		
		cb.moveTo(445, 118);
		cb.lineTo(555, 118);

		cb.moveTo(110, 47);
		cb.lineTo(585, 47);		
		// Line width is applied when the path is stroked, so all three segments are drawn at 0.3
		// and not 0.5.
		cb.setLineWidth(0.3f);
		cb.stroke();

		cb.closePathStroke();
		cb.closePath();
	}
	
	/**
	 * Metodo que se utiliza para insertar las cajas de firmas el cual muestra el nombre del responsable quiene elaboro y reviso.
	 * 
	 * @param writer
	 * 			Utilizado para incluir las firmas
	 */
	
	private static void Firmas(PdfWriter writer){
		
		PdfContentByte cb = writer.getDirectContent();
		
		try {
			ColumnText ct = new ColumnText(cb);			
			// Column box x 150..300, y 75..200, with a leading of 10. The leading newlines push
			// the label down toward the signature line at y=118.
			ct.setSimpleColumn(new Phrase("\n\n\n\nELABORÓ\n\n",fonts[2]),150,75, 300, 200, 10, Element.ALIGN_CENTER);
			// addText continues in the same column, so the name and "NOMBRE" print under the
			// label.
			ct.addText(new Phrase("\n"+datos.getNombreRecibio()+"\nNOMBRE\n",fonts[0]));			
			ct.go();		
		
			cb.closePath();
			
			
			ct = new ColumnText(cb);		

			ct.setSimpleColumn(new Phrase("\n\n\n\nAUTORIZÓ\n\n",fonts[2]),400,75, 600, 200, 10, Element.ALIGN_CENTER);			
			ct.addText(new Phrase("\n"+datos.getNombreReviso()+"\nNOMBRE\n",fonts[0]));				
			ct.go();
										
			cb.closePath();
			
			ct = new ColumnText(cb);	
			if(datos.getTipoRecibo()==0){
				// Title band from 23% of the page width (612 × 0.23 ≈ 140.8) to 95.5% (≈ 584.5)
				// for egresos, or to 94.5% (≈ 578.3) for ingresos. The text is centred, so the
				// slightly different right edge shifts the centre a little.
				ct.setSimpleColumn(new Phrase ("PRE-RECIBO DE EGRESOS", fonts[6]),PageSize.LETTER.getWidth()*23/100,730,	PageSize.LETTER.getWidth()*955/1000,0, 10, Element.ALIGN_CENTER);
			}else{
				ct.setSimpleColumn(new Phrase ("PRE-RECIBO DE INGRESOS", fonts[6]),PageSize.LETTER.getWidth()*23/100,730,	PageSize.LETTER.getWidth()*945/1000,0, 10, Element.ALIGN_CENTER);				
			}					
			ct.go();
				
			cb.closePath();
		}catch(Exception e){}				
	}
	
	/**
	 * Método que muestra el tipo de documento, si es "Original" o "Copia"
	 * 
	 * @param writer
	 * 			Utilizado para indicar el tipo de documento
	 * @param text 
	 * 			Texto a mostrar en el documento ("Original" o "Copia")
	 */
	
	private static void TipoDoc(PdfWriter writer,String text){
		PdfContentByte cb = writer.getDirectContent();
		try {
	
			ColumnText ct = new ColumnText(cb);			
			// Right-aligned to 30 pt from the right edge in the band y 50..68, then the print date
			// goes just below in the band y 50..60.
			ct.setSimpleColumn(new Phrase (text, fonts[4]),80,68, PageSize.LETTER.getWidth()-30, 50, 10, Element.ALIGN_RIGHT);			
			ct.go();	
			ct.setSimpleColumn(new Phrase ("Fecha de Impresion: "+datos.getFechaImpr(),fonts[8]),80, 60, PageSize.LETTER.getWidth()-30, 50, 10, Element.ALIGN_RIGHT);						
			ct.go();
			cb.closePath();
		}catch(Exception e){}
	}
	
	/**
	 * Método que asigna la marca de agua de "CANCELADO" al documento
	 * 
	 * @param writer
	 * 			Utilizado para darle la marca de agua al documento
	 */
	private static void WaterMark(PdfWriter writer){
		Color color = Color.GRAY;
		
		  BaseFont helv;
		try {
			// Built-in Helvetica with CP1252, not embedded. A creation failure is rethrown
			// unchecked and caught by the try in createPdf.
			helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
		} catch (Exception e) {
		      throw new ExceptionConverter(e);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);
		// Drawn under the page content at 30% opacity, so the text stays readable over it.
		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv,80);
	    // Centre point is (612/2 + 50, 792/2) = (356, 396), with the text rotated 45 degrees.
	    contentunder.showTextAligned(Phrase.ALIGN_CENTER, "CANCELADO ", PageSize.LETTER.getWidth() / 2 + 50, PageSize.LETTER.getHeight() / 2, 45 );
		contentunder.endText();
		contentunder.restoreState();
	}
	/**
	 * Método que asigna la marca de agua de "PRE-RECIBO SIN VALIDEZ OFICIAL" al documento
	 * 
	 * @param writer
	 * 			Utilizado para darle la marca de agua al documento
	 */
	private static void WaterMark2(PdfWriter writer){
		Color color = Color.GRAY;
		
		  BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
		} catch (Exception e) {
		      throw new ExceptionConverter(e);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);
		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		// Same placement as the CANCELADO mark, but at size 40 so the longer text fits on the
		// diagonal.
		contentunder.setFontAndSize(helv,40);
	    contentunder.showTextAligned(Phrase.ALIGN_CENTER, "PRE-RECIBO SIN VALIDEZ OFICIAL    ", PageSize.LETTER.getWidth() / 2 + 50, PageSize.LETTER.getHeight() / 2, 45 );
		contentunder.endText();
		contentunder.restoreState();
	}
	/**
	 * Creacion del sello digital y la cadena original para el recibo
	 * @param writer
	 * 			Utiilizado para indicar el tipo de documento
	 */
	private static void getImagenQR(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		ColumnText ct = new ColumnText(cb);
		int tamanoImagen = 80;//Tamaño que se le va a indicar al sello digital
		try{
			// An empty cadena gives a null image. The QR is then left out and the cadena digital
			// is still drawn.
			Image imgQR = getQRCode_new(datos.getCadenaQR());				
			if (imgQR != null) {
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			//Muestra en el lado inferior izquierdo la imagen.
			cb.saveState();
			// The matrix scales the image to 80x80 pt with its lower-left corner at (20, 40).
			cb.addImage(imgQR, tamanoImagen, 0, 0,  tamanoImagen, 20,	40);//X y Y de la imagen QR				
			cb.restoreState();
			}
			
			// The label starts at x=28 and the value at x=58 in the same band y 16..45, so the
			// value prints after the label. The leading of 4 suits the 4 pt font.
			ct.setSimpleColumn(new Phrase ("Cadena Digital: ",fonts[8]),28,45, PageSize.LETTER.getWidth()-27, 16, 4, Element.ALIGN_LEFT);			
			ct.go();
			//CADENA DIGITAL
			ct.setSimpleColumn(new Phrase (datos.getCadenaDigi(), fonts[8]),58, 45,	PageSize.LETTER.getWidth()-27, 16, 4, Element.ALIGN_LEFT);				   
					
			ct.go();			
			cb.stroke();		
			cb.closePathStroke();
			cb.closePath();
			
		}catch(Exception e){
		e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}

	/**
	 * Creación del sello digitl usando la cadena original
	 * @param cadenaQR 
	 * 				Cadena original a partir de la cual va hacer calculado la cadena digital
	 * @return Imagen que muestra el sello digital
	 */
	public static Image getQRCode(String cadenaQR) {
		// An empty string returns null without building a barcode. Any failure inside getImage is
		// printed and also returns null.
		if(!"".equals(cadenaQR)){
			BarcodeQRCode qrcode = new BarcodeQRCode(cadenaQR, 1, 1, null);
			try{
				return qrcode.getImage();
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}			
	}
	/**
	 * Método que crea el VO y rellena las variables en donde se pone la información para la creación y generación del documento.
	 * 
	 * @return
	 * 			Le devuelve el VO con la información rellenada
	 */
	public static ReciboVO getVO(){
		// Sample data used by main to produce a test PDF. Estado 1 adds the "sin validez oficial"
		// watermark, and tipo 0 selects the 8-column egresos layout.
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2011");
		rvo.setConcepto("concepto");
		rvo.setDocumento("documento");
		rvo.setImporte("importe");
		rvo.setImporteLetra("importe con letra");
		rvo.setMotivo("motivo");
		rvo.setEstado(1);
		rvo.setDep("dependencia");
		rvo.setNombreReviso("Dr. Profesor Patricio Estrella");
		rvo.setNumrec("000004");
		rvo.setRecibi("decibo de");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("Supervisor");
		rvo.setNombreRecibio("Dr. Profesor Patricio Estrella");		
		rvo.setFechaImpr("10/07/2014");
		ReciboDetalleVO rdvo = new ReciboDetalleVO();
		rdvo.setBanco("banco");
		rdvo.setCuenta("cuenta");
		rdvo.setImporte("$ importe");
		rdvo.setPago("pago");
		rdvo.setFecha("31/12/2011");
		rdvo.setReferencia("referencia");
		rdvo.setCuentaInst("cuenta institucional");
		rdvo.setMotivoDet("ACTUALIZACIONES Y RECARGOS");
		rvo.setDetallesRecibo(rdvo);
		rvo.setTipoRecibo(0);
		rvo.setRutaSello("C:/ipn.jpg");
		rvo.setCadenaQR("FECHAIMPRESION=30/06/2012||NUMREINTEGRO=K000006||IMPORTE=1.05||ORDEN=K000001||cadenaDigital=RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
		rvo.setCadenaDigi("RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");				
		rvo.setNumReintegro("O10001");
		rvo.setTipoRecurso("RECURSO FEDERAL");
		return rvo;
	}
	
	/**
	 * Same behaviour as getQRCode; this is the version getImagenQR calls.
	 */
	public static Image getQRCode_new(String cadenaQR) {
		if(!"".equals(cadenaQR)){
			BarcodeQRCode qrcode = new BarcodeQRCode(cadenaQR, 1, 1, null);
			try{
				return qrcode.getImage();
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}			
	}

	/**
	 * Writes the sample document to a fixed local path. Any error is only printed.
	 */
	public static void main(String[] args) {
		// would normally use servlet output, but we will use a file output for testing
				FileOutputStream fos = null;
				try
				{
					fos = new FileOutputStream("D:\\pdfs\\PreReciboDepenencia_QR2014.pdf");
					// do what we are supposed to do
					PreReciboDependencia_QR2014 cc = new PreReciboDependencia_QR2014();
					// create the pdf in a byte array and return the object
					// so we can write the stream to a file
					fos.write(cc.createPdf(getVO()).toByteArray());
					// clean up
					fos.close();
					} catch (FileNotFoundException ex)	{
					ex.printStackTrace();
					} catch (Exception ex1) {
					ex1.printStackTrace();
				}
	}

}
