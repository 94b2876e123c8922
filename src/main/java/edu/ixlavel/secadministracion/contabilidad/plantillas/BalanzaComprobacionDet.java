/*
 * Builds a landscape Letter PDF trial-balance report ("Balanza de Comprobación") in memory from a
 * GenericoContaVO and returns the bytes. createPdf first stores the report in infoReporte and
 * fills the shared fonts array, then registers a HeaderFooter page event with a header table and a
 * footer table. It adds the body from Contenido, closes the document, and re-reads the finished
 * PDF with setPageNumbers to stamp "Página i de j" on each page. The body has one framed block per
 * element of the report's table, with account and name columns, six amount columns and a totals
 * row.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaDetVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

/**
 * Acts as a PdfBuilder through createPdf; the per-call report data and fonts are held in instance
 * fields, so one instance builds one report at a time.
 */
public class BalanzaComprobacionDet extends PdfPageEventHelper implements PdfBuilder
{
	/**
	 * Replaced by the argument of createPdf and then read by Contenido, so Contenido must only run
	 * after createPdf has assigned it.
	 */
	GenericoContaVO infoReporte = new GenericoContaVO();
	/**
	 * Filled by Fuentes; Contenido uses indices 0, 2, 4, 5 and 6, so Fuentes must run before
	 * Contenido or the cells get null fonts.
	 */
	private Font[] fonts = new Font[10];
	 
