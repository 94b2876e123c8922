/*
 * Draws the fixed frame of every page of a PDF report as an iText page event. The header holds two
 * crests, the institution name, the dependency, the report title and a date line. The footer holds
 * three signature blocks and the name of the person who printed the report, and an optional
 * diagonal watermark can be added. Each constructor stores the texts and employees and sets
 * tipoLibro, which getEncabezado reads to choose how the date line is built. onStartPage rebuilds
 * the header and footer from these fields on each page, and onEndPage adds the watermark after the
 * page content. pieDePagina must fill the name and post fields before Firmas reads them.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatMaker2013 extends PdfPageEventHelper implements PdfBuilder {

	private String dependencia;
	private String tituloFormato;
	private String tipoCantidades;
	private String subtitulo;
	private String fechaInicio;
	private String fechaFin;
	private String anioLbrMyr;
	/**
	 * Indexed by the zero-based Calendar.MONTH value, so month 0 maps to ENERO and month 11 to
	 * DICIEMBRE.
	 */
	private String[] MESES = {"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO","JULIO","AGOSTO","SEPTIEMBRE","OCTUBRE","NOVIEMBRE","DICIEMBRE"};
	/**
	 * Set only by the first constructor and read only by getBnrPie; the other constructors leave
	 * it null.
	 */
	private Boolean bnrPie;
	private Boolean marcaDeAgua;
	/**
	 * Filled by setFonts, which every constructor calls. The builders pick fonts by index, and
	 * most small text uses index 8, which is size 5.
	 */
	private Font[] fonts = new Font[9];
	/**
	 * The six strings from here to cargoAuto are not set by any constructor. pieDePagina builds
	 * them from the EmpleadoVO fields on each page, and Firmas then reads them.
	 */
	private String elaboro;
	private String cargoElab; 
	private String superviso;
	private String cargoSuper;
	private String autorizo;
	private String cargoAuto;
	private String srImprimio;
	private String srCargoImprimio;
	/**
	 * horaRec and fechaRec appear beside HORA and FECHA in the header. fechaImprimio follows the
	 * printer's name in the footer.
	 */
	private String horaRec;
	private String fechaRec;
	private String fechaImprimio;
	private String fechaInventario;
	private EmpleadoVO empElaboro = null;
	private EmpleadoVO empSuperviso = null;
	private EmpleadoVO empAutorizo = null;
	private EmpleadoVO empImprimio = null;
	private PdfTemplate tpl;
	// Tipo de libro que determina el texto de fecha del encabezado: lbD, lbM, lbI, lbAc
	private String tipoLibro;	

	protected BaseFont helv;		
	/**
	 * Leaves the four EmpleadoVO fields null and uses the lbD date line for the two dates given.
	 * With null employees, pieDePagina throws and getFooter returns a table with no cell.
	 */
	public FormatMaker2013(String dependencia, String tituloFormato, String fechaIni, String fechaFin, Boolean bnrPie, Boolean marcaDeAgua) {
		this.dependencia = dependencia;
		this.tituloFormato = tituloFormato;
		this.fechaInicio = fechaIni;
		this.fechaFin = fechaFin;		
		this.bnrPie = bnrPie;
		this.tipoLibro = "lbD";
		this.marcaDeAgua = marcaDeAgua;
		setFonts();
	}

	/**
	 * lbD constructor with signers. The header shows the range from fechaIni to fechaFin, both
	 * read as dd/MM/yyyy, and no subtitle; bnrPie stays null.
	 */
	public FormatMaker2013(String dependencia,String tituloFormato,String fechaIni,String fechaFin,
			Boolean marcaDeAgua,EmpleadoVO elaboro, EmpleadoVO superviso, EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio){
		this.dependencia = dependencia;
		this.tituloFormato = tituloFormato;
		this.fechaInicio = fechaIni;
		this.fechaFin = fechaFin;
		this.subtitulo = "";
		this.anioLbrMyr = "";
		this.marcaDeAgua = marcaDeAgua;
		this.empElaboro = elaboro;
		this.empSuperviso = superviso;
		this.empAutorizo = autorizo;
		this.empImprimio = imprimio;
		this.horaRec = Hora;
		this.fechaRec = Fecha;
		this.fechaImprimio = fchImprimio;
		this.tipoLibro = "lbD";
		setFonts();
	}
	/**
	 * lbM constructor. No dates are parsed; the header shows the subtitulo line and then EJERCICIO
	 * DEL followed by anio, so anio 2013 gives EJERCICIO DEL 2013.
	 */
	public FormatMaker2013(String dependencia,String tituloFormato,String subtitulo,
			Boolean marcaDeAgua,EmpleadoVO elaboro, EmpleadoVO superviso, EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio,String anio){
		this.dependencia = dependencia;
		this.tituloFormato = tituloFormato;
		this.fechaInicio = "";
		this.fechaFin = "";
		this.subtitulo = subtitulo;
		this.anioLbrMyr = anio;
		this.marcaDeAgua = marcaDeAgua;
		this.fechaInventario = "";
		this.empElaboro = elaboro;
		this.empSuperviso = superviso;
		this.empAutorizo = autorizo;
		this.empImprimio = imprimio;
		this.horaRec = Hora;
		this.fechaRec = Fecha;
		this.fechaImprimio = fchImprimio;
		this.tipoLibro = "lbM";
		setFonts();
	}
	/**
	 * lbI constructor. The header date is a single day parsed from fechaInventario as dd/MM/yyyy,
	 * and the title uses the plain size-9 font instead of the bold size-7 one.
	 */
	public FormatMaker2013(String dependencia,String tituloFormato,
			Boolean marcaDeAgua,String fechaInventario, EmpleadoVO elaboro, EmpleadoVO superviso, EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio){
		this.dependencia = dependencia;
		this.tituloFormato = tituloFormato;
		this.fechaInicio = "";
		this.fechaFin = "";
		this.subtitulo = "";
		this.anioLbrMyr = "";
		this.marcaDeAgua = marcaDeAgua;
		this.fechaInventario = fechaInventario;
		this.empElaboro = elaboro;
		this.empSuperviso = superviso;
		this.empAutorizo = autorizo;
		this.empImprimio = imprimio;
		this.horaRec = Hora;
		this.fechaRec = Fecha;
		this.fechaImprimio = fchImprimio;
		this.tipoLibro = "lbI";
		setFonts();
	}
	/**
	 * lbAc constructor. fechaEncbz goes into fechaInicio and is parsed as a single dd/MM/yyyy
	 * date, which produces a mixed-case "Al ... de ... del" line; tipCantidades is kept in
	 * tipoCantidades.
	 */
	public FormatMaker2013(String dependencia,String tituloFormato,String fechaEncbz,
			Boolean marcaDeAgua,String tipCantidades,EmpleadoVO elaboro, EmpleadoVO superviso, EmpleadoVO autorizo, EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio){
		this.dependencia = dependencia;
		this.tituloFormato = tituloFormato;
		this.fechaInicio = fechaEncbz;
		this.fechaFin = "";
		this.subtitulo = "";
		this.anioLbrMyr = "";		
		this.marcaDeAgua = marcaDeAgua;
		this.tipoCantidades = tipCantidades;
		this.horaRec = Hora;
		this.fechaRec = Fecha;
		this.fechaImprimio = fchImprimio;
		this.srCargoImprimio = "";
		this.tipoLibro = "lbAc";
		empElaboro = elaboro;
		empSuperviso = superviso;
		empAutorizo = autorizo;
		empImprimio = imprimio;
		setFonts();		
	}	
	public String getDependencia(){
		return this.dependencia;
	}
	public String getFormato(){
		return this.tituloFormato;
	}
	public String getSubTitulo(){
		return this.subtitulo;
	}
	public String getFechaInicio(){
		return this.fechaInicio;
	}
	public String getFechaFin(){
		return this.fechaFin;
	}
	public Boolean getBnrPie(){
		return this.bnrPie;
	}
	public Boolean getMarcaDeAgua(){
		return this.marcaDeAgua;
	}

	/**
	 * The second argument is the size, giving 9, 10, 8, 7, 10, 9, 7, 10 and 5 points for indexes 0
	 * to 8. The first argument selects the font family and the optional third sets the style.
	 */
	private void setFonts(){
		fonts[0] = new Font(8, 9);
		fonts[1] = new Font(8, 10, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 7);
		fonts[4] = new Font(0, 10, Font.BOLD);
		fonts[5] = new Font(1, 9, Font.BOLD);
		fonts[6] = new Font(1, 7, Font.BOLD);
		fonts[7] = new Font(8, 10, Font.BOLD);
		fonts[8] = new Font(8, 5);
	}
	/**
	 * Runs once when the document opens, before any page event. It creates a 100 by 100 template
	 * whose bounding box reaches 20 units below and to the left of its origin.
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
		tpl = writer.getDirectContent().createTemplate(100, 100);
		tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
	}

	/**
	 * Runs after each page's content is laid out. A null marcaDeAgua fails on unboxing; that
	 * exception, like any thrown by WaterMark, is only printed, so the page still completes
	 * without a watermark.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		try {
			if (this.getMarcaDeAgua()){
				WaterMark(writer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onStartPage(PdfWriter writer, Document document) {
		try {
			// The header and footer are rebuilt from the fields on every page, so the dates are
			// parsed again and the EmpleadoVO names are read again each time.
			Rectangle page = document.getPageSize();
			PdfPTable header = getHeader();
			// The width must be set before getTotalHeight is read, because row heights depend on
			// the width.
			header.setTotalWidth(page.getWidth() - document.leftMargin()
					- document.rightMargin());
			// writeSelectedRows takes the y of the table's top edge. For a 792-point page and a
			// 100-point header, the top lands at 792 - 100 + 56 = 748.
			header.writeSelectedRows(0, -1, document.leftMargin(), page
					.getHeight()
					- header.getTotalHeight() + 56, writer.getDirectContent());
			
			PdfPTable foot = getFooter();
			// The footer is fixed at 600 wide whatever the page size. It starts 22 units right of
			// the left margin, with its top edge 13 below the bottom margin, for example at y = 59
			// for a 72-point margin.
			foot.setTotalWidth(600);			
			foot.writeSelectedRows(0, -1, document.leftMargin() + 22,
					document.bottomMargin() - 13, writer.getDirectContent());
		} catch (Exception e) {
			// Unlike onEndPage, this method rethrows failures as unchecked exceptions, so they
			// escape the page event instead of only being printed.
			throw new ExceptionConverter(e);
		}
	}	
	

	@Override
	public ByteArrayOutputStream createPdf(Object paramObject) throws Exception {
		return null;
	}

	// Texto diagonal semitransparente bajo el contenido de la página
	public void WaterMark(PdfWriter writer){
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			// This local font shadows the helv field. Helvetica is one of the standard built-in
			// fonts, so the false argument leaves it unembedded.
			helv = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}

		// Fill is 40% opaque and stroke 20%. saveState and restoreState keep this state and the
		// gray fill from reaching later drawing on the same layer.
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.40f);
		gstate.setStrokeOpacity(0.20f);

		// The under-layer is painted beneath the page's normal content, so tables and text cover
		// the watermark.
		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 30);
		// Centred at (310, 380) and rotated 45 degrees. These coordinates are fixed and do not
		// follow the page size.
		contentunder.showTextAligned(PdfContentByte.ALIGN_CENTER, "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL", 310, 380, 45);
		contentunder.endText();
		contentunder.restoreState();
	}
	
	/**
	 * Wraps getEncabezado's table in one borderless cell whose cell event is a RoundRecLine. Any
	 * failure is printed, and the table is returned without a cell.
	 */
	private PdfPTable getHeader() {
		PdfPTable table = new PdfPTable(1);
		try {
			RoundRecLine round = new RoundRecLine();
			table.setWidthPercentage(100);
			table.setSpacingBefore(0f);
			table.setSpacingAfter(0f);

			PdfPCell cell = new PdfPCell();
			cell.addElement(getEncabezado());
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setCellEvent(round);
			table.addCell(cell);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return table;
	}
	/**
	 * Builds the header in two steps. First it builds the date line from tipoLibro, then a single
	 * row of SEP crest, spacer, centred title stack, HORA/FECHA box and IPN crest.
	 */
	private PdfPTable getEncabezado(){
		int iDiaInicio = 0;
		int iDiaFin = 0;
		int iMesInicio = 0;
		int iMesFin = 0;
		int iAnioInicio = 0;
		int iAnioFin = 0;
		String srFechaEncbz = "";
		// The parser is lenient by default, so an out-of-range day such as 32/01/2013 rolls over
		// to 1 February instead of failing.
		DateFormat formatter = new SimpleDateFormat( "dd/MM/yyyy" );
		PdfPTable tableEncabezado = new PdfPTable(1);
		tableEncabezado.setWidthPercentage(100);
		PdfPTable tableEscudo = new PdfPTable(5);
		try{
			// For example, fechaInicio 05/03/2013 and fechaFin 31/12/2013 give day 5, month index
			// 2 (MARZO) and year 2013. The result is DEL 5 DE MARZO DE 2013 AL 31 DE DICIEMBRE DEL
			// 2013, built only after both parses succeed.
			if(tipoLibro.equalsIgnoreCase("lbD")){
				Date date = formatter.parse(fechaInicio);				
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);				
				iAnioInicio = cal.get(Calendar.YEAR);
				iDiaInicio = cal.get(Calendar.DAY_OF_MONTH);
				iMesInicio = cal.get(Calendar.MONTH);
				Date dateFin = formatter.parse(fechaFin);
				Calendar calFin = Calendar.getInstance();
				calFin.setTime(dateFin);
				iAnioFin = calFin.get(Calendar.YEAR);
				iDiaFin = calFin.get(Calendar.DAY_OF_MONTH);				
				iMesFin = calFin.get(Calendar.MONTH);				
				srFechaEncbz = "DEL " + iDiaInicio +" DE "+ MESES[iMesInicio] + " DE " +iAnioInicio + " AL " + iDiaFin + " DE " + MESES[iMesFin] + " DEL " + iAnioFin;				
			}
			// This is a separate if, not part of the chain below. lbD and lbM then pass through
			// that chain without matching lbI, lbEV, lbEP or lbAc.
			if(tipoLibro.equalsIgnoreCase("lbM")){
				srFechaEncbz = "EJERCICIO DEL " + this.anioLbrMyr;
			}
			if(tipoLibro.equalsIgnoreCase("lbI")){
				Date date = formatter.parse(fechaInventario);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);				
				iAnioInicio = cal.get(Calendar.YEAR);
				iDiaInicio = cal.get(Calendar.DAY_OF_MONTH);
				iMesInicio = cal.get(Calendar.MONTH);
				srFechaEncbz = "AL " + iDiaInicio + " DE " + MESES[iMesInicio] + " " + iAnioInicio;								
			}else if(tipoLibro.equalsIgnoreCase("lbEV") || tipoLibro.equalsIgnoreCase("lbEP")){
				srFechaEncbz = "";
			}else if(tipoLibro.equalsIgnoreCase("lbAc")){
				Date date = formatter.parse(fechaInicio);				
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);				
				iAnioInicio = cal.get(Calendar.YEAR);
				iDiaInicio = cal.get(Calendar.DAY_OF_MONTH);
				iMesInicio = cal.get(Calendar.MONTH);
				srFechaEncbz = "Al " + iDiaInicio + " de " + MESES[iMesInicio] + " del " + iAnioInicio;
			}
		}catch(ParseException e){
		}
		// A ParseException above is swallowed and srFechaEncbz keeps its empty start, so the
		// header is still built with a blank date line.
		try{
			Resources.getInstance();
			
			// Relative widths that sum to 100: 29% SEP crest, 1% spacer, 45% title stack, 15%
			// HORA/FECHA box and 10% IPN crest. The cells must be added in this order at the end.
			float[] widthsTable = {29,1,45,15,10};
			tableEscudo.setWidthPercentage(100);
			tableEscudo.setWidths(widthsTable);
			// One-column stack for the centre: blank, institution name, blank, dependencia, title,
			// subtitle (lbM only), date line, blank.
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell(new Paragraph(""));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL",fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);;
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);									
			cell = new PdfPCell(new Paragraph(""));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			cell = new PdfPCell(new Paragraph(getDependencia(),fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			if(tipoLibro.equalsIgnoreCase("lbI")){
				cell = new PdfPCell(new Paragraph(getFormato(),fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
			}else{
				cell = new PdfPCell(new Paragraph(getFormato(),fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
			}
			if(tipoLibro.equalsIgnoreCase("lbM")){				
				cell = new PdfPCell(new Paragraph(getSubTitulo(),fonts[8]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
			}			
			cell = new PdfPCell(new Paragraph(srFechaEncbz,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			cell = new PdfPCell(new Paragraph(""));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);							

			PdfPCell cellP = new PdfPCell();
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.addElement(table);
			PdfPCell cellLft = new PdfPCell(new Paragraph(""));
			cellLft.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellLft.setVerticalAlignment(Element.ALIGN_TOP);
			cellLft.setBorder(Rectangle.NO_BORDER);
			// Two-column box. A 22-high blank row comes first, then label and value rows for
			// PÁGINA (whose value is a single space), HORA and FECHA, then a blank row; each
			// colspan-2 cell fills a whole row.
			PdfPTable tlbDatDerech = new PdfPTable(2);
			PdfPCell cellDrc = new PdfPCell(new Paragraph("",fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setColspan(2);
			cellDrc.setPadding(2f);
			cellDrc.setFixedHeight(22);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph("P\u00c1GINA",fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph(" ",fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph("HORA",fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph(this.horaRec,fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph("FECHA",fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph(this.fechaRec,fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			cellDrc = new PdfPCell(new Paragraph("",fonts[8]));
			cellDrc.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cellDrc.setBorder(Rectangle.NO_BORDER);
			cellDrc.setColspan(2);
			cellDrc.setPadding(2f);
			tlbDatDerech.addCell(cellDrc);
			PdfPCell cellRgt = new PdfPCell(tlbDatDerech);
			cellRgt.setBorder(Rectangle.NO_BORDER);			
			// These five addCell calls fill exactly one row of tableEscudo. The image helpers
			// return a cell even when loading fails, so the row stays complete.
			tableEscudo.addCell(getSEPimage());
			tableEscudo.addCell(cellLft);
			tableEscudo.addCell(cellP);
			tableEscudo.addCell(cellRgt);				
			tableEscudo.addCell(getIPNimage());

			PdfPCell cellTotal = new PdfPCell(tableEscudo);
			cellTotal.setBorder(Rectangle.NO_BORDER);
			tableEncabezado.addCell(cellTotal);			

		}catch(Exception e){
			e.printStackTrace();
		}
		return tableEncabezado;		
	}
	/**
	 * Wraps pieDePagina's table in one borderless cell. The catch turns a failing pieDePagina into
	 * an empty footer instead of stopping the page.
	 */
	private PdfPTable getFooter() {
		PdfPTable table = new PdfPTable(1);
		try {
			PdfPCell cell = new PdfPCell();
			cell = new PdfPCell();
			cell.addElement(pieDePagina());
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);			
			table.addCell(cell);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return table;
	}
	/**
	 * Builds the footer as a 460-wide locked table. Its first cell holds the Firmas grid with a
	 * RoundRectangle cell event, and its second row right-aligns the printer's name and
	 * fechaImprimio.
	 */
	private PdfPTable pieDePagina(){
		PdfPTable table = new PdfPTable(1);
		RoundRectangle border = new RoundRectangle();
		table.setTotalWidth(460);
		table.setLockedWidth(true);
		// Each name joins titulo, nombre, apellidoP and apellidoM with single spaces; a null part
		// prints as the text null. These assignments must come before Firmas(), which reads the
		// fields.
		elaboro = empElaboro.getTitulo() + " " + empElaboro.getNombre() + " " + empElaboro.getApellidoP() + " " + empElaboro.getApellidoM();
		cargoElab = empElaboro.getPuesto();
		superviso = empSuperviso.getTitulo() + " " + empSuperviso.getNombre() + " " + empSuperviso.getApellidoP() + " " + empSuperviso.getApellidoM();
		cargoSuper = empSuperviso.getPuesto();
		autorizo = empAutorizo.getTitulo() + " " + empAutorizo.getNombre() + " " + empAutorizo.getApellidoP() + " " + empAutorizo.getApellidoM();
		cargoAuto = empAutorizo.getPuesto();
		srImprimio = empImprimio.getTitulo() + " " + empImprimio.getNombre() + " " + empImprimio.getApellidoP() + " " + empImprimio.getApellidoM();
		srCargoImprimio = empImprimio.getPuesto();		
		PdfPCell cell = new PdfPCell();
		cell.addElement(Firmas());
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);		
		cell.setCellEvent(border);		
		table.addCell(cell);
		Date fecha = new Date();
		SimpleDateFormat formato = new SimpleDateFormat( "dd/MM/yyyy" );
		formato.format( fecha);				
		cell = new PdfPCell(new Paragraph("IMPRIMI\u00d3: "+ srImprimio + "                           " + "Fecha de impresi\u00f3n: " + this.fechaImprimio,fonts[8]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		return table;
	}
	
	/**
	 * Eight-column grid locked at 430 wide. Every row is filled as 2 + 1 + 2 + 1 + 2 = 8 columns:
	 * three two-column blocks for ELABORÓ, SUPERVISÓ and AUTORIZÓ, separated by one-column gaps.
	 */
	private PdfPTable Firmas() {
		PdfPTable table = new PdfPTable(8);
		try {
			table.setTotalWidth(430);
			table.setLockedWidth(true);
			PdfPCell cell = new PdfPCell(new Paragraph("\nELABOR\u00c1",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);						
			cell = new PdfPCell(new Paragraph("\nSUPERVIS\u00c1",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);											
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);						
			cell = new PdfPCell(new Paragraph("\nAUTORIZ\u00c1",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			// Blank row with a 30-point minimum height, leaving room for handwritten signatures
			// above the names.
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(0);
			cell.setMinimumHeight(30);
			table.addCell(cell);			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			Chunk subra = new Chunk(elaboro);
			subra.setUnderline(0.2f, 8f);
			subra.setFont(fonts[8]);

			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);						
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);						
					
			subra = new Chunk(superviso);
			subra.setUnderline(0.2f, 8f);
			subra.setFont(fonts[8]);

			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);						
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);						
					
			subra = new Chunk(autorizo);
			subra.setUnderline(0.2f, 8f);
			subra.setFont(fonts[8]);

			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			
			// The posts go in the last row under their names, in the same 2 + 1 + 2 + 1 + 2
			// pattern.
			cell = new PdfPCell(new Paragraph(cargoElab,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);			
			cell = new PdfPCell(new Paragraph(cargoSuper,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cargoAuto, fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		} catch (Exception e) {
		}
		// Any exception is swallowed silently, and the table is returned with whatever rows were
		// added before it.
		return table;
	}	
	/**
	 * Loads the SEP crest from the path in property url.img.escudo.sep2013 and fits it within 150
	 * by 150. On success the padding switches to 5 top and 0 bottom; on failure the empty cell
	 * from getNewCell is returned unchanged.
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));

			img.scaleToFit(150, 150);
			img.setAlignment(Image.MIDDLE);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		}catch (Exception ex){
		}
		return cell;
	}

	/**
	 * Works the same as getSEPimage, but for the IPN crest from url.img.escudo.ipn2013, fitted
	 * within 50 by 50.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.MIDDLE);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch (Exception ex) {
		}
		return cell;
	}

	/**
	 * Returns a borderless, vertically centred cell with 5 units of bottom padding. The image
	 * helpers keep these defaults only when loading fails.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
}
