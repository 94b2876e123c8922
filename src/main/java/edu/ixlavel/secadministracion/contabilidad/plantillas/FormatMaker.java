/*
 * Stamps every page of a PDF with an institutional header, a signature footer and, optionally, a
 * diagonal watermark, by acting as an iText page-event listener. The constructors fix the report
 * variant in tipoLibro and store the strings and employee objects that the page events later read.
 * iText calls onOpenDocument once, then for each page onStartPage, which rebuilds the header
 * (getHeader → getEncabezado) and the footer (getFooter → pieDePagina → Firmas) from those fields
 * and draws them at fixed offsets, and onEndPage, which adds the watermark when marcaDeAgua is
 * true. The header's date text depends on tipoLibro and on dates held as dd/MM/yyyy strings.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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

/**
 * Doubles as the page-event helper handed to a PdfWriter and as a PdfBuilder implementation.
 */
public class FormatMaker extends PdfPageEventHelper implements PdfBuilder{
    private String dependencia;
    private String tituloFormato;
    private String tipoCantidades;
    private String subtitulo;
    private String fechaInicio;
    private String fechaFin;
    private String anioLbrMyr;
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so index 0 is the first month and 11 the
     * last.
     */
    private String [] MESES = {"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO","JULIO","AGOSTO","SEPTIEMBRE","OCTUBRE","NOVIEMBRE","DICIEMBRE"};
    private Boolean bnrPie;
    private Boolean marcaDeAgua;
    /**
     * Nine font slots filled by setFonts; the header and footer pick them by index, so changing a
     * slot changes every place that uses that index.
     */
    private Font[] fonts;
    private String elaboro;
    private String cargoElab;
    private String superviso;
    private String cargoSuper;
    private String autorizo;
    private String cargoAuto;
    private String srImprimio;
    private String srCargoImprimio;
    private String horaRec;
    private String fechaRec;
    private String fechaImprimio;
    private String fechaInventario;
    private EmpleadoVO empElaboro = null;
    private EmpleadoVO empSuperviso = null;
    private EmpleadoVO empAutorizo = null;
    private EmpleadoVO empImprimio = null;
    
    private PdfTemplate tpl;
    /**
     * Chooses the branch used for the header date text and the header rows: lbD, lbM, lbI and lbAc
     * are set by the constructors here.
     */
    private String tipoLibro;
    
	protected BaseFont helv;
    
