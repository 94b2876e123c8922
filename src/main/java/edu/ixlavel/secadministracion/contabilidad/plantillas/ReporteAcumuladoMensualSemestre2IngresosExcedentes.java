/*
 * Builds a landscape PDF report of July–December income per dependency, split into products,
 * rights and "aprovechamientos", and returns its bytes. createPdf builds a fixed header table, a
 * footer table and one body table from the report value object, and registers the header and
 * footer as the writer's page event. The body is a 28-column grid with one row per dependency,
 * followed by three signature blocks. After the document is closed, a second pass re-reads the
 * finished bytes and stamps a page label on every page, because the page total is only known then.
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

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements PdfBuilder. It keeps no fields, so every createPdf call builds fresh tables, fonts
 * and streams, and one instance can be reused for later reports.
 */
public class ReporteAcumuladoMensualSemestre2IngresosExcedentes implements PdfBuilder{

	/**
	 * Expects a ReporteAcumuladoMensualSemestralIngresosExcedentesVO; any other type fails with a
	 * ClassCastException at the cast. The order of steps matters. The writer and page event are
	 * attached before open() so the first page already has them. The body is added and the
	 * document closed so baos holds a complete PDF. Only then does setPageNumbers read it back. If
	 * that second pass fails it returns null, and createPdf passes that null on. Any exception in
	 * the main block closes the document and is rethrown.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIE = (ReporteAcumuladoMensualSemestralIngresosExcedentesVO) object;
		// Rotated Letter is 792 by 612 points. With margins left 20, right 22, top 151 and bottom
		// 50, the body column is 792-20-22 = 750 points wide, which is the 750 used as the total
		// width of every table here. The tall top band and the bottom band stay clear of the
		// flowing body.
		Document document = new Document(PageSize.LETTER.rotate(), 20, 22, 151, 50);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Placeholder only; it is replaced by the stream returned from setPageNumbers on success.
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        try {
            PdfWriter writer = PdfWriter.getInstance(document,baos);
            // The header and footer tables are built once, from the same value object, before any
            // page exists, and handed to HeaderFooter. Every page therefore gets the same header
            // and footer content, including one print date.
            writer.setPageEvent(new HeaderFooter(setHeader(RAMSIE),setFooter(RAMSIE)));
            PdfPTable tablaPrincipal = Contenido(RAMSIE);
            document.open();
            document.add(tablaPrincipal);
            // The page-label position is computed from the open document's margins. With right() =
            // 770 and bottom() = 50, x = 727 and y = 37.5, which puts the label near the lower
            // right corner, below the body area.
            float x = (document.right() - (43));
            float y = (document.bottom() - (12.5f));
            document.close();
            // Needs the closed document's bytes in baos. Calling it before close() would hand
            // PdfReader an incomplete file.
            baos2 =	setPageNumbers(baos, x, y);
        } catch (Exception e) {
            System.out.println("Error");
            e.printStackTrace();
            document.close();
            throw e;
        }
		return baos2;
	}

	/**
	 * Builds the single-column header table. Its first row is a bordered box with the logo and
	 * four stacked title lines. Three empty rows follow as spacing, then a row holding the
	 * 12-column heading grid. The heading grid's widths are chosen so that it lines up with the 28
	 * body columns built in Contenido.
	 */
	private PdfPTable setHeader(ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIEVO)
	{
		// Both objects are cell events, which iText calls with a cell's drawn bounds. round is
		// attached to the title box and roun to the column-heading box.
		RoundRectangle round = new RoundRectangle();
        RoundRecLine roun = new RoundRecLine();
		Font[] fonts  = getHFFonts();
		// Seven labels, six months plus TOTAL. The loop below turns each one into a header column,
		// so this array fixes seven header columns.
		String Meses[] = new String[]
				{
						"JULIO",
						"AGOSTO",
						"SEPTIEMBRE",
						"OCTUBRE",
						"NOVIEMBRE",
						"DICIEMBRE",
						"TOTAL"
				};
		PdfPTable header = new PdfPTable(1);
		float [] widths = new float[] {1f};
		
		try {
			header.setWidths(widths);
		} catch (Exception e) {}
		
		header.setWidthPercentage(100);
        // A PdfPTable needs an absolute total width before it can be measured or written at fixed
        // coordinates outside the document flow. 750 matches the body width derived from the page
        // margins.
        header.setTotalWidth(750);
        
        PdfPTable innerTable = new PdfPTable(2);
        // Relative widths 0.1 to 0.7 give the logo 1/8 of the box and the title text the other
        // 7/8.
        widths = new float[] {0.1f, 0.7f};
        try {
            innerTable.setWidths(widths);
        } catch (Exception e) {
        }
        
        innerTable.setWidthPercentage(100);
        
        
        PdfPTable tableCabeza = new PdfPTable(12);
        // These widths have the same sum, 14.9, as the body's 28 widths (0.35 + 1.55 + 26 × 0.5).
        // Each 1.5 header column therefore spans exactly three 0.5 body columns. For example, the
        // JULIO heading sits over the body's products, rights and aprovechamientos columns for
        // July. The two narrow 0.5 columns sit over the single semestral and annual total cells.
        widths = new float[] {0.35f,1.55f,1.5f,1.5f,1.5f,1.5f,1.5f,1.5f,1.5f,0.5f,1.5f,0.5f};
        try {
        	tableCabeza.setWidths(widths);
        } catch (Exception e) {}
        tableCabeza.setWidthPercentage(100);
        
        
        PdfPTable tableProDerApro = new PdfPTable(3);
        // Three equal sub-columns that sit under each month label, matching the three value cells
        // per month in the body.
        widths = new float[] {0.3f,0.3f,0.3f};
        try {
        	tableProDerApro.setWidths(widths);
        } catch (Exception e) {}
        tableProDerApro.setWidthPercentage(100);
        
        
        innerTable.addCell(getIPNimage());
        // Four addText calls stack four paragraphs in this one cell, each with its own font and a
        // 5-point gap above it.
        PdfPCell cell = getNewCellB(PdfPCell.NO_BORDER);
        //Se agrega Nombre
        cell = addText(cell,
        		"INSTITUTO POLITÃ‰CNICO NACIONAL\n SECRETAR\u00c3\ufffdA DE ADMINISTRACIÃ“N",
                fonts[0], PdfPCell.ALIGN_CENTER);
        //Se agrega Direccion de recursos financieros
        cell = addText(cell,
        "DIRECCIÃ“N DE RECURSOS FINANCIEROS\n DIVISIÃ“N DE FINANZAS",
        fonts[1], PdfPCell.ALIGN_CENTER);
        //Se agrega Departamento
        cell = addText(cell,
        "DEPARTAMENTO DE INGRESOS AUTOGENERADOS",
        fonts[2], PdfPCell.ALIGN_CENTER);
        //Se agrega titulo
        cell = addText(cell,
        		"R E P O R T E  A C U M U L A D O  M E N S U A L  D E  I N G R E S O S  E X C E D E N T E S  D E  J U L I O - D I C I E M B R E  D E  " +
        RAMSIEVO.getAnio(),
        fonts[3], PdfPCell.ALIGN_CENTER);
        
        
        innerTable.addCell(cell);

        cell = getNewCellB(PdfPCell.NO_BORDER);
        cell.addElement(innerTable);
        // Only this outer cell gets the round event, so the decoration encloses the logo and all
        // the title lines as one block.
        cell.setCellEvent(round);
        header.addCell(cell);
        
        // Three empty, borderless rows give a small vertical gap between the title box and the
        // column headings.
        header.addCell(getNewCellB(PdfPCell.NO_BORDER));
        header.addCell(getNewCellB(PdfPCell.NO_BORDER));
        header.addCell(getNewCellB(PdfPCell.NO_BORDER));
        
        
        // The RIGHT borders on the first two cells draw thin separators between the three
        // sub-headings; the last cell has none because the month cell's own right border closes
        // the group.
        tableProDerApro.addCell(addText( getNewCellB(PdfPCell.RIGHT),
        		"PRODUCTOS", fonts[6], PdfPCell.ALIGN_CENTER));
        tableProDerApro.addCell(addText( getNewCellB(PdfPCell.RIGHT),
        		"DERECHOS", fonts[6], PdfPCell.ALIGN_CENTER));
        tableProDerApro.addCell(addText( getNewCellB(PdfPCell.NO_BORDER),
        		"APROVECHAMIENTOS", fonts[6], PdfPCell.ALIGN_CENTER));
        
        tableCabeza.addCell(addText( getNewCellB(PdfPCell.RIGHT),
        		"CLAVE U.R.", fonts[6], PdfPCell.ALIGN_CENTER));
        tableCabeza.addCell(addText( getNewCellB(PdfPCell.RIGHT),
        		"DEPENDENCIA", fonts[6], PdfPCell.ALIGN_CENTER));
        
        // Each pass builds a small two-row table: the month label with a bottom rule, then the
        // shared three-label table. This is wrapped in a cell with a right border and adds one
        // column to tableCabeza. After the loop, cell still holds the last wrapper, the TOTAL
        // column.
        for (int m = 0; m < Meses.length; m++)
		{
            PdfPTable tableMes = new PdfPTable(1);
        	widths = new float[] {1f};
        	try {
        		tableMes.setWidths(widths);
        	} catch (Exception e) {}
        	tableMes.setWidthPercentage(100);
        	
        	PdfPCell cellMes = getNewCellB(PdfPCell.BOTTOM);
            cellMes.setPaddingBottom(5);
            tableMes.addCell(addText( cellMes,
            		Meses[m], fonts[6], PdfPCell.ALIGN_CENTER));
            cell = getNewCellB(PdfPCell.NO_BORDER);
            // The same tableProDerApro instance is placed under every one of the seven labels, so
            // all seven show identical sub-headings.
            cell.addElement(tableProDerApro);
            tableMes.addCell(cell);
            cell = getNewCellB(PdfPCell.RIGHT);
            cell.addElement(tableMes);
            tableCabeza.addCell(cell);
        }
        
        
        // Tenth column, the narrow one, above the body's single semestral total cell.
        tableCabeza.addCell(addText( getNewCellB(PdfPCell.RIGHT),
        		"TOTAL\n2DO.SEMESTRE\n" + RAMSIEVO.getAnio(), fonts[6], PdfPCell.ALIGN_CENTER));
        
        // Adds the TOTAL month column a second time as the eleventh column. This puts a
        // products/rights/aprovechamientos heading above the body's second group of three total
        // cells.
        tableCabeza.addCell(cell);
        
        // Twelfth, narrow column, above the body's last cell, the annual total.
        tableCabeza.addCell(addText( getNewCellB(PdfPCell.NO_BORDER),
        		"TOTAL\n" + RAMSIEVO.getAnio(), fonts[6], PdfPCell.ALIGN_CENTER));
        
        PdfPCell cellCabeza = getNewCellB(PdfPCell.NO_BORDER);
        cellCabeza.addElement(tableCabeza);
        cellCabeza.setCellEvent(roun);
        header.addCell(cellCabeza);
        
		return header;
	}
	
