/*
 * Draws the fixed parts of each page of a pedido PDF with iText: as a page event helper,
 * onStartPage writes the digital string as rotated text, a header block above the top margin and a
 * print-information footer inside the bottom margin, all straight onto the writer's direct
 * content. The PedidoVO passed to the constructor is the data source, and its cadenaDigital is
 * copied into cadenaDigtal, which divideCadena splits into 150-character lines. getHeader wraps
 * agregarEncabezado, which nests small tables for the logo and dependencia, proveedor, order key,
 * date, sequence and QR. Images that fail to load are replaced by empty cells so the column layout
 * still holds.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.PedidoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.util.ArrayList;

public class PedidoMaker extends PdfPageEventHelper{
	
/**
 * Set from datos in the constructor; setCadenaDigtal changes what later pages draw without
 * touching datos.
 */
private  String cadenaDigtal = "";
		
	private final  Font fuente1 = new Font(8, 7);
	
	private static final Font fuenteNegra5  = new Font( Font.BOLD, 5 , Font.NORMAL , Color.BLACK);
	private static final Font fuenteNegra6  = new Font( Font.BOLD, 6 , Font.NORMAL , Color.BLACK);
	private static final Font fuenteSymbol  = new Font( Font.SYMBOL, 12, Font.BOLD,Color.BLACK);
	private static final Font fuenteNegra9  = new Font( Font.BOLD,  9, Font.NORMAL, Color.BLACK);
	private static final Font fuenteNegra15B  = new Font( Font.BOLD, 15, Font.BOLD, Color.BLACK);
	private static final Font fuenteNegra7B = new Font(Font.BOLD, 7, Font.BOLD, Color.BLACK);
	private static final Font fuenteNegra7 = new Font(Font.BOLD, 7, Font.NORMAL, Color.BLACK);

	private PedidoVO datos = new PedidoVO();
	
	/**
	 * datos must be non-null since its getter runs here; a null cadenaDigital is copied as is and
	 * makes divideCadena throw NullPointerException on the first page.
	 */
	public PedidoMaker(PedidoVO datos){
		this.datos = datos;
		this.cadenaDigtal = datos.getCadenaDigital();
	}
	
	public String getCadenaDigtal() {
		return cadenaDigtal;
	}

	public void setCadenaDigtal(String cadenaDigtal) {
		this.cadenaDigtal = cadenaDigtal;
	}

	/**
	 * Runs when a page starts if this object is registered as the writer's page event; drawing on
	 * direct content takes no space from the document flow. Exceptions are wrapped in the
	 * unchecked ExceptionConverter because the overridden method declares no checked ones.
	 */
	public void onStartPage(PdfWriter writer,Document document) {
		try{
			Rectangle page = document.getPageSize();
			PdfPTable header= getHeader();
			ArrayList<String> cadenaDiv = divideCadena();
			// Each piece is drawn rotated -90 degrees at y=550, moving 6 points left per line:
			// piece 0 at x=776, piece 1 at 770, piece 2 at 764.
			for(int j=0; j<cadenaDiv.size(); j++){
				Phrase cadenaDigtal = new  Phrase(cadenaDiv.get(j), fuenteNegra5);
				ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT , cadenaDigtal,(776-(j*6) ) ,550,-90);
			}			
			header.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
			// writeSelectedRows takes y as the table's top edge, so adding its own height puts the
			// bottom edge 5 points under the top margin line; page height 612, top margin 100 and
			// header height 90 give a top at 612-100-5+90=597 and a bottom at 507.
			header.writeSelectedRows(0, -1, document.leftMargin(), page.getHeight() - document.topMargin() - 5 + header.getTotalHeight(), writer.getDirectContent());		

			PdfPTable foot = getFooter(writer);
			// The footer is 200 points narrower than the text area and its top sits 35 points
			// below the bottom margin line, so it is drawn inside the bottom margin.
			foot.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin()-200);
			foot.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin()-35, writer.getDirectContent());
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}	
	
	/**
	 * Three columns in a 2:3:3 ratio: the form-number label, the printing user and the
	 * right-aligned print date. An exception is printed and the table is returned with the cells
	 * added so far.
	 */
	private PdfPTable getFooter(PdfWriter writer){
		float[] anchosFilas={2, 3, 3};
		PdfPTable table = new PdfPTable(anchosFilas);	
		try {
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell();
			cell = new PdfPCell(new Paragraph("NÚMERO DE FORMATO: ", fuenteNegra6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			cell=new PdfPCell(new Paragraph("IMPRIMIÓ: "+datos.getUsuarioImprime(), fuenteNegra6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
										        
			cell=new PdfPCell(new Paragraph("FECHA DE IMPRESIÓN: "+datos.getFechaImpresion(), fuenteNegra6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return table;
	}
	
	/**
	 * One column: the agregarEncabezado block, then a blank cell in fuente1 as spacing; if the
	 * block throws, the exception is printed and the table comes back without rows.
	 */
	private PdfPTable getHeader(){
		PdfPTable table = new PdfPTable(1);	
		try {
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell();
			cell = new PdfPCell(agregarEncabezado());
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(" ",fuente1));
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return table;
	}
	
	/**
	 * Builds four equal columns from left to right: logo with dependencia and RFC, proveedor,
	 * order key with the arrow note, and a block with order date, sequence and QR. One
	 * RoundRectangle instance is used as cell event on every boxed cell, and the two image paths
	 * come from Resources properties.
	 */
	private PdfPTable agregarEncabezado() throws DocumentException{
		Resources r = Resources.getInstance();
		float[] anchosFilas={4, 4, 4, 4};

		RoundRectangle round = new RoundRectangle();
		PdfPTable tabla = new PdfPTable(anchosFilas);	
		tabla.setWidthPercentage(100);
		tabla.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabla.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				
		float[] anchosFilasLogo={1.2f, 5};		
		PdfPTable tablaLogo = new PdfPTable(anchosFilasLogo);
		// When the logo fails, a blank cell stands in so the dependencia text still lands in the
		// second column of tablaLogo.
		try{
			Image img1 = Image.getInstance(r.getProperty("url.img.escudo.ipn"));	
			img1.scaleAbsolute(30, 50);

			PdfPCell cell2= new PdfPCell(img1);
			cell2.setBorder(Rectangle.NO_BORDER);
			cell2.setBorder(0);
			cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell2.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			tablaLogo.addCell(cell2);
		} catch (Exception e) {
			PdfPCell cell2 = new PdfPCell(new Paragraph("\n", fuenteNegra7B));
			cell2.setBorder(Rectangle.NO_BORDER);
			cell2.setPaddingRight(5);
			cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaLogo.addCell(cell2);
			System.out.print(e.getMessage());
		}
		
		PdfPCell cell = new PdfPCell(new Paragraph("\n \n"+datos.getDependencia()+"\n \n"+datos.getRFCdependencia(),fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tablaLogo.addCell(cell);
		
		
		cell = new PdfPCell(tablaLogo);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setCellEvent(round);
		// 60 points, the same as the proveedor box's 14 and 46 point cells together.
		cell.setFixedHeight(60f);
		tabla.addCell(cell);
				
		//DATOS PROVEEDOR
		PdfPTable tablaProveedor =  new PdfPTable(1);
		Chunk cadena1 = new Chunk();
		Chunk lineaVacia = new Chunk();
		Phrase frase1 = new Phrase();
		Paragraph parrafo=new Paragraph();
		cell = new PdfPCell(new Paragraph("PROVEEDOR: ",fuenteNegra7B));
		cell.setPaddingLeft(5);
		cell.setPaddingRight(5);
		cell.setPaddingTop(5);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setFixedHeight(14f);
		tablaProveedor.addCell(cell);		
		cell = new PdfPCell(new Paragraph(datos.getProveedor(),fuenteNegra7));
		cell.setPaddingLeft(10);
		cell.setPaddingRight(10);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setFixedHeight(46f);
		tablaProveedor.addCell(cell);

		
		PdfPCell cell1=new PdfPCell(tablaProveedor);
		cell1.setCellEvent(round);
		cell1.setBorder(Rectangle.NO_BORDER);
		tabla.addCell(cell1);
						
		//PEDIDO Y FLECHA
		float[] anchosFilas4={2, 5};
		// tablaPedido spans both columns of tablaFlecha, so the arrow and the note fill the next
		// row as first and second column; a failed arrow image leaves an empty first cell instead.
		PdfPTable tablaPedido = new PdfPTable(1);
		PdfPTable tablaFlecha = new PdfPTable(anchosFilas4);
	
		cell = new PdfPCell(new Paragraph("PEDIDO: ", fuenteNegra7B));
		cell.setPaddingTop(3);
		cell.setPaddingLeft(5);
		cell.setBorder(Rectangle.NO_BORDER);
		tablaPedido.addCell(cell);
		cell = new PdfPCell(new Paragraph(datos.getClave(),fuenteNegra15B));
		cell.setPaddingTop(0);
		cell.setPaddingLeft(10);
		cell.setBorder(Rectangle.NO_BORDER);
		tablaPedido.addCell(cell);
		
		cell = new PdfPCell(tablaPedido);
		cell.setPaddingTop(3);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setColspan(2);
		tablaFlecha.addCell(cell);
		
		//FLECHA ARRIBA
		try{
			Image img1 = Image.getInstance(r.getProperty("url.img.reporte.flechaArriba"));	
			img1.scaleAbsolute(10, 10);
			cell =new PdfPCell(img1);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(4);
			tablaFlecha.addCell(cell);
		} catch (Exception e) {
			cell= new PdfPCell(new Paragraph("", fuenteNegra6));
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(4);
			tablaFlecha.addCell(cell);
			e.printStackTrace();
		}				
		cell=new PdfPCell(new Paragraph("Favor de citar este número en toda su correspondencia, documentos y empaques.", fuenteNegra6));
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPadding(3);
		cell.setPaddingRight(5);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);		
		tablaFlecha.addCell(cell);
				
		cell = new PdfPCell(tablaFlecha);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setCellEvent(round);
		tabla.addCell(cell);
	
		//DERECHA
		float[] anchosFilas1={3f, 2f};
		// Splits the last column 3:2 between the stacked date and sequence boxes and the QR image.
		PdfPTable tabla4 = new PdfPTable(anchosFilas1);
		cell.setCellEvent(round);
		
		//fecha de pedido y secuencia
		PdfPTable tabla5 = new PdfPTable(1);
		
		//FECHA DE PEDIDO
		PdfPTable tableFechaPedido = new PdfPTable(1);		
		cell =  new PdfPCell(new Paragraph("FECHA DE PEDIDO:  ", fuenteNegra7B));
		cell.setPaddingTop(3);
		cell.setPaddingLeft(5);
		cell.setBorder(Rectangle.NO_BORDER);
		tableFechaPedido.addCell(cell);
		
		cell =  new PdfPCell(new Paragraph(datos.getFechaPedido(), fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPaddingLeft(10);
		cell.setBorder(Rectangle.NO_BORDER);
		tableFechaPedido.addCell(cell);
		
		cell = new PdfPCell(tableFechaPedido);
		cell.setPaddingTop(3);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setCellEvent(round);
		// Two 30-point boxes stacked, matching the 60 points of the logo box.
		cell.setFixedHeight(30);
		tabla5.addCell(cell);
		
		//SECUENCIA
		PdfPTable tableSecuencia = new PdfPTable(1);
		cell =  new PdfPCell(new Paragraph("SECUENCIA:  ", fuenteNegra7B));
		cell.setPaddingTop(3);
		cell.setPaddingLeft(5);
		cell.setBorder(Rectangle.NO_BORDER);
		tableSecuencia.addCell(cell);
			
		cell =  new PdfPCell(new Paragraph(datos.getSecuencia(), fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		tableSecuencia.addCell(cell);
		
		cell = new PdfPCell(tableSecuencia);
		cell.setPaddingTop(3);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setCellEvent(round);
		cell.setFixedHeight(30);
		tabla5.addCell(cell);
				
				
		cell = new PdfPCell(tabla5);
		cell.setBorder(Rectangle.NO_BORDER);
		tabla4.addCell(cell);
		
		//codigo QR
		try{
			// A null or unreadable rutaQR lands in the catch, which adds an empty boxed cell so
			// tabla4 still gets its second column.
			Image img1 = Image.getInstance(datos.getRutaQR());
			img1.scaleAbsolute(60, 60);
			img1.setAlignment(4);
			PdfPCell cellQR= new PdfPCell(img1);
			cellQR.setBorder(Rectangle.NO_BORDER);
			cellQR.setBorder(Rectangle.NO_BORDER);
			cellQR.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellQR.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			tabla4.addCell(cellQR);
		} catch (Exception e) {
			PdfPCell cellQR = new PdfPCell(new Paragraph("", fuenteNegra9));
			cellQR.setBorder(Rectangle.NO_BORDER);
			cellQR.setCellEvent(round);
			cellQR.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabla4.addCell(cellQR);
			System.out.print(e.getMessage());
		}
				
		cell = new PdfPCell(tabla4);
		cell.setBorder(Rectangle.NO_BORDER);
		tabla.addCell(cell);		
		
		//agregamos los datos de encabezado
		PdfPTable encabezado = new PdfPTable(1);	
		encabezado.setWidthPercentage(100);
		encabezado.setHorizontalAlignment(Element.ALIGN_CENTER);
		encabezado.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		cell = new PdfPCell(tabla);
		cell.setBorder(Rectangle.NO_BORDER);
		encabezado.addCell(cell);
		return encabezado;
	}
	
	/**
	 * Splits cadenaDigtal into ordered pieces of at most 150 characters; 150 characters or fewer,
	 * even an empty string, give one element. Example: 400 characters give ciclos=2 and
	 * restante=100, so pieces 0-150, 150-300 and 300-400.
	 */
	public ArrayList<String> divideCadena(){
		ArrayList<String> divi = new ArrayList<String>();
		int nChar = 150;
		if(cadenaDigtal.length()>nChar){
			String CadDigital = cadenaDigtal;
			int restante=(cadenaDigtal.length()%nChar); 
			//se debe pintar la ultima linea
			int ciclos = (cadenaDigtal.length()/nChar);
			int ultima = 0 ;
			for(int i =0; i < ciclos; i++){
				divi.add(CadDigital.substring(i*nChar, (i+1)*nChar));
				ultima = i;
			}
			// ultima ends at ciclos-1, so the last piece starts at ciclos*150; with exactly 300
			// characters restante is 0 and no empty piece is added.
			if(restante > 0)
				divi.add(CadDigital.substring((ultima+1)*nChar, ((ultima+1)*nChar)+restante));
		}else{
			divi.add(cadenaDigtal);
		}
		return divi;
	}
	
	/**
	 * Unlike onStartPage, keeps the whole cadenaDigtal in one cell rotated 90 degrees, without
	 * divideCadena, and returns the table for the caller to place.
	 */
	public PdfPTable pintaCadenaDigital(){
		PdfPTable tableCadenaDig= new PdfPTable(1);
		//se devuelve una tabla nada mas con la cadena digital
		PdfPCell cell = new PdfPCell(new Paragraph(cadenaDigtal, fuenteNegra5));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setRotation(90);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPadding(1);
		tableCadenaDig.addCell(cell);
		return tableCadenaDig;
	}
			
}
