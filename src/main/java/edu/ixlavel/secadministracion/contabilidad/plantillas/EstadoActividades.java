/*
 * Builds an activity statement PDF in memory from a GenericoEdoActVO. createPdf fills the shared
 * font table, then stacks three tables on one document: encabezado for the logo and title header,
 * cuerpo for the income and expense sections, and pie for the two signature blocks. cuerpo
 * delegates each line item to llenarTabla, which recurses into sub-items. After the document
 * closes, setPageNumbers re-reads the bytes, stamps "PÁGINA i DE n" on every page and passes the
 * result through pagina for one more read and stamp. The builders read the static font array, so
 * they depend on createPdf having filled it first.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.Detalle;
import edu.ixlavel.secadministracion.contabilidad.objetos.EdoActVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoEdoActVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Implements PdfBuilder, so callers pass an untyped object and get back the finished PDF bytes, or
 * null when generation fails.
 */
public class EstadoActividades implements PdfBuilder
{
	/**
	 * Shared by every instance and refilled on each createPdf call. Slots are fixed by index, for
	 * example 3 for section headings, 6 for line items and 13 for signatures.
	 */
	private final static Font font[] = new Font[14];
	
	/**
	 * Relative column widths for the header; they sum to 1.0, so the columns get 13%, 65% and 22%
	 * of the page width.
	 */
	private static float[] encabezadoDimension = {.13f,.65f,.22f};
	/**
	 * Five relative widths summing to 1.0 (.075+.075+.55+.15+.15).
	 */
	private static float[] cuerpoDimension = {.075f,.075f,.55f,.15f,.15f};
	/**
	 * iText normalises relative widths, so the zero middle column gets no space and the two
	 * signature columns each get .225/.45 = 50%.
	 */
	private static float[] pieDimension = {.225f,.00f,.225f};
	
	//Altura minima de las celdas del encabezado
	private static float proporcion[]={(float)130.0,(float)380.0};
	
	/**
	 * Margins in points; GCFirmas adds 85 to the first entry to get a column bottom of 100.
	 */
	private static float margenes[]={(float)15.0,(float)15.0};

	//Tipos de borde para las celdas, 0 = sin borde
	private final static int [] cellBorderType = {0,1,2,4,6};
	
	/**
	 * Casts the argument without checking it, so a non-GenericoEdoActVO argument throws
	 * ClassCastException before the try block and is not turned into a null result.
	 */
	public ByteArrayOutputStream createPdf(Object object)
	{
		//Crear Fuentes para el PDF
		font[0] = new Font(8,14);//TituloNormal
		// Dark red bold title font; no builder shown here reads slot 1.
		font[1] = new Font(2,14, Font.BOLD);
		font[1].setColor(new Color(159,  0,	 0 )); 
		font[2] = new Font(8,10, Font.ITALIC);//Cursiva
		font[3] = new Font(8,11, Font.BOLD);//Titulos de Tablas
		font[4] = new Font(8,9);
		font[5] = new Font(8,8, Font.BOLD);
		font[6] = new Font(8,7);//Datos Tablas
		font[7] = new Font(8,5);
		font[8] = new Font(8,5, Font.BOLD);
		font[9] = new Font(8,6);
		font[10] = new Font(8, 6, Font.BOLD);
		font[11] = new Font(8, 3);
		font[12] = new Font(8, 4);
		font[13] = new Font(8, 9, Font.BOLD);//Firmas
		
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		GenericoEdoActVO genericoEdoAct = (GenericoEdoActVO)object;
		
		Document documento=new Document();
		try {
			// The writer must be bound to the stream before open(), or nothing the adds produce
			// reaches baos.
			PdfWriter.getInstance(documento, baos);
			
			documento.open();
			documento.add(encabezado());
			documento.add(cuerpo(genericoEdoAct.getIngresos(), genericoEdoAct.getGastosOperacion(), genericoEdoAct.getOtrosGastos()));
			documento.add(pie(genericoEdoAct.getFirmante1(), genericoEdoAct.getFirmante2()));
			documento.close();
			// Page numbers need the final page count, so they are stamped only after the document
			// is closed and fully written. right() and bottom() are the margin edges, so the label
			// sits 43 points left of the right margin and 7.5 points below the bottom margin.
			baos=setPageNumbers(baos, documento.right() -43, documento.bottom() -7.5f);
			baos.close();
			documento.close();
			
			return baos;
			
		} catch (Exception e) {
			// Any failure, including a null return from setPageNumbers making the close above
			// throw, ends here and the caller receives null.
			e.printStackTrace();
			
				documento.close();
				return null;		
		}
		
	}
	