	/**
	 * Builds the footer table. Its first row is a bordered box with the printer name and print
	 * date. The second row, outside the box, holds the "SELLO" line. Values come straight from the
	 * value object and are concatenated as-is, so a null getter result prints as the text "null".
	 */
	private PdfPTable setFooter(ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIEVO) {
        RoundRectangle round = new RoundRectangle();
		Font[] fonts = getHFFonts();
		
		float [] widths = new float[] {1f};
        PdfPTable innerTable = new PdfPTable(1);
        try {
            innerTable.setWidths(widths);
        } catch (Exception e) {}
        
        innerTable.setWidthPercentage(100);
        
        // The date is taken once when the footer is built, in dd/MM/yyyy form, for example
        // 05/11/2024. Every page of one report shows the same date.
        Date fecha = new Date ();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
        PdfPCell cell = addText(getNewCellB(PdfPCell.NO_BORDER),
                "IMPRIMIÃ“: " + RAMSIEVO.getQuienImprimio() + 
                "              FECHA IMPRESIÃ“N: " + sdf.format(fecha) ,
                fonts[2], PdfPCell.ALIGN_LEFT);
        
        innerTable.addCell(cell);
        
        // Kept as a separate table so the sello line can sit below the rounded box instead of
        // inside it.
        PdfPTable selloTable = new PdfPTable(1);
        try {
        	
        	selloTable.setWidths(widths);
		
        } catch (Exception e) {
        }
        
        selloTable.setWidthPercentage(100);

        cell = addText(getNewCellB(PdfPCell.NO_BORDER), 
        		"SELLO: " + RAMSIEVO.getSello(),
        		fonts[3], PdfPCell.ALIGN_LEFT);
        selloTable.addCell(cell);
        
        
        
        PdfPTable footer = new PdfPTable(1);
        try {
            footer.setWidths(widths);
        } catch (Exception e) { }
      
        
        footer.setWidthPercentage(100);
        // Same 750-point absolute width as the header, so both span the full body width.
        footer.setTotalWidth(750);

        cell = getNewCellB(PdfPCell.NO_BORDER);
        cell.addElement(innerTable);
        // The round event is attached only to the printer/date cell; the sello cell added next has
        // no decoration.
        cell.setCellEvent(round);
        footer.addCell(cell);
        
        
        
        cell = getNewCellB(PdfPCell.NO_BORDER);
        cell.addElement(selloTable);
        footer.addCell(cell);


        return footer;
    }

