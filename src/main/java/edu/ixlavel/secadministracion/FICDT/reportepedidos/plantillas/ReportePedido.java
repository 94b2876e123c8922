/*
 * Builds a landscape letter-size purchase-order PDF from a PedidoVO and returns it as an in-memory
 * byte stream. createPdf opens an iText document over a ByteArrayOutputStream, registers a
 * PedidoMaker page event, and adds one main table built by crearTablaPedido: the header boxes, the
 * item detail, the totals, the clauses and the delivery units grouped by partida. It then draws
 * the signature block at a fixed spot on the current page through setFirmas, closes the document,
 * and has setPages reread the finished bytes to stamp "PÁGINA n DE m" on every page back into the
 * same stream. The static builders each return a nested PdfPTable and share the class's static
 * fonts. generaTablaPartidas calls pintaPartida, generaTablaUR, pintaUR and pintaDatosContacto in
 * turn, and generaTablaFirmas calls pintaFirma and pintaFirmaAceptacion.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.DetallePedidoVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.FirmaVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.PartidaVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.PedidoVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.UR_VO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import ipn.codigoQR.CodigoBidimensional;
import ipn.codigoQR.CodigoBidimensionalVO;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Implements PdfBuilder, so callers obtain the report through createPdf(Object) and receive the
 * finished bytes, page numbers included.
 */
public class ReportePedido implements PdfBuilder{

	/**
	 * Set by the one-argument constructor; createPdf works only from its own argument, so this
	 * field does not affect the output.
	 */
	private PedidoVO datos;
	private Font fonts [];
	private int cuentaURs = 0;
	private int cuentaPartidas;
	protected BaseFont helv;

	/**
	 * main declares a local variable with the same name, and that local decides the file main
	 * writes, not this field.
	 */
	private static String strNombreDelPDF = "Reporte pedidos.pdf";


	/**
	 * Shared by the static builder methods so they need no instance. Both fuenteNegra6B and
	 * fuenteNegra7B are 7-point bold black Helvetica; the signature-line spacer in pintaFirma uses
	 * fuenteNegra6B.
	 */
	private static Font fuenteNegra6B = new Font (Font.HELVETICA, 7, Font.BOLD, Color.BLACK);
	private static Font fuenteNegra7B = new Font (Font.HELVETICA, 7, Font.BOLD, Color.BLACK);
	private static Font fuenteNegra7 = new Font (Font.HELVETICA, 7, Font.NORMAL, Color.BLACK);
	private static Font fuenteNegra05 = new Font (Font.HELVETICA, 5, Font.NORMAL, Color.BLACK);
	private static Font fuenteGris7 = new Font (Font.HELVETICA, 7, Font.NORMAL, Color.DARK_GRAY);
	private static Font fuenteGris13B = new Font (Font.HELVETICA, 13, Font.BOLD, Color.DARK_GRAY);


	/**
	 * Leaves datos null; the fonts array must be allocated before setFonts runs, because setFonts
	 * writes into indices 0 to 4.
	 */
	public ReportePedido(){
		fonts = new Font [5];
		setFonts();
	}

	public ReportePedido (PedidoVO datosPedido){
		this.datos = datosPedido;
		fonts = new Font [5];
		this.cuentaURs = 0;
		this.cuentaPartidas = 0;
		setFonts();
	}

	/**
	 * Metodo para poner los metadatos del pdf
	 */
	private static void agregarMetaDatos(Document document) {
		document.addTitle("Pedido");
		document.addSubject("Reporte Pedido");
		document.addAuthor("FICDT");
		document.addCreator("FICDT");
	}

	/**
	 * Configura las fuentes de la plantilla
	 */
	private void setFonts (){
		// Fills all five slots of the array allocated by the constructors; a smaller array would
		// throw ArrayIndexOutOfBoundsException.
		fonts [0] = new Font (8, 9);
		fonts [1] = new Font (8, 9, Font.BOLD);
		fonts [2] = new Font (8, 11, Font.BOLD);
		fonts [3] = new Font (8, 7);
		fonts [4] = new Font (8, 5);
	}

	/**
	 * Metodo que crea el pdf del reporte de los pedidos en el FICDT
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object objeto)throws Exception {

		// The argument must be a PedidoVO; anything else throws ClassCastException before any PDF
		// bytes are written.
		PedidoVO datos = (PedidoVO) objeto;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Letter rotated to landscape is 792 by 612 points, with margins left 40, right 40, top 80
		// and bottom 60. setFirmas and setPages place text using these dimensions.
		Document document = new Document(PageSize.LETTER.rotate(), 40, 40, 80,60);

		try {
			datos = null;
			datos = (PedidoVO) objeto;

			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event is registered before document.open so that it is already in place
			// when the first page starts.
			PedidoMaker eventos = new PedidoMaker(datos);
			writer.setPageEvent(eventos);

			document.open();
			agregarMetaDatos(document);

			// Content goes first and the signatures second, because setFirmas draws on whatever
			// page is current. After the main table has been added, that is the last page.
			agregarContenidoPedido(datos ,document);
			setFirmas(writer, document,datos.getFirmas());

			// The document must be closed before setPages, because PdfReader needs a complete PDF
			// in baos to count and stamp pages.
			document.close();
			setPages(baos);

			baos.close();
			writer.close();

		} catch (DocumentException de) {
			de.printStackTrace();
			throw de;
		}		
		return baos;
	}

	/**
	 * Método que agrega el contenido (el pedido) en el pdf.
	 * @param pedido Datos del pedido.
	 * @param document Documento final dnd se crea el pdf.
	 * @throws DocumentException
	 * @throws BadElementException
	 * @throws IOException
	 */
	private static void agregarContenidoPedido(PedidoVO pedido,Document document) throws DocumentException, BadElementException, IOException {

		// Delegates the whole body to crearTablaPedido, which adds a single table to the document.
		crearTablaPedido(pedido, document);
	}