		@Override
		public ByteArrayOutputStream createPdf(Object object) throws Exception
		{
			//TipoHeader es para indicar el tipo de Header 1 general o 2 sencillo
			infoReporte=(GenericoContaVO)object;
			// Landscape Letter is 792 x 612 points, with margins of 30 left, 40 right, 20 top and
			// 50 bottom; the larger bottom margin leaves room for the footer and page number.
			Document document = new Document(PageSize.LETTER.rotate(), 30, 40, 20, 50);
			
			// Must precede Contenido, which reads the fonts field.
			Fuentes();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			
			try{

				PdfWriter writer = PdfWriter.getInstance(document, baos);

				// A value of 1 selects the full header with institutional lines and the
				// Dependencia line; every other value, including the 2 used in main, selects the
				// compact header that carries the dependency name in its left frame.
				if(infoReporte.getTipoHeader()==1){
					//Header 1 es grande general
					writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte))); 
				}else{
					//de cualquier otro valor se considera Header 2 chico
					writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte),setFooter(infoReporte)));
				}

				
				// The whole body table is built before the document opens, so any failure while
				// reading the report data happens before any page is written.
				PdfPTable tablaPrincipal=Contenido();
				
				document.open();
				
				document.add(tablaPrincipal);
					
				// Worked example for the page-number position: right() is 792 - 40 = 752, so x =
				// 709, and bottom() is the 50-point bottom margin, so y = 37.5, which puts the
				// stamp inside the bottom margin near the right edge.
				float x = document.right() - 43;
				float y = document.bottom() - 12.5f;
				
				
				// The document is closed before numbering because setPageNumbers needs the
				// complete PDF bytes in baos to learn the final page count.
				document.close();
				// On return, baos holds the numbered copy in place of the unnumbered one.
				setPageNumbers(baos, x, y );
				
				
				
				document.close();
			}catch(Exception e){
				System.out.println("Error en la clase BalanzaComprobacionDet :");
				e.printStackTrace();
				// On failure, the exception is printed, the document is closed and the exception
				// is passed on to the caller.
				document.close();
				throw e;
			}
			return baos;
		}
	 
		//Fuentes For Header And Footer 
		private Font[] getHFFonts()
		{
			// Six header/footer fonts: indices 0 to 2 are bold at 9, 7 and 5 points, and indices 3
			// to 5 are plain at 9, 7 and 4 points.
			Font[] fonts = new Font[6];
			fonts[0] = new Font(Font.BOLD,9,Font.BOLD);
			fonts[1] = new Font(Font.BOLD,7,Font.BOLD);
			fonts[2] = new Font(Font.BOLD,5,Font.BOLD);
			fonts[3] = new Font(Font.STRIKETHRU,9);
			fonts[4] = new Font(Font.STRIKETHRU,7);
			fonts[5] = new Font(Font.STRIKETHRU,4);
			
			return fonts;
		}
	 
		//Celda con sus respectivos atributos: espacios, etc
		private PdfPCell getNewCell()
		{
			// Base cell for the header and footer layouts: borderless, with no top padding, 5
			// points of bottom padding and vertically centred content.
			PdfPCell cell=new PdfPCell();
			cell.setBorder(0);
			cell.setPaddingTop(0f);
			cell.setPaddingBottom(5f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			return cell;
		}
	 
		//Inserta imagen del escudo
		private PdfPCell getIPNimage()
		{
			PdfPCell cell = getNewCell();
			try
			{
				Resources r = Resources.getInstance();
				// The image location comes from the Resources property; any exception (missing
				// property, unreadable image) is swallowed and the cell is returned empty, so the
				// header still builds without the picture.
				Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
				img.scaleToFit(50, 50);
				img.setGrayFill(0.9f);
				img.setAlignment(Element.ALIGN_CENTER);
				
				cell.addElement(img);
				cell.setPaddingTop(5f);
				cell.setPaddingBottom(0f);
			}catch (Exception e){}
			return cell;
		}
	 
		//Agregar texto a las celdas
		private PdfPCell addText(PdfPCell cell, String text, Font font, int align)
		{
			// Appends a paragraph to the given cell and returns that same cell, so repeated calls
			// stack paragraphs top to bottom in one cell, each preceded by 5 points of spacing.
			Paragraph paragraph =new Paragraph(text,font);
			paragraph.setAlignment(align);
			paragraph.setSpacingBefore(5f);
			cell.addElement(paragraph);
			
			return cell;
		}
	 
		//Construir Header si la opcion elegida es 1
		private PdfPTable setHeader(GenericoContaVO infoReporte)
		{
			//Cuadro Redondo
			RoundRectangle round = new RoundRectangle();
			//Fuentes
			Font[] fonts = getHFFonts();
			
			//Tabla completa para hacerla redonda
			//3 columnas: encabezado institucional, separador y datos del reporte
			PdfPTable header = new PdfPTable(3);
			float[] widths = {1f, .05f,1f};
			try{header.setWidths(widths);}catch (Exception e){}
				
			header.setWidthPercentage(100);
			
			//Anchura de tabla
			header.setTotalWidth(652);
			
			//En dos columnas, una para escudo IPN la otra para el encabezado
			PdfPTable tablaFrameIzq = new PdfPTable(2);
			// Left frame: image in the narrow first column and the three title paragraphs stacked
			// in the wider second column.
			widths = new float[] { 0.2f, 0.8f };
			try{tablaFrameIzq.setWidths(widths);}catch (Exception e){}
			tablaFrameIzq.setWidthPercentage(100);
			tablaFrameIzq.addCell(getIPNimage());
			
			PdfPCell cell = getNewCell();
			//Agregar texto a las celdas
			cell = addText(cell,("INSTITUTO POLIT\u00c9CNICO NACIONAL"), fonts[0],Element.ALIGN_CENTER);
			// The embedded newline splits this paragraph into two lines that share the 7-point
			// bold font.
			cell = addText(cell,"SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\nDIRECCI\u00d3N DE RECURSOS FINANCIEROS", fonts[1],Element.ALIGN_CENTER);
			cell = addText(cell,"DIVISI\u00d3N DE CONTABILIDAD", fonts[1],Element.ALIGN_CENTER);
			
			tablaFrameIzq.addCell(cell);
			
			cell = getNewCell();
			cell.addElement(tablaFrameIzq);
			cell.setCellEvent(round);
			
			header.addCell(cell);
			
			header.addCell(getNewCell());
			
			//Encabezado central
			//En una columna
			PdfPTable tablaFrameDerecho = new PdfPTable(1);
			widths = new float[] { 1f};
			try{tablaFrameDerecho.setWidths(widths);}catch (Exception e){}
			tablaFrameDerecho.setWidthPercentage(100);
			
			cell = addText(getNewCell(),"Balanza de Comprobaci\u00f3n", fonts[0],Element.ALIGN_CENTER);
			tablaFrameDerecho.addCell(cell);
			//Aqui para ajustar mejor los parametrsos en dos strings
			String Olin="del "+infoReporte.getFechaIni() +" al "+infoReporte.getFechaFin() +"\n";
			// Nivel and Dependencia lines are added only when non-null; for example, with Nivel
			// null and Dependencia set, the cell shows the period line followed by the
			// "Dependencia: …" line.
			Olin += (infoReporte.getNivel()!=null? "Nivel: " + infoReporte.getNivel() +"\n" : "");
			Olin += (infoReporte.getDependencia()!=null? "Dependencia: " +infoReporte.getDependencia()+"\n" : "");
			cell = addText(getNewCell(),Olin, fonts[1],Element.ALIGN_CENTER);
			tablaFrameDerecho.addCell(cell);
			
			//Datos del reporte junto al escudo SEP
			PdfPTable tablaEnlace = new PdfPTable(new float[]{.8f,.2f});
			// Puts the report title block in the wider 0.8 column and the second image in the 0.2
			// column.
			tablaEnlace.setWidthPercentage(100);
			
			//Celda sin relleno para los datos del reporte
			cell = getNewCell();
			// Zero padding lets the nested title table fill the cell, so its text lines up with
			// the framed border.
			cell.setPadding(0);
			cell.addElement(tablaFrameDerecho);
			tablaEnlace.addCell(cell);

			tablaEnlace.addCell(getSEPimage());
			
			cell = getNewCell();
			cell.addElement(tablaEnlace);
			// Both framed halves share one RoundRectangle instance as their cell event.
			cell.setCellEvent(round);
			
			header.addCell(cell);
			
			return header;
		}//Fin Header
		
		//Inserta imagen del escudo SEP
		private PdfPCell getSEPimage()
		{
			PdfPCell cell = getNewCell();
			try
			{
				Resources r = Resources.getInstance();
				Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
				img.scaleToFit(50, 50);
				img.setAlignment(Element.ALIGN_CENTER);
				
				cell.addElement(img);
				cell.setPaddingTop(5f);
				cell.setPaddingBottom(0f);
			}catch (Exception e){}
			return cell;
		}
		
		//Header Generico
		private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte)
		{
			//Cuadro Redondo
			RoundRectangle round = new RoundRectangle();
			//Traer Fuentes
			Font[] fonts = getHFFonts();
			
			//Tabla completa para hacerla redonda
			PdfPTable header = new PdfPTable(3);
			// Compact header variant; it keeps the same three-column split but is sized to 720
			// points wide, the same width as the footer.
			float[] widths = {1f, .05f,1f};
			try{header.setWidths(widths);}catch (Exception e){}
			
			header.setWidthPercentage(100);
			
			//Anchura de tabla
			header.setTotalWidth(720);
			
			//En tres columnas: escudo IPN, dependencia y escudo SEP
			PdfPTable tablaFrameIzq = new PdfPTable(3);
			// Left frame holds three cells: image, dependency name, second image.
			widths = new float[] { 0.2f, 0.6f, 0.2f };
			try{tablaFrameIzq.setWidths(widths);}catch (Exception e){}
			tablaFrameIzq.setWidthPercentage(100);
			tablaFrameIzq.addCell(getIPNimage());
		
			PdfPCell cell = getNewCell();
				//Agregar texto a las celdas
				cell = addText(cell,(infoReporte.getDependencia()+"\n"), fonts[1],Element.ALIGN_CENTER);
			
			tablaFrameIzq.addCell(cell);
			tablaFrameIzq.addCell(getSEPimage());
			
				
			cell = getNewCell();
			cell.addElement(tablaFrameIzq);
			cell.setCellEvent(round);
			
			header.addCell(cell);
			
			header.addCell(getNewCell());
			
			//Encabezado central
			//En una columna
			PdfPTable tablaFrameDerecho = new PdfPTable(1);
			widths = new float[] { 1f};
			try{tablaFrameDerecho.setWidths(widths);}catch (Exception e){}
			tablaFrameDerecho.setWidthPercentage(100);
			
			cell = addText(getNewCell(),"Balanza de Comprobaci\u00f3n", fonts[0],Element.ALIGN_CENTER);
			tablaFrameDerecho.addCell(cell);
			//Aqui para ajustar mejor los parametrsos en dos strings
			String Olin="del "+infoReporte.getFechaIni() +" al "+infoReporte.getFechaFin() +"\n";
			// Only Nivel is optional here, because the dependency name already appears in the left
			// frame.
			Olin += (infoReporte.getNivel()!=null? "Nivel: " + infoReporte.getNivel() +"\n" : "");
			cell = addText(getNewCell(),Olin, fonts[1],Element.ALIGN_CENTER);
			tablaFrameDerecho.addCell(cell);
			
			cell = getNewCell();
			cell.addElement(tablaFrameDerecho);
			cell.setCellEvent(round);
			
			header.addCell(cell);
			
			return header;
		}//FIn Header 2
		
		//Construir el Footer
		private PdfPTable setFooter(GenericoContaVO infoReporte)
		{	
			//Cuadro Redondo
			RoundRectangle round = new RoundRectangle();
			//Fuentes
			Font[] fonts = getHFFonts();
			
			//4 columnas: consecutivo, nota, fecha de impresion y una vacia
			PdfPTable innerTable = new PdfPTable(4);
			// Four footer columns in a 6:1:1:1 ratio; the wide first column holds the consecutivo
			// text.
			float[] widths = {6f,1f,1f,1f};
			try{innerTable.setWidths(widths);}catch (Exception e){}
			
			innerTable.setWidthPercentage(100);
			
			// Each text cell takes 2 points of bottom padding instead of 5 to keep the footer low.
			PdfPCell cell = addText(getNewCell(),(infoReporte.getConsecutivo()),fonts[2],Element.ALIGN_LEFT);
			cell.setPaddingBottom(2f);
			innerTable.addCell(cell);
			
			cell = addText(getNewCell(),(infoReporte.getNota()),fonts[2],Element.ALIGN_CENTER);
			cell.setPaddingBottom(2f);
			innerTable.addCell(cell);
			
			cell = addText(getNewCell(),(infoReporte.getFechaImp()),fonts[2],Element.ALIGN_CENTER);
			cell.setPaddingBottom(2f);
			innerTable.addCell(cell);
			
			// Empty fourth cell completes the row; a row with fewer than four cells would not be
			// shown.
			cell = getNewCell();
			cell.setPaddingBottom(0f);
			innerTable.addCell(cell);
			
			PdfPTable footer = new PdfPTable(1);
			widths = new float[] { 1f};
			try{footer.setWidths(widths);}catch (Exception e){}
			// Single-column wrapper whose only cell carries the rounded-border event around the
			// inner table.
			footer.setWidthPercentage(100);
			
			footer.setTotalWidth(720);
			
			//Tabla completa para hacerla redonda
			cell = getNewCell();
			cell.setPaddingBottom(2f);
			cell.addElement(innerTable);
			cell.setCellEvent(round);
			footer.addCell(cell);
			
			return footer;
		}//Fin Footer
		
		
		
		//Asignar Fuentes 
		private void Fuentes()
		{
			// Body fonts: 0 and 1 Helvetica, 2 bold 8-point for column titles, 4 and 5 for detail
			// rows, 6 bold for totals; 3, 7 and 8 are not read by the shown code.
			fonts[0] = new Font(Font.HELVETICA, 10);
			fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
			fonts[2] = new Font(Font.STRIKETHRU, 8, Font.BOLD);
			fonts[3] = new Font(Font.STRIKETHRU, 6);
			fonts[4] = new Font(Font.STRIKETHRU, 5);
			fonts[5] = new Font(Font.STRIKETHRU, 6);
			fonts[6] = new Font(Font.STRIKETHRU, 6, Font.BOLD);
			fonts[7] = new Font(Font.STRIKETHRU, 6, Font.UNDERLINE);
			fonts[8] = new Font(Font.STRIKETHRU, 6, Font.BOLD | Font.UNDERLINE);
		}
		 
		//Asignar Numeros de pagina
		private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		    try {
		    	// Reads the closed PDF back and stamps page labels over each page's existing
		    	// content.
		    	PdfReader reader = new PdfReader(baos.toByteArray());
		    	ByteArrayOutputStream numerado = new ByteArrayOutputStream();
		        PdfStamper stamper = new PdfStamper(reader,numerado);
		        // Built-in Helvetica-Bold with Cp1252 encoding, not embedded; the encoding covers
		        // the accented "á" in "Página".
		        BaseFont bf = BaseFont.createFont("Helvetica-Bold",
		            "Cp1252", false);
		        // Total page count, so a three-page report prints "Página 1 de 3", "Página 2 de 3"
		        // and "Página 3 de 3".
		        int j = reader.getNumberOfPages();
		        for (int i = 1; i <= j; i++) {
		            PdfContentByte over = stamper.getOverContent(i);
		            over.beginText();
		            over.setFontAndSize(bf, 5);
		            // The same (x, y) is used on every page, and text is placed from its left
		            // edge, so longer labels extend further to the right.
		            over.setTextMatrix(x, y);
		            over.showText("Página " + i + " de " + j);
		            over.endText();
		        }
		        stamper.close();
		        reader.close();
		        //Sustituir el documento original por el numerado
		        baos.reset();
		        // baos was emptied just before this, so afterwards it holds only the stamped PDF;
		        // any exception in this method is swallowed and the caller continues.
		        numerado.writeTo(baos);
		    }
		    catch (Exception e) {
		    }
		}
		
		
		//Una tabla de cuentas con sus saldos por cada elemento del reporte
		private PdfPTable Contenido() throws DocumentException{
			// One-column outer table; each element of infoReporte.getTabla() becomes one row
			// holding a complete block.
			PdfPTable tablePrincipal = new PdfPTable(1);
			float[] widthsIni = { 1 };
			float border=(float) 0.9;
			// With split-late off, a block that does not fit the remaining space starts on the
			// current page and splits, instead of first being pushed to a new page.
			tablePrincipal.setSplitLate(false);
			tablePrincipal.setWidthPercentage(100);
			tablePrincipal.setWidths(widthsIni);
			
			// Each element is cast to BalanzaDetVO, and its own getTabla() supplies that block's
			// account rows.
			Iterator<?> jt=infoReporte.getTabla().iterator();
			while (jt.hasNext()) {
				BalanzaDetVO poliz=(BalanzaDetVO)jt.next();
	
				// Block row layout: the text table in the 1 column, a thin spacer in the 0.025
				// column and the amounts table in the 2 column.
				PdfPTable table=new PdfPTable(3);
				table.setWidthPercentage(100);
				float[] widths = { 1, 0.025f, 2.0f };
				table.setWidths(widths);
				

			//Crear celda1
			PdfPCell cellTextos = new PdfPCell();
			//Crear celda2
			PdfPCell cellMontos = new PdfPCell();
			
			//Cuadro Redondo
			RoundCorner round = new RoundCorner();
			
			//Tabla a insertar en celda1 "innertable1"
			PdfPTable tableTextos=new PdfPTable(2);
			tableTextos.setWidthPercentage(100);
			float[] widthsTextos = { 0.7f, 2.5f};
			// The first two rows (group titles and column titles) repeat when the table continues
			// on a new page; tableMontos does the same so both sides keep matching headers.
			tableTextos.setHeaderRows(2);
			tableTextos.setWidths(widthsTextos);
			
			//Tabla a insertar en celda2 "innertable2"
			PdfPTable tableMontos=new PdfPTable(6);
			tableMontos.setWidthPercentage(100);
			float[] widthsMontos = { 1, 1, 1,1,1,1};
			tableMontos.setHeaderRows(2);
			tableMontos.setWidths(widthsMontos);
			
			// This empty two-column cell matches the height of the amounts group-title row, so the
			// column titles start at the same level on both sides.
			PdfPCell cell=new PdfPCell(new Paragraph("", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border));
			cell.setBackgroundColor(new GrayColor(0.9f));
			tableTextos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph("SALDOS INICIALES", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border));
			cell.setBackgroundColor(new GrayColor(0.9f));
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph("MOVIMIENTOS", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border));
			cell.setBackgroundColor(new GrayColor(0.9f));
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph("SALDOS FINALES", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border));
			cell.setBackgroundColor(new GrayColor(0.9f));
			tableMontos.addCell(cell);
			
			// Indices 0 and 1 go to the two text columns, and indices 2 to 7 fill the six amount
			// columns in Debe/Haber pairs under the three groups.
			String titulos[]={"Número Cuenta","Nombre","Debe","Haber","Debe","Haber","Debe","Haber"};
			for (int i = 0; i < titulos.length; i++) {
				cell=new PdfPCell(new Paragraph(titulos[i], fonts[2]));
				cell.setBorder(0);
				cell.setBackgroundColor(new GrayColor(0.9f));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				if (i<=1)
					tableTextos.addCell(cell);
				else
					tableMontos.addCell(cell);
			}
			
			
			// Each detail row adds exactly 2 cells to tableTextos and 6 to tableMontos, which
			// keeps the row counts of the two separate tables equal.
			Iterator<?> it=poliz.getTabla().iterator();
			while (it.hasNext()) {
				BalanzaDetVO pol=(BalanzaDetVO)it.next();
				// Defaults used when the tipo is not 1, 2 or 3: font index 4 and 30 points of left
				// indent.
				int letra=4;
				float pad=30.0f;
				float altoCell=16.0f;
				// Indentation grows with tipo: tipo 1 has 10, tipo 2 has 15, tipo 3 has 25 and any
				// other tipo has 30. Only tipo 1 with pkCuenta 0 switches to font index 5.
				if (pol.getTipo()==1){
					if (pol.getPkCuenta() ==0)
						letra=5;
					pad=10.0f;
				}
				if (pol.getTipo()==2)
					pad=15.0f;
				if (pol.getTipo()==3)
					pad=25.0f;
				
				// Rows with tipo 1 and pkCuenta 0 get a 0.5-point grey rule above them on every
				// cell; all other rows stay borderless.
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell=new PdfPCell(new Paragraph(pol.getCuenta(), fonts[letra]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else{
					cell=new PdfPCell(new Paragraph(pol.getCuenta(), fonts[letra]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorder(0);
					cell.setPaddingLeft(pad);
				}
				// The fixed 16-point height keeps rows in the two side-by-side tables level even
				// when a text is long, because the tables are laid out independently.
				cell.setFixedHeight(altoCell);
				tableTextos.addCell(cell);
				
				if(pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell=new PdfPCell(new Paragraph(pol.getDescripcion(), fonts[letra]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else{
					cell=new PdfPCell(new Paragraph(pol.getDescripcion(), fonts[letra]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorder(0);
				}
				cell.setFixedHeight(altoCell);
				tableTextos.addCell(cell);
				
				// The six amount cells are right-aligned in order: previous Debe/Haber, movement
				// Debe/Haber, current Debe/Haber.
				cell=new PdfPCell(new Paragraph(pol.getDAnterior(), fonts[letra]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else
					cell.setBorder(0);
				cell.setFixedHeight(altoCell);
				tableMontos.addCell(cell);
				
				cell=new PdfPCell(new Paragraph(pol.getHAnterior(), fonts[letra]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else
					cell.setBorder(0);
				cell.setFixedHeight(altoCell);
				tableMontos.addCell(cell);
			
			
				cell=new PdfPCell(new Paragraph(pol.getDMovimiento(), fonts[letra]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else
					cell.setBorder(0);
				cell.setFixedHeight(altoCell);
				tableMontos.addCell(cell);
				
				cell=new PdfPCell(new Paragraph(pol.getHMovimiento(), fonts[letra]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else
					cell.setBorder(0);
				cell.setFixedHeight(altoCell);
				tableMontos.addCell(cell);
				
				cell=new PdfPCell(new Paragraph(pol.getDActual(), fonts[letra]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else
					cell.setBorder(0);
				cell.setFixedHeight(altoCell);
				tableMontos.addCell(cell);
				
				cell=new PdfPCell(new Paragraph(pol.getHActual(), fonts[letra]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				if (pol.getTipo()==1 && pol.getPkCuenta() ==0){
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop((float) 0.5);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthRight(0);
				}else
					cell.setBorder(0);
				cell.setFixedHeight(altoCell);
				tableMontos.addCell(cell);
			}
			
			float altoCell=16.0f;
			
			// The totals row reads infoReporte.getTotal(), not the current element, so every block
			// repeats the same totals; it is cast to BalanzaDetVO.
			BalanzaDetVO total=(BalanzaDetVO)infoReporte.getTotal();
			// The "Total" label spans both text columns, so both tables still end with one row
			// each.
			cell=new PdfPCell(new Paragraph("Total", fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setColspan(2);
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableTextos.addCell(cell);
			
			
			cell=new PdfPCell(new Paragraph(total.getDAnterior(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(total.getHAnterior(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(total.getDMovimiento(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(total.getHMovimiento(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(total.getDActual(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell=new PdfPCell(new Paragraph(total.getHActual(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			//Terminar celda1
			cellTextos.setBorder(0);
			// Both outer cells are borderless with top-aligned content, so the two inner tables
			// start at the same height.
			cellTextos.setPaddingTop(0f);
			cellTextos.setPaddingBottom(5f);
			cellTextos.setVerticalAlignment(Element.ALIGN_TOP);
			//Teminar celda2
			cellMontos.setBorder(0);
			cellMontos.setPaddingTop(0f);
			cellMontos.setPaddingBottom(5f);
			cellMontos.setVerticalAlignment(Element.ALIGN_TOP);
			
			//Poner tablas internas en celdas resultante
			cellTextos.addElement(tableTextos);
			cellMontos.addElement(tableMontos);
			
			//Eventos o bordes redondeados
			cellTextos.setCellEvent(round);
			// The same RoundCorner instance serves as cell event for both inner-table cells.
			cellMontos.setCellEvent(round);
			
			// Empty borderless cell that fills the thin spacer column between the two framed
			// sides.
			PdfPCell vacia=new PdfPCell(new Paragraph("", fonts[0]));
			vacia.setBorder(0);
			
			
			table.addCell(cellTextos);
			table.addCell(vacia);
			table.addCell(cellMontos);
	        
			// Agregar tabla a tablaPrincipal
				PdfPCell cellP1 = new PdfPCell();
				cellP1.setPadding(0f);
				// 60 points of top padding separate each block from the one before it.
				cellP1.setPaddingTop(60f);
				cellP1.setBorder(0);
				cellP1.addElement(table);
				tablePrincipal.addCell(cellP1);
			}
			tablePrincipal.setSpacingAfter(0.0f);
			return tablePrincipal;
		}
  
		
	/**
	 * Standalone run that builds a small sample report with the compact header and writes the
	 * generated bytes to a local file.
	 */
	public static void main(String args[]) throws MalformedURLException, IOException, DocumentException {
		GenericoContaVO balanzaDetVO = new GenericoContaVO();
	    BalanzaDetVO bal = new BalanzaDetVO();
	    BalanzaDetVO balVO = new BalanzaDetVO();
	    
	    
		balanzaDetVO.setFechaImp("30/30/20");
		balanzaDetVO.setFechaIni("1 de Enero de 2011");
		balanzaDetVO.setFechaFin("1 de Enero de 2011");
		balanzaDetVO.setFecha("30/25/2011");
		balanzaDetVO.setConsecutivo("Imprimió: Usier");
		balanzaDetVO.setTipoHeader(2);
		
		
		BalanzaDetVO   balVO2   = new BalanzaDetVO();
		balVO2.setPkCuenta(0);
		// Tipo 6 matches none of the checks in Contenido, so this row uses the default 30-point
		// indent and font index 4.
		balVO2.setTipo(6);
		balVO2.setCuenta("P0N000");
		balVO2.setDescripcion("BANCOS TESORERIA");
		balVO2.setDAnterior("10");
		balVO2.setHAnterior("");
		balVO2.setDMovimiento("10");
		balVO2.setHMovimiento("10");
		balVO2.setHActual("20");
		balVO2.setDActual("20");
		balVO.setTabla(balVO2);
		
		balanzaDetVO.setTabla(balVO);
		
		bal.setDActual("10");
		bal.setHActual("10");
		bal.setDAnterior("10");
		bal.setHAnterior("10");
		bal.setDMovimiento("10");
		bal.setHMovimiento("10");
		balanzaDetVO.setTotal(bal);
		
		FileOutputStream fos=null;
		fos = new FileOutputStream("D:\\BalanzaDetalle.pdf");
		try{
		// Any exception from createPdf is printed here; the output stream opened above is then
		// left unclosed, because close is only called on success.
		BalanzaComprobacionDet BalanzaDet = new BalanzaComprobacionDet();	
		fos.write(  BalanzaDet.createPdf(balanzaDetVO).toByteArray());
		fos.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
}