	/**
	 * Builds the body table. Its first row is a decorated cell holding the 28-column data grid,
	 * followed by three spacer rows and a three-column signature row. The result goes into the
	 * document flow through document.add, so it paginates under the fixed header.
	 */
	private PdfPTable Contenido(ReporteAcumuladoMensualSemestralIngresosExcedentesVO RAMSIEVO) throws DocumentException {
		
		PdfPTable tablePrincipal = new PdfPTable(1);
        // 28 columns: unit key, unit name, 6 months × 3 values, three six-month totals, the
        // semestral total, three grand totals and the annual total (2 + 18 + 3 + 1 + 3 + 1 = 28).
        // Each row must add exactly 28 cells, or the last row is left incomplete.
        PdfPTable tableCuerpo = new PdfPTable(28);
        PdfPTable tableFirmas = new PdfPTable(3);
        PdfPTable tableFirmasElaboro = new PdfPTable(1);
        PdfPTable tableFirmasReviso = new PdfPTable(1);
        PdfPTable tableFirmasAutorizo = new PdfPTable(1);
        RoundRecLine roun = new RoundRecLine();
        // These widths mirror the header grid. The first two columns match the heading's 0.35 and
        // 1.55, and each 0.5 value column is one third of a 1.5 heading column.
        float [] widthsIni = new float[] {0.35f,1.55f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f};
        Font[] fonts = getHFFonts();
        
        // With split-late off, a row that does not fit is split on the current page instead of
        // being pushed whole to the next one. This matters because tablePrincipal's first row is a
        // single cell holding the entire data grid, which can be taller than one page.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100);
        tablePrincipal.setTotalWidth(750);
        
        tableCuerpo.setSplitLate(false);
        tableCuerpo.setWidthPercentage(100);
        tableCuerpo.setWidths(widthsIni);

        widthsIni = new float[] {0.3f,0.3f,0.3f};

        tableFirmas.setSplitLate(false);
        tableFirmas.setWidthPercentage(100);
        tableFirmas.setWidths(widthsIni);
        
        widthsIni =new float[]{1f};
        
        tableFirmasElaboro.setSplitLate(false);
        tableFirmasElaboro.setWidthPercentage(100);
        tableFirmasElaboro.setWidths(widthsIni);
        
        tableFirmasReviso.setSplitLate(false);
        tableFirmasReviso.setWidthPercentage(100);
        tableFirmasReviso.setWidths(widthsIni);
        
        tableFirmasAutorizo.setSplitLate(false);
        tableFirmasAutorizo.setWidthPercentage(100);
        tableFirmasAutorizo.setWidths(widthsIni);


        // Adds one row of 28 cells per dependency, in the same left-to-right order as the header
        // columns. The values are strings already formatted by the caller and printed unchanged,
        // right-aligned. The first cell has right and bottom borders, the last has left and bottom
        // borders, and the rest have left, right and bottom borders. An empty list gives a grid
        // with no rows.
        for (int i = 0; i < RAMSIEVO.getListDependencias().size(); i++) {
        	//CLAVE UR
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getClaveUR(),
                    fonts[7], 
                    PdfPCell.ALIGN_CENTER));
        	
