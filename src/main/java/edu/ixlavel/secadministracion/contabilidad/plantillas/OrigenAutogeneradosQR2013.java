package edu.ixlavel.secadministracion.contabilidad.plantillas;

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

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenAutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

// Edo.-Origen de Autogenerados 2013
public class OrigenAutogeneradosQR2013 extends PdfPageEventHelper implements PdfBuilder 
{	
	private OrigenIngresosVO ing;
	private OrigenEgresosVO egr;
	private OrigenAutogeneradosVO ori;
	/**
	 * Twelve fonts, indexed 0 to 11 by Fuentes. Every integer passed as a font code (for example
	 * to formatoNumero) is used as an index into this array, so it must stay within 0..11.
	 */
	private Font[] fonts			= new Font[12];
	/**
	 * These signer fields belong to each instance. pieDePagina overwrites
	 * them on each page before Firmas reads them.
	 */
	private String elaboro;
	private String cargoElab;
	private String superviso;
	private String cargoSuper;
	private String autorizo;
	private String cargoAuto;

	@SuppressWarnings("resource")
	public ByteArrayOutputStream createPdf(Object object) throws Exception 
	{
		//Creamos el formato con el tamaño y los bordes de nuestra página
		Document document = new Document(PageSize.LETTER, 56, 34, 20, 130);
		//Establecemos las fuentes o tipos de letra
		Fuentes();
		//obtenemos el objeto del Edo-Origen de autogenerados
		ori=(OrigenAutogeneradosVO)object;
		//declaramos los objetos de ingresos y egresos
		ing=ori.getIngreso();
		// ing and egr must not be null. The Apartado methods dereference them and their
		// collections without checking.
		egr=ori.getEgreso();
		//declaramos un objeto de salida
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Errors while building the content are printed and then ignored. The document is still
		// closed and page stamping still runs on whatever was written.
		try 
		{
			//Instanciamos el objeto PDFWRITE
			PdfWriter writer = PdfWriter.getInstance(document, baos);	
			//Abrimos el documento
			document.open();
			//Declaramos el objeto para nuestro contenido
			PdfPTable pdfPTable = ContenidoIng(document, writer);
			//Creamos un nueva página
			document.newPage();
			//Agregamos el contenido	
			pdfPTable = ContenidoEgr(document, writer);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Favor de cerrar el PDF si todavía se encuentra abierto.");
		}
		// The document must be closed before pagina runs, because the reader in pagina needs the
		// finished PDF bytes.
		document.close();
		pagina(baos);
		//Devolvemos el objeto solicitado
		return baos;
	}
	//Genera la imagen del logo SEP
	private void imagen(PdfPCell cell)
	{
		try 
		{
			//Obtiene propiedades de la configuración
			Resources r = Resources.getInstance();
			//Carga imagen
			Image img = Image.getInstance( r.getProperty("url.img.escudo.sep2013"));
			//Establece posición
			img.setAbsolutePosition(50, 706);
			//Escala imagen a tamaño inner table
			img.scaleToFit(150,150);
			//Se añade al contenido del PDF			
			cell.addElement(img);
		} catch(Exception e){}		
	}
	//Genera la imagen del logo IPN
	private void imagen2(PdfPCell cell)
	{
		try 
		{
			//Obtiene propiedades de la configuración de las urls 
			Resources r = Resources.getInstance();
			//Carga imagen
			Image img = Image.getInstance( r.getProperty("url.img.escudo.ipn"));
			//Establece posición
			img.setAbsolutePosition(515, 708);
			//Escala imagen a tamaño inner table
			img.scaleToFit(50,50);
			//Se añade al contenido del PDF			
			cell.addElement(img);
		} catch(Exception e){}		
	} 
	//Establece las fuentes o tipos de letras
	private void Fuentes()
	{
		//font(código) 0=titulo, 1=subtitulos tablas, 2=textos tablas grandes, 
		//			   3=textos tablas pequeños, 4=textos tablas mas pequeños, 5=textos titulos, 
		//			   6=textos largos, 7=Negrita largos,8=tablesubtitulo
		/* 0*/	fonts[0]= new Font(Font.HELVETICA, 10, Font.BOLD);		
		/* 1*/ 	fonts[1]= new Font(Font.HELVETICA,9, Font.BOLD);
		/* 2*/ 	fonts[2]= new Font(Font.HELVETICA,8, Font.BOLD);		
		/* 3*/ 	fonts[3]= new Font(Font.HELVETICA,8, Font.BOLD);
		/* 4*/ 	fonts[4]= new Font(Font.HELVETICA,8);
		/* 5*/	fonts[5]= new Font(Font.HELVETICA,7, Font.BOLD | Font.UNDERLINE);
		/* 6*/	fonts[6]= new Font(Font.HELVETICA,7);
		/* 7*/	fonts[7]= new Font(Font.HELVETICA,7,Font.BOLD);
		/* 8*/	fonts[8]= new Font(Font.HELVETICA,7,Font.BOLD);
				fonts[8].setColor(255, 255, 255);
		/* 9*/	fonts[9]= new Font(Font.HELVETICA,6);
		/*10*/	fonts[10]=new Font(Font.HELVETICA,5);
		/*11*/	fonts[11]=new Font(Font.HELVETICA,4);
	}
	private void tituloGeneral(PdfPCell cell,String tipo)
	{
		try
		{
			//Cambiamos el padding de la celda de encabezado
			cell.setPaddingTop(10);
			//Creamos el objeto párrafo
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[0]);
			//Cambiamos la alineación
			titulo.setAlignment(Paragraph.ALIGN_CENTER);		
			//Agregamos el titulo
			cell.addElement(titulo);	
			//Agregamos el subtitulo
			titulo = new Paragraph(ori.getDependencia(),fonts[2]);
			//Cambiamos la alineación
			titulo.setAlignment(Paragraph.ALIGN_CENTER);		
			//Agregamos el titulo
			cell.addElement(titulo);	
		} catch(Exception e){}	
	}
	//Anexa el  numero de pagina en cada uno de ellas
	private void pagina(ByteArrayOutputStream baos)
	{
		try
		{
			//Declaracion de un PdfReader para la lectura del Baos que contiene el documento
			PdfReader reader 	= new PdfReader(baos.toByteArray());
			//Declaracion de un PdfStamper para la edicion del documento
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper 	= new PdfStamper(reader, sellado);      		
			//Declaracion de un BaseFont para establecer la fuente el texto
			BaseFont bf 		= BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);			
			//Obtencion del total de paginas
			int j = reader.getNumberOfPages();
			//Ciclo con un recorrido (del 1 al total de paginas)
			for (int i=1; i<=j; i++)
			{
				//Creacion de un PdfContent para toda la pagina
				PdfContentByte over = stamper.getOverContent(i);
				//Creacion del pie de pagina con las firmas
				PdfPTable Firmas = pieDePagina(i,j);
				//Se añade el contenido 
				Firmas.writeSelectedRows(0, -1, 56, 130, over);				
				//Se añade la parte CadenaDigital del pdf
				PdfPTable tableCadenaDigital = cadenaDigital();
				// The digital string is drawn at (10, 24). The QR image sits just above it, from
				// y=42 to y=87.
				tableCadenaDigital.writeSelectedRows(0, -1, 10, 24, over);				

				// getQRCode returns null for an empty code, in which case no QR is drawn on the
				// page.
				Image imgQR= getQRCode(ori.getCodigoQR());
				if (imgQR != null)
				{
					imgQR.setGrayFill(0.90F);
					imgQR.setAlignment(Image.TEXTWRAP);
					over.saveState();
					// This transform draws the QR at 45x45 points with its lower-left corner at (10,
					// 42).
					over.addImage(imgQR, 45, 0, 0, 45, 10, 42);
					over.restoreState();
				}
				//Comienza la edicion del texto
				over.beginText();
				//Almacenamos la fuente en el PdfText				
				over.setFontAndSize(bf, 7);
				//Identificamos la ubicacion del texto
				over.setTextMatrix(540, 15);
				//Escribimos el texto en la ubicacion especificada
				over.showText("PÁGINA "+i+" DE "+j);
				//Terminamos el objeto text
				over.endText();	
				//Cerramos el path
				over.closePath();
			}
			//Cerramos el stamper
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			//Cerramos el reeder
			reader.close();	
		} catch (Exception e) {
			throw new RuntimeException(e);
		}	
	}
	//Contiene el formato de CadenaDigital
	private PdfPTable cadenaDigital()
	{
		//Declaracion del objeto PdfPTable
		PdfPTable table = new PdfPTable(10);
		//Establecemos el tamaño de nuestra tabla
		table.setTotalWidth(530);
		//Indicamos no modificar las medidas de nuestro cuadrante
		table.setLockedWidth(true);		
		//Establecemos una fuente pequeña
		Font tipoFuente = new Font(Font.HELVETICA, 5);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente));
		//Cambiamos su alineación a la izquierda
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		//Agregamos la celda
		cell.setBorder(Rectangle.NO_BORDER);		
		// The table has 10 equal columns on a locked width of 530. The label takes 1 column, about
		// 53 points, and the digital string spans the other 9.
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell(new Paragraph(ori.getCadenaDigital(),tipoFuente));
		//Cambiamos su alineación a la izquierda
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		//Indicamos cuantas celdas juntaremos
		cell.setColspan(9);			
		//Agregamos la celda
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		//Devolvemos la tabla
		return table;
	}
	
	//Contiene el formato del footer
	private PdfPTable pieDePagina(int i,int j) 
	{
		//Firmante
		EmpleadoVO firmante;
		//Declaracion del objeto PdfPTable
		PdfPTable table = new PdfPTable(1);
		//Establecemos el tamaño de nuestra tabla
		table.setTotalWidth(522);
		//Indicamos no modificar las medidas de nuestro cuadrante
		table.setLockedWidth(true);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		PdfPCell cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		//Cambiamos su alineación a centrado
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		//Agregamos la celda
		cell.setBackgroundColor(new GrayColor(0.90f));
		// This empty gray band forms the top edge of the footer box.
		cell.setPaddingBottom(3);
		table.addCell(cell);
		//Cargamos la información
		firmante=(ori.getJefeDepto());
		// The full name is the title, first name and both surnames joined by single spaces. A null
		// part appears as the text "null".
		elaboro=firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
		cargoElab=firmante.getPuesto();
		//Cargamos la información
		firmante=(ori.getDirAdmo());
		//Cargamos la información
		superviso=firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
		cargoSuper=firmante.getPuesto();	
		//Cargamos la información
		firmante=(ori.getDirector());		
		autorizo=firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
		cargoAuto=firmante.getPuesto();
		//Mandamos llamar el contenido de las firmas
		cell = new PdfPCell();
		// Firmas reads the signer fields, so it must be called after they are assigned
		// above.
		cell.addElement(Firmas(i,j));
		//Cambiamos su alineación a centrado
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		//Agregamos la celda
		table.addCell(cell);
		//Obtenemos la fecha actual de la impresión
		Date fecha = new Date();
		// The print date uses the pattern day/month/four-digit year. It is taken at stamping time,
		// not when the content is built.
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		String cadenaFecha = formato.format(fecha);		
		//Contiene el formato del imprimio por
		cell = new PdfPCell(new Paragraph(
			"IMPRIMIÓ: "+elaboro+
			"                           "+
			"Fecha de impresión: "+cadenaFecha,
			fonts[7]));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(Rectangle.NO_BORDER);		
		table.addCell(cell);		
		return table;
	}
	//Contiene el formato de las Firmas
	private PdfPTable Firmas(int pagActual, int totalPagina)
	{
		//Declaracion del objeto PdfPTable
		PdfPTable table = new PdfPTable(3);
		//Establecemos el tamaño de nuestra tabla
		table.setTotalWidth(522);
		//Indicamos no modificar las medidas de nuestro cuadrante
		table.setLockedWidth(true);
		try 
		{			
			//Solicitados:
			PdfPCell cell = new PdfPCell(new Paragraph("\nELABORÓ",fonts[7]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);		
			table.addCell(cell);
			//Solicitados:
			cell = new PdfPCell(new Paragraph("\nSUPERVISÓ",fonts[7]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);		
			table.addCell(cell);		
			//Solicitados:
			cell = new PdfPCell(new Paragraph("\nAUTORIZÓ",fonts[7]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);		
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell();
			//Espacio para la firma
			cell.setMinimumHeight(30);			
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);	
			// Each name is underlined 0.2 points thick at 8 points above the baseline, so the line
			// reads as a signature line above the name.
			Chunk Subra = new Chunk(elaboro); 
			Subra.setUnderline(0.2f,8F); 
			Subra.setFont(fonts[6]); 
			Paragraph titulo = new Paragraph(Subra);			
			titulo.setAlignment(Paragraph.ALIGN_CENTER);	 				
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell(titulo);
			//Cambiamos su alineación a centrado
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			Subra = new Chunk(superviso); 
			Subra.setUnderline(0.2f,8F); 
			Subra.setFont(fonts[6]); 
			titulo = new Paragraph(Subra);		
			titulo.setAlignment(Paragraph.ALIGN_CENTER);				
			//Cambiamos su alineación a centrado
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			Subra = new Chunk(autorizo); 
			Subra.setUnderline(0.2f,8F); 
			Subra.setFont(fonts[6]); 
			titulo = new Paragraph(Subra);	
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			//Cambiamos su alineación a centrado
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);		
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell(new Paragraph(cargoElab,fonts[9]));			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);		
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell(new Paragraph(cargoSuper,fonts[9]));
			//Cambiamos su alineación a centrado
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);		
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = new PdfPCell(new Paragraph(cargoAuto,fonts[9]));
			//Cambiamos su alineación a centrado
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);		
			table.addCell(cell);
		} catch (Exception e){}		
		return table;
	}
	
	//Metodo que contruye el contenido del Edo-Ingresos
	private PdfPTable ContenidoIng(Document document, PdfWriter writer)throws DocumentException
	{
		//Declaracion del objeto PdfPTable
		PdfPTable table = new PdfPTable(5);
		//Establecemos el encabezado (logos y cintillo)
		table.setHeaderRows(2);		
		//Definimos el tamaño por columna
		float[] widthsIni = {4.5f,1.5f,2.5f,1.5f,2.0f};
		//establecemos su ancho en pocentaje
		table.setWidthPercentage(100);
		try
		{
			//Aplicamos el ancho de columnas
			table.setWidths(widthsIni);
		}
		catch(Exception e){}
		//Contiene el la union de los dos logos con sus otras dos celdas agregadas (celda con logo, celda con el titulo)
		PdfPCell cell = new PdfPCell(); 
		cell.setBorder(0);
		cell.setPadding(0);		
		// A single cell spans all five columns and holds the nested logo and title table.
		cell.setColspan(5);
		
		//Declaramos el Objeto PdfPtable el cual contiene el encabezado y los logotipos
		PdfPTable tabTit = new PdfPTable(3);
		//establecemos su ancho en pocentaje
		tabTit.setWidthPercentage(100);
		// The widths 3:6:1 give the SEP logo 30%, the title 60% and the IPN logo 10% of the width.
		float[] widthsTit = {3.0f,6.0f,1.0f};
		try
		{
			//Aplicamos el ancho de columnas
			tabTit.setWidths(widthsTit);
		}
		catch(Exception e){}
		PdfPCell cellT = new PdfPCell(); 
		imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(0);
		//Añadimos la celda
		tabTit.addCell(cellT);		
		//Declaramos el objeto de PdfCell  
		cellT= new PdfPCell(); 
		//Declaramos la variable Origen
		String tipo="EL ORIGEN";
		//Añadimos el titulo
		tituloGeneral(cellT,tipo);
		cellT.setBorder(0);	
		//Añadimos la celda
		tabTit.addCell(cellT);	
		//Declaramos el objeto de PdfCell  
		cellT= new PdfPCell(); 
		imagen2(cellT);
		cellT.setPadding(7);
		cellT.setBorder(0);
		//Añadimos la celda
		tabTit.addCell(cellT);
		//Agregamos la celda
		cell.addElement(tabTit);
		//Agregamos la celda
		table.addCell(cell);
			
		//Contiene el encabezado
		//Declaracion del objeto PdfCell
		cell= new PdfPCell();
		cell.setBorder(0);
		cell.setPadding(0);
		cell.setColspan(5);
		//Declaramos el subtitulo
		Paragraph titulo= new Paragraph("ESTADO SOBRE "+tipo+" DE LOS INGRESOS AUTOGENERADOS"+ori.getFecha(),fonts[2]);
		//Establecemos la alineación
		titulo.setAlignment(Paragraph.ALIGN_CENTER);	
        cell.addElement(titulo);
		table.addCell(cell);	
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		// A 5-point spacer row separates the heading from the first section.
		cell.setFixedHeight(5);
		cell.setColspan(5);
		cell.setBorder(0);
		//Agregamos la celda
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		cell.setPadding(0);
		cell.setBorder(0);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
		//Apartado 1 Cuenta bancaria
		Apartado1(table);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
		//Apartado 2 Cuenta bancaria
		Apartado2(table);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);	
	    //Apartado 3 Cuenta bancaria
		Apartado3(table);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el contenido la documento
		try {
			document.add(table);
		} catch (Exception e) { }						
		return table;
	}
	//declaramos la funcion para agregar la tabla del Apartado 3
	private void Apartado3(PdfPTable table)
	{
		//Agregamos el encabezado de la tabla
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-3",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el encabezado de la tabla
		cell = new PdfPCell(new Paragraph("INTEGRACIÓN DE LOS INGRESOS:",fonts[3]));
		cell.setPaddingBottom(8);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
		
		IngresosVO total=ing.getTotal();
		//Agregamos el encabezado de la tabla
		cell = new PdfPCell(new Paragraph("INGRESOS AUTOGENERADOS DEL MES",fonts[6]));
		cell.setColspan(4);
		cell.setBorderWidth(0.5f);
		cell.setBorderWidthRight(0);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el importe
		cell=formatoNumero(total.getOtro(), 6);
		cell.setBorderWidth(0.5f);
		cell.setBorderWidthLeft(0);
		table.addCell(cell);
		//Agregamos el encabezado de la tabla
		cell = new PdfPCell(new Paragraph("IVA POR INGRESOS GRAVADOS",fonts[6]));
		cell.setColspan(4);
		cell.setBorderWidth(0.5f);
		cell.setBorderWidthRight(0);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el importe
		cell=formatoNumero(total.getIva(), 6);
		cell.setBorderWidth(0.5f);
		cell.setBorderWidthLeft(0);
		table.addCell(cell);
		//Agregamos el encabezado de la tabla
		cell = new PdfPCell(new Paragraph("TOTAL",fonts[3]));
		cell.setPaddingTop(8);
		cell.setPaddingBottom(2);
		cell.setColspan(4);
		cell.setBorderWidth(0.1f);
		cell.setBorderWidthRight(0f);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el importe
		cell=formatoNumero(total.getTotal(), 3);
		cell.setPaddingTop(8);
		cell.setPaddingBottom(2);
		cell.setBorderWidth(0.1f);
		cell.setBorderWidthLeft(0f);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(7);
		//Agregamos la celda
		table.addCell(cell);
	}
	//declaramos la funcion para agregar la tabla del Apartado 2
	private void Apartado2(PdfPTable table)throws DocumentException
	{
		//Declaracion del objeto PdfCell con su texto, fuente y borde
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-2",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(7);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el encabezado de la tabla
		String[] titulos={"CONCEPTO DEL INGRESO","EXENTOS","GRAVADOS","IVA","TOTAL"};
		// There are five headings. The third one (GRAVADOS) is replaced by a nested two-column
		// table, so it can show the without-tax and with-tax legends under one heading.
		for(int i=0; i < titulos.length; i++)
		{
			cell = new PdfPCell(new Paragraph(titulos[i],fonts[3]));
			cell.setPaddingBottom(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			if(i==0)//primera columna
			{
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);			
			}
			if(i==2)//tercera gravados
			{				
				PdfPTable innerTable=new PdfPTable(2);
				innerTable.setWidthPercentage(100);
				innerTable.setWidths(new float[]{50f,50f});				
				//subtitulo
				cell.setColspan(2);
				cell.setPadding(0);
				cell.setPaddingBottom(2);
				innerTable.addCell(cell);
				//Leyenda del importe sin iva
				cell = new PdfPCell(new Paragraph(ing.getLeyendaGravadoSinImp(),fonts[3]));				
				cell.setBorder(Rectangle.RIGHT);
				cell.setBorderWidth(0.1f);
				cell.setMinimumHeight(11);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(0);
				innerTable.addCell(cell);
				//Leyenda del importe con iva
				cell = new PdfPCell(new Paragraph(ing.getLeyendaGravadoConImp(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(0);
				innerTable.addCell(cell);
				cell=new PdfPCell();
				cell.setPadding(0);
				cell.addElement(innerTable);				
			}
			table.addCell(cell);
		}
		//Ingresos **************************************************************************
		if(ing.getProductos().size()>0)//hay productos en ingresos
		{
			//Aqui se imprime la leyenda Productos
			cell = new PdfPCell(new Paragraph("PRODUCTOS",fonts[5]));
			cell.setBorderWidthBottom(0);
			cell.setColspan(5);
			cell.setBackgroundColor(new GrayColor(0.90f));
			table.addCell(cell);
			// Rows use font 6. When the iterator has no next item, the last row is printed as a
			// footer in bold font 7.
			int font=6;
			//Aqui componemos la matriz de ingresos por productos			
			Iterator<?> it=(ing.getProductos()).iterator();
			while(it.hasNext())
			{	
				float gray = 1f;
				IngresosVO IVO=(IngresosVO)it.next();
				// Only the final item of the collection reaches this branch, so just that row is
				// bold.
				if(!it.hasNext())//pie
				{
					font=7;	
				}
				//concepto del ingreso
				cell = new PdfPCell(new Paragraph(IVO.getProductos(),fonts[font]));
				//Se agrega el campo de concepto
				table.addCell(cell);
				//aqui separamos los dos valores en su respectiva celda 
				cell=formatoNumero(IVO.getExentos(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				//Se aplica las celdas anidadas para Gravados con y sin iva				
				PdfPTable innerTable=new PdfPTable(2);
				innerTable.setWidthPercentage(100);
				innerTable.setWidths(new float[]{50f,50f});
				//Contiene gravados sin iva
				cell=formatoNumero(IVO.getGravadoSinImp(), font);
				cell.setBorder(Rectangle.RIGHT);
				cell.setMinimumHeight(11);
				innerTable.addCell(cell);
				//Contiene gravados con iva
				cell=formatoNumero(IVO.getGravadoConImp(), font);
				cell.setBorder(Rectangle.LEFT);
				cell.setMinimumHeight(11);
				innerTable.addCell(cell);
				//creamos la celda correspondiente
				cell=new PdfPCell();
				cell.setPadding(0);
				cell.setBackgroundColor(new GrayColor(gray));
				cell.addElement(innerTable);
				table.addCell(cell);
				//Importe del iva
				cell=formatoNumero(IVO.getIva(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				//importe total de cada producto
				cell=formatoNumero(IVO.getTotal(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
			}
		}
		//Ingresos **************************************************************************
		if(ing.getDerechos().size()>0)//hay derechos en ingresos
			
		{
			//Aqui se imprime la leyenda Derechos
			cell = new PdfPCell(new Paragraph("DERECHOS",fonts[5]));			
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setColspan(5);
			cell.setBackgroundColor(new GrayColor(0.90f));
			table.addCell(cell);
			int i=ing.getDerechos().size()-1;
			int font=6;
			//Aqui componemos la matriz de ingresos por derechos
			Iterator<?> it=(ing.getDerechos()).iterator();
			while(it.hasNext())
			{
				float gray = 1f;
				IngresosVO IVO=(IngresosVO)it.next();
				if(!it.hasNext())//pie
				{
					font=7;
				}
				//concepto del ingreso
				cell = new PdfPCell(new Paragraph(IVO.getDerechos(),fonts[font]));
				//Se agrega el campo de concepto
				table.addCell(cell);
				//aqui separamos los dos valores en su respectiva celda 
				cell=formatoNumero(IVO.getExentos(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				//Se aplica las celdas anidadas para Gravados con y sin iva				
				PdfPTable innerTable=new PdfPTable(2);
				innerTable.setWidthPercentage(100);
				innerTable.setWidths(new float[]{50f,50f});
				//Contiene gravados sin iva
				cell=formatoNumero(IVO.getGravadoSinImp(), font);
				cell.setBorder(Rectangle.RIGHT);
				cell.setMinimumHeight(11);
				innerTable.addCell(cell);
				//Contiene gravados con iva
				cell=formatoNumero(IVO.getGravadoConImp(), font);
				cell.setBorder(Rectangle.LEFT);
				cell.setMinimumHeight(11);
				innerTable.addCell(cell);
				//creamos la celda correspondiente
				cell=new PdfPCell();
				cell.setPadding(0);
				cell.setBackgroundColor(new GrayColor(gray));
				cell.addElement(innerTable);
				table.addCell(cell);
				//Importe del iva
				cell=formatoNumero(IVO.getIva(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				//importe total de cada derecho
				cell=formatoNumero(IVO.getTotal(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				i--;
			}
		}
		//Ingresos **************************************************************************
		if(ing.getAprovechamientos().size()>0)//hay aprovechamientos en ingresos
		{
			//Aqui se imprime la leyenda Aprovechamiento
			cell = new PdfPCell(new Paragraph("APROVECHAMIENTOS",fonts[5]));
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setColspan(5);
			cell.setBackgroundColor(new GrayColor(0.90f));
			table.addCell(cell);
			int i=ing.getAprovechamientos().size()-1;
			int font=6;
			//Aqui componemos la matriz de ingresos por aprovechamiento
			Iterator<?> it=(ing.getAprovechamientos()).iterator();
			while(it.hasNext())
			{	
				float gray = 1f;
				IngresosVO IVO=(IngresosVO)it.next();
				if(!it.hasNext())//pie
				{
					font=7;	
				}
				//concepto del ingreso
				cell = new PdfPCell(new Paragraph(IVO.getAprovechamiento(),fonts[font]));
				//Se agrega el campo de concepto
				table.addCell(cell);
				//aqui separamos los dos valores en su respectiva celda 
				cell=formatoNumero(IVO.getExentos(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				//Se aplica las celdas anidadas para Gravados con y sin iva				
				PdfPTable innerTable=new PdfPTable(2);
				innerTable.setWidthPercentage(100);
				innerTable.setWidths(new float[]{50f,50f});
				//Contiene gravados sin iva
				cell=formatoNumero(IVO.getGravadoSinImp(), font);
				cell.setBorder(Rectangle.RIGHT);
				cell.setMinimumHeight(11);
				innerTable.addCell(cell);
				//Contiene gravados con iva
				cell=formatoNumero(IVO.getGravadoConImp(), font);
				cell.setBorder(Rectangle.LEFT);
				cell.setMinimumHeight(11);
				innerTable.addCell(cell);
				//creamos la celda correspondiente
				cell=new PdfPCell();
				cell.setPadding(0);
				cell.setBackgroundColor(new GrayColor(gray));
				cell.addElement(innerTable);
				table.addCell(cell);
				//Importe del iva
				cell=formatoNumero(IVO.getIva(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				//importe total de cada aprovechamiento
				cell=formatoNumero(IVO.getTotal(), font);
				cell.setBackgroundColor(new GrayColor(gray));
				table.addCell(cell);
				i--;
			}
		}
		/**
		 * FIN DE TODOS LOS INGRESOS*******************************************************
		 */
		//Imprime la leyenda
		cell = new PdfPCell(new Paragraph("TOTAL: DE INGRESOS DETALLADOS MAS IVA",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));		
		cell.setBorderWidthBottom(0);
		table.addCell(cell);
		//Declaracion del objeto INGRESOS VO TOTAL
		IngresosVO total = ing.getTotal();
		
		// The totals row uses font 3 (bold 8) and the same five-column layout as the item rows.
		cell = formatoNumero(total.getExentos(), 3);
		cell.setBackgroundColor(new GrayColor(0.90f));
		//Agregamos la celda
		table.addCell(cell);
		
		PdfPTable innerTable=new PdfPTable(2);
		innerTable.setWidthPercentage(100);
		innerTable.setWidths(new float[]{50f,50f});
		
		cell = formatoNumero(total.getGravadoSinImp(), 3);
		cell.setPadding(0);
		cell.setBackgroundColor(new GrayColor(0.90f));
		//Agregamos la celda
		innerTable.addCell(cell);
		
		cell = formatoNumero(total.getGravadoConImp(), 3);
		cell.setPadding(0);
		cell.setBackgroundColor(new GrayColor(0.90f));
		//Agregamos la celda
		innerTable.addCell(cell);
		
		cell=new PdfPCell();
		cell.setPadding(0);
		cell.setBorder(0);
		cell.addElement(innerTable);
		//Agregamos la celda
		table.addCell(cell);				
		
		cell = formatoNumero(total.getIva(), 3);
		cell.setBackgroundColor(new GrayColor(0.90f));		
		//Agregamos la celda
		table.addCell(cell);
		
		cell = formatoNumero(total.getTotal(), 3);
		cell.setBackgroundColor(new GrayColor(0.90f));		
		//Agregamos la celda
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
	}
	
	//declaramos la funcion para agregar la tabla del Apartado 1
	private void Apartado1(PdfPTable table)
	{	
		//Declaracion del objeto PdfCell con su texto, fuente y borde
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-1",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
		//Establecemos los tIngresos de cuenta
		Iterator<?> it = ing.getApartado1().iterator();
		while(it.hasNext())
		{		
			//Declaracion del objeto INGRESOS CUENTAS VO
			OrigenIngresosCtasVO cts=(OrigenIngresosCtasVO)it.next();
			//Componemos la celda con la información de la cuenta
			String texto="CUENTA DE CHEQUES "+ cts.getNumCta();
			cell = new PdfPCell(new Paragraph(texto,fonts[3]));
			cell.setPaddingBottom(3);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthRight(0f);
			//Agregamos la celda
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(cts.getTipoCta(),fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(3);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0f);
			cell.setBorderWidthRight(0f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			//Agregamos la celda
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("IMPORTE",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			//Agregamos la celda
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("SALDO INICIAL",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthRight(0f);
			//Agregamos la celda
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = formatoNumero(cts.getSaldoInicial(), 3);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			//Agregamos la celda
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("MAS: INGRESOS DEL MES",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthRight(0f);
			//Agregamos la celda
			table.addCell(cell);			
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = formatoNumero(cts.getIngresos(), 4);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0.1f);
			//Agregamos la celda
			table.addCell(cell);
	
			cell = new PdfPCell(new Paragraph("MENOS: EGRESOS DEL MES",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthRight(0f);
			//Agregamos la celda
			table.addCell(cell);			
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = formatoNumero(cts.getEgresos(), 4);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0.1f);
			//Agregamos la celda
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("SALDO DISPONIBLE DE AUTOGENERADOS",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthRight(0f);
			//Agregamos la celda
			table.addCell(cell);
			//Declaracion del objeto de PdfCell con su texto, fuente y borde
			cell = formatoNumero(cts.getSaldoDisponible(), 4);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0.1f);
			//Agregamos la celda
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("FLUJO EN BANCOS POR DIVERSOS MOVIMIENTOS",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(5);
			cell.setBorderWidth(0.1f);
			//Agregamos la celda
			table.addCell(cell);
			//Establecemos el apartado flujo de bancos por diversos movientos	
			ArrayList<?> mCon = cts.getMovConcepto();
			ArrayList<?> mCan = cts.getMovCantidad();
			//Establecemos el arreglo
			for(int iA=0; iA<mCon.size(); iA++)
			{
				cell = new PdfPCell(new Paragraph((String)mCon.get(iA),fonts[4]));
				cell.setPaddingBottom(3);
				cell.setColspan(4);
				cell.setBorderWidth(0.1f);
				cell.setBorderWidthRight(0f);
				//Agregamos la celda
				table.addCell(cell);
				//Agregamos el valor de la cantidad
				cell = formatoNumero((String)mCan.get(iA),4);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorderWidth(0.1f);
				cell.setBorderWidthLeft(0.1f);
				//Agregamos la celda
				table.addCell(cell);
			}
		
			cell = new PdfPCell(new Paragraph("SALDO REAL DISPONIBLE",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthRight(0f);
			//Agregamos la celda
			table.addCell(cell);
			//Agregamos el valor disponible en la cuenta
			cell = formatoNumero(cts.getDisponible(), 3);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(0.1f);
			cell.setBorderWidthLeft(0.1f);
			//Agregamos la celda
			table.addCell(cell);
			//Validamos si existe otra Cuenta para formar otro rectangulo, en caso contrario no
			if(it.hasNext())
			{
				cell = new PdfPCell(new Paragraph(" ",fonts[3]));
				cell.setPaddingBottom(3);
				cell.setColspan(7);
				cell.setBorder(0);
				//Agregamos la celda
				table.addCell(cell);
		    }
		}//Fin del while
		//Cerramos el rectangulo del apartado1
		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		//Agregamos la celda
		table.addCell(cell);
	}
	
	//Metodo que contruye el contenido del Edo-Egresos
	private PdfPTable ContenidoEgr(Document document, PdfWriter writer)
	{
		//Declaracion del objeto PdfPTable
		PdfPTable table = new PdfPTable(8);
		//Establecemos el encabezado (logos y cintillo)
		table.setHeaderRows(2);		
		//Definimos el tamaño por columna
		float[] widthsIni = {3.0f,1f,1f,1f,2.0f,4.0f,4.0f,3.0f};
		//establecemos su ancho en pocentaje
		table.setWidthPercentage(100);
		try
		{
			//Aplicamos el ancho de columnas
			table.setWidths(widthsIni);
		}
		catch(Exception e){}
		//Contiene el la union de los dos logos con sus otras dos celdas agregadas (celda con logo, celda con el titulo)
		PdfPCell cell = new PdfPCell(); 
		cell.setBorder(0);
		cell.setPadding(0);		
		// The logo row spans all eight columns of the expenses table.
		cell.setColspan(8);
		
		//Declaramos el Objeto PdfPtable el cual contiene el encabezado y los logotipos
		PdfPTable tabTit = new PdfPTable(3);
		//establecemos su ancho en pocentaje
		tabTit.setWidthPercentage(100);
		float[] widthsTit = {3.0f,6.0f,1.0f};
		try
		{
			//Aplicamos el ancho de columnas
			tabTit.setWidths(widthsTit);
		}
		catch(Exception e){}
		PdfPCell cellT = new PdfPCell(); 
		imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(0);
		//Añadimos la celda
		tabTit.addCell(cellT);		
		//Declaramos el objeto de PdfCell  
		cellT= new PdfPCell(); 
		//Declaramos la variable Origen
		String tipo="LA APLICACIÓN";
		//Añadimos el titulo
		tituloGeneral(cellT,tipo);
		cellT.setBorder(0);	
		//Añadimos la celda
		tabTit.addCell(cellT);	
		//Declaramos el objeto de PdfCell  
		cellT= new PdfPCell(); 
		imagen2(cellT);
		cellT.setPadding(7);
		cellT.setBorder(0);
		//Añadimos la celda
		tabTit.addCell(cellT);
		//Agregamos la celda
		cell.addElement(tabTit);
		//Agregamos la celda
		table.addCell(cell);
				
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell= new PdfPCell();
		cell.setFixedHeight(5);
		cell.setColspan(8);
		cell.setBorder(0);		
		cell.setBorderWidthBottom(0.1f);
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		cell.setPadding(0);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		cell.setPadding(0);
		cell.setBorder(0);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//declaramos el apartado 4
		Apartado4(table);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//declaramos el apartado 5
		Apartado5(table);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell(new Paragraph(" ",fonts[2]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setFixedHeight(10);
		cell.setColspan(7);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos el contenido la documento
		try {
			document.add(table);
		} catch (Exception e) { }						
		return table;
	}
	//declaramos la funcion para agregar la tabla del Apartado 4
	private void Apartado4(PdfPTable table)
	{
		//Declaracion del objeto PdfCell con su texto, fuente y borde
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-4",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell(new Paragraph("RENDIMIENTO DE LAS CUENTAS BANCARIAS"+
						  "DE LA U.R.",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//Declaracion del objeto de PdfCell con su texto, fuente y borde
		cell = new PdfPCell(new Paragraph("INGRESOS PROPIOS:",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		cell.setBorderWidthBottom(0);
		//Agregamos la celda
		table.addCell(cell);
		//Llenamos la matriz con los titulos identificados cada uno
		String[] titulos={"","BANCO","No. CTA","SALDO EN\nLIBROS","SALDO EN\nBANCOS","RENDIMIENTO\nDEL MES"};
		for(int i=0; i< titulos.length; i++)
		{
			cell = new PdfPCell(new Paragraph(titulos[i],fonts[7]));
			cell.setPaddingBottom(3);	
			// Every heading except the last drops its right border, and every heading except the
			// first drops its left border, so the row reads as one box.
			if(i<titulos.length-1)
			{
				cell.setBorderWidthRight(0);
			}
			if(i>0)
			{
				cell.setBorderWidthLeft(0);
			}
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			// BANCO spans three columns, so the six headings fill the eight columns: 1+3+1+1+1+1 =
			// 8.
			if(i==1)
			{
				//La columna BANCO ocupa tres celdas
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setColspan(3);
			}
			//Agregamos la celda
			table.addCell(cell);
		}
		//Iniciamos el ciclo para ingresar los datos almacenados de los egresos (Cuentas)
		Iterator<?> it=egr.getApartado4().iterator();
			//Mandamos llamar el OE Cuentas
		while(it.hasNext())
		{	
			//Declaracion del objeto PdfCell con su texto, fuente y borde
			OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO)it.next();
			//si tipo de cuenta es 0 es INGRESOS PROPIOS
			if(cta.getTipo()==0)
			{
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell(new Paragraph("",fonts[6]));
				cell.setBorder(0);
				cell.setBorderWidthLeft(0.1f);
				table.addCell(cell);
				//agregamos la informacion de los datos referentes al RENDIMIENTO DE LAS CUENTAS BANCARIAS
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell(new Paragraph(cta.getBanco(),fonts[10]));
				cell.setBorder(0);
				cell.setColspan(3);
				table.addCell(cell);	
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell(new Paragraph(cta.getNumCta(),fonts[6]));
				cell.setBorder(0);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = formatoNumero(cta.getSaldoLibros(),6);
				cell.setBorder(0);
				table.addCell(cell);
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = formatoNumero(cta.getSaldoBancos(),6);
				cell.setBorder(0);		
				table.addCell(cell);
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell(new Paragraph(cta.getRendimiento(),fonts[6]));
				cell.setBorder(0);
				cell.setBorderWidthRight(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);	
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell();
				// The 7-point row keeps the side borders continuous between account rows by
				// removing only its top and bottom borders.
				cell.setFixedHeight(7);
				cell.setColspan(8);
				cell.setBorderWidthBottom(0);					
				cell.setBorderWidthTop(0);						
				table.addCell(cell);	
			}	
		}
		//Agregamos un titulo para OTRAS CUENTAS
		cell = new PdfPCell(new Paragraph("OTRAS CUENTAS:",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		//Se comienza a hacer el loop para otras cuentas
		Iterator<?> it1=egr.getApartado4().iterator();
		while(it1.hasNext())
		{	
			//Declaracion del objeto PdfCell con su texto, fuente y borde
			OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO)it1.next();
			//Solo las cuentas que no son de ingresos propios
			if(cta.getTipo()!=0)
			{
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell(new Paragraph("",fonts[6]));
				cell.setBorder(0);
				cell.setBorderWidthLeft(0.1f);
				table.addCell(cell);
				//Seguimos la informacion que necesitamos este los campos de texto
				cell = new PdfPCell(new Paragraph("",fonts[10]));
				cell.setBorder(0);
				cell.setColspan(3);
				table.addCell(cell);
				//Seguimos la informacion que necesitamos este los campos de texto
				cell = new PdfPCell(new Paragraph("",fonts[6]));
				cell.setBorder(0);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				//Seguimos la informacion que necesitamos este los campos de texto
				cell = formatoNumero("$0",6);
				cell.setBorder(0);
				table.addCell(cell);
				//Seguimos la informacion que necesitamos este los campos de texto
				cell = formatoNumero("$0",6);
				cell.setBorder(0);		
				table.addCell(cell);
				//Seguimos la informacion que necesitamos este los campos de texto
				cell = new PdfPCell(new Paragraph("$ 0",fonts[6]));
				cell.setBorder(0);
				cell.setBorderWidthRight(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				//Seguimos la informacion que necesitamos este los campos de texto
				cell = new PdfPCell();
				cell.setFixedHeight(7);
				cell.setColspan(8);
				cell.setBorderWidthBottom(0);					
				cell.setBorderWidthTop(0);						
				table.addCell(cell);	
			}	
		}
		//Declaracion del objeto PdfCell con su texto, fuente y borde
		cell = new PdfPCell(new Paragraph("(SE ANEXA CONCILIACIONES BANCARIAS POR"+
						  " CUENTA Y SU ESTADO DE CUENTA BANCARIO)",fonts[10]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(" ",fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		cell.setBackgroundColor(new GrayColor(0.90f));
		table.addCell(cell);
	}
	
	//funcion para agregar la tabla del Apartado 5 junto con los datos
	private void Apartado5(PdfPTable table)
	{
		//Declaracion del objeto PdfCell con su texto, fuente y borde
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-5",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		//Agregamos la celda
		table.addCell(cell);
		//Agregamos un titulo de egresos reales
		cell = new PdfPCell(new Paragraph("EGRESOS REALES:",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		//titulo de tabla para especificar los datos que son requeridos
		String[] titulos={"CAPITULO","NO. PROYECTO","PARTIDA","CONCEPTO","IMPORTE"};
		// The five headings fill the eight columns: 1 + 3 + 1 + 2 + 1 = 8.
		for(int i=0; i< titulos.length; i++)
		{
			cell = new PdfPCell(new Paragraph(titulos[i],fonts[7]));
			cell.setPaddingBottom(3);	
			if(i==1)
			{
				cell.setColspan(3);
			}			
			if(i==3)
			{
				cell.setColspan(2);
			}	
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			//Agregamos la celda
			table.addCell(cell);
		}
		//Mandamos llamar la informacion guardada en el OE Reales
		Iterator<?> it=egr.getApartado5().iterator();
		while(it.hasNext())
		{	
			OrigenEgresosRealesVO reales = (OrigenEgresosRealesVO)it.next();
			cell = new PdfPCell();
			cell.setPaddingTop(0);
			// The first column stacks the chapter code in font 6 over its name in font 11 (4
			// points).
			Paragraph p = new Paragraph(reales.getCapitulo(),fonts[6]); 
			p.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(p);
			p = new Paragraph(reales.getNombreCapitulo(),fonts[11]);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(p);
			//Establecemos las celdas
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			//Establecemos presupuesto
			cell = Presupuesto(reales.getPresupuesto(),it.hasNext());
			cell.setColspan(7);
			table.addCell(cell);
			
			//separador entre capitulos
			if(it.hasNext())
			{
			    cell = new PdfPCell(new Paragraph(" ",fonts[9]));
			    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			    cell.setColspan(8);
			    // The separator between chapters is 0.7 points high, so it shows as a thin rule
			    // rather than a blank line.
			    cell.setFixedHeight(0.7f);
			    //Agregamos la celda
			    table.addCell(cell);
			}
		}
		//celda para el borde del egreso real
		cell = new PdfPCell();
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);	
		cell.setBorderWidthRight(0.1f);
		table.addCell(cell);
		//Leyenda del total de egresos reales
		cell = new PdfPCell(new Paragraph("TOTAL DE EGRESOS REALES",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(6);
		//Agregamos la celda
		table.addCell(cell);
		//Importe total de egresos reales
		cell = formatoNumero(egr.getTotal(), 7);
		cell.setBackgroundColor(new GrayColor(0.90f));
		table.addCell(cell);
		// completeRow fills any columns left in the totals row, so the closing band starts on a
		// new row.
		table.completeRow();
		//Cerramos el rectangulo
		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		//Cerramos el apartado 5
		//Agregamos la celda
		table.addCell(cell);
	}
	private PdfPCell Presupuesto(Collection<?> pres,boolean next)
	{
		PdfPCell cellS=new PdfPCell();
		try
		{
			// The inner table's widths 1,1,1,2,8,3 sum to 16. The project spans the first three
			// columns, about 19%, and the concept gets half the width.
			PdfPTable table=new PdfPTable(6);
			float[] widths = {1.0f,1.0f,1.0f,2.0f,8.0f,3.0f};
			table.setWidthPercentage(100);
			table.setWidths(widths);
			Iterator<?> it=pres.iterator();
			while(it.hasNext())
			{
				DetalleOPVO det=(DetalleOPVO)it.next();				
				//proyecto del egreso
				PdfPCell cell = new PdfPCell(new Paragraph(det.getProyecto(),fonts[6])); 					
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);				
				cell.setColspan(3);					
				table.addCell(cell);
				//Declaracion del objeto de PdfCell con su texto, fuente y borde
				cell = new PdfPCell(new Paragraph(det.getPartida(),fonts[6]));		    					
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);			
				table.addCell(cell);
				//Se agrega el campo de concepto
				cell = new PdfPCell(new Paragraph(det.getConcepto(),fonts[9]));	    					
				table.addCell(cell);
				//Se agrega el importe
				cell = new PdfPCell(new Paragraph(det.getBruto(),fonts[9]));	    					
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);			
				table.addCell(cell);				
			}
			//Cerramos la tabla
			cellS.setPadding(0);
			cellS.addElement(table);
		} catch(Exception e){}	
		return cellS;
	}	
	/**
	 * An empty code returns null without building a QR. Callers must handle the null image.
	 */
	public static Image getQRCode(String strCodigo)
	{		
		if (!"".equals(strCodigo))
		{
			// cadena, dimensión del código QR y tamaño de la matriz en px
			BarcodeQRCode qrcode= new BarcodeQRCode(strCodigo,1,1, null);
			try {			
				return qrcode.getImage();
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} else return null;
	}	
	private PdfPCell formatoNumero(String texto, int font)
	{
		PdfPCell cell = new PdfPCell();	
		// Non-empty text is split into a two-column layout. A "$" is moved into a narrow left
		// column and replaced by a space in the amount. For example, "$-1,200.00" becomes "$" on
		// the left and " -1,200.00" aligned right.
		if(texto!=null && texto.length()>0)
		{
			String moneda="";
			if (texto.contains("$"))
			{
				moneda="$";
				texto= texto.replace("$", " ");
			} 
			cell.setPadding(0);
			// Negative amounts get 7 points of right padding, which sets them apart from positive
			// amounts in the same column.
			if (texto.contains("-"))
			{
				cell.setPaddingRight(7);
			}
			PdfPTable tableF = new PdfPTable(2);
			// The 1:10 widths give the currency sign about 9% of the cell and the amount about
			// 91%.
			float[] widths = {1.0f,10.0f};
			try 
			{
				tableF.setWidthPercentage(100);
				tableF.setWidths(widths);
				PdfPCell cellF = new PdfPCell(new Paragraph(moneda,fonts[font]));
				cellF.setBorder(0);
				tableF.addCell(cellF);
				cellF = new PdfPCell(new Paragraph(texto,fonts[font]));
				cellF.setBorder(0);
				cellF.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tableF.addCell(cellF);
				cell.addElement(tableF);	
			} catch (Exception e) {	}
		}
		else
		{
			// Null or empty text is placed in a plain cell with no currency column.
			cell = new PdfPCell(new Paragraph(texto,fonts[font]));
		}
		return cell;
	}	
	//Prueba local del reporte con datos de ejemplo
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException
	{
		FileOutputStream fos = null;
		// The sample report is written to a fixed local path and then opened with the system
		// viewer.
		fos = new FileOutputStream("C:\\Users\\usuario\\Desktop\\EdoOrigen2013.pdf");
		try
		{
			OrigenAutogeneradosVO VOIA = new OrigenAutogeneradosVO();
			VOIA.setDependencia("O2B000-ESCUELA SUPERIOR DE INGENIERIA MECANICA Y ELECTRICA CULHUACAN");
			VOIA.setFecha("CORRESPONDIENTE AL MES DE JULIO 2012");
			VOIA.setCodigoQR("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Pedro Diaz Luna||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
			VOIA.setCadenaDigital("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
			//Ingresos de ejemplo
			OrigenIngresosVO OI = new OrigenIngresosVO();
			IngresosVO IVO = new IngresosVO();
			IVO.setExentos("123,456.55");
			IVO.setGravados("2000");
			IVO.setGravadoConImp("127,362.55");
			IVO.setGravadoSinImp("123,456.55");
			IVO.setIva("123,456.55");
			IVO.setOtro("500");
			IVO.setTotal("360,000.55");
			IVO.setProductos("ASESORIAS");
			IVO.setDerechos("CARTA PASANTE");
			IVO.setAprovechamiento("USO DE ESPACIO FÍSICO");
			OI.setProductos(IVO);
			OI.setDerechos(IVO);
			OI.setAprovechamientos(IVO);
			OI.setTotal(IVO);
			//Subtotales de ejemplo
			IngresosVO IVOSub = new IngresosVO();
			IVOSub.setExentos("123,456.55");
			IVOSub.setGravados("2000");
			IVOSub.setGravadoConImp("127,362.55");
			IVOSub.setGravadoSinImp("123,456.55");
			IVOSub.setIva("123,456.55");
			IVOSub.setOtro("500");
			IVOSub.setTotal("360,000.55");
			IVOSub.setProductos("Subtotal");
			IVOSub.setDerechos("Subtotal");
			IVOSub.setAprovechamiento("Subtotal");
			OI.setProductos(IVOSub);
			OI.setDerechos(IVOSub);
			OI.setAprovechamientos(IVOSub);
			//Cuenta de ejemplo del apartado 1
			OrigenIngresosCtasVO OIC = new OrigenIngresosCtasVO();
			OIC.setNumCta("0100231819");
			OIC.setTipoCta("DE INGRESOS AUTOGENERADOS");
			OIC.setSaldoInicial("60000");
			OIC.setIngresos("3000");
			OIC.setEgresos("3500");
			OIC.setSaldoDisponible("1008000");
			OIC.addMovConcepto("NO DE CUENTA");
			OIC.addMovCantidad("8000");
			OIC.addMovConcepto("INGRESOS AUTOGENERADOS");
			OIC.addMovCantidad("10000");
			OIC.addMovConcepto("OTROS PAGOS");
			OIC.addMovCantidad("900000");
			OIC.setDisponible("1560000");
			OIC.setImpuestos("50000");
			// Four extra movements are added so that the movement list in section 1 has enough
			// rows to test page overflow.
			for (int i = 0; i < 4; i++)
			{
				OIC.addMovConcepto("prueba");
				OIC.addMovCantidad("200");
			}
			for (int i = 0; i < 1; i++)
			{
				OI.setApartado1(OIC);
			}
			//Firmantes de ejemplo
			EmpleadoVO Emp = new EmpleadoVO();
			Emp.setTitulo("M. EN C. ");
			Emp.setNombre("ANA");
			Emp.setApellidoP("LOPEZ");
			Emp.setApellidoM("RUIZ");
			Emp.setPuesto("JEFE DE ÁREA");
			VOIA.setJefeDepto(Emp);
			EmpleadoVO Emp1 = new EmpleadoVO();
			Emp1.setTitulo("M. EN C. ");
			Emp1.setNombre("JUAN");
			Emp1.setApellidoP("PEREZ");
			Emp1.setApellidoM("MORA");
			Emp1.setPuesto("JEFE DE ÁREA2");
			VOIA.setDirector(Emp1);
			EmpleadoVO Emp2 = new EmpleadoVO();
			Emp2.setTitulo("M. EN C. ");
			Emp2.setNombre("LUISA");
			Emp2.setApellidoP("GOMEZ");
			Emp2.setApellidoM("SOTO");
			Emp2.setPuesto("JEFE DE ÁREA3");
			VOIA.setDirAdmo(Emp2);
			//Egresos de ejemplo
			OrigenEgresosVO OE = new OrigenEgresosVO();
			OrigenEgresosCtasVO OEC = new OrigenEgresosCtasVO();
			OEC.setBanco("BANCOMER BBVA");
			OEC.setNumCta("1.2.3.4");
			OEC.setRendimiento("RENDIMIENTO");
			OEC.setSaldoBancos("5000");
			OEC.setSaldoLibros("2000");
			OEC.setTipo(0);
			OE.setApartado4(OEC);
			OE.setDependencia("O2B000-ESIME CULHUACAN");
			OE.setFecha("03 DE JULIO DEL 2012");
			OE.setMesRendimiento("JUNIO");
			OE.setTotal("30000");
			OrigenEgresosRealesVO OER = new OrigenEgresosRealesVO();
			DetalleOPVO DET = new DetalleOPVO();
			// Two chapters, each with two detail lines, exercise the separator rows between
			// chapters in section 5.
			for (int i = 1; i < 3; i++)
			{
				OER.setCapitulo("CAPITULO_"+i);
				OER.setNombreCapitulo("NOMBRE CAPITULO_"+i);
				for (int j = 1; j < 3; j++)
				{
					DET.setLea("LEA_"+j);
					DET.setProyecto("PROYECTO_"+j);
					DET.setPartida("PARTIDA_"+j);
					DET.setBruto(i+"000");
					DET.setConcepto("CONCEPTO_"+j);
					OER.setPresupuesto(DET);
				}
				OE.setApartado5(OER);
			}
			OE.setTotal("50000");
			OI.setDependencia("");
			OI.setFecha("");
			OI.setTotal(IVO);
			OI.setLeyendaGravadoConImp("16%");
			OI.setLeyendaGravadoSinImp("0%");
			VOIA.setIngreso(OI);
			VOIA.setEgreso(OE);
			//Generamos el reporte y lo abrimos
			OrigenAutogeneradosQR2013 report = new OrigenAutogeneradosQR2013();
			// createPdf returns the stream holding the finished PDF, and its bytes are written to
			// the file in one call.
			fos.write(report.createPdf(VOIA).toByteArray());
			fos.close();
			Executable.openDocument("C:\\Users\\usuario\\Desktop\\EdoOrigen2013.pdf");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