	/**
	 * Construye la tabla principal del pedido y la agrega al documento.
	 * @param pedido
	 * @param document
	 * @throws DocumentException 
	 * @throws IOException 
	 * @throws BadElementException 
	 */
	private static void crearTablaPedido(PedidoVO pedido, Document document) throws BadElementException, DocumentException, IOException {
		
		// The four equal columns of the main table only act as a grid; every section added below
		// spans all four.
		float[] anchosFilas = {4f,4f,4f,4f};	//ancho de las columnas de la tabla.
		DecimalFormat formato1 = new DecimalFormat("#0,000,000.00");	//Formato de decimales con comas y dos decimales
		boolean existMat = false;
		
		//Asigna el tipo de color para los bordes
		Color colorGris = new Color(180,180,180);
		Color colorGrisClaro = new Color(220,220,220);
		Color colorGrisBorde = new Color(204,204,204);
		
		//Creamos la tabla que se va a ocupar para todo el contenido del documento y le ponemos ciertas especificaciones
		PdfPTable tablaPrincipal = new PdfPTable(anchosFilas);
		// With late splitting off, a tall section row starts on the current page and is split
		// there rather than pushed whole to the next page.
		tablaPrincipal.setSplitLate(false);
		tablaPrincipal.setExtendLastRow(false);
		tablaPrincipal.setWidthPercentage(100f);
		tablaPrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		
		//Crea celda y tabla que realiza el encabezado en cuestión
		float[] anchosFilas3 = {4f,4f,4f,4f};
		// The header row has four boxes from left to right: buyer, requisition number and delivery
		// time stacked together; delivery place; user data; payment conditions.
		PdfPTable tablaEncabezado2 = new PdfPTable(anchosFilas3);
		tablaEncabezado2.getDefaultCell().setBorder(0);
		RoundRectangle round = new RoundRectangle();
		
		//celda y tabla que realiza el encabezado superior izquierdo
		PdfPTable tabla1 = new PdfPTable(1);	
		tabla1.getDefaultCell().setBorder(0);
		// Each labelled box puts a bold label chunk and a normal-weight value chunk in one phrase,
		// so the value follows the label inside the same cell.
		Chunk c1 = new Chunk(" \t COMPRADOR: \n \t \t",fuenteNegra7B);
			Chunk c2 = new Chunk(pedido.getComprador(),fuenteNegra7);
			Phrase p2 = new Phrase();
			p2.add(c1);
			p2.add(c2);
			Paragraph p = new Paragraph();
			p.add(p2);
		cell = new PdfPCell(p2);
		cell.setPaddingTop(3);
		cell.setCellEvent(round);
		cell.setBorder(0);
		tabla1.addCell(cell);
		
		//Celda y tabla para realizar la sección del número de requisición
		PdfPTable tablaRequisicion = new PdfPTable(1);
		tablaRequisicion.getDefaultCell().setBorder(0);
		cell = new PdfPCell(new Paragraph("REQUISICION NO: ",fuenteNegra7B));
		cell.setPaddingLeft(5);
		cell.setBorder(0);
		tablaRequisicion.addCell(cell);
		// The requisition number sits in its own two-row nested table, label above and value
		// below, and that table is wrapped in a cell with the round event.
		cell = new PdfPCell(new Paragraph(pedido.getNoRequisicion(),fuenteNegra7));
		cell.setPaddingTop(0);
		cell.setPaddingLeft(10);
		cell.setPaddingRight(10);
		cell.setPaddingBottom(3);
		cell.setBorder(0);
		tablaRequisicion.addCell(cell);
		cell = new PdfPCell(tablaRequisicion);	//añadimos la tabla a la celda y se construye en la celda el rectangulo con esquinas ovaladas y bordes negros
		cell.setBorder(0);
		cell.setCellEvent(round);
		tabla1.addCell(cell);	//añadimos la tabla de requisición a la tabla1 
		c1 = new Chunk("\t TIEMPO DE ENTREGA: \n \t \t",fuenteNegra7B);
		// Chooses singular or plural wording: 1 gives "1 dia natural.", while 5 or 0 give "5 dias
		// naturales." or "0 dias naturales.".
		int tiempoDias=pedido.getTiempoEntrega();
		if(tiempoDias==1){
			c2 = new Chunk(""+tiempoDias+" dia natural.",fuenteNegra7);
		}else{
			c2 = new Chunk(""+tiempoDias+" dias naturales.",fuenteNegra7);
		}
		p2 = new Phrase();
		p2.add(c1);
		p2.add(c2);
		p = new Paragraph();
		p.add(p2);
		cell = new PdfPCell(p2);
		cell.setPaddingTop(3);
		cell.setBorder(0);
		cell.setCellEvent(round);
		tabla1.addCell(cell);
		// tabla1 holds the three stacked boxes and becomes the first of the four header columns.
		PdfPCell cell1 = new PdfPCell(tabla1);
		cell1.setBorder(0);
		tablaEncabezado2.addCell(cell1);

		//Fin de la sección superior izquierda
		
		//Celda y tabla para hacer la sección de efectuar entrega en
		
		PdfPTable tabla2 = new PdfPTable(1);
		tabla2.getDefaultCell().setBorder(0);
		cell = new PdfPCell(new Paragraph("EFECTUAR ENTREGA EN: ",fuenteNegra7B));
		cell.setPaddingTop(5);
		cell.setPaddingLeft(5);
		cell.setBorder(0);
		tabla2.addCell(cell);
		// With more than one UR the header shows a pointer text instead of a single delivery
		// place; with 0 or 1 it prints getLugarEntrega as is.
		if(pedido.getNum_UR()>1){ //valida si el número de URs que se tiene es mayor a uno
			cell = new PdfPCell(new Paragraph("VER CLAUSULAS DEL PEDIDO",fuenteNegra7));
		}else{	//en caso de no contener más de una UR mostrará el lugar de entrega que recibió el comprador 
			cell = new PdfPCell(new Paragraph(pedido.getLugarEntrega(),fuenteNegra7));
		}
		cell.setPaddingTop(0);
		cell.setPaddingLeft(10);
		cell.setBorder(0);
		tabla2.addCell(cell);
		cell1 = new PdfPCell(tabla2);
		cell1.setCellEvent(round);
		cell1.setBorder(0);
		tablaEncabezado2.addCell(cell1);
		//Fin de esta sección
		
		// sección de datos de usuario
		PdfPTable tabla3 = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("DATOS DE USUARIO: ",fuenteNegra7B));
		cell.setPaddingTop(5);
		cell.setPaddingLeft(5);
		cell.setBorder(0);
		tabla3.addCell(cell);
		// Uses the same Num_UR rule as the delivery box, so both header boxes switch together.
		if(pedido.getNum_UR()>1){ //valida si el número de URs que se tiene es mayor a uno
			cell = new PdfPCell(new Paragraph("VER CLAUSULAS DEL PEDIDO",fuenteNegra7));
		}else{	//En caso contrario muestra lo que contiene en el atributo.
			cell = new PdfPCell(new Paragraph(pedido.getUsuario(),fuenteNegra7));
		}
		cell.setPaddingTop(0);
		cell.setPaddingLeft(10);
		cell.setPaddingRight(10);
		cell.setPaddingBottom(5);
		cell.setBorder(0);
		tabla3.addCell(cell);
		cell1 = new PdfPCell(tabla3);
		cell1.setCellEvent(round);
		cell1.setBorder(0);
		tablaEncabezado2.addCell(cell1);
		//fin de la seccion de datos de usuario
		