        	//NOMBRE UR
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getNombreUr(),
                    fonts[6], 
                    PdfPCell.ALIGN_LEFT));
        	
        	
        	//PRODUCTOS JULIO
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes1().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS JULIO
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes1().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS JULIO
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes1().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS AGOSTO
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes2().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS AGOSTO
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes2().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS AGOSTO
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes2().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS SEPTIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes3().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS SEPTIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes3().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS SEPTIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes3().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS OCTUBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes4().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS OCTUBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes4().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS OCTUBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes4().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS NOVIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes5().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS NOVIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes5().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS NOVIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes5().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS DICIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes6().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS DICIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes6().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS DICIEMBRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMes6().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS TOTAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMesesTotal().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS TOTAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMesesTotal().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS TOTAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMesesTotal().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//TOTAL 2DO SEMESTRE
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getTotalIngresoSemestral(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//PRODUCTOS TOTAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMesesGranTotal().getTotalProductos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//DERECHOS TOTAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMesesGranTotal().getTotalDerechos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//APROVECHAMIENTOS TOTAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.RIGHT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getMesesGranTotal().getTotalAprovechamientos(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        	//TOTAL ANUAL
        	tableCuerpo.addCell(addText(
            		getNewCellB(PdfPCell.LEFT | PdfPCell.BOTTOM),
            		RAMSIEVO.getListDependencias().get(i).getGranTotalIngreso(),
                    fonts[7], 
                    PdfPCell.ALIGN_RIGHT));
        	
        }
        
        PdfPCell cellCuerpo = getNewCellB(PdfPCell.NO_BORDER);
        cellCuerpo.addElement(tableCuerpo);
        // roun decorates the cell that wraps the whole grid, so the outline follows the grid's
        // drawn bounds on each page it spans.
        cellCuerpo.setCellEvent(roun);
        tablePrincipal.addCell(cellCuerpo);
        
        // Three empty rows separate the data grid from the signatures.
        tablePrincipal.addCell(getNewCellB(PdfPCell.NO_BORDER));
        tablePrincipal.addCell(getNewCellB(PdfPCell.NO_BORDER));
        tablePrincipal.addCell(getNewCellB(PdfPCell.NO_BORDER));
        
        
        // tableFirmas has three columns and fills left to right, so the three labels, then three
        // blanks, then the three nested signature tables must be added in this order to stay in
        // matching columns.
        tableFirmas.addCell(addText(
        		getNewCellB(PdfPCell.NO_BORDER),
        		"ELABORARON", 
                fonts[2], 
                PdfPCell.ALIGN_CENTER));
        
        tableFirmas.addCell(addText(
        		getNewCellB(PdfPCell.NO_BORDER),
        		"REVISÃ“", 
                fonts[2], 
                PdfPCell.ALIGN_CENTER));
        
        tableFirmas.addCell(addText(
        		getNewCellB(PdfPCell.NO_BORDER),
        		"AUTORIZÃ“", 
                fonts[2], 
                PdfPCell.ALIGN_CENTER));
        
        tableFirmas.addCell(getNewCellB(PdfPCell.NO_BORDER));
        tableFirmas.addCell(getNewCellB(PdfPCell.NO_BORDER));
        tableFirmas.addCell(getNewCellB(PdfPCell.NO_BORDER));
        
        // For each person in the list, a single-column stack gets an image cell, a text cell with
        // a signature rule, name and position, and three empty spacer rows. If the image cannot be
        // loaded, the exception is printed and that person has no image row, but the text row is
        // still added.
        for (int ne = 0; ne < RAMSIEVO.getElaboraron().size(); ne++) {
        	try {
				// The signature location is passed to Image.getInstance, which accepts a file name
				// or URL string.
				Image imgFir = Image.getInstance(RAMSIEVO.getElaboraron().get(ne).geUrlFirma());
				// scaleToFit keeps the aspect ratio inside a 40 by 40 box; a 200 × 100 image
				// becomes 40 × 20.
				imgFir.scaleToFit(40,40);
				imgFir.setGrayFill(0.9f);
				imgFir.setAlignment(Element.ALIGN_CENTER);
				PdfPCell cellImg = getNewCellB(PdfPCell.NO_BORDER);
				cellImg.addElement(imgFir);
		        tableFirmasElaboro.addCell(cellImg); 
			} catch (Exception ex) {
				ex.printStackTrace();
			} 
        	
        	PdfPCell cellAlineado = getNewCellB(PdfPCell.NO_BORDER);
        	// Top alignment with ascender use makes the rule line start at the very top of the
        	// cell, directly under the image above it.
        	cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
        	cellAlineado.setUseAscender(true);
        	tableFirmasElaboro.addCell(addText(
        			cellAlineado,
	        		"______________________________\n" +
	        		RAMSIEVO.getElaboraron().get(ne).getTitulo() + "  " +
	        		RAMSIEVO.getElaboraron().get(ne).getNombre() + " " +
	        		RAMSIEVO.getElaboraron().get(ne).getApellidoP() + " " +
	        		RAMSIEVO.getElaboraron().get(ne).getApellidoM() + "\n" +
	        		RAMSIEVO.getElaboraron().get(ne).getPuesto(), 
	                fonts[2], 
	                PdfPCell.ALIGN_CENTER));
            tableFirmasElaboro.addCell(getNewCellB(PdfPCell.NO_BORDER));
            tableFirmasElaboro.addCell(getNewCellB(PdfPCell.NO_BORDER));
            tableFirmasElaboro.addCell(getNewCellB(PdfPCell.NO_BORDER));
        }   
        
        // The whole list of preparers goes into one cell, so it occupies only the first signature
        // column however many people it holds.
        PdfPCell cellFirmasElaboro = getNewCellB(PdfPCell.NO_BORDER);
        cellFirmasElaboro.addElement(tableFirmasElaboro);
        tableFirmas.addCell(cellFirmasElaboro);
        

        // Same image handling as for the preparers, for the single reviewer. A load failure only
        // drops the image row.
        try {
			{
				Image imgFir = Image.getInstance(RAMSIEVO.getReviso().geUrlFirma());
				imgFir.scaleToFit(40,40);
				imgFir.setGrayFill(0.9f);
				imgFir.setAlignment(Element.ALIGN_CENTER);
				PdfPCell cellImg = getNewCellB(PdfPCell.NO_BORDER);
				cellImg.addElement(imgFir);
				tableFirmasReviso.addCell(cellImg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        
        // Unlike the preparer loop, no spacer rows follow the reviewer and authorizer text, so
        // their blocks are shorter.
        PdfPCell cellAlineado = getNewCellB(PdfPCell.NO_BORDER);
    	cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
    	cellAlineado.setUseAscender(true);
    	tableFirmasReviso.addCell(addText(
    			cellAlineado,
        		"______________________________\n" +
        		RAMSIEVO.getReviso().getTitulo() + "  " +
        		RAMSIEVO.getReviso().getNombre() + " " +
                RAMSIEVO.getReviso().getApellidoP() + " " +
                RAMSIEVO.getReviso().getApellidoM() + "\n" +
                RAMSIEVO.getReviso().getPuesto(), 
                fonts[2], 
                PdfPCell.ALIGN_CENTER));
        PdfPCell cellFirmasReviso = getNewCellB(PdfPCell.NO_BORDER);
        // Top alignment keeps this single-person block level with the top of the preparers' column
        // when that column is taller.
        cellFirmasReviso.setVerticalAlignment(Element.ALIGN_TOP);
        cellFirmasReviso.setUseAscender(true);
        cellFirmasReviso.addElement(tableFirmasReviso);
        tableFirmas.addCell(cellFirmasReviso);
      
        
        // Same handling for the single authorizer in the third signature column.
        try {
			{
				Image imgFir = Image.getInstance(RAMSIEVO.getAutorizo().geUrlFirma());
				imgFir.scaleToFit(40,40);
				imgFir.setGrayFill(0.9f);
				imgFir.setAlignment(Element.ALIGN_CENTER);
				PdfPCell cellImg = getNewCellB(PdfPCell.NO_BORDER);
				cellImg.addElement(imgFir);
				tableFirmasAutorizo.addCell(cellImg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        
        cellAlineado = getNewCellB(PdfPCell.NO_BORDER);
    	cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
    	cellAlineado.setUseAscender(true);
    	tableFirmasAutorizo.addCell(addText(
    			cellAlineado,
        		"______________________________\n" +
        		RAMSIEVO.getAutorizo().getTitulo() + "  " +
        		RAMSIEVO.getAutorizo().getNombre() + " " +
                RAMSIEVO.getAutorizo().getApellidoP() + " " +
                RAMSIEVO.getAutorizo().getApellidoM() + "\n" +
                RAMSIEVO.getAutorizo().getPuesto(), 
                fonts[2], 
                PdfPCell.ALIGN_CENTER));
        PdfPCell cellFirmasAutorizo = getNewCellB(PdfPCell.NO_BORDER);
        cellFirmasAutorizo.setVerticalAlignment(Element.ALIGN_TOP);
        cellFirmasAutorizo.setUseAscender(true);
        cellFirmasAutorizo.addElement(tableFirmasAutorizo);
        tableFirmas.addCell(cellFirmasAutorizo);
        
        
        // Wrapped in a borderless cell so the signature row spans the single column of
        // tablePrincipal.
        PdfPCell cellFirmas = getNewCellB(PdfPCell.NO_BORDER);
        cellFirmas.addElement(tableFirmas);
        tablePrincipal.addCell(cellFirmas);

		return tablePrincipal;
	}
	
	/**
	 * Returns a new array on every call, so each table builder gets its own Font objects. Indices
	 * used in this class: 0 (10 pt) for the first title line, 1 (8 pt) for the second, 2 (6 pt)
	 * for the department line, signatures and printer line, 3 (5 pt) for the report title and
	 * sello, 6 (2.5 pt) for header labels and unit names, and 7 (3 pt) for the figures.
	 */
	private Font[] getHFFonts() {
        Font[] fonts = new Font[8];
        fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[3] = new Font(Font.HELVETICA, 5, Font.BOLD);
        fonts[4] = new Font(8, 9);
        fonts[5] = new Font(8, 7);
        fonts[6] = new Font(Font.HELVETICA, 2.5f, Font.BOLD);
        fonts[7] = new Font(Font.HELVETICA, 3, Font.BOLD);
        return fonts;
    }
	
	/**
	 * Reads the finished PDF from baos and copies it through PdfStamper into a new stream, writing
	 * "page i of j" style text on each page's over-content layer at (x, y). Any exception, such as
	 * unreadable input bytes, makes it return null instead of a stream.
	 */
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y) {

        ByteArrayOutputStream BA = new ByteArrayOutputStream();
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            PdfStamper stamper = new PdfStamper(reader, BA);
            // Helvetica Bold with the CP1252 encoding, not embedded, used for the page labels at 5
            // points.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,false);
            PdfContentByte over;
            int i = 0;
            // The total is read once up front, so every label on a 3-page file ends in 3.
            int j = reader.getNumberOfPages();
            //Anade el Texto de la pagina
            while (i < j) {
            	// Pages are numbered from 1, so i is incremented before use. The loop visits 1
            	// through j, for example 1, 2 and 3 when j is 3.
            	i++;
                // Over-content is drawn above the existing page content, so the label stays
                // visible even where the page already has content.
                over = stamper.getOverContent(i);
                // showText is only valid between beginText and endText, and the font must be set
                // before it.
                over.beginText();
                over.setFontAndSize(bf, 5);
                over.setTextMatrix(x, y);
                over.showText("PÃ¡gina " + i + " de " + j);
                over.endText();
            }
            // Closing the stamper writes the modified PDF into BA. Returning BA before this call
            // would give an incomplete document.
            stamper.close();
            reader.close();
            return BA;
        } catch (Exception e) {
            return null;
        }

    }
	
	/**
	 * Returns a borderless cell with the logo, whose location is read from the Resources property
	 * lookup and scaled to fit 80 by 80. If anything fails, the exception is swallowed and the
	 * cell is returned empty, so the header still renders without the image.
	 */
	private PdfPCell getIPNimage() {
        PdfPCell cell = getNewCellB(PdfPCell.NO_BORDER);
        try {
            edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = 
            edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(80f, 80f);
            img.setGrayFill(0.9f);
            img.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
        } catch (Exception e) {
            
        }
        return cell;
    }
	
	/**
	 * Every cell in the report comes from here. The int is a PdfPCell border bitmask such as RIGHT
	 * or LEFT | RIGHT | BOTTOM, and NO_BORDER is 0. Borders are light gray and content is
	 * vertically centered.
	 */
	private PdfPCell getNewCellB(int Borde) {
		PdfPCell cell = new PdfPCell();
        cell.setBorder(Borde);
        cell.setBorderColor(Color.LIGHT_GRAY);
        cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        return cell;
    }	
	
	/**
	 * Appends a paragraph to the cell and returns the same cell, so calls can be chained or
	 * repeated to stack lines. Because addElement switches the cell to composite mode, horizontal
	 * alignment comes from the paragraph's setAlignment. Each paragraph adds 5 points of space
	 * above itself.
	 */
	private PdfPCell addText(PdfPCell cell, String text, 
            Font font, int align) {
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(align);
        paragraph.setSpacingBefore(5);
        cell.addElement(paragraph);
        return cell;
    }
	
	
	/**
	 * Stand-alone driver. It fills a report object with sample values, renders it through
	 * createPdf, writes the bytes to a local file and asks the desktop to open it. Exceptions
	 * inside the try are printed, not rethrown.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {

		FileOutputStream fos = null;
        fos = new FileOutputStream(
          "C:\\Users\\demo\\workspace\\DesarrolloJava\\src\\ReporteMAIES2.pdf");
      try {
    	  	AcumuladoMensualIngresosExcedentesVO IE = new AcumuladoMensualIngresosExcedentesVO();
    	  	ReporteAcumuladoMensualSemestralIngresosExcedentesVO obj =
            		new ReporteAcumuladoMensualSemestralIngresosExcedentesVO();

            obj.setMes("JULIO - DICIEMBRE");
            obj.setAnio("2020");
            obj.setSello("VM,06M690VM34893847Y6'4578Y378");
            obj.setQuienImprimio("Encargado Area");
            
            
            // The same IE instance is updated and added ten times, so the list holds ten
            // references to one object and all ten printed rows are identical.
            for (int i = 0; i < 10; i++) {
            	IE.setClaveUR("UKO001");
            	IE.setNombreUr("CENTRO DE NANOCIENCIAS Y MICRO NANOTECNOLOGIAS");
            	IE.Mes1.setTotalProductos("111,111,111.00");
            	IE.Mes1.setTotalDerechos("222,222,222.00");
            	IE.Mes1.setTotalAprovechamientos("333,333,333.00");
            	IE.Mes2.setTotalProductos("111,111,111.00");
            	IE.Mes2.setTotalDerechos("222,222,222.00");
            	IE.Mes2.setTotalAprovechamientos("333,333,333.00");
            	IE.Mes3.setTotalProductos("111,111,111.00");
            	IE.Mes3.setTotalDerechos("222,222,222.00");
            	IE.Mes3.setTotalAprovechamientos("333,333,333.00");
            	IE.Mes4.setTotalProductos("111,111,111.00");
            	IE.Mes4.setTotalDerechos("222,222,222.00");
            	IE.Mes4.setTotalAprovechamientos("333,333,333.00");
            	IE.Mes5.setTotalProductos("111,111,111.00");
            	IE.Mes5.setTotalDerechos("222,222,222.00");
            	IE.Mes5.setTotalAprovechamientos("333,333,333.00");
            	IE.Mes6.setTotalProductos("111,111,111.00");
            	IE.Mes6.setTotalDerechos("222,222,222.00");
            	IE.Mes6.setTotalAprovechamientos("333,333,333.00");

            	IE.MesesTotal.setTotalProductos("111,111,111.00");
            	IE.MesesTotal.setTotalDerechos("222,222,222.00");
            	IE.MesesTotal.setTotalAprovechamientos("333,333,333.00");
            	IE.setTotalIngresoSemestral("123,123,123.00");

            	IE.MesesGranTotal.setTotalProductos("111,111,111.00");
            	IE.MesesGranTotal.setTotalDerechos("222,222,222.00");
            	IE.MesesGranTotal.setTotalAprovechamientos("333,333,333.00");
            	IE.setGranTotalIngreso("100,000,000.00");

            	// Writes to the ListDependencias field directly; createPdf later reads it back
            	// through getListDependencias.
            	obj.ListDependencias.add(IE);
            }
            
            
            // One EmpleadoVO serves as all three preparers, the reviewer and the authorizer, so
            // every signature block shows the same name and image.
            EmpleadoVO Emp = new EmpleadoVO();
            
            Emp.setTitulo("C.P.");
            Emp.setNombre("Juan");
            Emp.setApellidoP("Perez");
            Emp.setApellidoM("Lopez");
            Emp.setPuesto("Supervisor");
            Emp.setUrlFirma("C:/Users/demo/Desktop/F.jpg");
            
            
            for (int i = 0; i < 3; i++) {
            	obj.Elaboraron.add(Emp);
			}

            
            obj.setReviso(Emp);
            obj.setAutorizo(Emp);
            
            ReporteAcumuladoMensualSemestre2IngresosExcedentes ReporteIE = 
            		new ReporteAcumuladoMensualSemestre2IngresosExcedentes();
            

            // toByteArray throws a NullPointerException if createPdf returned null from a failed
            // page-numbering pass, and the catch below prints it.
            fos.write(ReporteIE.createPdf(obj).toByteArray());
            
            fos.close();
            // Executable.openDocument hands the written file to the operating system's default
            // viewer.
            Executable.openDocument("C:\\Users\\demo\\workspace\\DesarrolloJava\\src\\ReporteMAIES2.pdf");
      } catch (Exception ex) {
				ex.printStackTrace();
			} 
		
	}

}
