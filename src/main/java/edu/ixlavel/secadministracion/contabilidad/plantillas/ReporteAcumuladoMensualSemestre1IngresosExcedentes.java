/*
 * Builds a landscape letter-size PDF report in memory. For each dependencia it shows six monthly
 * amounts split into productos, derechos and aprovechamientos, then a totals group and a semester
 * total, and returns the bytes through the PdfBuilder contract. createPdf drives the flow:
 * setHeader and setFooter build tables that go to a HeaderFooter page event, and Contenido builds
 * one large table holding the body rows and the three signature columns. Once the document is
 * closed, setPageNumbers rereads the finished bytes and stamps a page counter on each page. The
 * header's column heads and the body's 24 columns use matching relative widths, so each amount
 * sits under its month heading.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.AcumuladoMensualIngresosExcedentesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteAcumuladoMensualSemestralIngresosExcedentesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Plantilla para generar archivo PDF con el reporte acumulado mensual
 * de ingresos excedentes del primer semestre (enero a junio).
 * Informacion a desplegar:<br>
 * Fecha: Fecha impresion reporte <br>
 * Dependencias: Lista de dependencias con productos, derechos y aprovechamientos por mes
 * y el total del semestre
 */
public class ReporteAcumuladoMensualSemestre1IngresosExcedentes implements PdfBuilder {
	
