/*
 * Renders a payment-control report into an in-memory PDF using the com.lowagie (iText-style) API.
 * createPdf copies the value object's fields into static state and opens a letter-size document.
 * It then adds one detail table, whose column layout depends on the movement flag and the movement
 * type. A separate instance, registered as the page event, reads the same static state to draw the
 * title and date header at the top of each page. At the bottom it draws the user, page number,
 * timestamp, digital string and QR code. The page total goes into one shared template that is
 * created when the document opens and filled only when it closes, so every page shows the final
 * count.
 */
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

/**
 * Builds a payment-control PDF and also acts as its own page-event listener for the header, the
 * footer and the "page X of Y" total. All report data is held in static fields, so building a
 * report holds a lock on the class and reports in one JVM are built one at a time.
 */
public class ControlPagos2012 extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Index 0 is 9 pt body text, 1 is 8 pt bold for headings and names, 2 is 6 pt bold for labels,
	 * and 3 is 6 pt plain for date, account and document-type text. Fuentes fills the array before
	 * any cell is built, including the header cells that the page event builds.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * Paginas reads the digital string and QR string from this object at every page end, so it
	 * must stay set until document.close returns.
	 */
	private static ControlPagosVO datosControl;
	private static String direccion;
	private static String tituloDoc;
	private static String dia;
	private static String mes;
	private static String anio;
	private static String rel;
	private static String ctaorigen;
	private static String tipdoc;
	/**
	 * A value of 1 hides the destination-account column and makes the beneficiary span 3 columns.
	 * A value of 2 adds the authorize signature block and the legend row.
	 */
	private static int tipMov;
	private static String elaboro;
	private static String cargoElab;
	private static String superviso;
	private static String cargoSuper;
	private static String autorizo;
	private static String cargoAuto;
	private static String leyenda;
	private static String usuElab;
	/**
	 * All image loaders share this field. When a load fails, the loader returns whatever image was
	 * stored here last, or null if none was ever loaded.
	 */
	private static Image img;
	private static PdfPTable tableheader;
	/**
	 * This template is placed in every page footer and written only once, in onCloseDocument.
	 */
	private static PdfTemplate total;
	/**
	 * Used both to measure footer text widths and to draw the footer and page-total text.
	 */
	private static BaseFont helv;
	/**
	 * The value "1" gives six columns, including bank movement; any other value gives five. It is
	 * compared with equals on this field, so a null value throws in DetallesControl.
	 */
	private static String banderaMov;
	/**
	 * Paginas records these on the page-event instance: where the page text ends and its baseline.
	 */
	private float posx;
	private float posy;


	/**
	 * Builds the whole report and returns the filled buffer. The detail collection is copied into
	 * a list and every header and footer string is copied into static fields. Only then is the
	 * writer created and the document opened, because the page event fires during document.add and
	 * close and reads those fields. A null elaborate, supervise or authorize employee throws
	 * NullPointerException before any page is written.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		synchronized (ControlPagos2012.class){
		datosControl = (ControlPagosVO) object;
		banderaMov = datosControl.getBanderaMovimiento();
		ArrayList al = new ArrayList();
		// Margins are left 45, right 52, top 200 and bottom 35. The 200-point top leaves room for
		// the header that onEndPage draws 40 points below the page top. The 35-point bottom puts
		// the footer baseline at 15 points.
		Document document = new Document(PageSize.LETTER,  45.0F, 52.0F, 200.0F, 35.0F);
		// Fonts must exist before document.open, because the header cells built on each page end
		// use them.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();


		Collection colpagdet=null;

		// A null detail list becomes an empty list, so the table then holds only the column
		// titles, the signature footer and the totals rows.
		if(datosControl.getDetalle()!=null){
			colpagdet = new ArrayList(datosControl.getDetalle());
		}else{
			colpagdet=new ArrayList();
		}

		try{
			al = new ArrayList();

			for (Iterator it = colpagdet.iterator(); it.hasNext(); ) {
				ControlPagosDet detalles = (ControlPagosDet)it.next();
				al.add(detalles);
			}


			direccion = datosControl.getDireccion();
			tituloDoc = datosControl.getTituloDoc();
			dia = datosControl.getDia();
			mes = datosControl.getMes();
			anio = datosControl.getAnio();
			rel = datosControl.getRelacion();
			ctaorigen = datosControl.getCtaorigen();
			tipdoc = datosControl.getTipDoc();
			tipMov = datosControl.getTipMov();
			elaboro = datosControl.getElaboro().toString();
			cargoElab = datosControl.getElaboro().getPuesto();
			superviso = datosControl.getSuperviso().toString();
			cargoSuper = datosControl.getSuperviso().getPuesto();
			autorizo = datosControl.getAutorizo().toString();
			cargoAuto = datosControl.getAutorizo().getPuesto();
			leyenda = datosControl.getLeyenda();
			usuElab = datosControl.getUsuElab();

			PdfWriter writer = PdfWriter.getInstance(document,baos);
			// The fresh instance that receives the events shares only the static fields with this
			// one. Its posx and posy are set on that instance, not on this one.
			writer.setPageEvent(new ControlPagos2012());
			document.open();
			OPInfoPdf(document);
			DetallesControl(writer,document,al);


		}catch(Exception e){

			// On this path the document is not closed; the exception goes to the caller after its
			// stack trace is printed.
			e.printStackTrace();
			throw e;
		}

		// Closing runs onEndPage for the last page and then onCloseDocument, which writes the page
		// total into the shared template.
		document.close();
		return baos;
		}
	}

	/**
	 *
	 * @param url
	 * @return El QR code en formato de imagen
	 */

	public static Image getQRCode(String url){
		// An empty string returns null without encoding anything. An encoding exception is printed
		// and also returns null, so callers must check for null.
		if(!"".equals(url)){
			BarcodeQRCode qrcode = new BarcodeQRCode(url, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}
	}


	/**
	 * Rebuilds all five fonts into the shared array on each call.
	 */
	private static void Fuentes(){
		fonts[0] = new Font(Font.HELVETICA, 9.0F);
		fonts[1] = new Font(Font.HELVETICA, 8.0F,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 6.0F,Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 6.0F);
		fonts[4] = new Font(Font.HELVETICA, 10.0F,Font.BOLD);
	}


	/**
	 * Metodo para mostrar las propiedades del documento
	 * @param document
	 */
	private static void OPInfoPdf(Document document) {
		// Sets a fixed title and creator, takes the author from direccion, and stamps the current
		// creation date.
		document.addTitle("Cheque Ordenes de Pago");
		document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
		document.addAuthor(direccion);
		document.addCreationDate();
	}



	/**
	 * Builds the single report table and adds it to the document. It holds a gray column-title
	 * row, the signature block as a repeating footer row, one row per detail, three totals rows
	 * and an optional legend row. Any failure is printed and rethrown wrapped in
	 * ExceptionConverter, which createPdf passes on to its caller.
	 */
	private static void DetallesControl(PdfWriter writer,Document document,ArrayList det){

		// These values line up by index with destotales: totals row j prints destotales[j] as its
		// label and totales[j] as its value.
		String[] totales = new String[]{
			datosControl.getSumRel(),
			datosControl.getSumCan(),
			datosControl.getTotal()
		};

		String[] destotales = new String[]{
			"Suma Relaci\u00f3n: ",
			"Suma Cancelados: ",
			"Total: "
		};



		try{

			int cols=6;
			String[] datos = new String[]{
				"Documento\n Origen",
				"Cuenta\nDestino",
				"Movimiento\n Bancario",
				"Nombre del beneficiario",
				"Importe"
			};

			String[] datos2 = new String[]{
					"Documento\n Origen",
					"Cuenta\nDestino",
					"Nombre del beneficiario",
					"Importe"
				};


			// A gray level of 0.9, used for the column titles and for every cell of a row whose
			// estado is "C".
			float grayColor = 1.0F - 0.1F;
			float[] widths2 = new float[]{
				2.7F,
				4.8F,
				3.1F,
				4.7F,
				3.0F,
				3.5F
			};

			// The fourth width is almost zero, so a cell spanning the third and fourth columns is
			// about as wide as the third column alone.
			float[] widths22 = new float[]{
					2.7F,
					4.8F,
					10.9F,
					0.01F,
					3.5F
			};

			String[] datos3;
			float[] widths3;

			// Picks the layout: "1" uses six columns with datos and widths2, and anything else
			// uses five columns with datos2 and widths22.
			if(banderaMov.equals("1")){
				cols=6;
				datos3 = datos;
				widths3 = widths2;
			}else
			{
				cols=5;
				datos3 = datos2;
				widths3 = widths22;

			}

			PdfPTable table = new PdfPTable(cols);
			// Index 0 is the thin 0.5 inner left border, index 1 is the thick 1.2 outer frame, and
			// index 2 is the bottom border, which changes per row.
			float[] bG = new float[]{
						0.5F,
			              1.2F,
			              0.5F};

			table.setWidths(widths3);
			table.setSpacingBefore(10.0F);
			table.setWidthPercentage(100.0F);
			table.setHorizontalAlignment(2);
			// With two header rows and one footer row, row 1 (the column titles) repeats at the
			// top of each page. Row 2 (the signature cell) is the footer and repeats at the bottom
			// of each page. The signature cell must therefore be the second row added.
			table.setHeaderRows(2);
			table.setFooterRows(1);
			table.setHeadersInEvent(true);


			// Adds the titles for the first cols-1 entries, and their spans always add up to cols.
			// For tipMov 1 the destination-account title (index 1) is skipped and index cols-3
			// spans 3: that gives 1+1+3+1 with six columns and 1+3+1 with five. Otherwise index 3
			// spans 2: that gives 1+1+1+2+1 with six columns, and with five it gives 1+1+1+2,
			// where the amount title covers the last two columns.
			for (int i = 0; i < cols-1; i++)
			{
				if (tipMov == 1){
					if (i != 1){

						PdfPCell cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));

						if (i == cols - 3){
							cell.setColspan(3);

						}
						cell.setHorizontalAlignment(1);
						cell.setPaddingTop(5.0F);
						cell.setPaddingBottom(7.0F);
						cell.setBorderWidth(bG[1]);
						cell.setBackgroundColor(new GrayColor(grayColor));
						table.addCell(cell);
					}
				}else{

					PdfPCell cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
					if (i == 3){
						cell.setColspan(2);

					}
					cell.setHorizontalAlignment(1);
					cell.setPaddingTop(5.0F);
					cell.setPaddingBottom(7.0F);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);

				}
			}



			// The signature cell spans all columns, has no border and is bottom-aligned, since 6
			// is Element.ALIGN_BOTTOM.
			PdfPCell cell = new PdfPCell(Firmas());
			cell.setColspan(cols);
			cell.setHorizontalAlignment(1);
			cell.setVerticalAlignment(6);
			cell.setBorder(0);
			table.addCell(cell);

			// Stretches the table's last row down to the bottom of the last page.
			table.setExtendLastRow(true);
			int grueso = 0;


			// Each detail row mirrors the title spans. With six columns, tipMov 1 gives document,
			// movement, beneficiary over 3 and amount; any other tipMov gives document, account,
			// movement, beneficiary over 2 and amount. Five columns drop the movement cell. Values
			// not read from a detail print as a single space.
			for (int j = 0; j < det.size(); j++){

					String estado = " ";
					String docorigen = " ";
					String ctaDes = " ";
					String movBan = " ";
					String benef = " ";
					String importe = " ";

					ControlPagosDet detalle = null;

					if (j < det.size()){
						detalle = (ControlPagosDet)det.get(j);

					}

					// The getters may return null. A null estado would throw on estado.equals("C")
					// below, and the outer catch would pass that on to the caller.
					if (detalle != null){

						estado = detalle.getEstado();
						docorigen = detalle.getDocOrigen();
						ctaDes = detalle.getCtaDes();
						movBan = detalle.getMovBan();
						benef =detalle.getNomBenef();
						importe = detalle.getImporte();

					}

					// The last detail row gets a thick 1.2 bottom border to close the frame. bG[2]
					// stays at 1.2 after this, so it is reset before the totals rows.
					if (j == (det.size() - 1)){
						bG[2] = 1.2F;
					}


					cell = new PdfPCell(new Paragraph(docorigen, fonts[0]));
					cell.setHorizontalAlignment(1);
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0.0F);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[1]);
					// A row whose estado is "C" is shaded gray in every one of its cells.
					if (estado.equals("C")){
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);



					if(tipMov !=1){

						cell = new PdfPCell(new Paragraph(ctaDes, fonts[0]));
						cell.setHorizontalAlignment(1);
						cell.setBorderWidthTop(grueso);
						cell.setBorderWidthRight(0.0F);
						cell.setBorderWidthBottom(bG[2]);
						cell.setBorderWidthLeft(bG[0]);
						if (estado.equals("C")){
							cell.setBackgroundColor(new GrayColor(grayColor));
						}
						table.addCell(cell);
					}

					// The movement cell is always built but only added when banderaMov is "1",
					// which keeps the row width equal to cols.
					cell = new PdfPCell(new Paragraph(movBan, fonts[0]));
					cell.setHorizontalAlignment(1);
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0.0F);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if (estado.equals("C")){
						cell.setBackgroundColor(new GrayColor(grayColor));
					}

					if(banderaMov.equals("1")){
						table.addCell(cell);
					}



					cell = new PdfPCell(new Paragraph(benef, fonts[0]));

					if (tipMov == 1){
						cell.setColspan(3);
					}else{
						cell.setColspan(2);
					}

					cell.setHorizontalAlignment(1);
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(0.0F);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if (estado.equals("C")){
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);


					cell = new PdfPCell(new Paragraph(importe, fonts[0]));
					cell.setHorizontalAlignment(2);
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight(bG[1]);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);

					if (estado.equals("C")){
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);


			}

				// Puts the thin bottom border back for the first two totals rows.
				bG[2] = 0.5F;
				// Each totals row fills exactly cols columns. Rows 0 and 1 use cols-3 blank cells,
				// then a label spanning 2, then a value, giving 3+2+1 with six columns. Row 2 uses
				// one blank, the document-count cell (blank when the count is 0), one more blank
				// only when cols is 6, then label and value: 1+1+1+2+1 or 1+1+2+1.
				for (int j = 0; j < 3; j++)
				{
					int i;
					if (j != 2){

						for (i = 0; i < cols-3; i++) {
							cell = new PdfPCell(new Paragraph("", fonts[0]));
							cell.setBorder(0);
							table.addCell(cell);
						}
					} else{

						cell = new PdfPCell(new Paragraph("", fonts[0]));
						cell.setBorder(0);
						table.addCell(cell);


						if(datosControl.getTotaldocumentos()!=0){
						  cell = new PdfPCell(new Paragraph("Total de Documentos: "+datosControl.getTotaldocumentos(), fonts[0]));
				          cell.setBorder(0);
						  table.addCell(cell);
						}else{
							cell = new PdfPCell(new Paragraph("", fonts[0]));
					        cell.setBorder(0);
							table.addCell(cell);
						}

						cell = new PdfPCell(new Paragraph("", fonts[0]));
				        cell.setBorder(0);
						if (cols == 6){
							table.addCell(cell);
						}
					}
					// The last totals row gets the thick bottom border, closing the frame.
					if (j == 2){
						bG[2] = 1.2F;
					}
					cell = new PdfPCell(new Paragraph(destotales[j], fonts[2]));
					cell.setHorizontalAlignment(2);
					cell.setPaddingTop(4.0F);
					cell.setPaddingBottom(6.0F);
					cell.setBorderWidthTop(0.0F);
					cell.setBorderWidthRight(0.0F);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[1]);
					cell.setColspan(2);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(totales[j], fonts[0]));
					cell.setHorizontalAlignment(2);
					cell.setPaddingTop(4.0F);
					cell.setPaddingBottom(6.0F);
					cell.setBorderWidthTop(0.0F);
					cell.setBorderWidthRight(bG[1]);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					table.addCell(cell);
				}


				// tipMov 1 adds an empty full-width row and tipMov 2 adds the legend row; any
				// other value adds no row.
				if(tipMov == 1){
					cell = new PdfPCell(new Paragraph( "",fonts[2]));
					cell.setColspan(cols);
					cell.setHorizontalAlignment(0);
					cell.setBorder(0);
					table.addCell(cell);
			}else if(tipMov ==2){
				cell = new PdfPCell(new Paragraph( leyenda,fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(0);
				cell.setBorder(0);
				table.addCell(cell);
			}

				// As the table fills each page, this add triggers onEndPage.
				document.add(table);



		}catch (Exception ex){
			ex.printStackTrace();
			throw new ExceptionConverter(ex);
		}
	}


	public void onOpenDocument(PdfWriter writer, Document document){
		// Created once per document, before the first page ends. Paginas places this template on
		// every page and onCloseDocument writes text into it. The bounding box sets the area of
		// the template that is shown.
		total = writer.getDirectContent().createTemplate(500.0F, 600.0F);
		total.setBoundingBox(new Rectangle(-20.0F, -20.0F, 100.0F, 100.0F));
		try
		{
			// This is standard Helvetica with Cp1252 encoding and no embedding. A failure to
			// create it is rethrown, which stops generation.
			helv = BaseFont.createFont("Helvetica", "Cp1252", false);
		} catch (Exception e){
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Rebuilds the header table on every page from the static strings and then draws the footer.
	 * The nine cells form three rows: left image, title, right image; two blanks, then the date
	 * and relation box; then the origin account, a blank, and the document type.
	 */
	public void onEndPage(PdfWriter writer,Document document) {

		try
		{

			Rectangle page = document.getPageSize();

			PdfPCell imgIPN = new PdfPCell(imagenIPN());
			PdfPCell imgSEP = new PdfPCell(imagenSEP());

			imgIPN.setBorder(0);
			imgIPN.setHorizontalAlignment(0);
			imgSEP.setBorder(0);
			imgSEP.setHorizontalAlignment(2);

			float[] tamheader = {30,40,30};

			tableheader = new PdfPTable(tamheader);
			tableheader.getDefaultCell().setBorder(0);
			tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
			tableheader.addCell(imgIPN);
			tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			tableheader.addCell(titulo());
			tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
			tableheader.addCell(imgSEP);
			tableheader.addCell(" ");
			tableheader.addCell(" ");
			tableheader.addCell(Contenido());
			tableheader.addCell(Contenido2());
			tableheader.addCell(" ");
		    tableheader.addCell(Contenido3());

			// writeSelectedRows needs a total width. On letter size that width is 612 - 45 - 52 =
			// 515 points.
			tableheader.setTotalWidth(page.getWidth() - document.leftMargin()
			     - document.rightMargin());

			// Rows 0 to -1 write every row, with the top edge 40 points below the page top and
			// left-aligned to the left margin.
			tableheader.writeSelectedRows(0, -1, document.leftMargin(), PageSize.LETTER.getHeight() - 40
			      , writer.getDirectContent());

			Paginas(writer,document,page);

	    }catch (Exception ex)
	    {
	      // Errors here are rethrown instead of printed, so a header failure stops generation.
	      // createPdf then passes it on to its caller.
	      throw new ExceptionConverter(ex);
	    }

	}

	public void onCloseDocument(PdfWriter writer, Document document){
		// At close the writer's page number is one past the last page. For example, with three
		// pages it reports 4, so "3" is drawn, and every footer shows it through the shared
		// template.
		total.beginText();
		total.setFontAndSize(helv, 9.0F);
		total.setTextMatrix(0.0F, 0.0F);
		total.showText(String.valueOf(writer.getPageNumber() - 1));
		total.endText();
	}

	/**
	 * Loads the image at the path held in a Resources property and scales it to 40 percent. On
	 * failure it prints the trace and returns the image left in img.
	 */
	public Image imagenIPN() {
		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scalePercent(40.0F);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Works the same way with a different property key, scaled to 15 percent.
	 */
	public Image imagenSEP() {
		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15.0F);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Uses the same property key and scale as imagenSEP and shares the img field; imagenSuper and
	 * imagenAutori below do the same.
	 */
	public static Image imagenElab() {
		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15.0F);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	public static Image imagenSuper() {
		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15.0F);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}


	public static Image imagenAutori() {
		try {
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scalePercent(15.0F);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Builds a one-column title block: two fixed lines, the direccion line, a 12-point spacer, the
	 * underlined document title, and two blank rows as spacing.
	 */
	public PdfPTable titulo(){

		PdfPTable title = new PdfPTable(1);

		PdfPCell cell = new PdfPCell(new Paragraph( "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		title.addCell(cell);

		cell = new PdfPCell(new Paragraph( "SECRETARIA DE ADMINISTRACI\u00d3N", fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		title.addCell(cell);

		cell = new PdfPCell(new Paragraph( direccion, fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		title.addCell(cell);

		cell = new PdfPCell(new Paragraph( " ", fonts[1]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setFixedHeight(12.0F);
		title.addCell(cell);

		Chunk subra = new Chunk(tituloDoc);
		// Draws the underline 0.2 points thick, 1.2 points below the baseline.
		subra.setUnderline(0.2F, -1.2F);
		subra.setFont(fonts[1]);
		cell = new PdfPCell(new Paragraph (subra));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		title.addCell(cell);


		for(int i=0;i<2;i++){
			cell = new PdfPCell(new Paragraph( " ", fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			title.addCell(cell);
		}

		return title;
	}


	/**
	 * Builds the date and relation box: gray labels, then a nested table with day, month and year
	 * labels over their values, and the relation number in bold. Any exception is swallowed
	 * silently and the table is returned as built so far.
	 */
	public PdfPTable Contenido() {

		PdfPTable table = new PdfPTable(2);
		try {

			float grayColor = 1.0F - 0.1F;
			float[] widths2 = new float[]{
				5.0F,
			    5.0F
			};
			float[] bG = new float[]{
					0.01F,
			        1.2F};

			table.setWidths(widths2);
			table.setSpacingBefore(20.0F);
			table.setWidthPercentage(30.0F);
			table.setHorizontalAlignment(2);

			PdfPCell cell = new PdfPCell(new Paragraph("Fecha impresi\u00f3n", fonts[2]));
			cell.setHorizontalAlignment(1);

			cell.setPaddingTop(2.0F);
			cell.setPaddingBottom(4.0F);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);


			cell = new PdfPCell(new Paragraph("Relaci\u00f3n", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(2.0F);
			cell.setPaddingBottom(4.0F);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);


			PdfPTable tableaux = new PdfPTable(3);
			float[] widthsaux = new float[]{
					3.0F,
				    3.0F,
				    3.0F
				};
			tableaux.setWidths(widthsaux);

			cell = new PdfPCell(new Paragraph("D\u00eda", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cell);

			cell = new PdfPCell(new Paragraph("Mes", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cell);

			cell = new PdfPCell(new Paragraph("A\u00f1o", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cell);

			cell = new PdfPCell(new Paragraph(dia, fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cell);

			cell = new PdfPCell(new Paragraph(mes, fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cell);

			cell = new PdfPCell(new Paragraph(anio, fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cell);

			PdfPCell cell2 = new PdfPCell(tableaux);
			cell2.setBorderWidth(bG[1]);
			table.addCell(cell2);

			cell = new PdfPCell(new Paragraph(rel, fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			} catch (Exception e) {}
		return table;

	}

	public PdfPTable Contenido2() {

		PdfPTable table = new PdfPTable(1);
		try {
			table.setSpacingBefore(25.0F);
			table.setWidthPercentage(100.0F);

			// The spaces and the trailing "." make the underline extend past the account value on
			// both sides. The two newlines in the label push the text toward the cell bottom.
			Chunk subra = new Chunk("      "+ctaorigen+"     .");
			subra.setUnderline(0.2F, -1.0F);
			subra.setFont(fonts[3]);

			Paragraph p1 = new Paragraph("\n\nCuenta Origen:",fonts[3]);

			p1.add(subra);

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


	/**
	 * Does the same as Contenido2 for the document type, but right-aligned.
	 */
	public PdfPTable Contenido3() {

		PdfPTable table = new PdfPTable(1);
		try {
			table.setSpacingBefore(25.0F);
			table.setWidthPercentage(100.0F);

			Chunk subra = new Chunk("      "+tipdoc+"      .");
			subra.setUnderline(0.2F, -1.0F);
			subra.setFont(fonts[3]);

		    Paragraph p1 = new Paragraph("\n\nTipo Documento:",fonts[3]);

			p1.add(subra);

			PdfPCell cell = new PdfPCell(p1);

			cell= new PdfPCell(p1);

			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return table;
	}


	/**
	 * Draws the footer: the user text at the left margin, "Página N de " centered, and the
	 * timestamp right-aligned, followed by the digital string in tiny type, the QR image and the
	 * page-total template. It reads helv and total, so it relies on onOpenDocument having run
	 * first.
	 */
	public void Paginas(PdfWriter writer, Document document, Rectangle page) {

			try
			{
				PdfContentByte cb = writer.getDirectContent();
				cb.saveState();
				String textPag = "P\u00e1gina " + writer.getPageNumber() + " de ";
				String textElab = usuElab;
				String cadDigi = "Cadena Digital:"+datosControl.getCadenaDigi();
				Calendar calendario = GregorianCalendar.getInstance();
				// Uses a 12-hour clock with an AM/PM marker, and the time is taken again at each
				// page end.
				SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");

				String textFecha = "Fecha/Hora: " + formatoDeFecha.format(calendario.getTime());

		        // With the 35-point bottom margin, the footer baseline sits 15 points above the
		        // page bottom.
		        float textBase = document.bottom() - 20.0F;
		        float textSize = helv.getWidthPoint(textPag, 9.0F);
		        float siguiente = helv.getWidthPoint(textPag, 9.0F);
		        float sizefecha = helv.getWidthPoint(textFecha, 9.0F);

		        // Used as the horizontal center: (612 - 52) / 2 = 280 on letter size.
		        float posicion = (document.right() / 2.0F);


		        float adjust = helv.getWidthPoint("0", 9.0F);

		        cb.beginText();
		        cb.setFontAndSize(helv, 9.0F);
		        cb.setTextMatrix(document.left(), textBase);
		        cb.showText(textElab);

		        // Starting half the text width left of center centers the page text. The template
		        // goes at posicion + textSize/2, exactly where that text ends, so the total
		        // appears right after "de ".
		        cb.setTextMatrix(posicion - textSize / 2.0F, textBase);
		        cb.showText(textPag);

		        // Right-aligns the timestamp by subtracting its width plus the width of one digit
		        // from the right edge.
		        cb.setTextMatrix(document.right() - sizefecha - adjust, textBase);
		        cb.showText(textFecha);

		        // Draws the digital string at 3 points, 10 points below the baseline, starting
		        // 4.65 page-text widths to the left of center.
		        cb.setTextMatrix(posicion - textSize * 4.65F, textBase -10.0F);
		        cb.setFontAndSize(helv, 3.0F);
		        cb.showText(cadDigi);

		        // getQRCode returns null for an empty string or a failed encode. The image is
		        // then skipped, and the rest of the footer, including the page-total template,
		        // is still drawn.
		        Image imgQR = ControlPagos2012.getQRCode(datosControl.getCadenaQR());
				if (imgQR != null){
					imgQR.setGrayFill(1.0F - 0.1F);
					imgQR.setAlignment(4);
					cb.saveState();
					// Draws the QR code as a 60 by 60 point image with its lower-left corner at x
					// 20, y 25.
					cb.addImage(imgQR, 60.0F, 0.0F, 0.0F, 60.0F, 20.0F, 25.0F);
					cb.restoreState();
				}

		        cb.endText();
		        posx = (posicion - textSize / 2.0F + siguiente);
		        posy = textBase;

		        cb.addTemplate(total, posicion + textSize / 2.0F, textBase);


		        cb.restoreState();



	} catch (Exception ex) {

	      // Unlike onEndPage, a footer error is only printed, and page generation continues.
	      ex.printStackTrace();
	      System.out.println("S"+ ex.toString()+"S");

	    }
	}

	/**
	 * Builds the two-column signature table. The left block, under the "REVISÓ" label, holds the
	 * elaboro name and post; the right block, "Vo.Bo.", holds the supervisor. For tipMov 2 an
	 * "AUTORIZÓ" block spans both columns below them. Each block is a label, 50 points of blank
	 * signing space, the underlined name and the post. Exceptions are swallowed.
	 */
	public static PdfPTable Firmas(){


		PdfPTable table = new PdfPTable(2);
		try {

			float grayColor = 1.0F - 0.1F;
			float[] widths2 = new float[]{
				5.0F,
			    5.0F
			};
			float[] bG = new float[]{
					0.01F,
			        1.2F};

			table.setWidths(widths2);
			table.setSpacingBefore(20.0F);
			table.setWidthPercentage(30.0F);
			table.setHorizontalAlignment(1);


			//elaboro

			PdfPTable tableElab = new PdfPTable(1);

			PdfPCell cell = new PdfPCell(new Paragraph("REVIS\u00d3", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableElab.addCell(cell);

			cell = new PdfPCell(new Paragraph(" ", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setFixedHeight(50.0F);
			cell.setBorder(0);
			tableElab.addCell(cell);

			Chunk subra = new Chunk(elaboro);
			// The underline is raised 8 points above the baseline, so it draws as a signing line
			// over the name.
			subra.setUnderline(0.2F, 8.0F);
			subra.setFont(fonts[1]);

			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableElab.addCell(cell);

			cell = new PdfPCell(new Paragraph(cargoElab,fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableElab.addCell(cell);

			cell = new PdfPCell(tableElab);
			cell.setBorder(0);

			table.addCell(cell);

			//superviso

			PdfPTable tableSuper = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableSuper.addCell(cell);

          	cell = new PdfPCell(new Paragraph(" ",fonts[2]));
          	cell.setHorizontalAlignment(1);
          	cell.setBorder(0);
          	cell.setFixedHeight(50.0F);
          	tableSuper.addCell(cell);


			subra = new Chunk(superviso);
			subra.setUnderline(0.2F, 8.0F);
			subra.setFont(fonts[1]);

			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableSuper.addCell(cell);

			cell = new PdfPCell(new Paragraph(cargoSuper, fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableSuper.addCell(cell);


			cell = new PdfPCell(tableSuper);
			cell.setBorder(0);
			table.addCell(cell);


			//autorizo

			if (tipMov == 2)
      	  {

       	 	PdfPTable tableAuto = new PdfPTable(1);

			cell = new PdfPCell(new Paragraph("AUTORIZ\u00d3", fonts[2]));
			cell.setBorder(0);
			cell.setHorizontalAlignment(1);
			tableAuto.addCell(cell);


			cell = new PdfPCell(new Paragraph(" ",fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setFixedHeight(50.0F);
			cell.setBorder(0);
			tableAuto.addCell(cell);


			subra = new Chunk(autorizo);
			subra.setUnderline(0.2F, 8.0F);
			subra.setFont(fonts[1]);

			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableAuto.addCell(cell);

			cell = cell = new PdfPCell(new Paragraph(cargoAuto, fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tableAuto.addCell(cell);

			cell = new PdfPCell(tableAuto);
			cell.setBorder(0);
			cell.setColspan(2);
		    table.addCell(cell);

      	  }

			} catch (Exception e) {}

		return table;
	}

	/**
	 * Writes a sample report to a fixed local file. It uses ten detail entries, tipMov 2 and
	 * movement flag "1", which gives six columns with the destination account, the authorize block
	 * and the legend row.
	 */
	public static void main(String[] args) {
		FileOutputStream fos=null;
		ControlPagos2012 reporte = new ControlPagos2012();
		try {
			fos = new FileOutputStream("C:\\Aqui\\ControlPagos2012.pdf");

			ControlPagosVO cpVO = new ControlPagosVO();
			for(int i=0;i<10;i++){
				ControlPagosDet det= new ControlPagosDet();
				det.setEstado("");
				det.setCtaDes("stadgagd");
				det.setDocOrigen("T4M0948");
				det.setPasivo("sfsdfs");
				cpVO.setDetalle(det);
			}

			cpVO.setTipMov(2);
			cpVO.setDireccion("xxx");
			cpVO.setBanderaMovimiento("1");
			cpVO.getDireccion();
			cpVO.setTituloDoc("");
			cpVO.setTituloDoc2("");
			cpVO.setDia("");
			cpVO.setMes("");
			cpVO.setAnio("");
			cpVO.setRelacion("");
			cpVO.setCtaorigen("");
			cpVO.setTipDoc("");
			cpVO.setElaboro(new EmpleadoVO());
			cpVO.getElaboro().setNombre("elaboro...");
			cpVO.getElaboro().setPuesto("");
			cpVO.setSuperviso(new EmpleadoVO());
			cpVO.getSuperviso().setNombre("superviso...");
			cpVO.getSuperviso().setPuesto("");
			cpVO.setAutorizo(new EmpleadoVO());
			cpVO.getAutorizo().setNombre("autorizo...");
			cpVO.getAutorizo().setPuesto("");
			cpVO.setLeyenda("");
			cpVO.setUsuElab("Elaboro:Julanito de tal por cual.");
			// This is nonzero, so the last totals row shows "Total de Documentos: 10".
			cpVO.setTotaldocumentos(10);
			cpVO.setCadenaDigi("UmVsYWNpb25EZVBhZ29BdXRvcml6YWRhPTAwMDAwNnx8RmVjaGFJbXByZWNpb249MTMvMDIvMjAxMnx8VGlwb0RvY3VtZW50bz1QQVNJVk98fEN1ZW50YU9yaWdlbj05MTAwMTUyMTM3ODI4fHxTdW1hUmVsYWNpb249JDEuMDB8fFN1bWFDYW5jZWxhZG9zPSQwLjAwfHxUb3RhbD0kMS4wMHx8VG90YWxEZURvY3VtZW50b3M9MQ==");
			cpVO.setCadenaQR("UmVsYWNpb25EZVBhZ29BdXRvcml6YWRhPTAwMDAwNnx8RmVjaGFJbXByZWNpb249MTMvMDIvMjAxMnx8VGlwb0RvY3VtZW50bz1QQVNJVk98fEN1ZW50YU9yaWdlbj05MTAwMTUyMTM3ODI4fHxTdW1hUmVsYWNpb249JDEuMDB8fFN1bWFDYW5jZWxhZG9zPSQwLjAwfHxUb3RhbD0kMS4wMHx8VG90YWxEZURvY3VtZW50b3M9MQ==");

			// Copies the finished buffer's bytes into the file.
			fos.write(reporte.createPdf(cpVO).toByteArray());
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
