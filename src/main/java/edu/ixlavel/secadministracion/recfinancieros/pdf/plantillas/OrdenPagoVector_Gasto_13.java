/*
 * Builds a landscape letter-size PDF of payment orders in two passes. The first pass, in
 * createPdf, lays out each OrdenPagoVO from the ObjetosVO as one large table through OPInicial,
 * which calls OPContenido, DetallesOP and OPPie, and after each order it records the value
 * returned by the page-event helper's numeroPaginas. The second pass, pagina, reads those bytes
 * back and stamps every page at fixed coordinates with signature lines and images, heading and
 * page legends, an optional watermark and, on each order's last page, the total. All drawing
 * methods read the static fonts and spaces arrays, so Fuentes and Espacios must run first, and
 * createPdf holds the class lock to keep concurrent calls from replacing those arrays mid-build.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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
import com.lowagie.text.pdf.PdfCell;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class OrdenPagoVector_Gasto_13 extends PdfPageEventHelper implements PdfBuilder {
	
	static final int DETXPAG=13;
	/**
	 * Shared by every drawing method and rebuilt on each createPdf call by Fuentes(), under the
	 * class lock. The index into this array selects the size and weight, so callers depend on the
	 * positions staying the same.
	 */
	private static Font[] fonts;
	/**
	 * Spacing values in points, rebuilt by Espacios on every createPdf call; indexes 1, 2, 4 and 6
	 * are read as spacing before nested tables, and index 8 is never assigned, so it stays 0.
	 */
	private static int[] spaces;

	/**
	 * The argument must be an ObjetosVO, or the cast throws before anything is written. The
	 * returned stream holds the layout from the first pass, replaced by the stamped copy when the
	 * second pass succeeds.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock covers the whole build because Fuentes and Espacios reassign static arrays that
		// every drawing method reads; without it one call could swap the fonts another call is
		// still using.
		synchronized (OrdenPagoVector_Gasto_13.class) {
		ObjetosVO vector = (ObjetosVO) object;
		// Holds one Integer per order, in the order getOrdenes enumerates them; pagina pairs entry
		// n with order n, so the two must stay aligned.
		Vector paginas= new Vector();
		ByteArrayOutputStream baos;
	    
		/*-----------------------------------------------------
		 * Se declaran las variables necesarias para el pdf
		 *----------------------------------------------------*/
		Document document = new Document(PageSize.LETTER.rotate(), 60, 50, 3, 15);
		// These margins replace the ones passed to the constructor. The page is letter rotated to
		// 792 by 612 points, and the fixed stamp coordinates in pagina assume that size, for
		// example x=782 is the right edge minus the 10-point margin.
		document.setMargins(10, 10, 2,8);
		document.setMarginMirroring(true);
	
		/*-------------------------------------------
		 * Inicializo los distintos tipos de fuente
		 *-------------------------------------------*/
		Fuentes();
		Espacios();
		/*-----------------------------------------------------
		 * Se crea el documento y se obtiene la
		 * cantidad de paginas de cada orden de pago
		 *----------------------------------------------------*/
		baos = new ByteArrayOutputStream();
		try {
			// The helper is attached to the writer so it sees page events; its numeroPaginas value
			// is read once after each order is added and is taken as that order's page count.
			OrdenPago_PdfEventos_13 eventos = new OrdenPago_PdfEventos_13();
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setPageEvent(eventos);
			// Sets title, creator and author on the document before it is opened.
			OPInfoPDF(document);
			
			document.open();
			// Each order becomes one table added to the same open document, so the orders follow
			// one another page after page in enumeration order.
			Enumeration e=vector.getOrdenes();
	        while (e.hasMoreElements()) {
	        	OrdenPagoVO datos= (OrdenPagoVO)e.nextElement();
	        	OPInicial(document, datos);	
	        	paginas.add(eventos.numeroPaginas());
			}
			
			// Closing finishes the PDF into baos; pagina reads those bytes, so the close must
			// complete before it runs.
			document.close();
		
		} catch (Exception e) {
			throw e;
			}
		// Runs only when the first pass completed, because the exception above is passed on.
		pagina(baos, vector, paginas);
		// The same stream object is returned either way; pagina overwrites its contents in place
		// rather than returning a new stream.
		return baos;	
		}
	}
		
	/**
	 * Puts two crest images into the two header cells, scaled to fit a 145-point and a 45-point
	 * box. Image paths come from Resources properties, and any failure is swallowed, so a missing
	 * file leaves the cells empty instead of stopping the PDF.
	 */
	private static void imagen(PdfPCell cell1, PdfPCell cell2){
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(145,145);
			cell1.addElement(img);
			cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(45,45);
			cell2.addElement(img);
			cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Even indexes hold regular and odd indexes bold text at sizes 6, 6, 7, 7, 8 and 8 points,
	 * with index 6 at size 4; callers pick a font by position, so reordering breaks every cell.
	 */
	static void Fuentes(){
		fonts = new Font[7];
		fonts[0] = new Font(8, 6);
		fonts[1] = new Font(8, 6, Font.BOLD );
		fonts[2] =  new Font(8, 7);
		fonts[3] =  new Font(8, 7, Font.BOLD );
		fonts[4] = new Font(8, 8);  
		fonts[5] = new Font(8, 8, Font.BOLD );	
		fonts[6]= new Font(8, 4);  
	}
	
	/**
	 * Index 1 is the gap before the footer table, index 2 the gap between header blocks, index 4
	 * before the detail table and index 6 before the date row.
	 */
	static void Espacios(){
		spaces = new int[9];
		spaces[0] = 10;
		spaces[1] = 5;
		spaces[2] = 5;
		spaces[3] = 10;
		spaces[4] = 10;
		spaces[5] = 10;
		spaces[6] = 3;
		spaces[7] = 4;
	}
	
	/**
	 * Only metadata is set here; nothing visible is added to the page.
	 */
	private static void OPInfoPDF(Document document) {	
			document.addTitle("FORMATO DE ORDEN DE PAGO");
			document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
			document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}

	private static int determinarPaginas(int detalles){
		if (detalles%DETXPAG!=0) return (Math.round(detalles/DETXPAG))+1;
		else return detalles/DETXPAG;
	}

	/**
	 * Walks the orders and their recorded page counts in parallel, with i counting pages within
	 * one order and paginaActual counting pages across the whole file. Example: orders of 2 and 1
	 * pages give paginaActual 1 and 2 with j=2, then paginaActual 3 with i=1, j=1. It needs a
	 * second getOrdenes call to enumerate the same orders in the same order; if vecpaginas runs
	 * out first, nextElement throws and the failure is wrapped below.
	 */
	private static void pagina(ByteArrayOutputStream baos, ObjetosVO vector, Vector vecpaginas ){
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The stamper writes to a stream of its own; the reader has already taken its own copy
			// through toByteArray().
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			// Stamping is done on a fresh reader over the finished bytes, so the fixed-coordinate
			// drawing happens after iText has decided page breaks.
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont.createFont(BaseFont.HELVETICA,	BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
		
			int paginaActual=1;
			Enumeration pags = vecpaginas.elements();
			Enumeration e=vector.getOrdenes();
		
	        while (e.hasMoreElements()) {
	        	OrdenPagoVO datos= (OrdenPagoVO)e.nextElement();
	        	// Unboxes the count stored by createPdf; a null entry would throw here.
	        	int j=(Integer)pags.nextElement();
				for(int i=1;i<=j;i++){
					// Draws the signature lines on every page and the total box only when i equals
					// j.
					OPLineas(stamper, i, j,paginaActual);
				
					//firmas
					String firma = datos.getElaboro().geUrlFirma();
					// A null URL or one of length 0 or 1 means there is no signature image, so
					// nothing is drawn on the elaboró line.
					if(firma != null && firma.length()>1)imagenFirma(stamper, firma, 28, 40,paginaActual);
				
					// The autorizó signature goes at x=283, to the right of the elaboró one at
					// x=28; both sit at y=40.
					String firma2 = datos.getAutorizo().geUrlFirma();
					if(firma2 != null && firma2.length()>1)imagenFirma(stamper, firma2, 283, 40,paginaActual);
				
					// The page legend shows i of j, so numbering restarts for each order: the
					// single page of a second order reads 1 of 1 even though it is the third
					// physical page.
					GCLlenado(stamper, i, j,paginaActual,datos.getImprimio(), datos.getCadOriginal());
				
					/*------------------------------------
					 * Imprimir Marca de Agua
					 *-----------------------------------*/
					if (datos.getMarcaAgua()>0){
						WaterMark(stamper, paginaActual, datos);
					}
					// The total text is placed only on the last page of an order, inside the box
					// OPLineas draws on that same page.
					if(i==j){
						TotalOP(stamper, paginaActual,datos);
					}
					paginaActual=paginaActual+1;
				}
	        }
	        // Closing the stamper writes the stamped PDF, which then replaces the bytes in baos.
	        stamper.close();
	        // Reset must come before writeTo, or the stamped bytes would be appended after the
	        // unstamped ones.
	        baos.reset();
	        sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
			// Checked exceptions become an unchecked ExceptionConverter, which createPdf passes to
			// its caller; the contents of baos are then left as they were at the failure.
			throw new ExceptionConverter(e);
		}
	}
		
	/**
	 * Builds one 11-column outer table per order. Rows go in this order: header block, 2-point
	 * spacer, 11 column titles (added by DetallesOP), the declaration strip, the signature and
	 * date footer, and finally the detail rows. With 5 header rows and 2 footer rows, iText
	 * repeats the first three rows at the top of each page and the strip and footer at the bottom,
	 * while the detail row flows between them.
	 */
	private static void OPInicial(Document document, OrdenPagoVO datos) {
		try {
			PdfPTable table = new PdfPTable(11);
			table.setHeaderRows(5);
			table.setFooterRows(2);
			table.setWidthPercentage(100.0f);
			//Anchos de las columnas
			float[] widths2=  {1f, 4.0f, 5.0f, 3.0f, 3.0f, 3.0f,1.5f,1.5f,1.5f,1.5f,3f};
			
			// OPContenido returns null if anything inside it fails. The next call then throws and
			// the catch passes the failure on to the caller.
			PdfPCell cell = OPContenido(datos);
			// Throws NullPointerException when OPContenido returned null, which the catch below
			// turns into an ExceptionConverter.
			cell.setBorder(0);
			cell.setColspan(11);
			cell.setVerticalAlignment(PdfCell.ALIGN_TOP);
			table.addCell(cell);
			
			cell= new PdfPCell();
			PdfPCell cell2= new PdfPCell();
			// A fixed 2-point row that separates the header block from the column titles.
			cell2.setFixedHeight(2);
			cell2.setBorder(0);
			cell2.setColspan(11);
			table.addCell(cell2);
			
			cell2 = new PdfPCell();
			
			// DetallesOP writes the 11 title cells straight into table, so this call must sit
			// after the spacer row and before the strip row, or the header rows shift. It fills
			// cell with the detail grid and cell2 with the declaration strip.
			DetallesOP(cell,datos.getDetalles(),false,cell2, table, datos);
			
			cell.setPadding(0);
			cell.setPaddingBottom(0);
			cell.setBorderWidthBottom(1);
			// Keeps the detail area at least 250 points tall even when an order has few detail
			// rows.
			cell.setMinimumHeight(250);
			cell.setBorder(0);
			
			cell2.setBorder(0);
			cell2.setVerticalAlignment(PdfCell.ALIGN_BOTTOM);
			cell2.setColspan(11);
			// Fourth row: the declaration strip, which becomes the first footer row.
			table.addCell(cell2);
			
			cell2= new PdfPCell();
			cell2.setBorder(0);
			// OPPie swallows its own failures, so on error this row is added with no content.
			OPPie(cell2, datos);
			
			cell2.setPadding(0);
			cell2.setColspan(11);
			table.addCell(cell2);
			cell.setColspan(11);
			// Last row, the detail grid; it is added after the header and footer rows so it is the
			// body that breaks across pages.
			table.addCell(cell);
			
			// Widths are applied here after the cells are added; the array must have exactly 11
			// entries to match the column count.
			table.setWidths(widths2);
			// Stretches the detail row to the bottom of the page so the grid fills the space
			// between the header and the repeated footer.
			table.setExtendLastRow( true );
			document.add(table);
		}catch(Exception e){throw new ExceptionConverter(e);}	
	}
	
	/**
	 * Assembles the header block into one cell: logos beside a number/year/month grid, the amount
	 * line, the dependency and beneficiary table, an optional financial-institution row, and the
	 * resource/type row. Any exception, for example a null field from datos reaching
	 * equalsIgnoreCase or toUpperCase, makes it return null, which the caller turns into a
	 * failure.
	 */
	private static PdfPCell OPContenido(OrdenPagoVO datos){
		PdfPTable table;
		PdfPTable table2;
		PdfPTable tableaux;
		PdfPTable tableaux2;
		PdfPCell cell;
		PdfPCell cellaux;
		PdfPCell cellaux2;
		PdfPTable tableOne;
		String textoLargo="";
		float grayColor=0.9f;
		try {
			table2 = new PdfPTable(2);
			table = new PdfPTable(3);
			tableaux = new PdfPTable(2);
			tableaux2 = new PdfPTable(2);
			tableOne = new PdfPTable(2);
			cellaux = new PdfPCell();
			cellaux2 = new PdfPCell ();
			float[] widths4={16.5f,9f};
			float[] widths3={1.0f,20f,1.0f};
			float[] widths2={3f,3f,3f};
			float[] bG = {0.01f,1.2f};
			table.setWidths(widths2);
			table2.setWidths(widths4);
			table2.setWidthPercentage(100);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
			tableOne.setWidths(widths4);
			cell = new PdfPCell();
			
			//--------------------------------------------------------------------
			// Imagenes de Cabecera de ORDEN DE PAGO
			//--------------------------------------------------------------------
			cell.setBorder(0);
			
			// Three columns in a 1:20:1 ratio hold the left crest, an empty middle cell and the
			// right crest; alignment 0 left-aligns the 95%-wide table. The title text is not set
			// here, because GCLlenado draws it during stamping.
			PdfPTable tituloTable=new PdfPTable(3);				
			tituloTable.setWidths(widths3);
			tituloTable.setWidthPercentage(95f);
			tituloTable.setHorizontalAlignment(0);
			
			//Cell imagenes y texto de encabezado
			PdfPCell cellimg1 = new PdfPCell();
			cellimg1.setBorder(0);
			
			PdfPCell cellimg2 = new PdfPCell();
			cellimg2.setBorder(0);
			
			PdfPCell celltext = new PdfPCell(new Paragraph("", fonts[5]));
			celltext.setBorder(0);
			
			//ESCUDOS
			imagen(cellimg1, cellimg2);
			//Se añaden a la tabla de cabecera 
			tituloTable.addCell(cellimg1);
			tituloTable.addCell(celltext);
			tituloTable.addCell(cellimg2);
			//se añaden imagenes como elemento dentro de la celda contenedora
			cell.addElement(tituloTable);
			// Becomes the left column of table2, whose 16.5:9 widths give the logos about two
			// thirds of the row and the number grid the rest.
			table2.addCell(cell);
			//--------------------------------------------------------------------
			// NÚMERO
			//--------------------------------------------------------------------
			
			cell = new PdfPCell(new Paragraph("NÚMERO",fonts[5]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			// The first grid row has three gray title cells; the next three cells fill the second
			// row in the same column order.
			table.addCell(cell);
			//--------------------------------------------------------------------
			// AÑO
			//--------------------------------------------------------------------
			
			cell = new PdfPCell(new Paragraph("AÑO",fonts[5]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			//--------------------------------------------------------------------
			// MES
			//--------------------------------------------------------------------
			
			cell = new PdfPCell(new Paragraph("MES",fonts[5]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			String numOrden=datos.getNum_op_p();
			
				// The blank lines above and below make the number cell taller than the year and
				// month cells beside it.
				cell = new PdfPCell(new Paragraph("\n" + numOrden + "\n\n",fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
			
			//--------------------------------------------------------------------
			// CELDA DE AÑO
			//--------------------------------------------------------------------
			
			cell = new PdfPCell(new Paragraph(datos.getCierre().getAnio(),fonts[2]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			//--------------------------------------------------------------------
			// CELDA DE MES DE LA FECHA
			//--------------------------------------------------------------------
			
			cell = new PdfPCell(new Paragraph(datos.getCierre().getMes(),fonts[2]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			//--------------------------------------------------------------------
			// TABLA CON EL LOGO
			//--------------------------------------------------------------------
			
			PdfPCell cell2=new PdfPCell();
			PdfPCell cellIni=new PdfPCell();
			cell2.addElement(table);
			cell2.setBorder(0);
			cell2.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			table2.addCell(cell2);
			
			cellIni.addElement(table2);
			
			//--------------------------------------------------------------------
			//        SIRVASE PAGAR  O  FOLIOS
			//--------------------------------------------------------------------
			
			table=new PdfPTable(3);
			
			// The negative spacing pulls this table 3 points up, closer to the block above it.
			table.setSpacingBefore(-3);
			table.setWidthPercentage(100);
			widths2=new float[]{2f,1f,8f};
			table.setWidths(widths2);			
			
			cell=new PdfPCell(new Paragraph("SIRVASE PAGAR EL IMPORTE NETO DE LA PRESENTE ORDEN DE PAGO",fonts[0]));
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			cell=new PdfPCell();
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			// Plain string concatenation, so a null amount or amount-in-words appears as the text
			// null rather than failing.
			textoLargo=datos.getImporte().getCantidad()+"  ( "+datos.getImporte().getCantidadLetra()+" ) ";
			cell=new PdfPCell(new Paragraph(textoLargo,fonts[2]));
			cell.setBorderWidth(0);
			cell.setBorderWidthBottom(0.5f);
			table.addCell(cell);

			//primera casilla vacia
			cell=new PdfPCell();
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			//segunda casilla vacia
			cell=new PdfPCell();
			cell.setBorderWidth(0);
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph("(IMPORTE CON LETRA)",fonts[0]));
			cell.setBorderWidth(0);
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			table.addCell(cell);
				
			cellIni.addElement(table);

			//--------------------------------------------------------------------
			//        TABLA DE BENEFICIARIO O NOMBRE DE LA DEPENDENCIA POLITECNICA
			//			Y CLABE DE CUENTA BANCARIA
			//--------------------------------------------------------------------
			
			table=new PdfPTable(2);
			
			table.setSpacingBefore(spaces[2]);
			table.setWidthPercentage(100);
			
			//--------------------------------------------------------------------
			// DESCRIPCION DE LA DEPENDENCIA           DESCRIPCION DE CUENTA BANCARIA
			//--------------------------------------------------------------------
			
			//Cabeceras
			cell=new PdfPCell(new Paragraph("DESCRIPCIÓN DE LA\nDEPENDENCIA POLITÉCNICA\n",fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			// The right-hand header is itself a one-column table: a gray title row above a
			// three-column row of labels.
			tableaux=new PdfPTable(1);
			tableaux.setWidthPercentage(100);
			
			cellaux=new PdfPCell(new Paragraph("(BENEFICIARIO O PROVEEDOR)",fonts[0]));
			cellaux.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cellaux.setBackgroundColor(new GrayColor(grayColor));
			tableaux.addCell(cellaux);
			
			//--------------------------------------------------------------------
			// Para nombre DE LA DEPENDENCIA / BENEFICIARIOS            PROVEEDOR
			//--------------------------------------------------------------------
			
				tableaux2=new PdfPTable(3);
				
				tableaux2.setWidthPercentage(100);			
				widths2=new float[]{2f,3f,5f};
				// Labels use the 2:3:5 proportions of the data row built below, so CLAVE, CLABE
				// and Nombre line up over their values.
				tableaux2.setTotalWidth(widths2);
				
				//clave proveedor
				cellaux2=new PdfPCell(new Paragraph("CLAVE", fonts[0]));
				cellaux2.setBackgroundColor(new GrayColor(grayColor));
				cellaux2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tableaux2.addCell(cellaux2);
				
				//Clabe Proveedor
				cellaux2=new PdfPCell(new Paragraph("CLABE", fonts[0]));
				cellaux2.setBackgroundColor(new GrayColor(grayColor));
				cellaux2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tableaux2.addCell(cellaux2);
				
				//NOMBRE proveedor
				cellaux2=new PdfPCell(new Paragraph("Nombre", fonts[0]));
				cellaux2.setBackgroundColor(new GrayColor(grayColor));
				cellaux2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tableaux2.addCell(cellaux2);
				
				cellaux=new PdfPCell(tableaux2);
				tableaux.addCell(cellaux);
			
			//Unir tabla de proveedorBeneficiario      -      dependencia
			cell=new PdfPCell(tableaux);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			//--------------------------------------------------------------------
			//                      Realizando Campos
			// Descripcion de la dependencia
			//--------------------------------------------------------------------
			cell=new PdfPCell(new Paragraph(datos.getDependencia().getNombre(), fonts[4]));
			// Fixed at 20 points, so a long dependency name is cut off rather than growing the
			// row.
			cell.setFixedHeight(20f);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			table.addCell(cell);
			
			tableaux=new PdfPTable(3);
			tableaux.setWidthPercentage(100);			
			//Anchos de las columnas
			widths2=new float[]{2f,3f,5f};
			tableaux.setWidths(widths2);	
			
			//datos del proveedor
			//clave
			cellaux=new PdfPCell(new Paragraph(datos.getPersona_benef().getClave(),fonts[4]));
			cellaux.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			tableaux.addCell(cellaux);
			
			// For a CHEQUE operation, in any letter case, the CLABE cell is left blank but still
			// added, so the row keeps three cells.
			if (datos.getTipo_operacion().equalsIgnoreCase("CHEQUE")){
				cellaux=new PdfPCell(new Paragraph("",fonts[4]));
				cellaux.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tableaux.addCell(cellaux);
			}else{
				//clabe
				cellaux=new PdfPCell(new Paragraph(datos.getPersona_benef().getCLABE(),fonts[4]));
				cellaux.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tableaux.addCell(cellaux);
			}
			
			//Nombre
			cellaux=new PdfPCell(new Paragraph(datos.getPersona_benef().getNombre().toUpperCase(),fonts[4]));
			cellaux.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			tableaux.addCell(cellaux);
			
			//unir las dos tabla 
			cell=new PdfPCell(tableaux);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			//Añadir a la celda general la tabla
			cellIni.addElement(table);
			
			// Only an empty name leaves out the financial-institution block; any other value adds
			// a labelled two-column row.
			if (!"".equals(datos.getNombreFinanciera())){
				
				tableOne=new PdfPTable(2);
				tableOne.setSpacingBefore(spaces[2]);
				tableOne.setWidthPercentage(100);
				//-------------------------------------------------------------
				//INSTITUCION FINANCIERA CON QUIEN DESCONTO
				//Cabecera
				cell=new PdfPCell(new Paragraph("INSTITUCION FINANCIERA CON QUIEN DESCONTÓ\n",fonts[0]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				tableOne.addCell(cell);
				//Celda de institucion financiera
				cell=new PdfPCell(new Paragraph(datos.getNombreFinanciera(),fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				tableOne.addCell(cell);				
				//-------------------------------------------------------------
				cellIni.addElement(tableOne);
			}
			
			//--------------------------------------------------------------------
			//             RECURSO, TIPO O.P. , GASTO Y TIPO DE OPERACION
			//--------------------------------------------------------------------
			
			if (datos.getGasto() != null) {
				table = new PdfPTable(11);
				widths2 = new float[] {2f, 2f, 0.2f, 2f, 2f, 0.2f, 2f, 2f,0.2f,2f,2f};
			} else {
				table = new PdfPTable(8);
				widths2 = new float[] {2f, 2f, 0.2f, 2f, 2f, 0.2f, 2f, 2f };
			}
				
			table.setWidths(widths2);
			
			table.setSpacingBefore(spaces[2]);
			table.setWidthPercentage(100);
			
			//Recurso
				cell=new PdfPCell(new Paragraph("RECURSO\n",fonts[0]));
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				table.addCell(cell);
				
				cell=new PdfPCell(new Paragraph(datos.getRecurso(), fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
			//espacio vacio en tabla
			cell=new PdfPCell();
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
			table.addCell(cell);
			
			//Tipo O.P.
				cell=new PdfPCell(new Paragraph("TIPO DE ORDEN DE PAGO\n",fonts[0]));
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				table.addCell(cell);
				cell=new PdfPCell(new Paragraph(datos.getTipo_orden(),fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
			//espacio vacio en tabla
			cell=new PdfPCell();
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
			table.addCell(cell);
				
			
			
			if(datos.getGasto()!=null){
				// Gasto a comprobar
				cell=new PdfPCell(new Paragraph("GASTO A COMPROBAR\n",fonts[0]));
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				
				cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				table.addCell(cell);
		
			
				cell=new PdfPCell(new Paragraph(datos.getGasto(),fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				
				cell.setBorderWidth(bG[1]);
				
				table.addCell(cell);
				
				
				cell=new PdfPCell();
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
				table.addCell(cell);
			}				
				
			//Valor tipo operación
				cell=new PdfPCell(new Paragraph("TIPO DE OPERACIÓN",fonts[0]));
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				
				cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				
				table.addCell(cell);
			
				cell=new PdfPCell(new Paragraph(datos.getTipo_operacion(),fonts[4]));
				cell.setBorderWidth(bG[1]);
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				table.addCell(cell);
				
			// All sub-tables are stacked inside cellIni in the order they were added.
			cellIni.addElement(table);return cellIni;
		} catch (Exception e) {return null;}
	}
	
	/**
	 * Fills cellPie with the signature footer: a five-column row of elaboró, stamp, autorizó,
	 * description and QR code, above a row of five dates. The result is added to cellPie only on
	 * the last step, so if anything throws, the exception is swallowed and the cell stays empty.
	 */
	private static void OPPie(PdfPCell cellPie, OrdenPagoVO datos){
		PdfPTable table;
		PdfPTable tablePrincipal;
		PdfPCell celdaPrincipal;
		PdfPTable table2;
		PdfPCell cell;
		String Texto="";
		try {
			table = new PdfPTable(5);
			float[] widths2={2.0f, 1.5f, 2.0f, 4f, 1f};
			table.setSpacingBefore(spaces[1]);
			table.setWidthPercentage(100);
			//Anchos de las columnas
			table.setWidths(widths2);
			// Firmas y Descripcion
			//primera casilla
			Texto="ELABORÓ\n\n"+datos.getElaboro().getTitulo();
			Texto=Texto+" "+datos.getElaboro().getNombre();
			Texto=Texto+" "+datos.getElaboro().getApellidoP();
			Texto=Texto+" "+datos.getElaboro().getApellidoM();
			Texto=Texto+"\n"+datos.getElaboro().getPuesto();
			Texto=Texto+"\n\n\n\n\nFirma\n";
			cell=new PdfPCell(new Paragraph(Texto,fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			// Right and left borders are removed between the elaboró cell, the stamp cell and the
			// autorizó cell so the three read as one boxed area.
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			cell=new PdfPCell(new Paragraph("\n\n\nSello",fonts[2]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
					
			table.addCell(cell);
			
			//segunda casilla
			Texto="AUTORIZÓ\n\n"+datos.getAutorizo().getTitulo();
			Texto=Texto+" "+datos.getAutorizo().getNombre();
			Texto=Texto+" "+datos.getAutorizo().getApellidoP();
			Texto=Texto+" "+datos.getAutorizo().getApellidoM();
			Texto=Texto+"\n"+datos.getAutorizo().getPuesto();
			Texto=Texto+"\n\n\n\n\nFirma\n";
			cell=new PdfPCell(new Paragraph(Texto,fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidthLeft(0);
			
			table.addCell(cell);
			
			Texto="DESCRIPCIÓN:\n\n"+datos.getDescripcion();
			
			cell=new PdfPCell(new Paragraph(Texto,fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_JUSTIFIED);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);

			cell=new PdfPCell(new Paragraph("",fonts[2]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			// Receives null when the seal legend is an empty string or the QR build fails.
			Image img= getQRCode(datos.getLeyendaSello());//Imagen del Código QR
			cell.setImage(img);
			table.addCell(cell);
			
			tablePrincipal = new PdfPTable(1);
			celdaPrincipal = new PdfPCell();
			
			tablePrincipal.setWidthPercentage(100);
			
			//Setear borde principal
			celdaPrincipal.setBorderWidth(0);
			celdaPrincipal.addElement(table);
			//--------------------------------------------------------------------
			//        FECHAS
			//--------------------------------------------------------------------
			
			table2=new PdfPTable(5);
			float[] widths={3.0f, 3.0f, 3.0f ,3.0f ,3.0f};
			// spaces[6] gives 3 points between the signature row and the dates row.
			table2.setSpacingBefore(spaces[6]);
			table2.setWidthPercentage(100);
			//Anchos de las columnas
			table2.setWidths(widths);
			
			cell=new PdfPCell(new Paragraph("FECHA DE IMPRESIÓN: "+datos.getFecha_impresion(),fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			table2.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(" FECHA DE REGISTRO: " +datos.getFechaRegistro(),fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			table2.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(" FECHA DE FISCALIZACIÓN: "+datos.getFechaFiscalizacion(),fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			table2.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(" FECHA EN FINANZAS: "+datos.getFechaFinanzas(),fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			table2.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(" FECHA DE PAGO: "+datos.getFechaPago(),fonts[0]));
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			table2.addCell(cell);
			
			celdaPrincipal.addElement(table2);
			tablePrincipal.addCell(celdaPrincipal);
			cellPie.addElement(tablePrincipal);
		} catch (Exception e) {}
			
	}
	//Generador de QR
	public static Image getQRCode(String leyenda) {
		// Only a non-empty legend is encoded. Errors are printed and null is returned, so the
		// caller gets no image instead of an exception.
		if(!"".equals(leyenda)){
			BarcodeQRCode qrcode = new BarcodeQRCode(leyenda,1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Draws the image on the under-content layer, beneath the page's own drawing, scaled by the
	 * matrix to 120 by 40 points with its lower-left corner at (x, y). Opacity is set to full.
	 * Failures, such as an unreachable URL, are printed and the page keeps no signature image.
	 */
	static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y,int pag){
		try {
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image, 120, 0, 0, 40, x, y);
			cb.restoreState();
			
		} catch (Exception e) {
			e.printStackTrace();
            System.out.println("S"+e.toString()+"S");
		}
    }

	/**
	 * Draws the elaboró and autorizó signature lines at y=50, from x=35 to 140 and from x=290 to
	 * 395, on every page. On an order's last page it also draws the total box: verticals at 658,
	 * 699 and 782 from y=104 up to about 127, plus the bottom edge. This gives a 658–699 cell for
	 * the TOTAL label and a 699–782 cell for the amount that TotalOP writes.
	 */
	static void OPLineas(PdfStamper stamper, int pag, int pagFinal, int paginaActual) { 
		PdfContentByte cb = stamper.getOverContent(paginaActual);
		cb.setLineWidth(0.5f);
		/*Lineas de firma de elaboro*/
		cb.moveTo(35, 50);
		cb.lineTo(140, 50);
		/*Lineas de firma de autorizó*/
		cb.moveTo(290, 50);
		cb.lineTo(395, 50);
		
		if (pag == pagFinal){
			cb.moveTo(658, 104);
			cb.lineTo(658, 124);
			cb.lineTo(658, 127);
			
			cb.moveTo(699, 104);
			cb.lineTo(699, 127);
			/*lineas de cuadro de total*/
			cb.moveTo(699, 104);
			cb.lineTo(699, 127);
			cb.moveTo(782, 104);
			cb.lineTo(782, 127);
			/*---------------*/
			cb.moveTo(658, 104);
			cb.lineTo(782, 104);
	    }	    
		// Nothing is painted until stroke, which outlines every segment built above in one pass.
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
}

	private static void OPLineas(PdfStamper stamper, int pag, int pagFinal) { 
		PdfContentByte cb = stamper.getOverContent(pag);
		cb.setLineWidth(0.5f);
		
		cb.moveTo(140,  530);
		cb.lineTo(740,  530);
		
		/*Lineas de firma de elaboro*/
		cb.moveTo(50, 50);
		cb.lineTo(150, 50);
		
		/*Lineas de firma de autorizó*/
		cb.moveTo(347, 50);
		cb.lineTo(447, 50);
		
		if (pag == pagFinal)
	    {
			/* lineas de separacion */
			cb.moveTo(38, 124);
			cb.lineTo(38, 412);
			cb.moveTo(148, 124);
			cb.lineTo(148, 412);
			cb.moveTo(286, 124);
			cb.lineTo(286, 412);
			/* lineas de separacion */
			cb.moveTo(368, 124);
			cb.lineTo(368, 412);
			cb.moveTo(451, 124);
			cb.lineTo(451, 412);
			cb.moveTo(534, 124);
			cb.lineTo(534, 412);
			/* lineas de separacion */
			cb.moveTo(575, 124);
			cb.lineTo(575, 412);
			cb.moveTo(617, 124);
			cb.lineTo(617, 412);
			cb.moveTo(658, 124);
			cb.lineTo(658, 412);
			cb.moveTo(699, 124);
			cb.lineTo(699, 412);
			/* lineas de separacion */
			cb.moveTo(10, 124);
			cb.lineTo(782, 124);
			cb.moveTo(10, 124);
			cb.lineTo(10, 413);
			cb.moveTo(782, 124);
			cb.lineTo(782, 413);
			/*linea figura del total*/
			cb.moveTo(658, 104);
			cb.lineTo(658, 124);
			/*lineas de muro de total*/
			cb.moveTo(699, 104);
			cb.lineTo(699, 124);
			cb.moveTo(782, 104);
			cb.lineTo(782, 124);
			/*-----*/
			cb.moveTo(658, 104);
			cb.lineTo(782, 104);
	    }	    
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
	
	private static void Descripcion(PdfStamper stamper, int pag, OrdenPagoVO datos){
		PdfContentByte cb = stamper.getOverContent(pag);
		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(datos.getDescripcion(),fonts[2]),500, 80, 780,40, 10, Element.ALIGN_LEFT);				    		
			ct.go();
			cb.closePath();
		}catch(Exception e) {}			
	}
	
	/**
	 * Writes the page legends in Helvetica CP1252 without embedding: the spaced title at (245,580)
	 * and I.P.N. at (295,565) in 12 points, the page i of j at (568,5) and the printer's name at
	 * (645,5) in 6 points, and the digital string at (12,5) in 2 points. Any failure is swallowed
	 * and the page is left without legends.
	 */
	static void GCLlenado(PdfStamper stamper, int pag, int pagFinal,int PaginaActual, String imprimio, String cadOriginal) {
	    //Leyendas de la pagina
		try {
			PdfContentByte cb = stamper.getOverContent(PaginaActual);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
			String texto="O R D E N   D E  P A G O";
			float tsize=12f,isize=12f,psize=7f;
			cb.setFontAndSize(bf,tsize);
			// The 12-point font is set before saveState, so restoreState at the end does not undo
			// that first font choice.
			cb.saveState();
			cb.beginText();cb.moveText(245, 580);cb.showText(texto);cb.endText();

			texto="I.P.N.";
			cb.beginText();cb.moveText(295, 565);cb.showText(texto);cb.endText();

			cb.setFontAndSize(bf,6);
			texto="PAGINA "+Integer.toString(pag)+" DE "+Integer.toString(pagFinal);
			cb.beginText();cb.moveText(568, 5);cb.showText(texto);cb.endText();

			texto="IMPRIMIÓ: "+imprimio;
			cb.beginText();cb.moveText(645, 5);cb.showText(texto);cb.endText();
			
			cb.setFontAndSize(bf,2);
			texto="CADENA DIGITAL: "+cadOriginal;
			cb.beginText();cb.moveText(12,5);cb.showText(texto);cb.endText();	
			
			cb.restoreState();
		}catch (Exception e) {}		
	}

	private static void GCLlenado(PdfStamper stamper, int pag, int pagFinal) {
	    //Leyendas de la pagina
		try {
			PdfContentByte cb = stamper.getOverContent(pag);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
			String texto="O R D E N   D E  P A G O";
			float tsize=12f,isize=12f,psize=7f;
			cb.setFontAndSize(bf,tsize);
			cb.saveState();
			cb.beginText();cb.moveText(115, 580);cb.showText(texto);cb.endText();

			texto="I.P.N.";
			cb.beginText();cb.moveText(150, 560);cb.showText(texto);cb.endText();

			cb.setFontAndSize(bf,psize);
			texto="PAGINA "+pag+" DE "+String.valueOf(pagFinal);
			cb.beginText();cb.moveText(368, 17);cb.showText(texto);cb.endText();

			cb.restoreState();
		}catch (Exception e) {}		
	}

	/**
	 * Writes TOTAL centered in the column from x=666 to 700 and the order amount right-aligned
	 * from x=700 to 780, both with 10-point leading, inside the box OPLineas draws on the same
	 * page. Errors are swallowed, so the box can appear empty.
	 */
	static void TotalOP(PdfStamper stamper, int pag,OrdenPagoVO datos) {
		try{
			PdfContentByte cb = stamper.getOverContent(pag);
			//Imprimir el TOTAL
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase("TOTAL",fonts[2]),666,40,700, 120, 10, Element.ALIGN_CENTER);				
			ct.go();
			
			ct.setSimpleColumn(new Phrase(datos.getImporte().getCantidad(),fonts[2]),700,80,780, 120, 10, Element.ALIGN_RIGHT);				
			ct.go();
			cb.closePath();
		}catch (Exception e) {}
	}

	/**
	 * Adds the 11 column titles directly to the outer table tabIni, then builds the detail grid
	 * with one 11-cell row per DetalleOPVO and a trailing row of 11 empty cells into cellDetalle,
	 * and the declaration strip into cellDetalle2. Exceptions are swallowed; the two cells get
	 * their tables only at the very end, so a failure leaves both empty.
	 */
	static void DetallesOP(PdfPCell cellDetalle, Collection<DetalleOPVO> paquete, boolean fin, PdfPCell cellDetalle2, PdfPTable tabIni, OrdenPagoVO datos) {
		PdfPTable table, table2;	
		//Creación de PdfTable
		try {table = new PdfPTable(11);
			String[] columNames = { "No.", "CLAVE PRESUPUESTAL", "CONCEPTO", "TIPO DOC." ,"FOLIOS", "COMPROMISO (CONTRATO)", "LEA" , "PY" , "AE" , "PTDA" , "BRUTO" };
			
			//Variables de relleno
			float grayColor=0.9f;
			
			// These widths repeat those in OPInicial so the detail columns line up under the title
			// cells in the outer table.
			float[] widths2=  {1f, 4.0f, 5.0f, 3.0f, 3.0f, 3.0f,1.5f,1.5f,1.5f,1.5f,3f};
			float[] bG = {0.5f,1.2f};
			
			//Anchos de las columnas
			table.setWidths(widths2);
			table.setSpacingBefore(spaces[4]);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
			
			//Encabezados de la tabla
			PdfPCell cell;
			
			// Title cells go to tabIni, not to table, because they must be header rows of the
			// outer table that repeat on each page.
			for (int i = 0; i < 11; i++) {
				cell = new PdfPCell(new Paragraph(columNames[i],fonts[0]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setFixedHeight(24f);
				cell.setPaddingTop(5);
				cell.setPaddingBottom(7);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
			    tabIni.addCell(cell);
			}
			Iterator<DetalleOPVO> it = paquete.iterator();
			int ultimo=0;
			while(it.hasNext()){
				ultimo++;
				DetalleOPVO deta = it.next();
				
				// Only the number cell has a fixed 24-point height.
				cell = new PdfPCell(new Paragraph(deta.getSecuancia(),fonts[2]));//Número
				cell.setFixedHeight(24);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getClave_pres(),fonts[2]));//Clave Presupuestal
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getConcepto(),fonts[2]));//Concepto
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getTipo_doc(),fonts[2]));//Tipo de Documento
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getFolios(),fonts[2]));//folios
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getCompromiso(),fonts[2]));//compromiso
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getLea(),fonts[2]));//LEA
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getProyecto(),fonts[2]));//PY
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getActividad(),fonts[2]));//AE
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getPartida(),fonts[2]));//PTDA
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
								
				// Concatenating with an empty string turns the amount into text whatever type
				// getBruto returns.
				cell = new PdfPCell(new Paragraph(deta.getBruto()+"",fonts[2]));//Importe
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
			}			
					
			//Relleno con celdas vacios
			for (int i = 0; i < 11; i++) {
				cell = new PdfPCell();
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[0]);
				table.addCell(cell);
			}
			
			table.setExtendLastRow( true );
			table2 = new PdfPTable(11);
			table2.setWidthPercentage(100);
			table2.setWidths(widths2);
			
			//Bajo protesta decir verdad
			cell = new PdfPCell(new Paragraph("BAJO PROTESTA DE DECIR VERDAD, HAGO CONSTAR QUE LA DOCUMENTACIÓN ORIGINAL QUE AMPARA ESTA ORDEN DE PAGO OBRA EN PODER DE ESTA DEPENDENCIA POLITÉCNICA Y QUE ESTA A DISPOSICIÓN DE TODOS LOS ÓRGANOS FISCALIZADORES",fonts[1]));
			cell.setFixedHeight(24);
			cell.setVerticalAlignment(PdfCell.ALIGN_TOP);
			cell.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
			cell.setBorderWidth(0);
			// The declaration spans 9 of the 11 columns; the two empty cells that follow fill the
			// positions of the last two columns, with widths 1.5 and 3.
			cell.setColspan(9);
			table2.addCell(cell);
			
			
			
			//Total
			cell = new PdfPCell();//vacio
			cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			cell.setBorderWidth(0);
			table2.addCell(cell);
				
			cell = new PdfPCell();//total
			cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
			cell.setBorderWidth(0);
			table2.addCell(cell);
			
			cellDetalle.addElement(table);
			cellDetalle2.addElement(table2);
			
		}catch (Exception e) {}
	}
	
	/**
	 * Draws two gray lines of text at 30% opacity on the under-content layer, rotated 20 degrees
	 * and centered on x = 612/2+80 = 386. The notice sits at y = 792/3+10 = 274 and the order's
	 * state at y = 234; these values come from the unrotated letter size even though the pages are
	 * landscape. A font failure is rethrown as ExceptionConverter and reaches pagina's catch.
	 */
	static void WaterMark(PdfStamper stamper, int pag, OrdenPagoVO datos) {
	     Color color = Color.GRAY;
	     BaseFont helv=null;
	     try {
	        helv = BaseFont.createFont("Helvetica", BaseFont.CP1252, false);
	    } catch ( Exception de) {
	        throw new ExceptionConverter(de);
	     }
	     PdfGState gstate = new PdfGState();
	     gstate.setFillOpacity(0.3f);
	     gstate.setStrokeOpacity(0.3f);
	     PdfContentByte contentunder = stamper.getUnderContent(pag);
	     contentunder.saveState();
	     contentunder.setGState(gstate);
	     contentunder.setColorFill(color);
	     contentunder.beginText();
	     // The font must be set after beginText and before showTextAligned, or the text operators
	     // have no font to use.
	     contentunder.setFontAndSize(helv, 30);
	     contentunder.showTextAligned(Element.ALIGN_CENTER,"ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL",           
	       PageSize.LETTER.getWidth() / 2 + 80,
	       PageSize.LETTER.getHeight() / 3 + 10,
	       20);
	     contentunder.showTextAligned(Element.ALIGN_CENTER,datos.getEstado(),
	             PageSize.LETTER.getWidth() / 2 + 80,
	       PageSize.LETTER.getHeight() / 3 -30,
	       20);
	     contentunder.endText();
	     contentunder.restoreState();
	}
}