    /**
     * This constructor sets no employees. It uses the lbD date line for the two dates given.
     */
    public FormatMaker(String dependencia, String tituloFormato, String fechaIni, String fechaFin, Boolean bnrPie, Boolean marcaDeAgua)
    {
    	fonts = new Font[9];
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
     * Date-range variant (lbD) with the four employees whose names and posts pdfPie prints; both
     * dates must be dd/MM/yyyy strings for the header range to appear.
     */
    public FormatMaker(String dependencia, String tituloFormato, String fechaIni, String fechaFin, Boolean marcaDeAgua,
            EmpleadoVO elaboro,EmpleadoVO superviso,EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio)
    {
    	fonts = new Font[9];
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
     * Annual variant (lbM): the header shows the extra subtitle row and "EJERCICIO DEL" followed
     * by anio; the date fields are set to empty strings.
     */
    public FormatMaker(String dependencia, String tituloFormato, String subtitulo, Boolean marcaDeAgua,
            EmpleadoVO elaboro,EmpleadoVO superviso,EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio,String anio)
    {
    	fonts = new Font[9];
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
     * Inventory variant (lbI): the header shows "AL" plus the single fechaInventario date, and the
     * title uses fonts[0] instead of fonts[6].
     */
    public FormatMaker(String dependencia, String tituloFormato, Boolean marcaDeAgua,String fechaInventario,
            EmpleadoVO elaboro,EmpleadoVO superviso,EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio)
    {
    	fonts = new Font[9];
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
     * Single-date variant (lbAc): fechaEncbz goes into fechaInicio and is rendered in mixed case
     * as "Al d de MONTH del yyyy"; tipCantidades is only stored.
     */
    public FormatMaker(String dependencia, String tituloFormato, String fechaEncbz, Boolean marcaDeAgua,String tipCantidades,
            EmpleadoVO elaboro,EmpleadoVO superviso,EmpleadoVO autorizo,EmpleadoVO imprimio,String Fecha,String Hora,String fchImprimio)
    {
    	fonts = new Font[9];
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
    	this.empElaboro = elaboro;
    	this.empSuperviso = superviso;
    	this.empAutorizo = autorizo;
    	this.empImprimio = imprimio;

    	setFonts();
        
    }
    public String getDependencia()
    {
    	return dependencia;
    }
    
    public String getFormato()
    {
    	return tituloFormato;
    }
    
    public String getSubTitulo()
    {
    	return subtitulo;
    }
    
    public String getFechaInicio()
    {
    	return fechaInicio;
    }
    
    public String getFechaFin()
    {
    	return fechaFin;
    }
    
    /**
     * Only the first constructor assigns bnrPie; the other constructors leave it null, so this can
     * return null.
     */
    public Boolean getBnrPie()
    {
    	return bnrPie;
    }
    
    /**
     * Unboxed by onEndPage, so a null value there would throw; the exception is caught and
     * printed.
     */
    public Boolean getMarcaDeAgua()
    {
    	return marcaDeAgua;
    }
    
    /**
     * Each Font is built from (family, size, style); sizes run from 5 to 10 points, and fonts[8],
     * the 5-point one, is used for most small header and footer text.
     */
    private void setFonts()
    {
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
     * Runs once when the document opens and creates a 100 by 100 template whose bounding box is
     * widened to start at -20 on both axes.
     */
    public void onOpenDocument(PdfWriter writer,Document document) {
		tpl = writer.getDirectContent().createTemplate(100, 100);
		tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));

	}
    
    /**
     * Runs after each page's content; any watermark failure is printed so the page is still
     * finished.
     */
    public void onEndPage(PdfWriter writer,Document document) {
    	try
    	{
    		if(getMarcaDeAgua())
    		{
    			WaterMark(writer);
    		}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    }
    
    /**
     * Rebuilds the header and footer from the current fields on every new page, so changes to the
     * fields show from the next page onward.
     */
    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        try {
            
            Rectangle page = document.getPageSize();
            
            PdfPTable header = getHeader();
            // The total width must be set before getTotalHeight is read, because the row heights
            // depend on the column width.
            header.setTotalWidth(page.getWidth() - document.leftMargin()
                    - document.rightMargin());
            // writeSelectedRows takes the table's top edge: for a header 80 points tall on an
            // 842-point page the top lands at 842 - 80 + 56 = 818, so the header rises 56 points
            // above the spot that would make its bottom touch the page top minus its height.
            header.writeSelectedRows(0, -1, document.leftMargin(), page
                    .getHeight() - header.getTotalHeight()+56, writer.getDirectContent());
            
            PdfPTable foot = getFooter();
            // The footer uses a fixed 600-point width rather than the margin box, and its top edge
            // sits 13 points below the bottom margin line, shifted 22 points right of the left
            // margin.
            foot.setTotalWidth(600);
            foot.writeSelectedRows(0, -1, document.leftMargin()+22, (document
                    .bottomMargin())-13, writer.getDirectContent());
        }
        catch (Exception e) {
            // Page-event methods cannot throw checked exceptions, so any failure is wrapped in
            // iText's unchecked ExceptionConverter and aborts the page.
            throw new ExceptionConverter(e);
        }
    }
   
    public ByteArrayOutputStream createPdf(Object bean) throws Exception{
    	return null;
    }
    
    public void WaterMark(PdfWriter writer)
    {
    	// The font is created on every call, once per watermarked page.
    	Color color = Color.GRAY;
    	BaseFont helv;
    	try {
    		helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
        } 
    	catch (Exception e) 
    	{
            throw new ExceptionConverter(e);
        }
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.4f);
        gstate.setStrokeOpacity(0.2f);
        // The under-content layer is drawn beneath the page body, so the watermark never hides
        // table text.
        PdfContentByte contentunder = writer.getDirectContentUnder();
        // saveState and restoreState keep the reduced opacity and grey fill from leaking into
        // anything drawn later on this layer.
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 30);
        // Centred on point (310, 380) and rotated 45 degrees, so at 30 points the line runs
        // diagonally across a portrait page.
        contentunder.showTextAligned(Element.ALIGN_CENTER,"ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL",310, 380, 45);
        contentunder.endText();
        contentunder.restoreState();
    }
    
    /**
     * Wraps the header table in a single borderless, full-width cell that carries the
     * RoundRectangle cell event, which iText calls after laying the cell out; if building fails
     * the table is returned without a cell.
     */
    private PdfPTable getHeader() {
        PdfPTable table = new PdfPTable(1);
       
        try {
        	RoundRectangle border = new RoundRectangle();
        	table.setWidthPercentage(100);
        	table.setSpacingBefore(0f);
        	table.setSpacingAfter(0f);
        	
        	PdfPCell cell = new PdfPCell();
        	cell.addElement(getEncabezado());
	        cell.setBorder(Rectangle.NO_BORDER);
	        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        cell.setCellEvent(border);
	        table.addCell(cell);
	        
	        
        } catch (Exception ex)   {
            ex.printStackTrace();
        }

        return table;
    }
    
    /**
     * Builds the five-column header band: left shield image, blank spacer, centred title block, a
     * small hour and date block, right shield image.
     */
    private PdfPTable getEncabezado()
    {
    	int iDiaInicio=0;
    	int iDiaFin=0;
    	int iMesInicio=0;
    	int iMesFin=0;
		int iAnioInicio=0;
		int iAnioFin=0;
		String srFechaEncbz="";
		// SimpleDateFormat is lenient by default, so an out-of-range field rolls over instead of
		// failing to parse.
		DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

    	PdfPTable tableEncabezado = new PdfPTable(1);
    	tableEncabezado.setWidthPercentage(100);
    	
        PdfPTable tableEscudo = new PdfPTable(5);
    	try
    	{
    		// Texto de fecha del encabezado según el tipo de libro
    		if(tipoLibro.equalsIgnoreCase("lbD"))
    		{
    			 // The month number from the string becomes Calendar.MONTH minus one: a month
    			 // field of 03 gives 2, and MESES[2] is the third name.
    			 Date date = formatter.parse(fechaInicio); 
    			 Calendar cal = Calendar.getInstance();
    			 cal.setTime(date);
    			 iAnioInicio=cal.get(Calendar.YEAR);
    			 iDiaInicio=cal.get(Calendar.DAY_OF_MONTH);
    	    	 iMesInicio=cal.get(Calendar.MONTH);
    	    	 
    	    	 Date dateFin = formatter.parse(fechaFin); 
    			 Calendar calFin = Calendar.getInstance();
    			 calFin.setTime(dateFin);
    			 iAnioFin=calFin.get(Calendar.YEAR);
    			 iDiaFin=calFin.get(Calendar.DAY_OF_MONTH);
    	    	 iMesFin=calFin.get(Calendar.MONTH);
    	    	 
    			 // Builds the range text as "DEL d DE MONTH DE yyyy AL d DE MONTH DEL yyyy" with
    			 // day numbers unpadded, since they are plain ints.
    			 srFechaEncbz = "DEL "+iDiaInicio+" DE "+MESES[iMesInicio]+" DE "+iAnioInicio+" AL "+iDiaFin+" DE "+MESES[iMesFin]+" DEL "+iAnioFin;
    		}
    		// These first two tests are separate ifs, while lbI through lbAc form one if/else
    		// chain; since each tipoLibro value matches a single test, exactly one branch sets the
    		// text.
    		if(tipoLibro.equalsIgnoreCase("lbM"))
    		{
    			srFechaEncbz = "EJERCICIO DEL "+anioLbrMyr;
        	}
    		if(tipoLibro.equalsIgnoreCase("lbI"))
    		{
	    		Date date = formatter.parse(fechaInventario); 
    			Calendar cal = Calendar.getInstance();
    			cal.setTime(date);
    			iAnioInicio=cal.get(Calendar.YEAR);
    			iDiaInicio=cal.get(Calendar.DAY_OF_MONTH);
    	    	iMesInicio=cal.get(Calendar.MONTH);
					   	    	 
    			srFechaEncbz = "AL "+iDiaInicio+" DE "+MESES[iMesInicio]+" "+iAnioInicio;
    		}
    		else if(tipoLibro.equalsIgnoreCase("lbEV"))
    		{
    			srFechaEncbz = "";
    		}
    		else if(tipoLibro.equalsIgnoreCase("lbEP"))
    		{
    			srFechaEncbz = "";
    		}
    		else if(tipoLibro.equalsIgnoreCase("lbAc"))
    		{
    			Date date = formatter.parse(fechaInicio); 
    			Calendar cal = Calendar.getInstance();
    			cal.setTime(date);
    			iAnioInicio=cal.get(Calendar.YEAR);
    			iDiaInicio=cal.get(Calendar.DAY_OF_MONTH);
    	    	iMesInicio=cal.get(Calendar.MONTH);
    			srFechaEncbz = "Al "+iDiaInicio+" de "+MESES[iMesInicio]+" del "+iAnioInicio;
    		}
    	}
    	catch(ParseException e){}    	
    	
    	try
    	{
    		
            // Archivos properties, para obtener la ruta de las imagenes
    		Resources r = Resources.getInstance();
    		
            // Relative widths summing to 101, so the centre column gets about 57 percent of the
            // width and each shield column about 10 percent.
            float[] widthsTable = {10f, 8f, 58f, 15f, 10f};
            tableEscudo.setWidthPercentage(100);
            tableEscudo.setWidths(widthsTable);
            
            PdfPCell cell = new PdfPCell();
            // One-column stack for the centre block: blank row, name line in fonts[1], blank row,
            // dependencia, title, optional subtitle, date text, blank row.
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            cell = new PdfPCell(new Paragraph(""));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("INSTITUTO POLIT\u00c3\u2030CNICO NACIONAL",fonts[1]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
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
            
            // Only the inventory variant sets the title in the 9-point regular fonts[0]; the
            // others use the 7-point bold fonts[6].
            if(tipoLibro.equalsIgnoreCase("lbI"))
            {
            	cell = new PdfPCell(new Paragraph(getFormato(),fonts[0]));
            	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            	cell.setVerticalAlignment(Element.ALIGN_TOP);
            	cell.setBorder(Rectangle.NO_BORDER);
            	table.addCell(cell);
            }
            else
            {
            	cell = new PdfPCell(new Paragraph(getFormato(),fonts[6]));
            	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            	cell.setVerticalAlignment(Element.ALIGN_TOP);
            	cell.setBorder(Rectangle.NO_BORDER);
            	table.addCell(cell);
            }
            // The subtitle row exists only for lbM, so the other variants have one row fewer in
            // the centre block.
            if(tipoLibro.equalsIgnoreCase("lbM"))
            {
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
            
            // Image.getInstance loads the file or URL named by the property; if loading fails, the
            // catch below leaves tableEncabezado with no cell at all.
            Image imgIPN = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
        	// Both shields are forced to 38 by 53 points regardless of their source size.
        	imgIPN.scaleAbsolute(38f, 53f);
        	
            PdfPCell cellLftEscu = new PdfPCell();
            cellLftEscu.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellLftEscu.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellLftEscu.setBorder(Rectangle.NO_BORDER);
            cellLftEscu.setImage(imgIPN);
            
            PdfPCell cellLft = new PdfPCell(new Paragraph(""));
            cellLft.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellLft.setVerticalAlignment(Element.ALIGN_TOP);
            cellLft.setBorder(Rectangle.NO_BORDER);
            
            Image imgSEP = Image.getInstance(r.getProperty("url.img.escudo.sep"));
        	imgSEP.scaleAbsolute(38f, 53f);
            
        	PdfPCell cellRgtEscu = new PdfPCell();
            cellRgtEscu.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellRgtEscu.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellRgtEscu.setBorder(Rectangle.NO_BORDER);
            cellRgtEscu.setImage(imgSEP);
            
            // Two-column label/value block: a 22-point spacer across both columns, then three
            // label rows (the first with a blank value, then HORA with horaRec and FECHA with
            // fechaRec), and a closing spacer.
            PdfPTable tlbDatDerech = new PdfPTable(2);
            
            PdfPCell cellDrc = new PdfPCell(new Paragraph("" , fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setColspan(2);
            cellDrc.setPadding(2);
            cellDrc.setFixedHeight(22f);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph("P\u00c3\ufffdGINA", fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph( " ", fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph("HORA", fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph(horaRec, fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph("FECHA", fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph(fechaRec, fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            cellDrc = new PdfPCell(new Paragraph("", fonts[8]));
            cellDrc.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellDrc.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellDrc.setBorder(Rectangle.NO_BORDER);
            cellDrc.setColspan(2);
            cellDrc.setPadding(2);
            tlbDatDerech.addCell(cellDrc);
            
            PdfPCell cellRgt = new PdfPCell(tlbDatDerech);
            cellRgt.setBorder(Rectangle.NO_BORDER);
            
            
            // The five cells are added in left-to-right order to fill the one row of the
            // five-column table; another addCell would start a second, partial row.
            tableEscudo.addCell(cellLftEscu);
            tableEscudo.addCell(cellLft);
            tableEscudo.addCell(cellP);
            tableEscudo.addCell(cellRgt);
            tableEscudo.addCell(cellRgtEscu);
            
            // tableEncabezado receives its single cell only after everything above succeeds.
            PdfPCell cellTotal = new PdfPCell(tableEscudo);
            cellTotal.setBorder(Rectangle.NO_BORDER);
            tableEncabezado.addCell(cellTotal);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    	return tableEncabezado;
    }
    
    /**
     * Same wrapping as getHeader but without the border event; an exception from pieDePagina is
     * printed and the table is returned empty.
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
	        
	        
        } catch (Exception ex)   {
            ex.printStackTrace();
        }

        return table;
    }    
    
    /**
     * Assembles the footer: a bordered signature block and a right-aligned printed-by line, locked
     * to 460 points wide.
     */
    private PdfPTable pieDePagina(){
    	PdfPTable table = new PdfPTable(1);
    	RoundRectangle border = new RoundRectangle();
	    table.setTotalWidth(460f);
	    table.setLockedWidth(true);
    	
    	// Each of the four employee objects must be non-null here; each full name is joined as
    	// title, name, paternal and maternal surname with single spaces.
    	elaboro = empElaboro.getTitulo()+" "+empElaboro.getNombre()+" "+empElaboro.getApellidoP()+" "+empElaboro.getApellidoM();
		cargoElab = empElaboro.getPuesto();
		superviso = empSuperviso.getTitulo()+" "+empSuperviso.getNombre()+" "+empSuperviso.getApellidoP()+" "+empSuperviso.getApellidoM();
		cargoSuper = empSuperviso.getPuesto();
		autorizo = empAutorizo.getTitulo()+" "+empAutorizo.getNombre()+" "+empAutorizo.getApellidoP()+" "+empAutorizo.getApellidoM();
	    cargoAuto = empAutorizo.getPuesto();
	    srImprimio = empImprimio.getTitulo()+" "+empImprimio.getNombre()+" "+empImprimio.getApellidoP()+" "+empImprimio.getApellidoM();
	    srCargoImprimio = empImprimio.getPuesto();
	    
	    PdfPCell cell = new PdfPCell();
	        // The signature grid is nested in a cell so the RoundRectangle event wraps all three
	        // signature columns.
	        cell.addElement(Firmas());
	        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        cell.setBorder(Rectangle.NO_BORDER);
	        cell.setCellEvent(border);
	        table.addCell(cell);
	        
	        Date fecha = new Date();
	        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
	        formato.format(fecha);
	        // Shows the printer's full name and the fechaImprimio string supplied to the
	        // constructor, not the current date.
	        cell = new PdfPCell(new Paragraph("IMPRIMI\u00c3\u201c: "+srImprimio+"                           "+
	                "Fecha de impresi\u00c3\u00b3n: "+ fechaImprimio, fonts[8]));
	        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        cell.setBorder(Rectangle.NO_BORDER);
	        table.addCell(cell);
	        
    	return table;
    }
    
    /**
     * Lays out an eight-column grid, 430 points wide, so each column is 53.75 points: every row
     * fills eight columns as two-column block, one-column gap, two-column block, one-column gap,
     * two-column block.
     */
    private PdfPTable Firmas(){
    	PdfPTable table = new PdfPTable(8);
    	try{
	    	table.setTotalWidth(430f);
	        table.setLockedWidth(true);
	        
	        // Row one holds the three role labels; the leading newline pushes each label down one
	        // line inside its cell.
	        PdfPCell cell = new PdfPCell(new Paragraph("\nELABOR\u00c3\u201c", fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nSUPERVIS\u00c3\u201c", fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nAUTORIZ\u00c3\u201c", fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// Row two leaves blank blocks at least 30 points tall as space for the handwritten
			// signatures.
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setMinimumHeight(30f);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			Chunk subra = new Chunk(elaboro);
			subra.setUnderline(0.2f, 8);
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
			subra.setUnderline(0.2f, 8);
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
			subra.setUnderline(0.2f, 8);
			subra.setFont(fonts[8]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// Row four prints each person's post under their name, using the same two-column
			// blocks so the columns stay aligned.
			cell = new PdfPCell(new Paragraph(cargoElab, fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
	        cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			 
			cell = new PdfPCell(new Paragraph(cargoSuper, fonts[8]));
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
    	}catch(Exception e){}
    	return table;
    }

}