	//Metodo para generar el encabezado establecido de este documento
	public PdfPTable encabezado() throws MalformedURLException, IOException, DocumentException{
		
		// Index into cellBorderType; 0 selects the no-border entry for the middle column.
		int i = 0;
		PdfPTable tablaN1 = new PdfPTable(3);
		tablaN1.setWidthPercentage(100f);
		tablaN1.setSplitLate(false);
		// Must run after the table is created with three columns, because setWidths needs one
		// width per column.
		tablaN1.setWidths(encabezadoDimension);
		PdfPCell celdaN1;
		Image img;
		Paragraph parrafo;
		Resources r = Resources.getInstance();
		
		//Columna 1 --------------------
		 celdaN1 = new PdfPCell();
		 // A 130-point minimum keeps the header row tall enough for a logo scaled to at most 100
		 // points high.
		 celdaN1.setMinimumHeight(proporcion[0]);
		 //Si contiene la imagen no es necesario colocar borde a la celda
		 celdaN1.setBorder(PdfPCell.NO_BORDER);
		 celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		 celdaN1.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		 // The image is loaded from the url.img.escudo.sep setting of Resources.
		 img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
		 // scaleToFit keeps the aspect ratio, so the logo fits within 80×100 points without
		 // distortion.
		 img.scaleToFit(80,100);
		 img.setGrayFill(1f);
		 img.setAlignment(Image.ALIGN_CENTER);
		 celdaN1.addElement(img);
		 tablaN1.addCell(celdaN1);
		 //--------------------------
		 
		 //Columna 2 -----------------
		 celdaN1 = new PdfPCell();
		 celdaN1.setBorder(cellBorderType[i]);
		 celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
		 parrafo= new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",font[0]);
		 parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		 celdaN1.addElement(parrafo);
		 parrafo = new Paragraph("\"La técnica al servicio de la patria\"",font[2]);
		 parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		 celdaN1.addElement(parrafo);
		 parrafo = new Paragraph("Estado de Actividades",font[7]);
		 parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		 celdaN1.addElement(parrafo);
		 parrafo = new Paragraph("DEL 1o DE ENERO AL 30 DE SEPTIEMBRE DE 2012",font[7]);
		 parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		 celdaN1.addElement(parrafo);
		 parrafo = new Paragraph("(CIFRAS EN PESOS)",font[7]);
		 parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		 celdaN1.addElement(parrafo);
		 tablaN1.addCell(celdaN1);
		 //-----------------------------------
		 
		 //Columna 3---------------------------
		 celdaN1 = new PdfPCell();
		 celdaN1.setMinimumHeight(proporcion[0]);
		 celdaN1.setBorder(PdfPCell.NO_BORDER);
		 celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		 celdaN1.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		 img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		 img.scaleToFit(80,100);
		 img.setGrayFill(1f);
		 img.setAlignment(Image.ALIGN_CENTER);
		 celdaN1.addElement(img);
		 tablaN1.addCell(celdaN1);
		 
		 return tablaN1;
	}
	
	//Metodo para generar el cuerpo con ingresos, gastos y ahorro del periodo
	public PdfPTable cuerpo(EdoActVO ingresos, EdoActVO gastosOperacion, EdoActVO otrosGastos){	
		// One-column outer table whose rows are the four section tables, stacked in a fixed order:
		// income, operating expenses, other expenses, net saving.
		PdfPTable tablaCuerpo = new PdfPTable(1);
		tablaCuerpo.setWidthPercentage(100f);
		tablaCuerpo.setSplitLate(false);
		PdfPTable tablaIngresos, tablaGastosOperacion, tablaOtrosGastos, tablaAhorro;
		PdfPCell celdaN1;
		Paragraph parrafo;
		
		tablaCuerpo.getDefaultCell().setBorder(cellBorderType[0]);
		
		tablaIngresos = new PdfPTable(1);
		tablaIngresos.setWidthPercentage(100f);
		tablaIngresos.setSplitLate(false);
		
		tablaGastosOperacion = new PdfPTable(1);
		tablaGastosOperacion.setWidthPercentage(100f);
		tablaGastosOperacion.setSplitLate(false);
		
		tablaOtrosGastos = new PdfPTable(1);
		tablaOtrosGastos.setWidthPercentage(100f);
		tablaOtrosGastos.setSplitLate(false);
		
		tablaAhorro= new PdfPTable(1);
		tablaAhorro.setWidthPercentage(100f);
		tablaAhorro.setSplitLate(false);
		 
		 celdaN1 = new PdfPCell();
		 celdaN1.setBorder(cellBorderType[0]);
		 celdaN1.setVerticalAlignment(PdfPCell.ALIGN_LEFT);
		 parrafo = new Paragraph("INGRESOS",font[3]);
		 parrafo.setAlignment(Paragraph.ALIGN_LEFT);
		 celdaN1.addElement(parrafo);
		 
		 tablaIngresos.getDefaultCell().setBorder(cellBorderType[0]);
		 tablaIngresos.addCell(celdaN1);
		 // A null income object still yields the section with only its heading, through the else
		 // branch.
		 if(ingresos!= null){
			 for(int i=0;i<ingresos.numDetalles();i++){
				 // Top-level items get 100 − 25 = 75% width; each deeper level passes its own
				 // width minus 25, giving the indentation.
				 llenarTabla(tablaIngresos,ingresos.obtenDetalle(i),tablaIngresos.getWidthPercentage()-25);
			 } 
			 tablaCuerpo.addCell(tablaIngresos);
			 
			// totalIngresos() is concatenated as text, and the total row uses the line-item font
			// rather than a heading font.
			parrafo = new Paragraph("suma de los ingresos "+ingresos.totalIngresos(),font[6]);
			tablaIngresos.addCell(parrafo);
		 }else{
			 tablaCuerpo.addCell(tablaIngresos);
		 }
		
		celdaN1 = new PdfPCell();
		celdaN1.setBorder(cellBorderType[0]);
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_LEFT);
		parrafo= new Paragraph("GASTOS DE OPERACIÓN",font[3]);
		parrafo.setAlignment(Paragraph.ALIGN_LEFT);
		celdaN1.addElement(parrafo);
		