		//inicia la sección de las condiciones de pago
		PdfPTable tabla4 = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("CONDICIONES DE PAGO: ",fuenteNegra7B));
		cell.setPaddingTop(5);
		cell.setPaddingLeft(5);
		cell.setBorder(0);
		tabla4.addCell(cell);
		float[] anchoCondiciones = {4f,4f};
		// Two equal columns, one for the label and one for the value. Days use the same singular
		// and plural rule as the delivery time.
		PdfPTable tablaCondiciones= new PdfPTable(anchoCondiciones);
		cell = new PdfPCell(new Paragraph("NO. DIAS DE PAGO: ",fuenteNegra7));
		cell.setBorder(0);
		tablaCondiciones.addCell(cell);
		
		int numdiasP=pedido.getNumDiasPago();
		if(numdiasP==1){
			cell = new PdfPCell(new Paragraph(""+pedido.getNumDiasPago()+" dia natural.",fuenteNegra7));
		}else{
			cell = new PdfPCell(new Paragraph(""+pedido.getNumDiasPago()+" dias naturales.",fuenteNegra7));
		}		
		cell.setBorder(0);
		tablaCondiciones.addCell(cell);
		// The advance row is added only when isAnticipo is true; a percentage of 54 prints as "54
		// %".
		if(pedido.isAnticipo()){	//Valida si hubo anticipo
			cell = new PdfPCell(new Paragraph("ANTICIPO: ",fuenteNegra7));
			cell.setBorder(0);
			tablaCondiciones.addCell(cell);
			cell = new PdfPCell(new Paragraph(""+pedido.getPctAnticipo()+" %",fuenteNegra7));
			cell.setBorder(0);
			tablaCondiciones.addCell(cell);
		}
		
		cell = new PdfPCell(tablaCondiciones);
		cell.setPaddingTop(0);
		cell.setPaddingLeft(10);
		cell.setPaddingRight(10);
		cell.setPaddingBottom(5);
		cell.setBorder(0);
		tabla4.addCell(cell);
		cell1 = new PdfPCell(tabla4);
		cell1.setCellEvent(round);
		cell1.setBorder(0);
		tablaEncabezado2.addCell(cell1);
		
		//agregamos ya la tabla que result del encabezado a la tabla principal junto con su respectiva celda para ella.
		cell = new PdfPCell(tablaEncabezado2);
		cell.setBorder(0);
		// The finished header table spans all four main columns as a single row.
		cell.setColspan(4);
		tablaPrincipal.addCell(cell);
		
		//Agregamos la celda que sirve para separación entre el contenido.
		cell = new PdfPCell(new Paragraph(" ",fuenteNegra05));
		cell.setBorder(0);
		cell.setColspan(4);
		tablaPrincipal.addCell(cell);
		
		// The seven widths add up to 12.8, so the description column takes 6.5/12.8, about 51
		// percent, of the row. The totals table below relies on these widths.
		float [] anchosFilas2 = {1f,1f,6.5f,1f,1f,1.3f,1.3f};	//Ancho de las filas para esta tabla
		PdfPTable tablaGeneral = new PdfPTable(1);
		PdfPTable tablaDetalle = new PdfPTable(anchosFilas2);	//Se hace la nueva tabla con los datos anchos pedidos
		tablaDetalle.setWidthPercentage(100f);
		// Unlike the main table, detail rows are split late: a row that does not fit is moved to
		// the next page when possible.
		tablaDetalle.setSplitLate(true);
		tablaDetalle.getDefaultCell().setBorder(0);
		// Marks the first row added, the seven grey title cells, as this table's header row.
		tablaDetalle.setHeaderRows(1);
		tablaDetalle.setExtendLastRow(false);
		
		RoundCorner round1 = new RoundCorner();
		
		cell = new PdfPCell(new Paragraph(" ",fuenteNegra05));
		cell.setBorder(0);
		cell.setColspan(7);

		//Inserta los títulos de la tabla: PARTIDA, CLAVE, ...
		cell = new PdfPCell(new Paragraph("PARTIDA", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);	//Se le asigna el color de fondo a la celda
		cell.setBorder(0);
		tablaDetalle.addCell(cell);
		cell = new PdfPCell(new Paragraph("CLAVE CABM", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);
		cell.setBorder(0);	//No se le asignan bordes a la celda
		tablaDetalle.addCell(cell);
		cell = new PdfPCell(new Paragraph("DESCRIPCIÓN DE LOS BIENES Y/O SERVICIOS", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);
		cell.setBorder(0);
		tablaDetalle.addCell(cell);
		cell = new PdfPCell(new Paragraph("UNIDAD", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);
		cell.setBorder(0);
		tablaDetalle.addCell(cell);
		cell = new PdfPCell(new Paragraph("CANTIDAD", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);
		cell.setBorder(0);
		tablaDetalle.addCell(cell);
		cell = new PdfPCell(new Paragraph("PRECIO UNITARIO", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);
		cell.setBorder(0);
		tablaDetalle.addCell(cell);
		cell = new PdfPCell(new Paragraph("PRECIO TOTAL", fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(colorGris);
		cell.setBorder(0);
		tablaDetalle.addCell(cell);
		
		//**************Inicia la sección que inserta los materiales cargados en el pedido.**********/
		
		ArrayList<DetallePedidoVO> recorreDetalle = pedido.getDetallesDePedido();
		
		// existMat records whether any item exists; it later decides whether the subtotal, IVA and
		// total block is printed at all.
		if(recorreDetalle.size()>0){	//Verifica si existen datos en el detalle
			existMat=true;
			int i=0;
			
			for (i = 0; i < recorreDetalle.size(); i++) {
				// Rows alternate shading by index: 0 white, 1 light grey, 2 white, and so on. Both
				// branches add the same seven fields in the same order.
				if(i%2==0){	//Verifica si el número de material en la lista es par.
				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getPartida(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderColor(colorGrisBorde);
				cell.setPaddingLeft(3);	//Agrega un espacio del borde a la izquierda
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getClave(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getDescripcion(), fuenteNegra7));
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getUnidades(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				// Quantity is turned into text by string concatenation and right-aligned with the
				// price columns.
				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getCantidad()+"", fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				// Prices come as strings already formatted by DetallePedidoVO; nothing in this
				// method formats numbers.
				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getPrecioUnitarioFormat(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getPrecioTotalFormat(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorderColor(colorGrisBorde);
				cell.setPaddingRight(3);	//A grega padding a la derecha
				tablaDetalle.addCell(cell);
				}else{
				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getPartida(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				cell.setPaddingLeft(3);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getClave(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getDescripcion(), fuenteNegra7));
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getUnidades(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getCantidad()+"", fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getPrecioUnitarioFormat(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				tablaDetalle.addCell(cell);

				cell = new PdfPCell(new Paragraph(recorreDetalle.get(i).getPrecioTotalFormat(), fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(colorGrisClaro);
				cell.setBorderColor(colorGrisBorde);
				cell.setPaddingRight(3);
				tablaDetalle.addCell(cell);
				}
			}
			
		}else{
			// With no items, a single message cell spans all seven columns instead of data rows.
			cell = new PdfPCell(new Paragraph("NO SE REGISTRO NINGUN MATERIAL ",fuenteNegra7));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setColspan(7);
			tablaDetalle.addCell(cell);
		}
		
		// The detail table is nested as one four-column-wide cell of the main table, with the
		// round1 cell event attached.
		cell = new PdfPCell(tablaDetalle);
		cell.setColspan(4);
		cell.setBorder(0);
		cell.setCellEvent(round1);
		tablaPrincipal.addCell(cell);
		
		//Seccion del apartado que contiene el subtotal, total y el IVA. 
		
		if(existMat){	//En caso de que existan materiales mostrará la tabla con el subtotal, IVA y total
			// The first four widths (1+7.5+1+1=10.5) match the detail table's first five
			// (1+1+6.5+1+1=10.5). The two 1.3 columns therefore sit exactly under unit price and
			// total price.
			float[] anchoTablaTotal = {1f,7.5f,1f,1f,1.3f,1.3f};
			PdfPTable tableTotal = new PdfPTable(anchoTablaTotal);
			// Asks iText to keep the whole totals block on one page instead of splitting it.
			tableTotal.setKeepTogether(true);
			
			// When isParitdaIVA is true the left cell shows a note with an asterisk; otherwise an
			// empty cell keeps the four-column span.
			if(pedido.isParitdaIVA()){
				c1 = new Chunk("Nota: Las partidas marcadas con ",fuenteGris7);
					c2 = new Chunk("*",fuenteGris13B);
					// The asterisk is 13-point bold and lowered 5 points so that it lines up with
					// the 7-point note text.
					c2.setTextRise(-5);
					Chunk c3= new Chunk(" generan IVA.",fuenteGris7);
				p2 = new Phrase();
				p2.add(c1);
				p2.add(c2);
				p2.add(c3);
				p = new Paragraph();
				p.add(p2);
				cell = new PdfPCell(p2);
			}else{
				cell = new PdfPCell(new Paragraph("",fuenteNegra7B));
			}
			cell.setColspan(4);
			cell.disableBorderSide(Rectangle.TOP);
			cell.disableBorderSide(Rectangle.BOTTOM);
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
			// setBorder(0) clears every side, so this cell has no borders.
			cell.setBorder(0);
			tableTotal.addCell(cell);

			float[] anchoSubTotal = {1f,1f};
			// A two-column label/value table with three rows: SUBTOTAL, IVA and TOTAL, each taken
			// from a preformatted string in PedidoVO.
			PdfPTable tableSubTotal = new PdfPTable(anchoSubTotal);
			
			cell = new PdfPCell(new Paragraph("\t SUBTOTAL:",fuenteNegra7B));
			cell.setPaddingRight(10);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingBottom(5);
			tableSubTotal.addCell(cell);
			cell = new PdfPCell(new Paragraph(pedido.getMontoSubtotalFormato(),fuenteNegra7B));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingRight(10);
			cell.setPaddingBottom(5);
			tableSubTotal.addCell(cell);
			cell= new PdfPCell(tableSubTotal);
			
			cell = new PdfPCell(new Paragraph("\t IVA:",fuenteNegra7B));
			cell.setPaddingRight(10);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingBottom(5);
			tableSubTotal.addCell(cell);
			cell = new PdfPCell(new Paragraph(pedido.getMontoIVAFormato(),fuenteNegra7B));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingRight(10);
			cell.setPaddingBottom(5);
			tableSubTotal.addCell(cell);

			cell = new PdfPCell(new Paragraph("\t TOTAL:",fuenteNegra7B));
			cell.setPaddingRight(10);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingBottom(5);
			tableSubTotal.addCell(cell);
			cell = new PdfPCell(new Paragraph(pedido.getMontoTotalFormato(),fuenteNegra7B));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingRight(10);
			cell.setPaddingBottom(5);
			tableSubTotal.addCell(cell);
			// The label/value table spans the last two columns of tableTotal, under the price
			// columns of the detail table.
			cell = new PdfPCell(tableSubTotal);
			cell.setCellEvent(round1);
			cell.setColspan(2);
			cell.setBorder(0);
			tableTotal.addCell(cell);
			
			cell = new PdfPCell(tableTotal);
			cell.setBorder(0);
			cell.setPaddingTop(5);
			cell.setColspan(4);
			tablaPrincipal.addCell(cell);
		}
		//En caso de que no se hayan subido materiales no se agrega la tabla de totales y continua con las clausulas
		cell = new PdfPCell(new Paragraph("\n \n",fuenteNegra05));
		cell.setBorder(0);
		cell.setColspan(4);
		tablaPrincipal.addCell(cell);
		PdfPTable tablaLineamientos = new PdfPTable(1);
		tablaLineamientos.setWidthPercentage(100f);
		// The grey CLAUSULAS title is the header row of a one-column table that holds the clause
		// text as a single cell.
		tablaLineamientos.setHeaderRows(1);
		tablaLineamientos.getDefaultCell().setBorder(0);
		cell = new PdfPCell(new Paragraph("CLAUSULAS ",fuenteNegra7B));
		cell.setBackgroundColor(colorGris);	//Se le asigna el color de fondo a la celda
		cell.setBorder(0);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaLineamientos.addCell(cell);
			String clausulas = pedido.getLineamientos();
			// An empty lineamientos string prints a placeholder message instead of the clauses.
			if(clausulas.isEmpty()){
				cell = new PdfPCell(new Paragraph("NO SE REGISTRARON CLAUSULAS ",fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tablaLineamientos.addCell(cell);
			}else{
				cell = new PdfPCell(new Paragraph(pedido.getLineamientos(),fuenteNegra7));
				cell.setBorder(0);
				tablaLineamientos.addCell(cell);
			}
		cell = new PdfPCell(tablaLineamientos);
		cell.setColspan(4);
		cell.setBorder(0);
		cell.setCellEvent(round1);
		tablaPrincipal.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("\n ",fuenteNegra05));
		cell.setBorder(0);
		cell.setColspan(4);
		tablaPrincipal.addCell(cell);
		
		//efectuar entrega en
		if(pedido.getNum_UR()>0){
			PdfPTable tablaEntrega = new PdfPTable (1);
			tablaEntrega.setWidthPercentage(100f);
			tablaEntrega.setHeaderRows(1);
			tablaEntrega.getDefaultCell().setBorder(0);
			cell = new PdfPCell(new Paragraph("EFECTUAR ENTREGA EN ",fuenteNegra7B));
			cell.setBackgroundColor(colorGris);	//Se le asigna el color de fondo a la celda
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaEntrega.addCell(cell);
			String Entrega = pedido.getDatosEntrega();
			// datosEntrega only decides which branch runs. When it is not empty, the cell shows
			// the partida and UR table from getPartidas rather than the datosEntrega text.
			if(Entrega.isEmpty()){
				cell = new PdfPCell(new Paragraph("NO HAY DATOS DE ENTREGA ",fuenteNegra7));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tablaEntrega.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(" ",fuenteNegra05));
				cell.setBorder(0);
				tablaEntrega.addCell(cell);
			}else{
				cell = new PdfPCell(generaTablaPartidas(pedido.getPartidas()));
				cell.setBorder(0);
				tablaEntrega.addCell(cell);
			}
			
			cell = new PdfPCell(tablaEntrega);
			cell.setColspan(4);
			cell.setBorder(0);
			cell.setCellEvent(round1);
			tablaPrincipal.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(" ",fuenteNegra05));
			cell.setBorder(0);
			cell.setColspan(4);
			// Closes the delivery section with a 50-point blank row of fixed height.
			cell.setFixedHeight(50);
			tablaPrincipal.addCell(cell);
		}
		
		// The whole report is added as one table. Page breaks come from iText splitting its rows
		// across pages.
		document.add(tablaPrincipal);
	
	}

	/**
	 * Builds a sample order, writes its PDF to a file and opens the file. Totals are set as fixed
	 * preformatted strings, not computed from the items added.
	 */
	public static void main (String[] args){
			
		String strNombreDelPDF = "Pedido.pdf";
		try{
			PedidoVO pedidos = new PedidoVO();
	
			// Exactly four signatures are added, because generaTablaFirmas reads indices 0 to 3.
			// The fourth is blank, and pintaFirmaAceptacion does not read its fields.
			FirmaVO firma1 = new FirmaVO();
			firma1.setNombre("NOMBRE COMPRADOR ");
			firma1.setCargo("COMPRADOR");
			firma1.setFuncion("ELABORÓ");
			pedidos.addFirma(firma1);
			
			FirmaVO firma2 = new FirmaVO();
			firma2.setNombre("ANA LUCIA MORA PENA");
			firma2.setCargo("COMPRADOR");
			firma2.setFuncion("REVISÓ");
			pedidos.addFirma(firma2);
			
			FirmaVO firma3 = new FirmaVO();
			firma3.setNombre("LIC. CARLOS ALBERTO RIOS LEON");
			firma3.setCargo("ADMINISTRADOR DEL FICDT");
			firma3.setFuncion("AUTORIZÓ");
			pedidos.addFirma(firma3);
			
			FirmaVO firma4 = new FirmaVO();
			firma4.setNombre("");
			firma4.setCargo("");
			firma4.setFuncion("");
			pedidos.addFirma(firma4);
			
			pedidos.setMontoIVAFormato("454,631.21");
			pedidos.setMontoSubtotalFormato("367,172.45");
			pedidos.setMontoTotalFormato("850,313.76");
			
			//inicio prueba anticipo
			pedidos.setPctAnticipo(50);
			pedidos.setNumDiasPago(20);
			//fin prueba anticipo
			
			//Inicio de prueba para la impresión de UR´s
			
			for(int i=1;i<11;i++){
				ArrayList <UR_VO> nuevoUR = new ArrayList<>();
				// Math.random()*3+1 lies in [1, 4), so the cast yields 1, 2 or 3 URs; quantities
				// below come out between 0 and 99.
				int nums = (int)((Math.random()*3)+1);
				for(int j=0;j<nums;j++){
					UR_VO URx = new UR_VO();
					URx.setSiglaUR("Sigla "+j);
					URx.setNombre("Nombre "+j);
					URx.setDomicilio("Domicilio "+j);
					URx.setNombreContacto("Datos de Contacto "+j);
					URx.setNombreContacto("Pedro Salas");
					URx.setTelefono("555123456");
					URx.setExtension("05465");
					URx.setCantidad((int)(Math.random()*100));
					nuevoUR.add(URx);
				}
				PartidaVO partida = new PartidaVO();
				partida.setPartida(i);
				partida.setUrsPartida(nuevoUR);
				pedidos.addPartida(partida);
			}
			
			//Inicio de los gets and sets de la clase PedidoVO
			pedidos.setClave("FID-0000-2015");
			pedidos.setTiempoEntrega(5);
			pedidos.setAnticipo(true);
			pedidos.setPctAnticipo(54);
			pedidos.setNoRequisicion("\n");
			pedidos.setUsuarioImprime("");
			pedidos.setNum_UR(2);
			pedidos.setParitdaIVA(true);
			pedidos.setDatosEntrega("\n \n \n \n \n \n \n \n \n \n \n \n  \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n .");
			pedidos.setProveedor("");
			pedidos.setDependencia("FONDO DE INVESTIGACION Y DESARROLLO TECNOLOGICO DEL INSTITUTO POLITÉCNICO NACIONAL");
			pedidos.setRFCdependencia("R.F.C. FIC000330LK9");
			
			pedidos.setRutaQR("C:\\PDF\\54564.png");
			pedidos.setCadenaDigital("LACADENADIGITALFDHLGKADFKHGKDFHLGDFHHJHJKHJHKJFDGKLJDFKLÑGJFLJSIOEGJHÑKDFUIGREYIGGSRFUYRGFJDGHJKDFHGJKDFHGKHDFUYFUDYYHGUYGRUODFNÑJHRUERNFGKFDGIOFDJKLJGFUDIOGUDIOFUGDFSDJGFKLSJKLJSGKÑDFJGÑLDFJSKLJFDJSDIUODTGPRU");
			pedidos.setMontoTotal(0);

			// Passes the digital string to CodigoBidimensional with the same image path that was
			// set as rutaQR.
			CodigoBidimensionalVO codB = new CodigoBidimensionalVO();
			codB.setInformacion(pedidos.getCadenaDigital());
			codB.setRutaFinalImagen("C:\\PDF\\54564.png");
			
			pedidos.setLineamientos(" \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n \n.");
			CodigoBidimensional codb = new CodigoBidimensional();
			codb.generaCodigoBidimensional(codB);
			//Final de los sets de la clase PedidoVO
		
			//Se agregan dinámicamente los materiales al pdf final
	
			//Variables hardcodeadas para hacer pruebas de impresión.
			for(int i=0;i<51;i++){
				DetallePedidoVO datosPedido = new DetallePedidoVO();
				datosPedido.setCantidad(i);
				datosPedido.setClave("Clave");
				datosPedido.setPartida(""+i);
				datosPedido.setUnidades("Unidad"+i);
				datosPedido.setDescripcion("Descripcion"+i);
				datosPedido.setPrecioUnitario(i*45768);
				datosPedido.setPrecioTotal(i*i*46567);
				pedidos.addDetallesDePedido(datosPedido);
			}
			FileOutputStream fos = new FileOutputStream("C:\\PDF\\"+strNombreDelPDF);
			
			// The same object goes to the constructor and to createPdf, although only the
			// createPdf argument is used.
			ReportePedido Pedido = new ReportePedido(pedidos);

			fos.write(Pedido.createPdf(pedidos).toByteArray());
			fos.close();
	
			System.out.println("Generando pdf...");
			//Abre el documento de forma automática una vez finalizado de forma gráfica.
			try {
				// rundll32 exists only on Windows; elsewhere exec throws IOException, which is
				// printed while the file itself is already written.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " +"C:\\PDF\\"+ strNombreDelPDF);
			} catch (IOException e) {
	            e.printStackTrace();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo para setear las firmas del pdf.
	 * @param writer
	 * @param document
	 * @param firmas
	 */
	public void setFirmas (PdfWriter writer, Document document, ArrayList <FirmaVO> firmas){ 
		
		try{
		
			Rectangle page = document.getPageSize();
			
			PdfPTable tablaFirmas = generaTablaFirmas(firmas);
			// An absolute table needs an explicit total width: 792 - 40 - 40 = 712 points, the
			// printable width of the landscape page.
			tablaFirmas.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin()); 
			
			// Writes all rows with the table's top edge at y = 60 + 65 = 125 points above the page
			// bottom, drawing over anything already placed there.
			tablaFirmas.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin() + 65, writer.getDirectContent()); 
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Método que genera la tabla con las firmas del documento.
	 * @param firmas
	 * @return
	 */
	public static PdfPTable generaTablaFirmas(ArrayList <FirmaVO> firmas){

		// Requires at least four entries; with fewer, get throws IndexOutOfBoundsException.
		// Entries beyond the fourth are ignored.
		PdfPTable tablaFirma1 = pintaFirma(firmas.get(0));
		PdfPTable tablaFirma2 = pintaFirma(firmas.get(1));
		PdfPTable tablaFirma3 = pintaFirma(firmas.get(2));
		// The fourth column is always the legal representative's acceptance box, built without
		// reading the FirmaVO it receives.
		PdfPTable tablaFirma4 = pintaFirmaAceptacion(firmas.get(3));
		
		float[] anchofilasFirma = {1,1,1,1};
		PdfPTable tablaFirmas = new PdfPTable(anchofilasFirma);
		tablaFirmas.setWidthPercentage(100f);
		tablaFirmas.getDefaultCell().setBorder(0);
		// The 11-point side padding on the default cell separates the four equal signature
		// columns.
		tablaFirmas.getDefaultCell().setPaddingLeft(11);
		tablaFirmas.getDefaultCell().setPaddingRight(11);
		tablaFirmas.addCell(tablaFirma1);
		tablaFirmas.addCell(tablaFirma2);
		tablaFirmas.addCell(tablaFirma3);
		tablaFirmas.addCell(tablaFirma4);

		return tablaFirmas;
	}
	
	/**
	 * Genera la tabla que pinta cada firma.
	 * @param firma
	 * @return
	 */
	public static PdfPTable pintaFirma (FirmaVO firma){
		
		// Stacks, from top to bottom: an empty padded spacer, the role text, a blank multi-line
		// cell whose bottom border is the signature line, the name and the position.
		PdfPTable tableFirma = new PdfPTable(1);
		tableFirma.setWidthPercentage(100);
		tableFirma.setKeepTogether(true);
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPadding(5);
		tableFirma.addCell(cell);
		//Funcion del firmante
		cell = new PdfPCell(new Paragraph(firma.getFuncion(),fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setPadding(1);
		tableFirma.addCell(cell);
		//Linea de firma
		cell = new PdfPCell(new Paragraph("\n \n \n \n \n",fuenteNegra6B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthBottom(1);
		cell.disableBorderSide(Rectangle.TOP);
		cell.disableBorderSide(Rectangle.LEFT);
		cell.disableBorderSide(Rectangle.RIGHT);
		cell.setPadding(1);
		tableFirma.addCell(cell);
		//Nombre de la persona
		cell = new PdfPCell(new Paragraph(firma.getNombre(),fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setPadding(0);
		tableFirma.addCell(cell);
		//Cargo de la persona
		cell = new PdfPCell(new Paragraph(firma.getCargo(),fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setPadding(0);
		tableFirma.addCell(cell);
		
		return tableFirma;
	}

	/**
	 * Metodo que genera una tabla de todas las unidades receptoras del pedido.
	 * @param urs
	 * @param par indica si la primera UR se pinta con fondo
	 * @return
	 */
	public static PdfPTable generaTablaUR (ArrayList <UR_VO> urs, boolean par){
		
		// Stacks each UR from pintaUR in a one-column table, then wraps it in a cell spanning all
		// four columns of tableUR so that it fills the row.
		PdfPTable tablaURs = new PdfPTable(1);
		tablaURs.setWidthPercentage(100f);
		tablaURs.getDefaultCell().setBorder(0);	
		
		float [] anchofilas = {1,1,6,3};
		Color colorGrisBorde = new Color(204,204,204);
		PdfPTable tableUR = new PdfPTable(anchofilas);
		tableUR.setWidthPercentage(100f);
		PdfPCell cell = new PdfPCell();
		int valorPar=0;
		// valorPar shifts the parity: with par true UR 0 is shaded and UR 1 is not; with par false
		// UR 0 is unshaded and UR 1 is shaded.
		if(par)valorPar=0;else valorPar=1;
		for(int i=0;i<urs.size();i++){
			boolean color = false;
			if((i+valorPar)%2==0) color = true;
			cell = new PdfPCell(pintaUR (urs.get(i),color));
			tablaURs.addCell(cell);
		}
		cell = new PdfPCell(tablaURs);
		cell.setBorder(0);
		cell.setColspan(4);
		tableUR.addCell(cell);
		
		return tableUR;
	}
	
	/**
	 * Método que pinta cada una de las UR´s en el pdf final
	 * @param ur
	 * @return
	 */
	public static PdfPTable pintaUR (UR_VO ur, boolean par){
		
		// Each UR row has four columns with widths 1:1:6:3, which match the header built in
		// generaTablaPartidas: quantity, acronym, address and contact.
		float [] anchofilasFirma = {1,1,6,3};
		PdfPTable tableDatosUR = new PdfPTable(anchofilasFirma);
		tableDatosUR.setWidthPercentage(100f);
		Color colorGrisClaro = new Color(220,220,220);
		Color colorGrisBorde = new Color(204,204,204);
		PdfPCell cell = new PdfPCell();
		
		// When par is true, all four cells get the light grey background; otherwise only the grey
		// border color is set.
		if(par){
			cell = new PdfPCell(new Paragraph(""+ur.getCantidad(),fuenteNegra7));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(colorGrisClaro);
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
			cell = new PdfPCell(new Paragraph(ur.getSiglaUR(),fuenteNegra7));
			cell.setBackgroundColor(colorGrisClaro);
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
			cell = new PdfPCell(new Paragraph(ur.getDomicilio(),fuenteNegra7));
			cell.setBackgroundColor(colorGrisClaro);
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
			// Contact details are nested as a small table; the shading comes from this outer cell.
			cell = new PdfPCell(pintaDatosContacto(ur,par));
			cell.setBackgroundColor(colorGrisClaro);
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
		}else{
			cell = new PdfPCell(new Paragraph(""+ur.getCantidad(),fuenteNegra7));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
			cell = new PdfPCell(new Paragraph(ur.getSiglaUR(),fuenteNegra7));
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
			cell = new PdfPCell(new Paragraph(ur.getDomicilio(),fuenteNegra7));
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
			cell = new PdfPCell(pintaDatosContacto(ur,par));
			cell.setBorderColor(colorGrisBorde);
			tableDatosUR.addCell(cell);
		}
		
		return tableDatosUR;
	}
	
	/**
	 * Método que pinta los datos de contacto de cada una de las UR´s
	 * @param ur
	 * @return
	 */
	public static PdfPTable pintaDatosContacto (UR_VO ur, boolean par){

		// Two columns with widths 3:6: right-aligned labels and left-aligned values for name,
		// phone and extension, one row each.
		float[] anchoDatosContacto = {3, 6};
		Color colorGrisBorde = new Color(204,204,204);
		PdfPTable tableDatosContacto = new PdfPTable(anchoDatosContacto);

		PdfPCell cell = new PdfPCell(new Paragraph("Nombre:",fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		tableDatosContacto.addCell(cell);
		cell = new PdfPCell(new Paragraph(ur.getNombreContacto(),fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		tableDatosContacto.addCell(cell);
		cell = new PdfPCell(new Paragraph("Teléfono:",fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		tableDatosContacto.addCell(cell);
		cell = new PdfPCell(new Paragraph(ur.getTelefono(),fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		tableDatosContacto.addCell(cell);
		cell = new PdfPCell(new Paragraph("Extensión:",fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		tableDatosContacto.addCell(cell);
		cell = new PdfPCell(new Paragraph(ur.getExtension(),fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		tableDatosContacto.addCell(cell);
		
		return tableDatosContacto;
	}
	
	/**
	 * Método que genera la tabla donde apareceran todas las partidas que existen en las UR´s del Pedido
	 * @param partidas
	 * @return
	 */
	public  static PdfPTable generaTablaPartidas (ArrayList <PartidaVO> partidas){
		
		// Partida numbers take 1/20 of the width and the nested UR data takes 19/20. The first row
		// is the header row.
		float[] anchoDatosContacto = {1, 19};
		Color colorGrisBorde = new Color(204,204,204);
		PdfPTable tablePartida = new PdfPTable(anchoDatosContacto);
		tablePartida.setHeaderRows(1);
		tablePartida.setExtendLastRow(false);
		PdfPCell cell = new PdfPCell(new Paragraph("PARTIDA",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderColor(colorGrisBorde);
		tablePartida.addCell(cell);
	
		// These header widths repeat pintaUR's 1:1:6:3, so the column titles line up above every
		// UR row.
		float[] anchofilas = {1,1,6,3};
		PdfPTable headDatosUR = new PdfPTable(anchofilas);
		headDatosUR.setWidthPercentage(100f);
		cell = new PdfPCell();
		cell = new PdfPCell(new Paragraph("CANTIDAD",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderColor(colorGrisBorde);
		cell.setPadding(1);
		headDatosUR.addCell(cell);
		cell = new PdfPCell(new Paragraph("DEPENDENCIA",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(1);
		cell.setBorderColor(colorGrisBorde);
		headDatosUR.addCell(cell);
		cell = new PdfPCell(new Paragraph("LUGAR DE ENTREGA",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(1);
		cell.setBorderColor(colorGrisBorde);
		headDatosUR.addCell(cell);
		cell = new PdfPCell(new Paragraph("DATOS DE CONTACTO",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setBorderColor(colorGrisBorde);
		headDatosUR.addCell(cell);
		
		cell = new PdfPCell(headDatosUR);
		cell.setBorderColor(colorGrisBorde);
		tablePartida.addCell(cell);

		//Alterna el color de las UR's a lo largo de todas las partidas
		int countRow=0;
		for(int j=0;j<partidas.size();j++){
			PartidaVO partidaTmp = partidas.get(j);
		//Ingresa el número de partida al pdf
		cell = new PdfPCell (new Paragraph(""+partidaTmp.getPartida(),fuenteNegra7));
		cell.setBorderColor(colorGrisBorde);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		tablePartida.addCell(cell);
		boolean par =true;
		System.out.println(countRow);
		// For example, if partida 1 has 3 URs it starts with countRow 0 (par true): shaded, plain,
		// shaded. countRow becomes 3, so partida 2 starts with par false and its first UR is
		// plain.
		if(countRow%2==0)par=true;else par=false;
		cell = new PdfPCell(pintaPartida(partidaTmp,par));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderColor(colorGrisBorde);
		tablePartida.addCell(cell);
		
		// Adds this partida's UR count; the parity of the running total picks the starting shade
		// of the next partida.
		countRow+=partidaTmp.getUrsPartida().size();
		}
		
		
		return tablePartida;
	}

	/**
	 * Método que pinta cada una de las partidas.
	 * @param partida
	 * @return
	 */
	public static PdfPTable pintaPartida (PartidaVO partida, boolean par){
		
		System.out.println(par);
		// Wraps the UR table of a single partida in a borderless one-column table, passing the
		// starting shade through unchanged.
		PdfPTable tablePartida = new PdfPTable(1);
		ArrayList<UR_VO> urs = partida.getUrsPartida();
		PdfPCell cell = new PdfPCell(generaTablaUR(urs,par));
		cell.setBorder(0);
		tablePartida.addCell(cell);
		
		return tablePartida;
	}
	/**
	 * Método que genera la tabla de la Aceptación del Representante Legal
	 * @param firma
	 * @return
	 */
	public static PdfPTable pintaFirmaAceptacion (FirmaVO firma){
		
		// Two equal columns. The title and the signature line span both, and the NOMBRE and FECHA
		// DE ACEPTACIÓN labels each have an empty value cell beside them.
		float[] anchofilaFirma = {2, 2};
		PdfPTable tableFirma = new PdfPTable(anchofilaFirma);
		tableFirma.setWidthPercentage(100);
		tableFirma.setKeepTogether(true);
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPadding(5);
		cell.setColspan(2);
		tableFirma.addCell(cell);
		//Titulo de la aceptación
		cell = new PdfPCell(new Paragraph("ACEPTACIÓN DEL PEDIDO \n POR REPRESENTANTE LEGAL",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(0);
		cell.setPadding(1);
		cell.setColspan(2);
		tableFirma.addCell(cell);
		//Linea de firma
		cell = new PdfPCell(new Paragraph("\n \n \n \n",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthBottom(1);
		cell.disableBorderSide(Rectangle.TOP);
		cell.disableBorderSide(Rectangle.LEFT);
		cell.disableBorderSide(Rectangle.RIGHT);
		cell.setPadding(1);
		cell.setColspan(2);
		tableFirma.addCell(cell);
		//Nombre de la persona
		cell = new PdfPCell(new Paragraph("NOMBRE: ",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		cell.setPadding(1);
		tableFirma.addCell(cell);
		
		// The value cells hold empty paragraphs, leaving blank space next to the labels for
		// handwriting.
		cell = new PdfPCell(new Paragraph("",fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		cell.setPadding(1);
		tableFirma.addCell(cell);
		//Fecha de aceptación
		cell = new PdfPCell(new Paragraph("FECHA DE ACEPTACIÓN: ",fuenteNegra7B));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		cell.setPadding(1);
		tableFirma.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("",fuenteNegra7));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		cell.setPadding(1);
		tableFirma.addCell(cell);
		
		return tableFirma;
	}
	/**
	 * Método para añadir páginas y formato final al pdf.
	 * @param baos
	 */
	public static void setPages(ByteArrayOutputStream baos){
		try{
			// PdfReader parses a copy of the finished bytes, because toByteArray returns a new
			// array. This is what allows the stream to be cleared next.
			PdfReader reader = new PdfReader(baos.toByteArray());
			//El pdf con numeración reemplaza al original dentro del mismo flujo
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader,baos);
			// Helvetica in CP1252 covers the accented Á in "PÁGINA"; the font is not embedded.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			int j = reader.getNumberOfPages();
			// iText numbers pages from 1, so the loop runs from 1 to j inclusive.
			for (int i = 1; i < j + 1; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 6);
				// Text sits at y = 18, inside the 60-point bottom margin, near the right side of
				// the 792-point-wide page.
				over.setTextMatrix(673, 18); 
				over.showText("PÁGINA: " + i);
				// setTextMatrix sets an absolute position rather than continuing after "PÁGINA:
				// i". From page 10 on, " DE j" starts at 708 instead of 704, leaving room for the
				// second digit.
				if(i>9){
					over.setTextMatrix(708, 18);
				}else{
					over.setTextMatrix(704, 18);
				}
				over.showText(" DE " + j);
				over.endText();		
			}
			// Closing the stamper writes the stamped PDF into baos; until then the stream holds
			// only part of the output.
			stamper.close();
			reader.close();
			baos.close();
		} catch (DocumentException de){
			de.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