	/**
	 * Expects a ReporteAcumuladoMensualSemestralIngresosExcedentesVO; any other type fails on the
	 * cast with a ClassCastException before any PDF work starts. Rendering takes two passes. The
	 * first writes the report into baos. The second copies those bytes into a new stream with page
	 * numbers added. Only that second stream is returned.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		
		//Recibiendo objeto
		ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIE = (ReporteAcumuladoMensualSemestralIngresosExcedentesVO) object;
		//Apertura del documento con tamaño carta horizontal, y márgenes
		Document document = new Document(PageSize.LETTER.rotate(), 20, 22, 154, 50);
		// baos receives the raw first-pass PDF. It is only read back after document.close(),
		// because the reader in setPageNumbers needs a complete file.
		ByteArrayOutputStream baos  = new ByteArrayOutputStream();
		// This initial empty stream is always replaced by the result of setPageNumbers on the
		// normal path.
		ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
		
		// The page size is LETTER rotated, 792 by 612 points. With side margins of 20 and 22, the
		// usable width is 750 points, the same figure given to the header, footer and body tables
		// as their total width. The 154-point top margin is far larger than the others.
		try {
			//Obtención de instancia
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event is attached before document.open(), so it is already in place when
			// the first page starts. Header and footer tables are built once here and the same
			// instances are handed to the event.
			writer.setPageEvent(new HeaderFooter(setHeader(RAMSIE), setFooter(RAMSIE)));
			//Construccion del cuerpo del reporte
			PdfPTable tablaPrincipal = Contenido(RAMSIE);
			// The body table is fully built before open. Contenido only creates iText tables and
			// cells and never touches the document itself.
			document.open();
			//Agrega tabla principal
			document.add(tablaPrincipal);
			
			// The counter position is taken from the open document's margins. right() is 792 - 22
			// = 770, so x = 727. bottom() is the 50-point bottom margin, so y = 37.5, which places
			// the text inside the bottom margin below the content area.
			float x = document.right()  - 43;
			float y = document.bottom() - 12.5f;
			
			// Closing flushes the complete PDF into baos. setPageNumbers must run after this step,
			// or PdfReader would get a truncated file.
			document.close();
			
			// If stamping fails, setPageNumbers returns null instead of throwing, so this
			// assignment is how a null result reaches the caller.
			baos2 = setPageNumbers(baos, x, y);
			
		} catch (Exception e) {
			// On failure the stack trace is printed, the document is closed so the writer is
			// released, and the same exception is rethrown unchanged.
			System.out.println("Error");
			e.printStackTrace();
			document.close();
			throw e;
		}
		// If any step above throws, the exception is passed on to the caller; setPageNumbers can
		// still return null here.
		return baos2;
	}
	
	
	
	/*
	 * Creacion de tabla de encabezado del reporte
	 */
	private PdfPTable setHeader(ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIEVO){
		
		//Crea instancia para dibujar y rellenar rectangulo con o sin bordes redondeados
		RoundRectangle round 			= new RoundRectangle();
		// Two cell events are used in this method. round decorates the title block and roun
		// decorates the column-heading block.
		RoundRecLine   roun				= new RoundRecLine();
		// getHFFonts returns a new array on every call. Changing a font here therefore does not
		// affect the footer or body, which fetch their own arrays.
		Font [] fonts 					= getHFFonts();
		//Arreglo con meses
		String [] Meses = {"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO","TOTAL"};
		
		//Tabla principal que tendra los encabezados
		PdfPTable header = new PdfPTable(1);
		// setWidths throws only when the array length differs from the column count. Each call in
		// this file passes a matching length, so the empty catch blocks are not reached in
		// practice.
		float[] widths 		   = {1f};try{header.setWidths(widths);}catch(Exception e){}
		header.setWidthPercentage(100);
		// Gives the header an absolute width of 750 points. That equals the landscape page width
		// of 792 less the 20 and 22 point side margins.
		header.setTotalWidth(750);
		
		// Two columns, logo and title text. Widths 0.1 to 0.7 give the logo 1/8 of the row and the
		// title 7/8.
		PdfPTable innerTable = new PdfPTable(2);
		// The widths variable is reassigned for each table rather than shared. setWidths takes the
		// values it needs at the time of the call.
		widths 		   = new float[]{0.1f, 0.7f};try{innerTable.setWidths(widths);}catch(Exception e){}
		innerTable.setWidthPercentage(100);
		
		//Tabla que despliega cabeza del bloque de informacion del ingreso excedente
		PdfPTable tableCabeza = new PdfPTable(10);
		// Ten columns: clave, dependencia, seven 1.5-wide month slots (six months plus TOTAL) and
		// the semester total. The widths add up to 0.32 + 1.58 + 7×1.5 + 0.5 = 12.9, the same sum
		// as the body table in Contenido, so each month slot lines up with three 0.5 body columns.
		widths 		  = new float[]{0.32f, 1.58f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 0.50f};try{tableCabeza.setWidths(widths);}catch(Exception e){}
		tableCabeza.setWidthPercentage(100);
		
		//Tipos de ingreso por mes
		PdfPTable tableProDerApro = new PdfPTable(3);
		// Three equal subcolumns. Inside a 1.5-wide month slot, each becomes 0.5, matching the
		// body's per-type columns.
		widths 		   = new float[]{0.3f, 0.3f, 0.3f};try{tableProDerApro.setWidths(widths);}catch(Exception e){}
		tableProDerApro.setWidthPercentage(100);
		
		/*Tabla superior header*/
		
		innerTable.addCell(getIPNimage());
		// All four paragraphs go into this one cell. addText returns the same cell, which lets the
		// calls be reassigned in a chain. The font sizes shrink 10, 8, 6, 5 down the block.
		PdfPCell cell	= getNewCellB(Rectangle.NO_BORDER);
		cell 			= addText(cell, "INSTITUTO POLITÃ‰CNICO NACIONAL\n SECRETARÃ\ufffdA DE ADMINISTRACIÃ“N", fonts[0], Element.ALIGN_CENTER);
		cell 			= addText(cell, "DIRECCIÃ“N DE RECURSOS FINANCIEROS\n DIVISIÃ“N DE FINANZAS", fonts[1], Element.ALIGN_CENTER);
		cell 			= addText(cell, "DEPARTAMENTO DE INGRESOS AUTOGENERADOS", fonts[2], Element.ALIGN_CENTER);
		// The year comes from getAnio(). A null year would be printed as the text null by string
		// concatenation.
		cell 			= addText(cell, "R E P O R T E  A C U M U L A D O  M E N S U A L  D E  I N G R E S O S  E X C E D E N T E S  D E  E N E R O - J U N I O  D E  " + RAMSIEVO.getAnio(), fonts[3], Element.ALIGN_CENTER);
		// Adding this second cell completes the only row of innerTable. A missing cell would leave
		// the row incomplete.
		innerTable.addCell(cell);
		//Encabezado tabla principal
		cell    = getNewCellB(Rectangle.NO_BORDER);
		// The whole title block is wrapped in a single borderless cell, so the round cell event
		// applies to one rectangle around the logo and the text.
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		// header has one column, so each empty cell is a blank spacer row between the title block
		// and the column headings.
		header.addCell(getNewCellB(Rectangle.NO_BORDER));
		header.addCell(getNewCellB(Rectangle.NO_BORDER));
		header.addCell(getNewCellB(Rectangle.NO_BORDER));
		
		/*Tabla tipos de ingreso*/
		tableProDerApro.addCell(addText(getNewCellB(Rectangle.RIGHT), "PRODUCTOS", fonts[6], Element.ALIGN_CENTER));
		tableProDerApro.addCell(addText(getNewCellB(Rectangle.RIGHT), "DERECHOS", fonts[6], Element.ALIGN_CENTER));
		tableProDerApro.addCell(addText(getNewCellB(Rectangle.NO_BORDER), "APROVECHAMIENTOS", fonts[6], Element.ALIGN_CENTER));
		/*Tabla info cabeza*/
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT), "CLAVE U.R.", fonts[6], Element.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT), "DEPENDENCIA", fonts[6], Element.ALIGN_CENTER));
		// Runs seven times, once per Meses entry, six months plus TOTAL. Together with the two
		// leading cells and the trailing total cell, that gives exactly the ten cells tableCabeza
		// needs for one row.
		for (int m = 0; m < Meses.length; m++) {
			//Columnas para los meses
			PdfPTable tableMes 	   = new PdfPTable(1);
			// Each month gets its own one-column table: the month name in the first row and the
			// three type headings in the second.
			widths 		   	   = new float[]{1f};try{tableMes.setWidths(widths);}catch(Exception e){}
			tableMes.setWidthPercentage(100);
			
			// The bottom border draws the line between the month name and its three subheadings.
			PdfPCell cellMes	= getNewCellB(Rectangle.BOTTOM);
			// The extra bottom padding keeps the month name clear of the line drawn under it.
			cellMes.setPaddingBottom(5);
			tableMes.addCell(addText(cellMes, Meses[m], fonts[6], Element.ALIGN_CENTER));
			// cell is reused from the title block. It is reassigned to a fresh cell here because
			// the earlier cell instance has already been added.
			cell 			 = getNewCellB(Rectangle.NO_BORDER);
			//Tipos de ingreso por mes
			cell.addElement(tableProDerApro);
			// The second row of the month table holds the type headings.
			tableMes.addCell(cell);
			
			// The right border separates one month slot from the next.
			cell    = getNewCellB(Rectangle.RIGHT);
			//Elemento a agregar mes
			cell.addElement(tableMes);
			//Agrega celda por mes a la tabla de cabeza
			tableCabeza.addCell(cell);
		}
		
		//Celda de cabeza del total del primer semestre
		tableCabeza.addCell(addText(getNewCellB(Rectangle.NO_BORDER), "TOTAL\n1ER.SEMESTRE\n"+RAMSIEVO.getAnio(), fonts[6], Element.ALIGN_CENTER));
		
		// The heading row is wrapped in one cell so roun decorates the whole heading band as a
		// single rectangle.
		PdfPCell cellCabeza    = getNewCellB(Rectangle.NO_BORDER);
		cellCabeza.addElement(tableCabeza);
		cellCabeza.setCellEvent(roun);
		// This is the last row of header: title block, three spacer rows, then the column
		// headings.
		header.addCell(cellCabeza);
		
		// No cells in header are read again after this point. The caller hands this table to the
		// page event.
		return header;
	}
	
	
	/*
	 * Tabla que tendra informacion de footer
	 */
	private PdfPTable setFooter(ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIEVO){
		
		//Crea instancia para dibujar y rellenar rectangulo con o sin bordes redondeados
		RoundRectangle round = new RoundRectangle();
		// Only fonts[2] and fonts[3] are used in the footer, at 6 and 5 points.
		Font [] fonts 		 = getHFFonts();
		
		// This one-column widths array is passed to all three tables built below.
		float[] widths 		 = {1f};
		PdfPTable innerTable = new PdfPTable(1);
		try{innerTable.setWidths(widths);}catch(Exception e){}
		// innerTable holds only the printed-by line, so the rounded frame from round surrounds
		// just that line.
		innerTable.setWidthPercentage(100);
		
		//Fecha de impresion
		Date fecha = new Date();
		// The date is read once, while the footer is built. Every page of one report shows the
		// same print date, formatted day/month/year with padding, for example day 5 of month 3
		// becomes 05/03/ followed by the four-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		// A null value from getQuienImprimio() is printed as the text null because of string
		// concatenation.
		PdfPCell cell = addText(getNewCellB(Rectangle.NO_BORDER), "IMPRIMIÃ“: "+RAMSIEVO.getQuienImprimio()+"              FECHA IMPRESIÃ“N: "+sdf.format(fecha), fonts[2], Element.ALIGN_LEFT);
		innerTable.addCell(cell);
		
		// SELLO
		PdfPTable selloTable = new PdfPTable(1);
		// The sello line sits in its own table and is added below the framed line without a cell
		// event, so it is not framed.
		try{selloTable.setWidths(widths);}catch(Exception e){}
		selloTable.setWidthPercentage(100);
		
		// A long sello string wraps within the full 750-point width at 5 points.
		cell = addText(getNewCellB(Rectangle.NO_BORDER), "SELLO: "+RAMSIEVO.getSello(), fonts[3], Element.ALIGN_LEFT);
		selloTable.addCell(cell);

		
/*Tabla pie pagina or FOOTER*/
		PdfPTable footer = new PdfPTable(1);
		try{footer.setWidths(widths);}catch(Exception e){}
		footer.setWidthPercentage(100);
		// As with the header, an absolute width of 750 points is given here.
		footer.setTotalWidth(750);
		
		// First footer row: the framed printed-by and date line.
		cell	= getNewCellB(Rectangle.NO_BORDER);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);
		
		// Second footer row: the unframed sello text.
		cell = getNewCellB(Rectangle.NO_BORDER);
		cell.addElement(selloTable);
		footer.addCell(cell);
		
		return footer;
	}
	
	/*
	 * Tabla que contendra todo el cuerpo del documento
	 */
	private PdfPTable Contenido(ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIEVO) throws DocumentException{
		
		//Tabla principal que dividira en partes la hoja
		PdfPTable tablePrincipal 			= new PdfPTable(1);
		//Tabla que tendra el cuerpo principal de informacion del reporte
		PdfPTable tableCuerpo    			= new PdfPTable(24);
		//Tabla que tendra firmas inferior
		PdfPTable tableFirmas    			= new PdfPTable(3);
		//Firmas multiples
		PdfPTable tableFirmasElaboro		= new PdfPTable(1);
		// One single-column table per signer group, so each group's image and name lines stack
		// vertically within one of the three firmas columns.
		PdfPTable tableFirmasReviso			= new PdfPTable(1);
		PdfPTable tableFirmasAutorizo		= new PdfPTable(1);
		//Redondear bloque
		RoundRecLine roun					= new RoundRecLine();
		
		// 24 widths: clave 0.32, name 1.58, then twenty-two columns of 0.5 for 6 months × 3 types,
		// 3 total columns and the semester total. The sum is 12.9, the same as the header's
		// tableCabeza, so each group of three 0.5 columns falls under one 1.5 month heading.
		float[] widthsIni                   = new float[]{0.32f, 1.58f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
        // fonts[7], 3.5 points, is used for amounts and clave. fonts[6], 3 points, is used for
        // dependencia names, so many columns fit in the landscape width.
        Font fonts[]                        = getHFFonts();
        
        // setSplitLate(false) lets a row that does not fit begin on the current page and continue
        // on the next. This matters because the whole body is a single row of tablePrincipal, and
        // it must be able to break across pages.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100);
        tablePrincipal.setTotalWidth(750);
        
        tableCuerpo.setSplitLate(false);
        // The body table fills the width of the cell it is placed in. tablePrincipal's 750-point
        // total width is not applied to it directly.
        tableCuerpo.setWidthPercentage(100);
        // Widths are set before any cell is added. setWidths would throw DocumentException if the
        // array length were not 24, and Contenido passes that exception on.
        tableCuerpo.setWidths(widthsIni);
        
        //firmas
        widthsIni = new float[]{0.3f, 0.3f, 0.3f};
        // The three firmas columns share the width equally at 0.3 each.
        tableFirmas.setSplitLate(false); 
        tableFirmas.setWidthPercentage(100);
        tableFirmas.setWidths(widthsIni);
        
        widthsIni = new float[]{1f};
        tableFirmasElaboro.setSplitLate(false); 
        tableFirmasElaboro.setWidthPercentage(100);
        tableFirmasElaboro.setWidths(widthsIni);
        
        widthsIni = new float[]{1f};
        tableFirmasReviso.setSplitLate(false); 
        tableFirmasReviso.setWidthPercentage(100);
        tableFirmasReviso.setWidths(widthsIni);
        
        widthsIni = new float[]{1f};
        tableFirmasAutorizo.setSplitLate(false); 
        tableFirmasAutorizo.setWidthPercentage(100);
        tableFirmasAutorizo.setWidths(widthsIni);
        
        /*Info IE dependencias divididas por meses*/
        for (int i = 0; i < RAMSIEVO.getListDependencias().size(); i++) {
        	//Clave UR
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getClaveUR(),                 fonts[7], Element.ALIGN_CENTER));
            //NOmbre dependencia
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getNombreUr(),                 fonts[6], Element.ALIGN_LEFT));
            //Productos - Mes 1
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes1().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes1().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes1().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
            
          //Mes 2
            //Productos - Mes 2
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes2().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes2().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes2().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
          //Mes 3
            //Productos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes3().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes3().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes3().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
          //Mes 4
            //Productos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes4().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes4().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes4().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
          //Mes 5
            //Productos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes5().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes5().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes5().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
          //Mes 6
            //Productos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes6().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes6().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMes6().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
          //MESES TOTAL
            //Productos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMesesTotal().getTotalProductos(),    fonts[7], Element.ALIGN_RIGHT));
            //Derechos 
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMesesTotal().getTotalDerechos(),     fonts[7], Element.ALIGN_RIGHT));
            //Aprovechamientos
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getMesesTotal().getTotalAprovechamientos(),    fonts[7], Element.ALIGN_RIGHT));
            //Total ingreso semestral
            tableCuerpo.addCell(addText(   getNewCellB(Rectangle.LEFT | Rectangle.BOTTOM)   , RAMSIEVO.getListDependencias().get(i).getTotalIngresoSemestral(),    fonts[7], Element.ALIGN_RIGHT));
            
		}
        
		// The body is wrapped in one borderless cell with the roun event, so a single decorated
		// frame surrounds all dependencia rows across their height.
		PdfPCell cellCuerpo    = getNewCellB(Rectangle.NO_BORDER);
		cellCuerpo.addElement(tableCuerpo);
		cellCuerpo.setCellEvent(roun);
		// This first row of tablePrincipal can span pages because of setSplitLate(false) above.
		tablePrincipal.addCell(cellCuerpo);
		//3 Renglones en blanco antes del bloque inferior de firmas
		tablePrincipal.addCell(getNewCellB(Rectangle.NO_BORDER));
		// Together with the lines before and after, this gives three blank rows separating the
		// amounts from the signature block.
		tablePrincipal.addCell(getNewCellB(Rectangle.NO_BORDER));
		tablePrincipal.addCell(getNewCellB(Rectangle.NO_BORDER));
		//Titulos del bloque de firmas
		tableFirmas.addCell(addText(getNewCellB(Rectangle.NO_BORDER), "ELABORARON", fonts[2], Element.ALIGN_CENTER));
		// The three titles fill the first row of tableFirmas, and the next three empty cells make
		// a blank row beneath them.
		tableFirmas.addCell(addText(getNewCellB(Rectangle.NO_BORDER), "REVISÃ“", fonts[2], Element.ALIGN_CENTER));
		tableFirmas.addCell(addText(getNewCellB(Rectangle.NO_BORDER), "AUTORIZÃ“", fonts[2], Element.ALIGN_CENTER));
		//Renglon en blanco del bloque de firmas
		tableFirmas.addCell(getNewCellB(Rectangle.NO_BORDER));
		// The blank row keeps the titles apart from the signature images.
		tableFirmas.addCell(getNewCellB(Rectangle.NO_BORDER));
		tableFirmas.addCell(getNewCellB(Rectangle.NO_BORDER));
		//Agregar bloque elaboro
		for (int ne = 0; ne < RAMSIEVO.getElaboraron().size(); ne++ ) {
			// Each signer of the elaboraron group adds up to five rows: an image row when the
			// image loads, the name block and three blank rows. With three signers, this column is
			// up to fifteen rows tall.
			Image imgFir = null;
			try{
				//Carga de imagen de firma

				imgFir = com.lowagie.text.Image.getInstance(RAMSIEVO.getElaboraron().get(ne).geUrlFirma());
				// scaleToFit keeps the aspect ratio within a 40 by 40 box. A 200 by 100 image
				// becomes 40 by 20.
				imgFir.scaleToFit(40f, 40f);
				imgFir.setGrayFill(0.9f);//Grado de oscuridad
				imgFir.setAlignment(Image.MIDDLE);
				PdfPCell cellImg = getNewCellB(Rectangle.NO_BORDER);
				cellImg.addElement(imgFir);
				// The image cell is added only when getInstance and the settings above succeed.
				tableFirmasElaboro.addCell(cellImg);

			}catch (Exception ex){
				// A missing or unreadable firma file leaves out only the image. The name block
				// below is still added, so that signer drops from five rows to four.
				ex.printStackTrace();
			}
				// This cell is built outside the try so the name block appears whether or not the
				// image loaded.
				PdfPCell cellAlineado = getNewCellB(Rectangle.NO_BORDER);
				cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
				cellAlineado.setUseAscender(true);
				// The underscores form the signature line, followed by title, full name and
				// puesto. Null parts are printed as the text null by string concatenation.
				tableFirmasElaboro.addCell(addText(cellAlineado,"______________________________\n"+RAMSIEVO.getElaboraron().get(ne).getTitulo()+"  "+RAMSIEVO.getElaboraron().get(ne).getNombre()+" "+RAMSIEVO.getElaboraron().get(ne).getApellidoP()+" "+RAMSIEVO.getElaboraron().get(ne).getApellidoM() +"\n"+RAMSIEVO.getElaboraron().get(ne).getPuesto(),fonts[2], Element.ALIGN_CENTER));
			// Three blank rows separate one signer from the next in this column.
			tableFirmasElaboro.addCell(getNewCellB(Rectangle.NO_BORDER));
			tableFirmasElaboro.addCell(getNewCellB(Rectangle.NO_BORDER));
			tableFirmasElaboro.addCell(getNewCellB(Rectangle.NO_BORDER));
			
		}
		// The elaboraron column is complete. Its cell becomes the first cell of the third row of
		// tableFirmas.
		PdfPCell cellFirmasElaboro = getNewCellB(Rectangle.NO_BORDER);
		cellFirmasElaboro.addElement(tableFirmasElaboro);
		tableFirmas.addCell(cellFirmasElaboro);
		//Agregar bloque reviso
		Image imgFir = null;
		// Reviso has a single signer, so there is no loop. If its image fails, the column holds
		// only the name block.
		try{
			//Carga de imagen de firma
			imgFir = Image.getInstance(RAMSIEVO.getReviso().geUrlFirma());
			imgFir.scaleToFit(40f, 40f);
			imgFir.setGrayFill(0.9f);//Grado de oscuridad
			imgFir.setAlignment(Image.MIDDLE);
			PdfPCell cellImg = getNewCellB(Rectangle.NO_BORDER);
			cellImg.addElement(imgFir);
			tableFirmasReviso.addCell(cellImg);
		}catch (Exception ex){
			ex.printStackTrace();
		}
			// Unlike the elaboraron block, no blank rows follow the reviso name block.
			PdfPCell cellAlineado = getNewCellB(Rectangle.NO_BORDER);
			cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
			cellAlineado.setUseAscender(true);
			tableFirmasReviso.addCell(addText(cellAlineado,"______________________________\n"+RAMSIEVO.getReviso().getTitulo()+"  "+RAMSIEVO.getReviso().getNombre()+" "+RAMSIEVO.getReviso().getApellidoP()+" "+RAMSIEVO.getReviso().getApellidoM() +"\n"+RAMSIEVO.getReviso().getPuesto(),fonts[2], Element.ALIGN_CENTER));

		PdfPCell cellFirmasReviso = getNewCellB(Rectangle.NO_BORDER);
		// Top alignment keeps the reviso column aligned to the top of the row, since the
		// elaboraron column beside it is usually taller.
		cellFirmasReviso.setVerticalAlignment(Element.ALIGN_TOP);
		cellFirmasReviso.setUseAscender(true);
		cellFirmasReviso.addElement(tableFirmasReviso);
		tableFirmas.addCell(cellFirmasReviso);
		
        //Agregar bloque AUTORIZO
		
		try{
			//Carga de imagen de firma
			imgFir = Image.getInstance(RAMSIEVO.getAutorizo().geUrlFirma());
			imgFir.scaleToFit(40f, 40f);
			imgFir.setGrayFill(0.9f);//Grado de oscuridad
			imgFir.setAlignment(Image.MIDDLE);
			PdfPCell cellImg = getNewCellB(Rectangle.NO_BORDER);
			cellImg.addElement(imgFir);
			tableFirmasAutorizo.addCell(cellImg);
		}catch (Exception ex){
			ex.printStackTrace();
		}
			// cellAlineado is reassigned to a new cell because the previous instance already sits
			// in tableFirmasReviso.
			cellAlineado = getNewCellB(Rectangle.NO_BORDER);
			cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
			cellAlineado.setUseAscender(true);
			// Built the same way as the reviso name block, with getAutorizo() in place of
			// getReviso().
			tableFirmasAutorizo.addCell(addText(cellAlineado,"______________________________\n"+RAMSIEVO.getAutorizo().getTitulo()+"  "+RAMSIEVO.getAutorizo().getNombre()+" "+RAMSIEVO.getAutorizo().getApellidoP()+" "+RAMSIEVO.getAutorizo().getApellidoM() +"\n"+RAMSIEVO.getAutorizo().getPuesto(),fonts[2], Element.ALIGN_CENTER));
		
		// With this third cell, the row of tableFirmas is complete: elaboraron, reviso and
		// autorizo side by side.
		PdfPCell cellFirmasAutorizo = getNewCellB(Rectangle.NO_BORDER);
		cellFirmasAutorizo.setVerticalAlignment(Element.ALIGN_TOP);
		cellFirmasAutorizo.setUseAscender(true);		
		cellFirmasAutorizo.addElement(tableFirmasAutorizo);
		// The row completed here is the one that places the three signer columns under their
		// titles.
		tableFirmas.addCell(cellFirmasAutorizo);
        
		//AGREGAR BLOQUE DE FIRMAS A TABLA PRINCIPAL
		PdfPCell cellFirmas = getNewCellB(Rectangle.NO_BORDER);
		// The whole signature block becomes the last row of tablePrincipal, after the body and the
		// spacer rows.
		cellFirmas.addElement(tableFirmas);		
		tablePrincipal.addCell(cellFirmas);
        
        // Returned unattached. createPdf adds it to the document once the document is open.
        return tablePrincipal;
	}
	
	
	/* 
	 * Tipos de fuente
	 */
	private Font[] getHFFonts(){
		// Fonts 0 to 3 are bold Helvetica at 10, 8, 6 and 5 points for the title, footer and
		// signature texts. Fonts 6 and 7 are bold Helvetica at 3 and 3.5 points for column heads
		// and body values.
		Font[] fonts	  = new Font[8];
		fonts[0]          = new Font(Font.HELVETICA, 10f, Font.BOLD);
	    fonts[1]          = new Font(Font.HELVETICA, 8f , Font.BOLD);
	    fonts[2]          = new Font(Font.HELVETICA, 6f , Font.BOLD);
	    fonts[3]          = new Font(Font.HELVETICA, 5f , Font.BOLD);
	    fonts[4]          = new Font(8  , 9f );
	    fonts[5]          = new Font(8  , 7f);
	    fonts[6]          = new Font(Font.HELVETICA, 3f , Font.BOLD);
	    fonts[7]          = new Font(Font.HELVETICA, 3.5f , Font.BOLD);
		return fonts;
	}
	  
	/**
	 * Numeracion de paginas
	*/
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y){
		// Takes the first-pass bytes and writes a stamped copy into BA. The input stream is only
		// read, never modified.
		ByteArrayOutputStream BA = new ByteArrayOutputStream();
		try {
			// The reader parses a snapshot of the bytes, so baos must already hold a closed,
			// complete PDF.
			PdfReader reader     = new PdfReader(baos.toByteArray());
			PdfStamper stamper   = new PdfStamper(reader, BA);
			// Helvetica Bold with the CP1252 encoding and no embedding.
			BaseFont bf          = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			// j is the total page count, used both as the loop bound and in every label.
			int j                = reader.getNumberOfPages();
			
			// Pages are numbered from 1 in PdfReader. In a three-page report, page 2 gets a label
			// with 2 and 3.
			for (int i = 1; i <= j; i++) {
	            // Over-content is drawn above the existing page content, at the same (x, y) on
	            // every page. With the margins from createPdf, that is (727, 37.5) in 5-point
	            // type.
	            PdfContentByte over = stamper.getOverContent(i);
	            over.beginText();
	            over.setFontAndSize(bf, 5);
	            over.setTextMatrix(x,y);
	            over.showText("PÃ¡gina " + i + " de " + j);
	            over.endText();
			}
			// The stamper writes the stamped file into BA only when it is closed. Returning BA
			// before this point would give an incomplete PDF.
			stamper.close(); 
			reader.close();
			return BA;
		} catch (Exception e) {
			// Any failure, from reading, stamping or font creation, turns into a null result
			// instead of an exception.
			return null;
		}
	}
	
	/**
	 * Obtencion de imagen ipn
	 */
	private PdfPCell getIPNimage(){
		// On any failure the empty, borderless cell is returned as is, so the header still gets
		// its logo column.
		PdfPCell cell  = getNewCellB(Rectangle.NO_BORDER);
		try{
			// The image location is read from the Resources property url.img.escudo.ipn. A missing
			// or unreadable value ends up in the empty catch below.
			Resources r = Resources.getInstance();
            Image img   = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            // The image is scaled to fit within 80 by 80 points, keeping its aspect ratio.
            img.scaleToFit(80f, 80f);
            img.setGrayFill(0.9f);//Grado de oscuridad
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
		}catch(Exception e){};
		return cell;
	}
	
	/**
	 * Obtencion de Celda
	 */
	private PdfPCell getNewCellB(int Borde){
		// Borde is an iText side bitmask. Rectangle.RIGHT | Rectangle.BOTTOM draws only those two
		// sides, and NO_BORDER draws none.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Borde);
	    cell.setBorderColor(Color.LIGHT_GRAY);//COLOR BORDER LIGHT_GRAY
	    // Middle alignment is the vertical default for every cell created here. Some callers
	    // override it with ALIGN_TOP.
	    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    return cell;
	}
	
	/**
	 * Metodo para agregar texto a celdas
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		// Text is added as a Paragraph element, which puts the cell in composite mode. Horizontal
		// alignment therefore comes from the paragraph's own setting rather than from the cell.
		Paragraph paragraph = new Paragraph(text,font);
		paragraph.setAlignment(align);
		// Every paragraph gets 5 points of space above it. Several calls on one cell stack with
		// that gap between them.
		paragraph.setSpacingBefore(5);
		// The same cell is returned so calls can be chained or reassigned, as in setHeader.
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * Builds sample data, renders it, writes the bytes to a fixed local file and asks the desktop
	 * to open it.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException{
	  	FileOutputStream fos = null;
	  	// The output stream is opened before the try block, so a failure to create the file
	  	// propagates out of main.
	  	fos = new FileOutputStream("C:\\Temp\\ReporteMAIES2.pdf");
	  	try{
	  		
	  		// A single AcumuladoMensualIngresosExcedentesVO instance is filled once per pass and
	  		// added to the list on each pass. The list ends up holding ten references to the same
	  		// object, so all ten body rows show identical values.
	  		AcumuladoMensualIngresosExcedentesVO IE = new AcumuladoMensualIngresosExcedentesVO(); 
	  		ReporteAcumuladoMensualSemestralIngresosExcedentesVO obj = new ReporteAcumuladoMensualSemestralIngresosExcedentesVO();
	  		// The header text uses getAnio(), which is set just below.
	  		obj.setMes("JULIO - DICIEMBRE");
	  		obj.setAnio("2012");
	  		obj.setSello("VM,06M690VM34893847Y6'45VM,06M690VM3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y3VM,06M690VM34893847Y6'4578Y378Y378");
	  		obj.setQuienImprimio("Encargado Area");
	  		
	  		// Ten passes produce ten body rows, enough to exercise row layout in the body table.
	  		for (int i = 0; i < 10; i++) {
				IE.setClaveUR("UKO001");
				IE.setNombreUr("CENTRO DE NANOCIENCIAS Y MICRO NANOTECNOLOGIAS");
				IE.getMes1().setTotalProductos("111,111,111.00");
				IE.getMes1().setTotalDerechos("222,222,222.00");
				IE.getMes1().setTotalAprovechamientos("333,333,333.00");
				IE.getMes2().setTotalProductos("111,111,111.00");
				IE.getMes2().setTotalDerechos("222,222,222.00");
				IE.getMes2().setTotalAprovechamientos("333,333,333.00");
				IE.getMes3().setTotalProductos("111,111,111.00");
				IE.getMes3().setTotalDerechos("222,222,222.00");
				IE.getMes3().setTotalAprovechamientos("333,333,333.00");
				IE.getMes4().setTotalProductos("111,111,111.00");
				IE.getMes4().setTotalDerechos("222,222,222.00");
				IE.getMes4().setTotalAprovechamientos("333,333,333.00");
				IE.getMes5().setTotalProductos("111,111,111.00");
				IE.getMes5().setTotalDerechos("222,222,222.00");
				IE.getMes5().setTotalAprovechamientos("333,333,333.00");
				IE.getMes6().setTotalProductos("111,111,111.00");
				IE.getMes6().setTotalDerechos("222,222,222.00");
				IE.getMes6().setTotalAprovechamientos("333,333,333.00");
				IE.getMesesTotal().setTotalProductos("111,111,111.00");
				IE.getMesesTotal().setTotalDerechos("222,222,222.00");
				IE.getMesesTotal().setTotalAprovechamientos("333,333,333.00");
				IE.setTotalIngresoSemestral("123,123,123.00");
				IE.getMesesGranTotal().setTotalProductos("111,111,111.00");
				IE.getMesesGranTotal().setTotalDerechos("222,222,222.00");
				IE.getMesesGranTotal().setTotalAprovechamientos("333,333,333.00");
				IE.setGranTotalIngreso("100,000,000.00");
		  		obj.getListDependencias().add(IE);
			}
	  		
	  		// One EmpleadoVO serves as all three elaboraron entries and as both reviso and
	  		// autorizo, so all five signature blocks show the same person.
	  		EmpleadoVO Emp = new EmpleadoVO();
			Emp.setTitulo("C.P.");
			Emp.setNombre("Juan");
			Emp.setApellidoP("Perez");
			Emp.setApellidoM("Garcia");
			Emp.setPuesto("Supervisor");
			// If this image path cannot be read, each signature block simply omits its image, as
			// handled in Contenido.
			Emp.setUrlFirma("C:/Users/usuario/Desktop/F.jpg");
			for (int i = 0; i < 3; i++) {
				obj.getElaboraron().add(Emp);
			}
			
			obj.setReviso(Emp);
			obj.setAutorizo(Emp);
			
	  		ReporteAcumuladoMensualSemestre1IngresosExcedentes ReporteIE = new ReporteAcumuladoMensualSemestre1IngresosExcedentes();
		  	// createPdf can return null when page stamping fails. toByteArray() would then throw,
		  	// and the catch below would print it.
		  	fos.write(ReporteIE.createPdf(obj).toByteArray());
		  	fos.close();
	    	// Executable.openDocument, from the iText tools package, hands the written file to the
	    	// system's default viewer.
	    	Executable.openDocument("C:\\Temp\\ReporteMAIES2.pdf");
		}catch(Exception ex){
				ex.printStackTrace();
			}
	}
}