		tablaGastosOperacion.getDefaultCell().setBorder(cellBorderType[0]);
		tablaGastosOperacion.addCell(celdaN1);
		// Unlike income, this section has no total row; only the heading and its items are added.
		if(gastosOperacion!=null){
			for(int i=0;i<gastosOperacion.numDetalles();i++){
				 llenarTabla(tablaGastosOperacion,gastosOperacion.obtenDetalle(i),tablaGastosOperacion.getWidthPercentage()-25);
			}
			
		}
		 // Added whether or not gastosOperacion is null, so the heading always appears.
		 tablaCuerpo.addCell(tablaGastosOperacion);
		
		celdaN1 = new PdfPCell();
		celdaN1.setBorder(cellBorderType[0]);
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_LEFT);
		parrafo= new Paragraph("OTROS GASTOS Y PERDIDAS EXTRAORDINARIAS",font[3]);
		parrafo.setAlignment(Paragraph.ALIGN_LEFT);
		celdaN1.addElement(parrafo);
		
		tablaOtrosGastos.getDefaultCell().setBorder(cellBorderType[0]);
		tablaOtrosGastos.addCell(celdaN1);
		if(otrosGastos!=null){
			for(int i=0;i<otrosGastos.numDetalles();i++){
				 llenarTabla(tablaOtrosGastos,otrosGastos.obtenDetalle(i),tablaOtrosGastos.getWidthPercentage()-25);
			}
		}
		tablaCuerpo.addCell(tablaOtrosGastos);
		
		celdaN1 = new PdfPCell();
		celdaN1.setBorder(cellBorderType[0]);
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_LEFT);
		parrafo= new Paragraph("AHORRO / DESAHORRO NETO DEL PERIODO",font[3]);
		parrafo.setAlignment(Paragraph.ALIGN_LEFT);
		celdaN1.addElement(parrafo);
		
		tablaAhorro.getDefaultCell().setBorder(cellBorderType[0]);
		// The net saving section has only a heading; no amount is computed or shown.
		tablaAhorro.addCell(celdaN1);
		tablaCuerpo.addCell(tablaAhorro);
		 
		return tablaCuerpo;
	}
	
	//Agrega el detalle y sus subdetalles de forma recursiva, cada nivel mas angosto
	public void llenarTabla(PdfPTable tablaPadre, Detalle detallesContenidos, float ancho){
		
		PdfPCell celdaN1;
		PdfPTable tablaHijo;
		Paragraph parrafo;
		
		// Each detail gets its own one-column table holding its own row plus the nested tables of
		// its children, so nesting in the data becomes nesting in the PDF.
		tablaHijo= new PdfPTable(1);
		// Widths shrink by 25 per level: 75, 50, 25, then 0 for the fourth nested level and
		// negative below it.
		tablaHijo.setWidthPercentage(ancho);
		
		tablaHijo.getDefaultCell().setBorder(cellBorderType[0]);
		 celdaN1 = new PdfPCell();
		 celdaN1.setBorder(cellBorderType[0]);
		 celdaN1.setVerticalAlignment(PdfPCell.ALIGN_LEFT);
		 // Name and amount share one paragraph separated by a tab; the amount is printed with
		 // String.valueOf and no number formatting.
		 parrafo = new Paragraph(detallesContenidos.getNombre()+" \t "+String.valueOf(detallesContenidos.getImporte()),font[6]);
		 parrafo.setAlignment(Paragraph.ALIGN_LEFT);
		 celdaN1.addElement(parrafo);
		 tablaHijo.addCell(celdaN1);
		 
		 // Leaf details stop the recursion here; for them only their own row is added.
		 if(detallesContenidos.tamLista() != 0){
			 
			 for(int i=0;i<detallesContenidos.tamLista();i++){
				 System.out.println(tablaHijo.getWidthPercentage());
				 // The child width comes from the child table just built, not from the ancho
				 // argument, although both hold the same value.
				 llenarTabla(tablaHijo, detallesContenidos.obtenDetalle(i),tablaHijo.getWidthPercentage()-25);
			 }
		 }
		 // Added last, after all descendants are in place, so the parent receives the fully built
		 // subtree.
		 tablaPadre.addCell(tablaHijo);
	} 
	
	//Metodo que genera el Pie de Pagina de este Documento
	public PdfPTable pie(EmpleadoVO firmante1, EmpleadoVO firmante2) throws DocumentException{
		
		int i = 0;
		PdfPTable tablaN1 = new PdfPTable(3);
		tablaN1.setWidthPercentage(100f);
		tablaN1.setSplitLate(false);
		// With the zero middle width, the three cells added below fill the two outer halves and an
		// invisible middle column.
		tablaN1.setWidths(pieDimension);
		tablaN1.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell celdaN1;
		Paragraph parrafo;
		
		//Columna 1 --------------------------------
		celdaN1 = new PdfPCell();
		celdaN1.setBorder(cellBorderType[i]);
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_LEFT);
		parrafo= new Paragraph("\nElaboró\n\n\n\n\n",font[13]);
		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		
		PdfPTable lineaFirma = new PdfPTable(1);
		// In iText, 2 is Rectangle.BOTTOM, so this empty cell draws only a bottom rule that serves
		// as the signature line.
		lineaFirma.getDefaultCell().setBorder(2);
		lineaFirma.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
		lineaFirma.addCell(new Paragraph());
		celdaN1.addElement(lineaFirma);
		// A missing signer falls back to placeholder text, so the signature block keeps its layout
		// either way.
		if(firmante1!=null){
			parrafo = new Paragraph(firmante1.getTitulo()+" "+firmante1.getNombre()+" "+firmante1.getApellidoP()+
					" "+firmante1.getApellidoM()+"\n"+firmante1.getPuesto()+"\nRFC. "+firmante1.getRfc(),font[13]);
			parrafo.setAlignment(Paragraph.ALIGN_CENTER);
			celdaN1.addElement(parrafo);
			
			tablaN1.addCell(celdaN1);
		}else{
			parrafo = new Paragraph("Firmante1 Titulo Firmante1 Nombre ApPaterno ApMaterno\n\nRFC. ",font[13]);
			parrafo.setAlignment(Paragraph.ALIGN_CENTER);
			celdaN1.addElement(parrafo);
			tablaN1.addCell(celdaN1);
		}
		//------------------------------------------
		//Columna 2----------------------------------
		celdaN1 = new PdfPCell();
		// Empty spacer cell; it is still needed so the row has three cells and the third lands in
		// the right column.
		celdaN1.setBorder(cellBorderType[i]);//El cero significa sin borde
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_RIGHT);
		
		tablaN1.addCell(celdaN1);
		//-------------------------------------------
		//Columna 3 ----------------------------------------------------
		celdaN1 = new PdfPCell();
		celdaN1.setBorder(cellBorderType[i]);
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_RIGHT);
		parrafo= new Paragraph("\nRevisó\n\n\n\n\n",font[13]);
		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		
		 PdfPTable lineaFirma3 = new PdfPTable(1);
		 lineaFirma3.getDefaultCell().setBorder(2);
		 lineaFirma3.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
		 lineaFirma3.addCell(new Paragraph());
		 celdaN1.addElement(lineaFirma3);
		if(firmante2!=null){
			parrafo=new Paragraph(firmante2.getTitulo()+" "+firmante2.getNombre()+" "+firmante2.getApellidoP()+
					" "+firmante2.getApellidoM()+"\n"+firmante2.getPuesto()+"\nRFC. "+firmante2.getRfc(),font[13]);
			parrafo.setAlignment(Paragraph.ALIGN_CENTER);
			celdaN1.addElement(parrafo);
			
			tablaN1.addCell(celdaN1);
		}else{
			parrafo=new Paragraph("Firmante2 Titulo Firmante2 Nombre ApPaterno ApMaterno\n\nRFC. ",font[13]);
			parrafo.setAlignment(Paragraph.ALIGN_CENTER);
			celdaN1.addElement(parrafo);
			
			tablaN1.addCell(celdaN1);
		}
		//------------------------------------------------------------------
		
		return tablaN1;
		
	}
	
	/**
	 * Writes the two signature blocks at absolute page positions through ColumnText instead of
	 * table flow. Both signers and the writer must be non-null; otherwise the exception is
	 * swallowed and the blocks are simply not drawn.
	 */
	private static void GCFirmas(PdfWriter writer, EmpleadoVO firmante1, EmpleadoVO firmante2){
		PdfContentByte cb = writer.getDirectContent();
		int desplazamiento=0;
		try {
			ColumnText ct = new ColumnText(cb);
			
			// Left column spans x 60 to half the LETTER width (306), y 100 to 280, with 10-point
			// leading and centred text.
			ct.setSimpleColumn(new Phrase("ELABORÓ\n",new Font(8, 9, Font.BOLD)),
					60, //izquierda
					margenes[0]+85, //abajo
					PageSize.LETTER.getWidth()/2, //derecha
					280-desplazamiento, //arriba 
					10,
					
					Element.ALIGN_CENTER);
			
			// Text added after setSimpleColumn is appended under the heading phrase and laid out
			// only when go() runs.
			String datosFirmante = firmante1.getTitulo()+" "+firmante1.getNombre()+" "+firmante1.getApellidoP()+
					" "+firmante1.getApellidoM()+"\n"+firmante1.getPuesto()+"\nRFC. "+firmante1.getRfc();
			ct.addText(new Phrase(datosFirmante,new Font(8, 7)));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA",new Font(8, 9, Font.BOLD)));
			ct.go();
			
			// Reuses the same ColumnText for the right half, x 306 to 572 (612 − 40), with the
			// same vertical band.
			ct.setSimpleColumn(new Phrase("REVISÓ\n",new Font(8, 9, Font.BOLD)),
					PageSize.LETTER.getWidth()/2, //izquierda
					margenes[0]+85, //abajo
					PageSize.LETTER.getWidth()-40, //derecha
					280-desplazamiento, //arriba 
					10,
					Element.ALIGN_CENTER);			
			 datosFirmante = firmante2.getTitulo()+" "+firmante2.getNombre()+" "+firmante2.getApellidoP()+
					" "+firmante2.getApellidoM()+"\n"+firmante2.getPuesto()+"\nRFC. "+firmante2.getRfc();
			ct.addText(new Phrase(datosFirmante,new Font(8, 7)));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA",new Font(8, 9, Font.BOLD)));						
			ct.go();
			cb.closePath();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Rewrites the finished PDF into a new stream. It returns null on any failure, which createPdf
	 * then turns into its own null result.
	 */
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y){
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			PdfStamper stamper = new PdfStamper(reader, salida);
			// CP1252 covers the Á in "PÁGINA"; a size of 5 keeps the label small.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			
			int paginas =  reader.getNumberOfPages();
			 
			// PdfStamper pages are 1-based, so the loop runs from 1 to the page count, for example
			// producing "PÁGINA 2 DE 3" on the second of three pages.
			for (int i = 1; i <= paginas; i++) {
				
		            PdfContentByte over = stamper.getOverContent(i);
		            over.beginText();
		            over.setFontAndSize(bf, 5);
		            over.setTextMatrix(x, y);
		            
		            over.showText("PÁGINA " + i + " DE " + paginas); 

		            over.endText();
		            over.closePath();
		     }
			// The stamper writes salida only when it is closed, so salida is complete only after
			// stamper.close().
			reader.close();
			baos.close();
			stamper.close();
			
			return this.pagina(salida);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;

		}
		
	}
	/**
	 * Copies a PDF through a reader and stamper with no changes, returning the rewritten bytes or
	 * null if parsing fails.
	 */
	private ByteArrayOutputStream pagina(ByteArrayOutputStream baos){
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		try{
			
			PdfReader reader = new PdfReader(baos.toByteArray());
			PdfStamper stamper = new PdfStamper(reader, salida);
			
			reader.getNumberOfPages();
			baos.close();
			stamper.close();
			reader.close();
			// Safe to return only after stamper.close(), which flushes the output into salida.
			return salida;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;

		}
	
	}
	
	public static void main(String[] args) {
	}

}
