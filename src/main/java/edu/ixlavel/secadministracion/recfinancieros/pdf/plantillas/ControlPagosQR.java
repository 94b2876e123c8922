package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosDet;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class ControlPagosQR extends PdfPageEventHelper implements PdfBuilder
{
	private static Font[] fonts = new Font[5];
	private static ControlPagosVO datosControl;
	private static String direccion;
	private static String tituloDoc;
	private static String dia;
	private static String mes;
	private static String anio;
	private static String rel;
	private static String ctaorigen;
	private static String tipdoc;
	private static int tipMov;
	private static EmpleadoVO elaboro;
	private static EmpleadoVO superviso;
	private static EmpleadoVO autorizo;
	private static String leyenda;
	private static String usuElab;
	private static Image img;
	private static PdfPTable tableheader;
	private static PdfTemplate total;
	private static BaseFont helv;
	private static String banderaMov;
	private float posx;
	private float posy;
	
	/**
	 * Builds the whole report in memory and returns the bytes. The data is copied into static
	 * fields first because the page-event instance created further down is a different object, and
	 * it reads the header, footer and signature data from those statics. Reports are built one at
	 * a time because they share these fields.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ControlPagosQR.class) {
		datosControl = (ControlPagosVO)object;
		banderaMov = datosControl.getBanderaMovimiento();
    	// variables	
    	ArrayList al = new ArrayList();
    	
    	// The 200pt top margin leaves room for the header table that onEndPage draws by hand at
    	// 40pt below the page top. The 35pt bottom margin is the area used by the footer text and
    	// QR image.
    	Document document = new Document(PageSize.LETTER, 45, 52, 200, 35);
    	Fuentes();
    	ControlPagosDet detalles = null;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PdfWriter writer;
    	Collection colpagdet;
    	// A null detail list is treated as empty. The table then has only its header, signature
    	// and totals rows.
    	if(datosControl.getDetalle()!= null) 
    		colpagdet = new ArrayList(datosControl.getDetalle());
    	else 
    		colpagdet = new ArrayList();
    	try {
    		al = new ArrayList();
    		Iterator it = colpagdet.iterator(); 
    		while(it.hasNext()) 
    		{
    			detalles = (ControlPagosDet)it.next();
    			al.add(detalles);
    		}
    		direccion 	= datosControl.getDireccion();
    		tituloDoc	= datosControl.getTituloDoc();
    		dia 	= datosControl.getDia();
    		mes		= datosControl.getMes();
    		anio 		= datosControl.getAnio();
    		rel 		= datosControl.getRelacion();
    		ctaorigen = datosControl.getCtaorigen();
    		tipdoc 		= datosControl.getTipDoc();
    		tipMov 		= datosControl.getTipMov();
    		elaboro 	= datosControl.getElaboro();
    		superviso 	= datosControl.getSuperviso();
    		autorizo 	= datosControl.getAutorizo();
    		leyenda 	= datosControl.getLeyenda();
    		usuElab   = datosControl.getUsuElab();
    		    	
    		// The page events are attached before document.open() so that onOpenDocument runs and
    		// creates the page-count template and the Helvetica base font. onEndPage and
    		// onCloseDocument need both.
    		writer = PdfWriter.getInstance(document, baos);
    		writer.setPageEvent(new ControlPagosQR());
    		document.open();
    		// Info Pdf
    		OPInfoPdf(document);
    		DetallesControl(writer, document, al);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		document.close();
	
		return baos;	
		}
	}
		

	
/*------------------------------------------------------------------------------------------------------------------*/	
	
	/**
	 * Devuelve objeto Image codigo QR.
	 * @param text
	 * @return
	 */
	public static Image getQRCode(String text){
		// This compares references, not contents. Only the literal "" instance is skipped; any
		// other string, empty or not, is encoded. The method returns null when it is skipped or
		// when encoding fails.
		if(text != ""){

			BarcodeQRCode qrcode = new BarcodeQRCode(text, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Draws the signature image under the page content at a fixed 120x80pt size. It is not scaled
	 * to the image's own proportions, and (x, y) is its lower-left corner. Load errors are printed
	 * and the page continues without the image.
	 */
	private static void imagenFirma(PdfWriter writer,String imgUrl,int x, int y){
		try {
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image,120f,0,0,80f,x,y);
			cb.restoreState();
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/*
	 * Definicion de tipos de fuente
	 */
	private static void Fuentes()
	{
		// Index meaning used throughout: 0 body text, 1 bold titles and names, 2 small bold
		// labels, 3 small plain text, 4 unused here.
		fonts[0] = new Font(Font.HELVETICA, 9);
		fonts[1] = new Font(Font.HELVETICA, 8,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 6,Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 6);
		fonts[4] = new Font(Font.HELVETICA, 10,Font.BOLD);
	}
	
	/*
	 * Informacion para el PDF 
	 * */
	private static void OPInfoPdf(Document document)
	{
		document.addTitle("Cheque Ordenes de Pago");
		document.addCreator(	"SECRETARIA DE ADMINISTRACI\ufffdN");
		document.addAuthor(direccion);
		document.addCreationDate();
	}
	
	private static void DetallesControl(PdfWriter writer, Document document,ArrayList det) 
	{
		// Indices match destotales: 0 relation sum, 1 cancelled sum, 2 grand total. The totals
		// loop reads both arrays by the same j.
		String[] totales = {datosControl.getSumRel(),datosControl.getSumCan(),datosControl.getTotal()};
		String[] destotales = {"Suma Relación: ","Suma Cancelados: ","Total: "};
		try	{	
			int i,cols =6;
			//Variables de tabla
			String[] datos = {"Documento\n Origen","Cuenta\nDestino","Movimiento\n Bancario","Nombre del beneficiario","Importe"};
			String[] datos2 = {"Documento\n Origen", "Cuenta\nDestino", "Nombre del beneficiario", "Importe"};
			String[] datosAUX = null;
			float grayColor = .90f;
			float[] widths2 = {2.7f,4.8f, 3.1f,4.7f,3.0f,3.5f};//inicializa ancho de las columnas
			// The .01 column is an almost-invisible filler. It keeps the 5-column layout
			// compatible with the colspan-2 beneficiary cells.
			float[] widths22 = {2.7f,4.8f,10.9f,.01f,3.5f};//inicializa ancho de las columnas
			float [] widthsAUX = null;
			
			// banderaMov "1" adds the bank movement column (6 columns). Any other value gives 5. A
			// null banderaMov also gives 5.
			if("1".equals(banderaMov)){
				cols = 6;
				datosAUX = datos;
				widthsAUX = widths2;
			}
			else{
				datosAUX = datos2;
				widthsAUX = widths22;
				cols = 5;
			}
			
			PdfPTable table = new PdfPTable(cols);
			// Border widths: 0 thin inner line, 1 thick outer line, 2 bottom line of the current
			// row. Index 2 changes for the last detail row and for the totals.
			float[] bG = {.5f,1.2f, .5f};
			table.setWidths(widthsAUX); // tamaño de las columnas de la tabla
			table.setSpacingBefore(10f);//espacio de referencia superior
			table.setWidthPercentage(100f);//ancho de la tabla en PORCENTAJE
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);//alinear la tabla en la hoja
			// The two header rows are the column titles and the signature block. With one footer
			// row, iText treats the last header row as the footer. So the signature block repeats
			// at the bottom of every page instead of under the titles.
			table.setHeaderRows(2);//indica los renglones que corresponden al encabezado, por defecto 1 renglón.
			table.setFooterRows(1);//indica los renglones que corresponden al pie, por defecto 0 renglones.
			// The loop runs to cols-1 because one title spans several columns. With tipMov 1, the
			// destination account (i=1) is skipped and the beneficiary spans 3. Example with 6
			// columns: 1+1+3+1 = 6 cells. Otherwise the beneficiary spans 2: 1+1+1+2+1 = 6. Every
			// row must fill exactly cols columns, or the table will not lay out.
			table.setHeadersInEvent (true);
			// Encabezado de la tabla
			for (i=0; i<cols-1; i++)
			{
				if(tipMov==1)//1=pasivo a bancos1
				{
					if(i!=1)//si no es igual a la cuenta destino
					{
						PdfPCell cell = new PdfPCell(new Paragraph(datosAUX[i],fonts[2]));
							if(i==cols-3)
								cell.setColspan(3);//cuantas celdas ocupa, indicado 3 para nombre del beneficiario					
									cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
									cell.setPaddingTop(5);                           // Padding superior
									cell.setPaddingBottom(7);                        // Padding inferior
									cell.setBorderWidth(bG[1]); //ancho del grueso.
									cell.setBackgroundColor(new GrayColor(grayColor));//color de fondo gris bajito
									table.addCell(cell);
					}//fin comparacion 1
				}//fin if 1
				else
				{
					PdfPCell cell = new PdfPCell(new Paragraph(datosAUX[i],fonts[2]));
					if(i==3)
						cell.setColspan(2);//cuantas celdas ocupa, indicado 2 para nombre del beneficiario
					
					cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
					cell.setPaddingTop(5);                           // Padding superior
					cell.setPaddingBottom(7);                        // Padding inferior
					cell.setBorderWidth(bG[1]); //ancho del grueso.
					cell.setBackgroundColor(new GrayColor(grayColor));//color de fondo gris bajito
					table.addCell(cell);
				}//fiin del else1
			}//fin del for 1
			
			//Area de firmas
			PdfPCell cell = new PdfPCell(Firmas());       
			// Spans the full width so that this row is exactly one row. That keeps it as the
			// second header row, which becomes the footer.
			cell.setColspan (cols);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setBorder(0);
			table.addCell(cell);
			
			// Stretches the last row down to the page bottom. This pushes the footer signature
			// block to the bottom margin.
			table.setExtendLastRow(true);
			int grueso = 0;
			for (int t=0; t<det.size(); t++)
			{
				String estado=" ",docorigen=" ",ctaDes=" ",movBan=" ",benef=" ",importe=" ";
				ControlPagosDet detalle = null;
					// Always true inside this loop. The blank defaults apply only when the list
					// holds a null element.
					if(t < det.size() )
					{
						detalle = (ControlPagosDet)det.get(t);
					}
					if(detalle != null)
					{
						estado = detalle.getEstado();
						docorigen = detalle.getDocOrigen();
						ctaDes = detalle.getCtaDes();
						movBan = detalle.getMovBan();
						benef = detalle.getNomBenef();
						importe = detalle.getImporte();
					}	
					// Only the last detail row gets the thick bottom border, which closes the
					// boxed body before the totals.
					if(t==det.size()-1){ // Si es el ultimo registro de debe aplicar el current row en negrita
						bG[2]=1.2f;
					}
					cell = new PdfPCell(new Paragraph(docorigen,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);//centro doc origen
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[1]);
					// Rows with estado "C" are shaded gray.
					if("C".equals(estado))
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					
					// Same column rule as the header: tipMov 1 has no destination account, so its
					// beneficiary spans 3. Otherwise the account cell is present and the
					// beneficiary spans 2.
					if(tipMov!=1)//1=PASIVOS A BANCOS
					{
						cell = new PdfPCell(new Paragraph(ctaDes,fonts[0]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);//CUENTA DESTINOS
						cell.setBorderWidthTop(grueso);
						cell.setBorderWidthRight(0);
						cell.setBorderWidthBottom(bG[2]);
						cell.setBorderWidthLeft(bG[0]);
						if("C".equals(estado))
						{
							cell.setBackgroundColor(new GrayColor(grayColor));
						}
						table.addCell(cell);
					}
					
					cell = new PdfPCell(new Paragraph(movBan,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);//MOVIMIENTO BANCARIO
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if("C".equals(estado))
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					// The movement cell is built in every case but added only with the 6-column
					// layout.
					if("1".equals(banderaMov))
						table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(benef,fonts[0]));
					if(tipMov==1) // 1=PASIVOS A BANCOS
					{
						cell.setColspan(3);//CUANTAS CELDAS OCUPA
					}
					else{
						cell.setColspan(2);//CUANTAS CELDAS OCUPA
					}
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);//NOMBRE DEL BENEFICIARIO
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if("C".equals(estado))
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(importe,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);//IMPORTE
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(bG[1]);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if("C".equals(estado))
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
				}
			
			// Totales
			bG[2]=.5f;
			
			int j=0;
			for (j=0; j<3; j++){
				// Rows 0 and 1 pad with cols-3 empty cells and then add the 2-span label and the
				// 1-cell value. Example with 6 columns: 3+2+1 = 6. Row 2 uses a 2-span document
				// count, plus one blank cell only in the 6-column layout, then the same 3 cells:
				// 2+1+3 = 6, or 2+3 = 5.
				if(j!=2)//celdas vacias a la izquierda de los totales
				{
					for (i=0; i<cols-3; i++){
						cell = new PdfPCell(new Paragraph("",fonts[0]));
						cell.setBorder(0);
						table.addCell(cell);
					}
				}
				else{
							
					// A count of zero leaves the cell blank but still fills its two columns, so
					// the row stays aligned.
					if(datosControl.getTotaldocumentos()!=0)
					{
						cell = new PdfPCell(new Paragraph("Total de Documentos: "+datosControl.getTotaldocumentos(),fonts[0]));
						cell.setBorder(0);
						cell.setColspan(2); //cuantas celdas ocupa
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);//se centra TOTALES documentos
						table.addCell(cell);
					}	
					else
					{
							cell = new PdfPCell(new Paragraph("",fonts[0]));
							cell.setBorder(0);
							cell.setColspan(2); //cuantas celdas ocupa
							table.addCell(cell);
					}
					
					if("1".equals(banderaMov))
					{
						//primer celda de TOTAL
						cell = new PdfPCell(new Paragraph("",fonts[0]));
						cell.setBorder(0);
						table.addCell(cell);
					}
				}		
				if(j==2){//Si es el ultimo registro de debe aplicar el current row en negrita
					bG[2]=1.2f;
				}
				
				//Genera los totales
				cell = new PdfPCell(new Paragraph(destotales[j],fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);//alinea a la derecha
				cell.setPaddingTop(4);                           // Padding superior
				cell.setPaddingBottom(6);                        // Padding inferior
				cell.setBorderWidthTop(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[1]);
				cell.setColspan(2);//cuantas celdas ocupa
				table.addCell(cell);
					
				cell = new PdfPCell(new Paragraph(totales[j],fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);//alinea a la derecha
				cell.setPaddingTop(4);                           // Padding superior
				cell.setPaddingBottom(6);                        // Padding inferior
				cell.setBorderWidthTop(0);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				
				table.addCell(cell);
			}//fin de FOR totales
			
			// tipMov 1 closes the table with an empty full-width row. tipMov 2 prints the legend
			// instead. Other values add no closing row.
			if(tipMov==1)//1=PASIVOS A BANCOS
			{
				cell = new PdfPCell(new Paragraph("",fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);//alinear a la izquierda
				cell.setBorder(0);
				table.addCell(cell);
			}
			
			else if(tipMov==2)//2=BANCOS A PROVEEDOR
			{
				cell = new PdfPCell(new Paragraph(leyenda,fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);//alinear a la izquierda
				cell.setBorder(0);
				table.addCell(cell);
			}
			
			document.add(table);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ExceptionConverter(e);
			}
	}
	
	// Hacemos que se ejecute el método onOpenDocument cuando se abre el documento
	 public void onOpenDocument(PdfWriter writer, Document document) {
    	// The template is reserved now and filled only in onCloseDocument. This lets every page
    	// show the final page count, which is not known until the end.
    	total = writer.getDirectContent().createTemplate(500f,600f);
        total.setBoundingBox(new Rectangle(-20, -20, 100, 100));
        try {
            // Helvetica with Cp1252 is used for measuring and drawing the footer text. A failure
            // here stops PDF generation.
            helv = BaseFont.createFont("Helvetica", "Cp1252", false);
        }
        catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }
	 
	 // Este evento se ejecuta cada vez que se cierra una página.
	 // En este método se agregan los encabezados y pies de página
	 @SuppressWarnings("unchecked")
	public void onEndPage(PdfWriter writer, Document document) {
        try {
            // Tamaño de la pagina
        Rectangle page = document.getPageSize();
		// Imagenes del encabezado
        PdfPCell imgIPN = new  PdfPCell(imagenIPN());
        PdfPCell imgSEP = new  PdfPCell(imagenSEP());
        imgIPN.setBorder(0);
        imgIPN.setHorizontalAlignment(Element.ALIGN_LEFT);
        imgSEP.setBorder(0);
        imgSEP.setHorizontalAlignment(Element.ALIGN_RIGHT);
        
            // Definimos la tabla en 3 columnas
            float[] tamheader = {30.0f, 40.0f, 30.0f};
            // The three columns (30/40/30) hold the left logo, the title and the right logo. The
            // second row holds the date/relation box, account and document type.
            tableheader = new PdfPTable(tamheader);
            tableheader.getDefaultCell().setBorder(0);
            tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);//LOGOEPN
            tableheader.addCell(imgIPN);//IMAGEN IZQUIERDA(IPN)
            tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            tableheader.addCell(titulo());//TITULO CENTRAL(ADMINISTRACION)
            tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);//LOGOSEP
            tableheader.addCell(imgSEP);//IMAGEN DERECHA(SEP)
            
            tableheader.addCell(" ");
            tableheader.addCell(" ");
            tableheader.addCell(Contenido()); 
            tableheader.addCell(Contenido2());
            tableheader.addCell(" ");
            tableheader.addCell(Contenido3());
            
            // An absolute table needs a total width before writeSelectedRows. Here that is the
            // page width minus both margins.
            tableheader.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
            tableheader.writeSelectedRows(0, -1, document.leftMargin(), PageSize.LETTER.getHeight() - 40, writer.getDirectContent());

            //Paginado, pie de pagina y TotalPaginas 
            Paginas(writer, document, page);
        } catch(Exception e) {
            throw new ExceptionConverter(e);
        }
    }
//	Se llama al cerrar el documento y escribe el total de páginas.
    public void onCloseDocument(PdfWriter writer, Document document) {
        total.beginText();
        total.setFontAndSize(helv, 9);
        total.setTextMatrix(0, 0);
        // At close the writer already counts one page past the last one, so 1 is subtracted.
        // Example: after 3 pages it reports 4, and the template shows 3.
        total.showText(String.valueOf(writer.getPageNumber() - 1));
        total.endText();
    }

	/*
	 * Imagenes para el encabezado
	 * */
	public Image imagenIPN(){	
		try {
			Resources r = Resources.getInstance();
			// The image goes into the shared static img. A load failure returns the previously
			// loaded image, or null if none was loaded, and new PdfPCell(null) may then fail.
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scalePercent(40);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	public Image imagenSEP(){	
		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	// Imagenes para las firmas
	public static Image imagenElab(){	
	try {
		Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	public static Image imagenSuper(){	
	try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	public static Image imagenAutori(){	
	try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	
	/*
	 * Crea el titulo central del encabezado
	 * */
	public PdfPTable titulo()
	{			
		// The title is a single-column stack: institution, secretariat, direction, a 12pt spacer,
		// the underlined document title, then two blank rows.
		int DesAux = 1;
		//PARA EL TITULO CENTRAL DEL ENCABEZADO
		PdfPTable titleheader = new PdfPTable(DesAux);
		PdfPCell cell = null;
		cell = new PdfPCell(new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		titleheader.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("SECRETARIA DE ADMINISTRACIÓN",fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		titleheader.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(direccion,fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		titleheader.addCell(cell);
		cell = new PdfPCell(new Paragraph(" ",fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setFixedHeight(12);
		titleheader.addCell(cell);
			
		Chunk subra = new Chunk(tituloDoc);
		// The negative offset puts the underline below the baseline.
		subra.setUnderline(.2f, -1.2f);
		subra.setFont(fonts[	1]);
		cell = new PdfPCell(new Paragraph(subra));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		titleheader.addCell(cell);
		 
		 
		for(int ki=0;ki<2;ki++)
		{
			cell = new PdfPCell(new Paragraph(" ",fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			titleheader.addCell(cell);
		}
		
    	return titleheader;
	}
		
	public PdfPTable Contenido(){
		PdfPTable table = new PdfPTable(2);
		try {
			//Variables de tabla
			float grayColor = .90f;
			float[] widths2 = {5f,5f};//inicializa ancho de las columnas
			float[] bG = {.01f,1.2f};
			table.setWidths(widths2); // tamaño de las columnas de la tabla
			table.setSpacingBefore(20f);//espacio de referencia superior
			table.setWidthPercentage(30f);//ancho de la tabla en PORCENTAJE
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);//alinear la tabla en la hoja
			
			//Encabezado de fecha
			PdfPCell cell = new PdfPCell(new Paragraph("Fecha impresión",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setPaddingTop(2);                           // Padding superior
			cell.setPaddingBottom(4);                        // Padding inferior
			cell.setBorderWidth(bG[1]); //ancho del grueso.
			cell.setBackgroundColor(new GrayColor(grayColor));//color de fondo
			table.addCell(cell); //AGREGA LA PRIMERA CELDA ****
			
			cell = new PdfPCell(new Paragraph("Relación",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setPaddingTop(2);                           // Padding superior
			cell.setPaddingBottom(4);                        // Padding inferior
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]); //ancho del grueso.
			cell.setBackgroundColor(new GrayColor(grayColor));//color de fondo
			table.addCell(cell);//AGREGA LA SEGUNDA CELDA ****
			
			PdfPTable tableaux  = new PdfPTable(3);
			float[] widthsaux = {3,3,3};//inicializa ancho de las columnas
			tableaux.setWidths(widthsaux);
			cell = new PdfPCell(new Paragraph("Día",fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			tableaux.addCell(cell);//AGREGA LA PRIMERA CELDA DE LA PRIMERA FILA
			
			cell = new PdfPCell(new Paragraph("Mes",fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			tableaux.addCell(cell);//AGREGA LA SEGUNDA CELDA DE LA PRIMERA FILA
			
			cell = new PdfPCell(new Paragraph("Año",fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			tableaux.addCell(cell);//AGREGA LA TERCERA CELDA DE LA PRIMERA FILA
			
			cell = new PdfPCell(new Paragraph(dia,fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			tableaux.addCell(cell);//AGREGA LA PRIMERA CELDA DE LA SEGUNDA FILA
			
			cell = new PdfPCell(new Paragraph(mes,fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			tableaux.addCell(cell);//AGREGA LA SEGUNDA CELDA DE LA SEGUNDA FILA
			
			cell = new PdfPCell(new Paragraph(anio,fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			tableaux.addCell(cell);//AGREGA LA TERCERA CELDA DE LA SEGUNDA FILA
			
			PdfPCell cell2 = new PdfPCell(tableaux);
			cell2.setBorderWidth(bG[1]); //ancho del grueso.
			table.addCell(cell2);//AGREGA LA TABLA AUXILIAR A LA PRIMERA CELDA
			
			cell = new PdfPCell(new Paragraph(rel,fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]); //ancho del grueso.
			table.addCell(cell);//AGREGA LA SEGUNDA CELDA
		} catch (Exception e) { }
		return table;
	}
	
	public PdfPTable Contenido2()
	{				
		PdfPTable table = new PdfPTable(1);
		
		try {
		 table.setSpacingBefore(25f);
		 table.setWidthPercentage(100f);
	     // The spaces and the trailing "." stretch the underline past the value. A null account
	     // prints as "null".
	     Chunk subra = new Chunk("      "+ctaorigen+"     .");
		 subra.setUnderline(.2f, -1f);
		 subra.setFont(fonts[3]);					    
		 Paragraph p1 = new Paragraph("\n\nCuenta Origen:", fonts[3]);
		 p1.add(subra); 	//AGREGA AL PARRAFO EL SUBRAYADO (LINEA)
		 PdfPCell cell = new PdfPCell(p1); 
		 cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		 cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	     cell.setBorder(0);
		 table.addCell(cell);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	return table;
	}
	
	public PdfPTable Contenido3()
	{	
		PdfPTable table = new PdfPTable(1);
		
		try {
		 table.setSpacingBefore(25f);
		 table.setWidthPercentage(100f);
	     Chunk subra = new Chunk("      "+tipdoc+"      .");
		 subra.setUnderline(.2f, -1f);
		 subra.setFont(fonts[3]);					    
	     Paragraph p1 = new Paragraph("\n\nTipo Documento:", fonts[3]); 
		 p1.add(subra); 	//AGREGA AL PARRAFO EL SUBRAYADO (LINEA)
		 PdfPCell cell = new PdfPCell(p1); 
		 cell = new PdfPCell(p1);
		 cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		 cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	     cell.setBorder(0);
		 table.addCell(cell);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return table;
	}

	public void Paginas(PdfWriter writer, Document document, Rectangle page)
	{
		try {
			// Texto Página x de
			PdfContentByte cb = writer.getDirectContent();
			cb.saveState();
			// The text ends in "de ". The total page count is filled in later through the template
			// placed right after it.
			String textPag = "Página " +writer.getPageNumber() + " de ";
			String textElab= "Elaboró: "+usuElab;
			String cadDigi= "Cadena Digital:"+datosControl.getCadenaDigi();
			Integer yFirma = 36;
			// Fecha/Tiempo (orden de pago)
			Calendar calendario  = GregorianCalendar.getInstance();
			SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
			String textFecha= "Fecha/Hora: "+formatoDeFecha.format(calendario.getTime());
			
			//Posicionar objetos en pagina.
			float textBase = document.bottom() - 20;
			float textSize = helv.getWidthPoint(textPag, 9);
			// Measured from textPag, not textElab, so sizeElab equals textSize. It is never used.
			float sizeElab = helv.getWidthPoint(textPag, 9);
			float sizefecha = helv.getWidthPoint(textFecha, 9);
			float posicion = (document.right() / 2);			
			float adjust = helv.getWidthPoint("0", 9);
			// Elaboro
			cb.beginText();
			cb.setFontAndSize(helv, 9);
			cb.setTextMatrix(document.left(), textBase);
			cb.showText(textElab);
			// Pag x de
			cb.setTextMatrix(posicion - textSize / 2, textBase);
			cb.showText(textPag);
			// Fecha
			cb.setTextMatrix(document.right()-sizefecha - adjust, textBase);
			cb.showText(textFecha);
			// Cadena Digi
			cb.setTextMatrix(posicion - (textSize *(float)4.65),(textBase - 10));
			cb.setFontAndSize(helv, 3);
			cb.showText(cadDigi);
			
			Image imgQR = getQRCode(datosControl.getCadenaQR());
			// A null QR image (empty string or encoding failure) is left out; the rest of the
			// footer, including the page total and the signature images, is still drawn.
			if (imgQR != null) {
			imgQR.setGrayFill(.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
	    	cb.saveState();
	    	cb.addImage(imgQR,100f,0,0,100f,40f,25f);
	    	cb.restoreState();
			}
	    	cb.endText();

			posx = posicion - textSize / 2 + textSize;
			posy = textBase;
			// The template is placed right after "Página n de ": the text starts at posicion -
			// textSize/2, so it ends at posicion + textSize/2.
			cb.addTemplate(total, posicion + textSize / 2, textBase);
			cb.restoreState();

			// With tipMov 2, the authorizer's signature takes the lower spot (y=36), and the other
			// two signatures move up to y=112. Otherwise they sit at y=36.
			if(tipMov == 2){
				String firma3 = autorizo.geUrlFirma();
				// Only paths longer than one character are drawn. A null path throws and ends the
				// footer for this page.
				if (firma3.length()>1) imagenFirma(writer,firma3,280,36);
				yFirma = 112;
			}
			String firma = elaboro.geUrlFirma();
			if (firma.length()>1) imagenFirma(writer,firma,170,yFirma);
	
			String firma2 = superviso.geUrlFirma();
			if (firma2.length()>1) imagenFirma(writer,firma2,390,yFirma);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/**
	 * Three columns (2/5/5): a blank spacer, "REVISÓ" and "Vo.Bo.". For tipMov 2, a second row
	 * adds a blank cell and "AUTORIZÓ" spanning 2. The line breaks after each label leave vertical
	 * room for the signature images drawn in the footer.
	 */
	public static PdfPTable Firmas()
	{
		PdfPTable table = new PdfPTable(3);
		
		try {
			float[] widths2 = {2, 5, 5};
			float[] bG = {.01f,1.2f};
			float grayColor = .90f;
			table.setWidths(widths2); // tamaño de las columnas de la tabla
			table.setSpacingBefore(20f);//espacio de referencia superior
			table.setWidthPercentage(30f);//ancho de la tabla en PORCENTAJE
			table.setHorizontalAlignment(Element.ALIGN_CENTER);//alinear la tabla en la hoja
			
			PdfPCell cell = new PdfPCell(new Paragraph(""));
			cell.setBorder(0);
			table.addCell(cell);//RENGLON EN BLANCO	
			
			
			PdfPTable tableElab = new PdfPTable(1);
			//Elaboro
			cell = new PdfPCell(new Paragraph("REVISÓ\n\n\n\n\n\n\n\n\n",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setBorder(0);
			tableElab.addCell(cell);//RENGLON SUPERIOR
			
			// Null name parts print as "null". A null elaboro throws, and the catch returns the
			// table as built so far.
			String nomElaboro = elaboro.getTitulo()+" "+elaboro.getNombre()+" "+elaboro.getApellidoP()+" "+elaboro.getApellidoM();
			Chunk subra = new Chunk(nomElaboro);
			// A positive offset draws the line 8pt above the baseline, over the name, as the line
			// to sign on.
			subra.setUnderline(.2f, +8f);//COLOCA LA LINEA
			subra.setFont(fonts[1]);
			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setBorder(0);
			tableElab.addCell(cell);// RENGLON INTERMEDIO
			
			cell = new PdfPCell(new Paragraph(elaboro.getPuesto(),fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setBorder(0);
			tableElab.addCell(cell);//RENGLON INFERIOR
			
			
			cell = new PdfPCell(tableElab);
			cell.setBorder(0);
			table.addCell(cell);
			
			PdfPTable tableSuper = new PdfPTable(1);
			//superviso
			cell = new PdfPCell(new Paragraph("Vo.Bo.\n\n\n\n\n\n\n\n\n",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setBorder(0);
			tableSuper.addCell(cell);//RENGLON SUPERIOR
			
			String nomSuperviso = superviso.getTitulo()+" "+superviso.getNombre()+" "+superviso.getApellidoP()+" "+superviso.getApellidoM();
			subra = new Chunk(nomSuperviso);
			subra.setUnderline(.2f, +8f);//COLOCA LA LINEA
			subra.setFont(fonts[1]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setBorder(0);
			tableSuper.addCell(cell);//RENGLON INTERMEDIO
			
			cell= new PdfPCell(new Paragraph(superviso.getPuesto(),fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
			cell.setBorder(0);
			tableSuper.addCell(cell);//RENGLON INFERIOR
			
			
			cell = new PdfPCell(tableSuper);
			cell.setBorder(0);
			table.addCell(cell);
			
				
				if(tipMov==2){//2=BANCOS A PROVEEDOR
					cell = new PdfPCell(new Paragraph(""));
					cell.setBorder(0);
					table.addCell(cell);//RENGLON EN BLANCO	
					
					
					PdfPTable tableAuto = new PdfPTable(1);
					//autorizo
					cell = new PdfPCell(new Paragraph("AUTORIZÓ\n\n\n\n\n\n\n\n\n",fonts[2]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);//alinear en el centro
					tableAuto.addCell(cell);//RENGLON SUPERIOR
					
					String nomAutorizo = autorizo.getTitulo()+" "+autorizo.getNombre()+" "+autorizo.getApellidoP()+" "+autorizo.getApellidoM();
					subra = new Chunk(nomAutorizo);
					subra.setUnderline(.2f, +8f);//COLOCA LA LINEA
					subra.setFont(fonts[1]);
					titulo = new Paragraph(subra);
					titulo.setAlignment(Element.ALIGN_CENTER);
					cell = new PdfPCell(titulo);;
					
					cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
					cell.setBorder(0);
 					tableAuto.addCell(cell);//RENGLON INTERMEDIO
					
					
					cell = new PdfPCell(new Paragraph(autorizo.getPuesto(),fonts[2]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER); //alinear en el centro
					cell.setBorder(0);
					tableAuto.addCell(cell);//RENGLON INFERIOR
					
					
					cell = new PdfPCell(tableAuto);
					cell.setBorder(0);
					cell.setColspan(2);
					table.addCell(cell);
				}
						
		}catch (Exception e) { }
	return table;
	}
	
	/**
	 * Builds a sample report with fixed data and writes it to a local file.
	 */
	public static void main(String[] args) {
		FileOutputStream fos = null;
		ControlPagosQR reporte = new ControlPagosQR();
	    try {
	    	fos = new FileOutputStream("C:\\Aqui\\ControlPagosQR.pdf");
	    	ControlPagosVO cpVO = new ControlPagosVO();
	    	ControlPagosDet det = null;
	    	for(int i = 0; i < 2; i++){
	    		det = new ControlPagosDet();
	    		det.setEstado("");
	    		det.setCtaDes("stadgagd");
	    		det.setDocOrigen("T4M0948");
	    		det.setPasivo("sfsdfs");
	    		cpVO.setDetalle(det);
	    	} 
	    	cpVO.setTipMov(1);
	    	cpVO.setDireccion("xxx");
	    	cpVO.setBanderaMovimiento("0");
	    	cpVO.getDireccion();
	    	cpVO.setTituloDoc("");
	    	cpVO.setTituloDoc2("");
	    	cpVO.setDia("");
	    	cpVO.setMes("");
	    	cpVO.setAnio("");
	    	cpVO.setRelacion("");
	    	cpVO.setCtaorigen("");
	    	cpVO.setTipDoc("");
	    	
	    	EmpleadoVO personal = new EmpleadoVO();
	    	personal.setNombre("JUAN CARLOS");
	    	personal.setTitulo("C.");
	    	personal.setApellidoP("PEREZ");
	    	personal.setApellidoM("LOPEZ");
	    	personal.setPuesto("RESPONSABLE ADMINISTRATIVO");
	    	personal.setUrlFirma("C:\\Aqui\\firma.jpg");
	    	cpVO.setElaboro(personal);
	    	
	    	personal = new EmpleadoVO();
	    	personal.setNombre("LUIS ALBERTO");
	    	personal.setTitulo("LIC.");
	    	personal.setApellidoP("GOMEZ");
	    	personal.setApellidoM("RUIZ");
	    	personal.setPuesto("TITULAR ADMINISTRATIVO");
	    	personal.setUrlFirma("C:\\Aqui\\firma.jpg");
	    	cpVO.setSuperviso(personal);
	    	
	    	personal = new EmpleadoVO();
	    	personal.setNombre("ANA");
	    	personal.setTitulo("CP.");
	    	personal.setApellidoP("MARTINEZ");
	    	personal.setApellidoM("SOLIS");
	    	personal.setPuesto("Vo. Bo.");
	    	personal.setUrlFirma("C:\\Aqui\\firma.jpg");
	    	cpVO.setAutorizo(personal);
	    	
	    	cpVO.setLeyenda("");
	    	cpVO.setUsuElab("Julanito de tal por cual.");
	    	cpVO.setTotaldocumentos(10);
	    	cpVO.setCadenaDigi("UmVsYWNpb25EZVBhZ29BdXRvcml6YWRhPTAwMDAwNnx8RmVjaGFJbXByZWNpb249MTMvMDIvMjAxMnx8VGlwb0RvY3VtZW50bz1QQVNJVk98fEN1ZW50YU9yaWdlbj05MTAwMTUyMTM3ODI4fHxTdW1hUmVsYWNpb249JDEuMDB8fFN1bWFDYW5jZWxhZG9zPSQwLjAwfHxUb3RhbD0kMS4wMHx8VG90YWxEZURvY3VtZW50b3M9MQ==");//cadena digitalizada
	    	cpVO.setCadenaQR("UmVsYWNpb25EZVBhZ29BdXRvcml6YWRhPTAwMDAwNnx8RmVjaGFJbXByZWNpb249MTMvMDIvMjAxMnx8VGlwb0RvY3VtZW50bz1QQVNJVk98fEN1ZW50YU9yaWdlbj05MTAwMTUyMTM3ODI4fHxTdW1hUmVsYWNpb249JDEuMDB8fFN1bWFDYW5jZWxhZG9zPSQwLjAwfHxUb3RhbD0kMS4wMHx8VG90YWxEZURvY3VtZW50b3M9MQ==");//cadena QR
	    	fos.write(reporte.createPdf(cpVO).toByteArray());
		}catch (FileNotFoundException ex){
			ex.printStackTrace();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
