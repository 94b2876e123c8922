package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGralVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Clase que contiene el metodo para generar el reporte del
 * Balance General Comparativo
 */
public class BalanceGralComparativo extends PdfPageEventHelper implements PdfBuilder {

	//Objeto que mantiene las diferentes fuentes de texto para el contenido del reporte
	private Font[] fonts = new Font[7]; 	
		
	/**
	 * Metodo que genera el archivo PDF
	 * del Balance General Comparativo 
	 * 
	 * @param object El objeto con los datos para generar el reporte
	 * @exception Si algun dato es incorrecto se lanza una excepcion
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		//se crea un nuevo <code>Document</code>
		Document document = new Document(PageSize.LETTER, 30f, 30f, 90f, 40f);
		//se inicializan las fuentes
		Fuentes();
		
		//el objeto que llega es un VO de contabilidad de tipo BalanceGralVO
		BalanceGralVO bal = (BalanceGralVO) object;
		
		//el ByteArray que se retornara con el contenido del reporte
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			//se obtiene la instancia del PdfWriter
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			
			//se agregan los eventos al header y al footer
			//dependiendo del tipo de header que se envie, es el tipo de header que se coloca
			//1 -- IPN - SEP - GENERAL
			//2 -- ESPECIFICO DEPENDENCIA
			if(bal.getTipoHeader()==1) writer.setPageEvent(new HeaderFooter(setHeader(bal),setFooter(bal)));
			else writer.setPageEvent(new HeaderFooter(setHeaderDependencia(bal),setFooter(bal)));			
			//se abre el documento
			document.open();
			//se agrega el contenido
			Contenido(document,bal);
			//obtiene las variables de posicion de la pagina 
			float x = document.right()-43f;//x INITIAL POSITION of the page label
			// Both positions are read while the document is still open, because they come from its
			// margins. With LETTER (612 x 792 points) and margins of 30 right and 40 bottom,
			// right() is 582 and bottom() is 40. That gives x = 539 and y = 27.5, which is inside
			// the bottom margin, below the body text.
			float y = document.bottom()-12.5f;//y INITIAL POSITION of the page label
			//Se cierra el documento
			document.close();
			//se colocan los numeros de pagina
			setPageNumbers(baos,x,y);
		} catch (Exception e) {
			throw e;
		}
		//retorna el ByteArray con el contenido del reporte
		return baos;
	}

	/**
	 * Metodo que coloca la imagen del escudo de la SEP
	 * en una celda
	 * 		
	 */
	private static void imagen2(PdfPCell cel)
	{
		try
		{
			// The image location is read from the Resources property url.img.escudo.sep at each
			// call.
			Resources resources = Resources.getInstance();
			String nombregrafica = resources.getProperty("url.img.escudo.sep");
			Image logo = Image.getInstance(nombregrafica);
			// The image is scaled to fit 60 x 70 while keeping its proportions.
			logo.scaleToFit(60, 70);
			logo.setAbsolutePosition(50,510);
			cel.addElement(logo);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Metodo que llena la estructura del documento con las
	 * fuentes que seran usadas en el documento
	 * 		
	 */
	private void Fuentes()
	{
		//Fuente para los espacios en blanco de 4 de tamaño
		fonts[0] = new Font(Font.HELVETICA,4);
		//Fuente para ACTIVO PASIVO
		fonts[1] = new Font(Font.HELVETICA,10,Font.BOLD);
		//Fuente de 8 de tamaño en negritas
		fonts[2] = new Font(8,8,Font.BOLD);			
		//Fuente para campos de datos de 8 de tamaño
		fonts[3] = new Font(8,8);
		//Fuente para titulos de seccion y totales
		fonts[4] = new Font(8,8,Font.BOLD^Font.UNDERLINE);
		//Fuente para datos de 8 porque no es BOLD
		fonts[5] = new Font(8,8);
		//Fuente para encabezados de columnas y subtotales
		fonts[6] = new Font(8,9,Font.BOLD);	

	}
	
	/**
	 * Metodo donde se realiza el llenado de informacion
	 * a las diversas tablas que contendra el documento
	 * 		
	 * @param document Las propiedades del documento PDF
	 * @param bal Los datos del balance con el que se eligio ver informacion
	 */
	private void Contenido(Document document, BalanceGralVO bal) {	
		 
		try {
			//inserta la tabla del Activo
			document.add(activo(bal));
			//agrega una hoja nueva
			document.newPage();
			//inserta la tabla del Pasivo
			document.add(pasivo(bal));	
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Metodo que realiza el llenado del Activo en la
	 * tabla que sera colocada en el documento
	 * 	
	 * @param bal Los datos del balance con el que se eligio ver informacion
	 */
	private PdfPTable activo(BalanceGralVO bal)
	{
		/** Declaracion de objetos necesarios para la creacion del reporte */
		PdfPTable titulo1 = new PdfPTable(4);PdfPCell celda;
		try
		{			
			/** ACTIVO*/
			titulo1.setWidthPercentage(100f);			
			// Column widths are relative: 4.5 : 2 : 2 : 1.8, which sum to 10.3. The name column
			// takes about 44% of the row, each year column about 19%, and the difference column
			// about 17%. Every row added later must fill exactly these four columns.
			float a[] = {4.5f,2f,2f,1.8f};
			titulo1.setWidths(a);
			// The header row is four single cells: the section title, the current year, the
			// previous year and the difference. The order must match the order of the amounts in
			// each detail row.
			celda = new PdfPCell(new Paragraph("ACTIVO",fonts[1]));
			celda.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getAnioActual(),fonts[6]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getAnioAnterior(),fonts[6]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("Diferencia de\nmas o (menos)",fonts[6]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);			
			celda.setPaddingLeft(10f);celda.setBorder(0); titulo1.addCell(celda);			
			//DISPONIBLE
			celda = new PdfPCell(new Paragraph("DISPONIBLE",fonts[4]));
			// A colspan of 4 fills a whole row on its own. Section titles and blank spacer rows
			// use it so they do not push the following cells out of line.
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			// The rows are printed in the order the list returns them. An empty list prints no
			// detail rows, but the subtotal and its rule line are still drawn.
			Iterator itD = bal.getActivoDisponible().iterator();
			while (itD.hasNext())
			{
				// Every element of the list must be a DetalleBalanceVO, or the cast fails.
				DetalleBalanceVO d = (DetalleBalanceVO) itD.next();
				// Each detail row adds exactly four cells: the name, then the current, previous
				// and difference amounts. Adding or removing one shifts every later cell by one
				// column.
				celda = new PdfPCell(new Paragraph(d.getNombre(),fonts[5]));
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadActual(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadPasado(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadDiferencia(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
			}
			//linea
			celda = new PdfPCell(new Paragraph("",fonts[0])); celda.setBorder(0); celda.setColspan(4);
			titulo1.addCell(celda); celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			// setBorder(0) clears all four sides first. setBorderWidthTop afterwards turns the top
			// side back on, so swapping these two calls would remove the line.
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo1.addCell(celda);
			//Subtotal
			celda = new PdfPCell(new Paragraph("Subtotal",fonts[6]));
			celda.setBorder(0); titulo1.addCell(celda);
			// The subtotal is read from the object and not added up here. The printed figure is
			// exactly what bal supplies, whatever the detail rows above it show.
			celda = new PdfPCell(new Paragraph(bal.getSubtDisponible().getCantidadActual(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtDisponible().getCantidadPasado(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtDisponible().getCantidadDiferencia(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			// Two full-width newline rows leave a gap before the next section heading.
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			//CIRCULANTE
			celda = new PdfPCell(new Paragraph("CIRCULANTE",fonts[4]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			Iterator itC = bal.getActivoCirculante().iterator();
			while (itC.hasNext())
			{
				DetalleBalanceVO d = (DetalleBalanceVO) itC.next();
				celda = new PdfPCell(new Paragraph(d.getNombre(),fonts[5]));
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadActual(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadPasado(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadDiferencia(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
			}
			//linea
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(4);
			titulo1.addCell(celda); 
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo1.addCell(celda);
			//Subtotal
			celda = new PdfPCell(new Paragraph("Subtotal",fonts[6]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtCirculante().getCantidadActual(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtCirculante().getCantidadPasado(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtCirculante().getCantidadDiferencia(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			//FIJO
			celda = new PdfPCell(new Paragraph("FIJO",fonts[4]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			Iterator itF = bal.getActivoFijo().iterator();
			while (itF.hasNext())
			{
				DetalleBalanceVO d = (DetalleBalanceVO) itF.next();
				celda = new PdfPCell(new Paragraph(d.getNombre(),fonts[5]));
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadActual(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadPasado(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadDiferencia(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo1.addCell(celda);
			}
			//linea
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(4);
			titulo1.addCell(celda); celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo1.addCell(celda);
			//Subtotal
			celda = new PdfPCell(new Paragraph("Subtotal",fonts[6]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtFijo().getCantidadActual(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtFijo().getCantidadPasado(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtFijo().getCantidadDiferencia(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			//Linea 
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo1.addCell(celda);
			//Total
			celda = new PdfPCell(new Paragraph("SUMA ACTIVO",fonts[4]));
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getTotalActivo().getCantidadActual(),fonts[4]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getTotalActivo().getCantidadPasado(),fonts[4]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getTotalActivo().getCantidadDiferencia(),fonts[4]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo1.addCell(celda);
			// An empty full-width cell closes the table with one complete final row.
			celda = new PdfPCell(); celda.setColspan(4); celda.setBorder(0);
			titulo1.addCell(celda);
			
		}catch(Exception e){ throw new RuntimeException(e); }
		//se retorna la tabla con los datos colocados
		return titulo1;
		
	}
	
	/**
	 * Metodo que realiza el llenado del Pasivo en la
	 * tabla que sera colocada en el documento
	 * 	
	 * @param bal Los datos del balance con el que se eligio ver informacion
	 */
	private PdfPTable pasivo(BalanceGralVO bal)
	{		
		/** Declaracion de objetos necesarios para la creacion del reporte */
		PdfPTable titulo2 = new PdfPTable(4);PdfPCell celda;
		try
		{
			/** PASIVO*/
			titulo2.setWidthPercentage(100f);
			// These are the same relative widths as ACTIVO, so the columns line up on both pages.
			float b[] = {4.5f,2f,2f,1.8f};
			titulo2.setWidths(b);
			celda = new PdfPCell(new Paragraph("PASIVO",fonts[1]));
			celda.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getAnioActual(),fonts[6]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getAnioAnterior(),fonts[6]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("Diferencia de\nmas o (menos)",fonts[6]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);			
			celda.setPaddingLeft(10f);celda.setBorder(0); titulo2.addCell(celda);
			//PASIVO CIRCULANTE
			celda = new PdfPCell(new Paragraph("PASIVO CIRCULANTE",fonts[4]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			Iterator itPC = bal.getPasivoCirculante().iterator();
			while (itPC.hasNext())
			{
				DetalleBalanceVO d = (DetalleBalanceVO) itPC.next();
				celda = new PdfPCell(new Paragraph(d.getNombre(),fonts[5]));
				celda.setBorder(0); titulo2.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadActual(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo2.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadPasado(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo2.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadDiferencia(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo2.addCell(celda);
			}
			//linea
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(4);
			titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo2.addCell(celda);
			//Subtotal
			celda = new PdfPCell(new Paragraph("Subtotal",fonts[6]));
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtPasivo().getCantidadActual(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtPasivo().getCantidadPasado(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtPasivo().getCantidadDiferencia(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			//PATRIMONIO
			celda = new PdfPCell(new Paragraph("PATRIMONIO",fonts[4]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("\n",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			Iterator itP = bal.getPatrimonio().iterator();
			while (itP.hasNext())
			{
				DetalleBalanceVO d = (DetalleBalanceVO) itP.next();
				celda = new PdfPCell(new Paragraph(d.getNombre(),fonts[5]));
				celda.setBorder(0); titulo2.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadActual(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo2.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadPasado(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo2.addCell(celda);
				celda = new PdfPCell(new Paragraph(d.getCantidadDiferencia(),fonts[5]));
				celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celda.setBorder(0); titulo2.addCell(celda);
			}
			//linea
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(4);
			titulo2.addCell(celda); celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo2.addCell(celda);
			//Subtotal
			celda = new PdfPCell(new Paragraph("Subtotal",fonts[6]));
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtPatrimonio().getCantidadActual(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtPatrimonio().getCantidadPasado(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getSubtPatrimonio().getCantidadDiferencia(),fonts[5]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			//Linea 
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[0]));
			celda.setBorder(0); celda.setColspan(3);celda.setBorderColor(new GrayColor(0.7f));
			celda.setBorderWidthTop(1f);titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph("",fonts[6]));
			celda.setBorder(0); celda.setColspan(4); titulo2.addCell(celda);
			//Total
			celda = new PdfPCell(new Paragraph("SUMA PASIVO Y PATRIMONIO",fonts[4]));
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getTotalPasivo().getCantidadActual(),fonts[4]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getTotalPasivo().getCantidadPasado(),fonts[4]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(new Paragraph(bal.getTotalPasivo().getCantidadDiferencia(),fonts[4]));
			celda.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			celda.setBorder(0); titulo2.addCell(celda);
			celda = new PdfPCell(); celda.setColspan(4); celda.setBorder(0);
			titulo2.addCell(celda);			
		} catch (Exception e) { throw new RuntimeException(e); }
		//se retorna la tabla con los datos colocados
		return titulo2;		
	}
	
	/**
	 * Metodo que realiza el llenado del <code>Header</code> que se mostrara
	 * en todas las paginas cuando el nivel de acceso es general
	 * 	
	 * @param bal Los datos del balance con el que se eligio ver informacion
	 */
	private PdfPTable setHeader(BalanceGralVO bal ){
		// One RoundRectangle instance is set as the cell event on both boxes of the header, so
		// both are drawn with the same shape.
		RoundRectangle round = new RoundRectangle();
		/**Arreglo que mantiene las propiedades para las fuentes que se usaran en el encabezado*/
		Font[] fonts = getHFFonts();		
		PdfPTable encabezado = new PdfPTable(3);
		// There are three columns. The outer two are equal and the middle 0.05 is a narrow gutter
		// between the two boxes. The gutter takes about 2.4% of the width.
		float[] colWidths = {1.0f, 0.05f, 1.0f};
		try{encabezado.setWidths(colWidths);}
		catch(Exception e){}
		encabezado.setWidthPercentage(100);
		// 552 points is the LETTER width of 612 minus the 30-point left and right margins. The
		// explicit total width lets the table be laid out without a column of text to flow into.
		encabezado.setTotalWidth(552);
		/* * * * * * * * * * * * * * * * * * */
		/* * * Informacion del Encabezado * * */
		/* * * * * * * * * * * * * * * * * * */
		PdfPTable header = new PdfPTable(2);
		// The logo takes a fifth of the left box and the institutional titles take the rest.
		colWidths = new float[]{0.20f, 0.80f};
		try{header.setWidths(colWidths);}
		catch(Exception e){}
		header.setWidthPercentage(100);
		header.addCell(getIPNimage());
		// addText adds to the cell it receives and returns that same cell, so these three calls
		// stack three paragraphs in one cell.
		PdfPCell cel = getNewCell();
		cel = addText(cel,"INSTITUTO POLITÉCNICO NACIONAL", fonts[0],Element.ALIGN_CENTER);
		cel = addText(cel,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[1],Element.ALIGN_CENTER);
		cel = addText(cel,"DIVISIÓN DE CONTABILIDAD", fonts[1],Element.ALIGN_CENTER);
		header.addCell(cel);				
		cel = getNewCell();
		cel.setPaddingBottom(5f);
		cel.addElement(header);
		cel.setCellEvent(round);	
		encabezado.addCell(cel);	
		/* * * * * * * * * * * * * * * * * * * * * * * */
		/* * * Informacion del Encabezado Movil * * * * */
		/* * * * * * * * * * * * * * * * * * * * * * * */
		encabezado.addCell(getNewCell());
		header = new PdfPTable(1);
		colWidths = new float[]{1f};
		try{header.setWidths(colWidths);}
		catch(Exception e){}
		header.setWidthPercentage(100);
		cel = addText(getNewCell(),"BALANCE GENERAL COMPARATIVO", fonts[0], Element.ALIGN_CENTER);	
		header.addCell(cel);	
		
		/** Se obtiene el nivel de detalle con el que se hizo el reporte */
		String info = (bal.getNivel()!=null?"NIVEL: "+bal.getNivel()+"\n":"");
		info += (bal.getDependencia()!=null?"DEPENDENCIA: "+bal.getDependencia():"");				
		cel = addText(getNewCell(),info, fonts[1], Element.ALIGN_CENTER);	
		header.addCell(cel);		
//		se coloca una tabla para hacer los margenes
		PdfPTable tablota = new PdfPTable(new float[]{0.80f, 0.20f});
		tablota.setWidthPercentage(100);		
		cel = getNewCell();
		cel.addElement(header);
		tablota.addCell(cel);
		tablota.addCell(getSEPimage());		
		cel = getNewCell();
		cel.addElement(tablota);
		cel.setPaddingBottom(5f);
		cel.setCellEvent(round);
		encabezado.addCell(cel);
		return encabezado;
	}	
	
	/**
	 * Metodo que realiza el llenado del <code>Header</code> que se mostrara
	 * en todas las paginas cuando el nivel de acceso esla dependencia
	 * 	
	 * @param bal Los datos del balance con el que se eligio ver informacion
	 */
	private PdfPTable setHeaderDependencia(BalanceGralVO bal ){
		RoundRectangle round = new RoundRectangle();
		/**Arreglo que mantiene las propiedades para las fuentes que se usaran en el encabezado*/
		Font[] fonts = getHFFonts();		
		PdfPTable encabezado = new PdfPTable(3);
		float[] colWidths = {1.0f, 0.05f, 1.0f};
		try{encabezado.setWidths(colWidths);}
		catch(Exception e){}
		encabezado.setWidthPercentage(100);
		encabezado.setTotalWidth(552);
		/* * * * * * * * * * * * * * * * * * */
		/* * * Informacion del Encabezado * * */
		/* * * * * * * * * * * * * * * * * * */
		PdfPTable header = new PdfPTable(3);
		// In this variant the dependency name sits between the two logos, and the SEP logo moves
		// into the left box.
		colWidths = new float[]{0.20f, 0.60f, 0.20f};
		try{header.setWidths(colWidths);}
		catch(Exception e){}
		header.setWidthPercentage(100);
//		logo
		header.addCell(getIPNimage());
//		dependencia
		PdfPCell cel = getNewCell();
		cel = addText(cel,bal.getDependencia()+"\n", fonts[1],Element.ALIGN_CENTER);
		header.addCell(cel);	
//		sep			
		header.addCell(getSEPimage());	
		cel = getNewCell();
		cel.setPaddingBottom(5f);
		cel.addElement(header);
		cel.setCellEvent(round);	
		encabezado.addCell(cel);	
		/* * * * * * * * * * * * * * * * * * * * * * * */
		/* * * Informacion del Encabezado Movil * * * * */
		/* * * * * * * * * * * * * * * * * * * * * * * */
		encabezado.addCell(getNewCell());
		header = new PdfPTable(1);
		colWidths = new float[]{1f};
		try{header.setWidths(colWidths);}
		catch(Exception e){}
		header.setWidthPercentage(100);
		cel = addText(getNewCell(),"BALANCE GENERAL COMPARATIVO", fonts[0], Element.ALIGN_CENTER);	
		header.addCell(cel);			
		/** Se obtiene el nivel de detalle con el que se hizo el reporte */
		String info = (bal.getNivel()!=null?"NIVEL: "+bal.getNivel()+"\n":"");			
		cel = addText(getNewCell(),info, fonts[1], Element.ALIGN_CENTER);	
		header.addCell(cel);	
		cel = getNewCell();		
		cel.addElement(header);
		cel.setPaddingBottom(5f);
		cel.setCellEvent(round);
		encabezado.addCell(cel);
		return encabezado;
	}	

	/**
	 * Metodo que realiza el llenado del <code>Footer</code>
	 * 	
	 * @param bal Los datos del balance con el que se eligio ver informacion
	 */
	private PdfPTable setFooter(BalanceGralVO bal){
		RoundRectangle round = new RoundRectangle();
		/**Arreglo que mantiene las propiedades para las fuentes que se usaran en el pie de pagina*/
		Font[] fonts = getHFFonts();
		// The footer has four columns: the consecutive number, the note, the print date, and an
		// empty last column.
		PdfPTable piepagina = new PdfPTable(4);  // Se construye el pie de pagina
		// The relative widths 1 : 6 : 1 : 1 sum to 9. Over 552 points the note gets about 368 and
		// each other column about 61.
		float[] colWidths = {1.0f, 6f, 1.0f, 1.0f};
		try{piepagina.setWidths(colWidths);}
		catch(Exception e){}
		piepagina.setWidthPercentage(100);
		/*  Footer  */			
		/*  Columna 1  */
		PdfPCell cel = addText(getNewCell(),bal.getConsecutivo(),fonts[2],Element.ALIGN_LEFT);		
		cel.setPaddingBottom(2f);
		piepagina.addCell(cel);
		/*  Columna 2  */
		cel = addText(getNewCell(),bal.getNota(),fonts[2],Element.ALIGN_CENTER);
		cel.setPaddingBottom(2f);
		piepagina.addCell(cel);			
		/*  Columna 3  */
		cel= addText(getNewCell(),bal.getFechaImp(),fonts[2],Element.ALIGN_CENTER);
		cel.setPaddingBottom(2f);
		piepagina.addCell(cel);
		/*  Columna 4  */
		cel= getNewCell();
		cel.setPaddingBottom(0f);
		piepagina.addCell(cel);		
		/* * * * * * * * * * * * * * * * */
		/* * * Declaraciones del footer  */
		/* * * * * * * * * * * * * * * * */			
		PdfPTable tfooter = new PdfPTable(1);
		colWidths = new float[]{1.0f};	
		try{tfooter.setWidths(colWidths);}
		catch(Exception e){}
		tfooter.setWidthPercentage(100);
		// This is the same 552-point width as the header, so the header and footer boxes line up
		// with each other.
		tfooter.setTotalWidth(552);			
		cel = getNewCell();
		cel.setPaddingBottom(2f);	
		cel.addElement(piepagina);
		cel.setCellEvent(round);		
		tfooter.addCell(cel);
		return tfooter;
	}
	
	/**
	 * Metodo que pondra los numeros de pagina en el
	 * documento
	 * 
	 * @param baos El ByteArrayOutPutStream donde se dibujan los
	 * 		numeros de pagina
	 * @param x Posicion x donde se dibujaran los numeros
	 * @param y Posicion y donde se dibujaran los numeros
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try{
			// The reader works on its own copy of the finished bytes, so the stream can be emptied
			// next. The order matters: toByteArray() must come before reset(), or the reader gets
			// an empty array.
			PdfReader reader = new PdfReader(baos.toByteArray());
			//se descarta el contenido original para escribir solo el documento numerado
			baos.reset();
			PdfStamper stamp = new PdfStamper(reader, baos);			
			// CP1252 is used so the accented "á" in "Página" can be encoded with the standard
			// Helvetica Bold font, which is not embedded.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);			
			int pagenumber = reader.getNumberOfPages();				 
			// PDF pages are counted from 1, so the loop goes from 1 up to and including the page
			// count. A three-page report stamps "Página 1 de 3", "Página 2 de 3" and "Página 3 de
			// 3".
			for (int i=1; i<=pagenumber; i++){				
				// The over content draws on top of what is already on the page, so the label is
				// not hidden by the footer's cells.
				PdfContentByte over = stamp.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				// Every page gets the same absolute position, taken from the margins in createPdf.
				// The text starts at x and runs to the right.
				over.setTextMatrix(x, y);
				over.showText("Página "+i+" de "+pagenumber);
				over.endText();			
			}			
			// The stamper must be closed before the stream holds a complete PDF. Until then baos
			// holds only a partial file.
			stamp.close();
			reader.close();				
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Metodo que contiene los diversos objetos de las
	 * fuentes que se usaran para la creacion del
	 * <code>Header/Footer</code>
	 * 	
	 */
	private Font[] getHFFonts(){
		// These fonts are separate from the body fonts array. A new set is built for each header
		// or footer.
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA,9,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA,7,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA,5,Font.BOLD);
		fonts[3] = new Font(8,9);
		fonts[4] = new Font(8,7);
		fonts[5] = new Font(8,5);
		return fonts;		
	}	
	
	/**
	 * Metodo que regresa una nueva celda que 
	 * sera colocada en el <code>Header/Footer</code>
	 * ya con ciertas propiedades 
	 * 	 
	 */
	private PdfPCell getNewCell(){
		// Each call returns a new cell with no border and no top padding. Callers change only the
		// padding they need.
		PdfPCell cel = new PdfPCell();
		cel.setBorder(PdfPCell.NO_BORDER);
		cel.setPaddingTop(0f);
		cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cel;		
	}	
	
	/**
	 * Metodo que obtiene la imagen del escudo del IPN
	 * y la inserta en una celda
	 * 	 
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cel = getNewCell();
		try{
			Resources resources = Resources.getInstance(); 
			Image logo = Image.getInstance(resources.getProperty("url.img.escudo.ipn"));
			logo.scaleToFit(50, 50);
			// The extra top padding keeps the logo from touching the rounded box edge.
			cel.setPaddingTop(5f);
			cel.setPaddingBottom(0f);
			logo.setAlignment(Image.ALIGN_CENTER);
			cel.addElement(logo);
		}catch(Exception e){}
		return cel;		
	}
	
	/**
	 * Metodo que obtiene la imagen del escudo de la
	 * Secretaria de Educacion Publica (SEP) y lo 
	 * inserta en una celda
	 * 	 
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cel = getNewCell();
		try{
			Resources resources = Resources.getInstance(); 
			Image logo = Image.getInstance(resources.getProperty("url.img.escudo.sep"));
			// Scaling fits the image inside a 50 x 50 box and keeps its proportions.
			logo.scaleToFit(50, 50);
			logo.setAlignment(Image.ALIGN_CENTER);
			cel.addElement(logo);
			cel.setPaddingTop(5f);
			cel.setPaddingBottom(0f);
		}catch(Exception e){}
		return cel;		
	}	
	
	/**
	 * Metodo que colocara un texto en una celda y asi
	 * poder entregar un objeto listo para ser insertado
	 * en el <code>Header/Footer</code>
	 * 	 
	 */
	private PdfPCell addText(PdfPCell cel, String txt, Font fonts, int align){
		Paragraph texto = new Paragraph(txt, fonts);
		texto.setAlignment(align);
		// The 5 points before each paragraph also separate paragraphs stacked in the same cell.
		texto.setSpacingBefore(5f);
		cel.addElement(texto);
		return cel;		
	}		
}
