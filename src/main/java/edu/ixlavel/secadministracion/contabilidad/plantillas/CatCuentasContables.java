package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Builds the account catalogue PDF in two passes. The first pass lays out the table, and pagina
 * then stamps the per-page footer and boxes. It extends PdfPageEventHelper but is not registered
 * as a page event here.
 */
public class CatCuentasContables extends com.lowagie.text.pdf.PdfPageEventHelper implements PdfBuilder{

	// Vector que guarda el objeto font de cada uno de los elementos
	private Font[] fonts = new Font[7];
	// Objeto que guarda todos los parametros del reporte.
	private GenericoContaVO cont = new GenericoContaVO();
	/**
	 * M&eacute;todo que genera el pdf para el envio de los reportes.
	 * @param dato Objeto que contiene todos los parametros del reporte.
	 * @return ByteArrayOutPutStream Objeto que contiene el pdf generado.
	 * @throws Exception En caso de producirse un error en el proceso.
	 */
	public ByteArrayOutputStream createPdf(Object dato) throws Exception{
		//Instancia al documento pdf
		com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.LETTER,
				30, 30, 20, 60);
		//Genera los diferentes tipos de fuentes para el reporte.
		Fuentes();
		// The cast happens outside the try, so a dato that is not a GenericoContaVO fails here
		// with a ClassCastException before any PDF is written.
		cont = (GenericoContaVO)dato;
		ByteArrayOutputStream baos= new ByteArrayOutputStream();
		//Statement para poder salvar la ejecuci n de la aplicaci n utilizando el try catch
		try{
			//Crea una instancia al PdfWriter.
			PdfWriter.getInstance(document,baos );
			//Abre el documento
			document.open();
			//Llena el parrafo principal
			Contenido(document);
			//Agrega un parrafo vacio.
			Paragraph titulo = new Paragraph("",fonts[1]);
			// An empty paragraph added after the main table, using the bold 10pt font.
			document.add(titulo);
		}catch(Exception e){throw e;}
		//cierra el documento
		document.close();
		//Termina de crear  el reporte colocando correctamente todos los parametros.
		pagina(baos);
		// By now baos holds the output of pagina, because pagina resets the stream and writes the
		// stamped copy into it.
		return baos;
	}

	/**
	 * M&eacute;todo que agrega la imagen del IPN.
	 * @param cell Objeto que guarda la imagen del reporte.
	 */
	private void imagen(PdfPCell cell){
		try{
			//Obtiene la direccion y el nombre de la imagen.
			Resources resource = Resources.getInstance();
			String url = resource.getProperty("url.img.escudo.ipn");
			//Indica la direccion de la imagen.
		    Image img = Image.getInstance(url);
	    	//Indica que imagen escalada
		    img.scaleToFit(50f ,60f);
	    	//Indica el gris de la imagen.
		    img.setGrayFill(0.90f);
	    	//Indica la posicion exacta donde va a ir la imagen.
		    img.setAbsolutePosition(50 , 510);
	    	//Agrega la imagen a la celda en cuestion.
		    cell.addElement(img);
		}catch(Exception e){}
	}
	/**
	 * M&eacute;todo que agrega la imagen de la SEP.
	 * @param cell Objeto que guarda la imagen del reporte.
	 */
	private void imagen2(PdfPCell cell){
		try{
			//Obtiene la direccion y el nombre de la imagen.
			Resources resource = Resources.getInstance();
			String url = resource.getProperty("url.img.escudo.sep");
			//Indica la direccion de la imagen.
		    Image img = Image.getInstance(url);
	    	//Indica que imagen escalada
		    img.scaleToFit(60f ,70f );
	    	//Indica la posicion exacta donde va a ir la imagen.
		    img.setAbsolutePosition(50 , 510);
	    	//Agrega la imagen a la celda en cuestion.
		    cell.addElement(img);
		}catch(Exception e){}
	}

	/**
	 * M&eacute;todo que crea las fuentes del reporte.
	 */
	private void Fuentes(){
		//Indica las fuentes que pondran en el documento.
		fonts[0]= new Font(Font.HELVETICA, 10f);
		fonts[1]= new Font(Font.HELVETICA, 10f,Font.BOLD);
		// These fonts use family 8 with sizes 8, 8, 5, 7 and 7. Indexes 5 and 6 are the ones
		// chosen per account row.
		fonts[2]= new Font(8, 8f,Font.BOLD);
		fonts[3]= new Font(8, 8f);
		fonts[4]= new Font(8, 5f);
		fonts[5]= new Font(8, 7f);
		fonts[6]= new Font(8, 7f,Font.BOLD);
	}

	/**
	 * M&eacute;todo que agrega los titulos generales.
	 * @param cell Objeto donde se agregaran los titulos.
	 */
	private void tituloGeneral(PdfPCell cell) {
		try{
			//Crea el parrafo para agregar el titulo.
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n",fonts[1]);
			//Alineacion del texto.
			titulo.setAlignment(Element.ALIGN_CENTER);
			//Agrega el parrafo a la celda.
			cell.addElement(titulo);
			//Crea el parrafo para agregar el titulo.
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",fonts[2]);
			//Alineacion del texto.
			titulo.setAlignment(Element.ALIGN_CENTER);
			//Agrega el parrafo a la celda.
			cell.addElement(titulo);
			//Crea el parrafo para agregar el titulo.
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\n" +
					"DIVISIÓN DE CONTABILIDAD\n",fonts[3]);

			//Alineacion del texto.
			titulo.setAlignment(Element.ALIGN_CENTER);
			//Agrega el parrafo a la celda.
			cell.addElement(titulo);
		}catch(Exception e){}
	}

	/**
	 * M&eacute;todo que agrega el titulo de la dependencia.
	 * @param cell Objeto donde se agregaran los titulos.
	 */
	private void tituloGeneralDependencia(PdfPCell cell) {
		try{
			//Crea el parrafo para agregar el titulo.
			Paragraph titulo = new Paragraph(
					cont.getDependencia() +"\n",fonts[1]);
			//Alineacion del texto.
			titulo.setAlignment(Element.ALIGN_CENTER);
			//Agrega el parrafo a la celda.
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.addElement(titulo);
		}catch(Exception e){}
	}

	/**
	 * M&eacute;todo que agrega el titulo del reporte.
	 * @param cell Objeto donde se agregaran los titulos.
	 */
	private void tituloCP(PdfPCell cell) {
		try{
			//Crea el parrafo para agregar el titulo.
			Paragraph titulo = new Paragraph(
					"Catálogo de Cuentas Contables\n" + cont.getFecha(),fonts[1]);
			//Alineacion del texto.
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			//Agrega el parrafo a la celda.
			cell.addElement(titulo);
		}catch(Exception e){}
	}

	/**
	 * M&eacute;todo que completa el reporte con la pagina.
	 * @param baos Archivo que se tiene que completar.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		//Crea el Pdfreader para leer el documento pdf.
		PdfReader reader = null;
		// The reader must copy the bytes before reset, since the stamper then writes the modified
		// document into the same stream.
		try {
			//Leelo el documento ya generado.
			reader = new PdfReader(baos.toByteArray());
			//Vacia el flujo para que el documento modificado lo reemplace.
			baos.reset();
			//Permite modificar el documento.
			PdfStamper stamper = new PdfStamper(reader, baos);
			//Permite che cambiar las fuentes
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			//Cuenta el numero de paginas.
			int n = reader.getNumberOfPages();
			// The total page count n is known only after the first document is closed, which is
			// why the page numbers are stamped in this second pass.
			PdfContentByte cb = null;
			PdfContentByte cb2 = null;
			//Ciclo para tomas cada una de las paginas.
			for (int i = 1; i <= n; i++) {
				//Obtiene el contenido de la capa superior e inferior.
				cb = stamper.getOverContent(i);
				// The under-content layer draws below the table text, so the shaded boxes stay
				// behind it.
				cb2 = stamper.getUnderContent(i);
				//Inicia el texto.
				cb.beginText();
				//Tipo de fuente a utilizar.
				cb.setFontAndSize(bf, 7);

				//Agrega el consecutivo.
				cb.setTextMatrix(35.0F, 45.0F);
				cb.showText(cont.getConsecutivo());
				//Agrega la nota.
				cb.setTextMatrix(305.0F, 45.0F);
				cb.showText(cont.getNota());
				//Agrega la fecha de la impresion
				cb.setTextMatrix(455.0F, 45);
				cb.showText(cont.getFechaImp());
				//Agerga el numero de página
				cb.setTextMatrix(520.0F, 45.0F);
				// With 3 pages, page 2 shows "Página 2 de 3".
				cb.showText("Página " + i + " de " + n);
				//Cierra el texto.
				cb.endText();
				cb.closePath();
				//Genera la caja y la sombrea.
				cb2.setColorFill(new GrayColor(0.87f));
				// Two shaded boxes of 275 by 80, from x=30 and x=310 at y=690, sit behind the page
				// header area.
				cb2.roundRectangle(30.0F, 690.0F, 275.0F, 80.0F, 10.0F);
				cb2.fill();
		
				cb2.roundRectangle(310.0F, 690.0F, 275.0F, 80.0F, 10.0F);
				cb2.fill();
		
				// The footer band spans y 40 to 55, so the footer text at baseline 45 falls inside
				// it.
				cb2.roundRectangle(30.0F, 40.0F, 552.0F, 15.0F, 10.0F);
				cb2.fill();
				//Crea la caja.
				cb2.setGrayStroke(0.7f);
				cb2.setLineWidth(2f);
				// The outer frame spans y 60 to 672 (60 + 612) and x 30 to 582. It matches the
				// 60pt bottom margin of the document.
				cb2.roundRectangle(30.0F, 60.0F, 552.0F, 612.0F, 10.0F);		
				cb2.stroke();
				cb2.closePathStroke();
				cb2.closePath();
			}
			//Cierra el docuemento.
			stamper.close();
			//Cierra el archivo de reader.
			reader.close();
		} catch (Exception ex) {throw new RuntimeException(ex);}
	}

	/**
	 * M&eacute;todo que genera la tabla principales donde se muestra toda la informacion del reporte.
	 * @param document Objeto que guarda el archivo pdf.
	 */
	private void Contenido (Document document) {
		//Crea la tabla de margenes.
		PdfPTable tablePrincipal = new PdfPTable(3);
		//Define la primera fila como encabezado.
		tablePrincipal.setHeaderRows(1);
		//Crea el arreglo de anchos para las columnas.
		float widthsIni []= new float[]{0.8f,5f,6f};
		//Permite que las filas se dividan entre las paginas.
		tablePrincipal.setSplitLate(false);
		//Define que el ancho del encabezado ocupe todo el margen.
		tablePrincipal.setWidthPercentage(100f);
		//Extiende la ultima fila hasta el final de la pagina.
		tablePrincipal.setExtendLastRow(true);
		//Statement para poder asignar los anchos en caso de que ocurra un error.
		try{
			//Asigna los tama os que se especifico en el arreglo.
			tablePrincipal.setWidths(widthsIni);
		}catch(Exception exe){}
		//Crea la celda para la imagen
		PdfPCell cellP = new PdfPCell();
		//Agrega la imagen a la celda.
		imagen(cellP);
		//Agrega el padding de la celda.
		cellP.setPadding(10.0f);
		//Define que la celda no tendra bordes.
		cellP.setBorder(0);
		//Agrega la celda a la tabla principal.
		tablePrincipal.addCell(cellP);
		//Crea la celda para los titulos generales.
		cellP = new PdfPCell();
		//Agrega los titulos generales al reporte.
		if(cont.getTipoHeader()==1) {
			// A tipoHeader of 1 shows the fixed institutional titles. Any other value shows the
			// dependency name from cont.
			tituloGeneral(cellP);
		}else {
			tituloGeneralDependencia(cellP);
		}
		//Define que la celda no tendra bordes.
		cellP.setBorder(0);
		//Agrega la celda a la tabla principal.
		tablePrincipal.addCell(cellP);
		//Crea la celda para los titulos con respecto al reporte.
		cellP = new PdfPCell();
		//Agrega los titulos del reporte.
		tituloCP(cellP);
		//Define que la celda no tendra bordes.
		cellP.setBorder(0);
		//Agrega la celda a la tabla principal.
		tablePrincipal.addCell(cellP);
		//Statment para que de ocurrir un error en  la tabla poder omitirlo.
		try{
			//Crea la tabla para el dise o
			PdfPTable table = new PdfPTable(10);

			//Definicion del ancho de la tabla.
			table.setWidthPercentage(100f);
			// There are ten weights, one per column, matching the ten titles in tit. The
			// description column gets 5, about a third of the total 13.6.
			float widths []= new float[]{0.8f,1f,1f,1f,1f,1f,1f,5f,0.8f,1f};
			table.setWidths(widths);
			//Agrega la cabeza del encabezado para cada pagina.
			table.setHeaderRows(1);
			//Titulos de las columnas de la tabla.
			String tit [] = {"Año","Ctan1","Ctan2",
			"Ctan3","Ctan4","Ctan5","Ctan6","  Descripción","Nivel","Último Nivel"};
			//Agrega los titulo de las columnas de la tabla.
			for(int z = 0; z < tit.length; z++){
				// Index 7 is "Descripción", the only header left-aligned. Its title starts with
				// spaces to line up with the 5pt left padding of the data cells.
				PdfPCell cell = new PdfPCell(new Paragraph(tit[z],fonts[2]));
				if(z!=7){
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				}
				//Color y borde de la tabla
				cell.setBorderColor(new GrayColor(0.7f));
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				//Define que la celda de los limites no tendra borde.
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthTop(0f);
				// Left borders are kept only on the Descripción and Nivel columns. Together with
				// the data cells below, they draw two vertical rules down the table.
				if(z!=7 && z!=8){
					cell.setBorderWidthLeft(0f);
				}
				//agrega la celda a la tabla
				table.addCell(cell);
			}
				//Agrega cada una de las cuentas.
				Iterator it = cont.getTabla().iterator();
				// An empty list leaves only the header and closing rows. The last of these is
				// stretched by setExtendLastRow.
				while(it.hasNext()){
					//Obtiene la cuenta
					CuentasContablesVO cuent = (CuentasContablesVO)it.next();
					//Indica que fuente se utilizara
					int negrita = 5;
					// Accounts with tipo 1 use the bold 7pt font (index 6). All others use the
					// plain 7pt font (index 5).
					if(cuent.getTipo()==1){
						negrita=6;
					}
					//Agrega todos los datos de la cuenta.
					PdfPCell cell = new PdfPCell(new Paragraph(cuent.getAnio(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(cuent.getCtan1(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(cuent.getCtan2(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(cuent.getCtan3(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(cuent.getCtan4(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(cuent.getCtan5(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(cuent.getCtan6(), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
					// Only the left border is left on this cell, continuing the vertical rule
					// started in the header.
					cell = new PdfPCell(new Paragraph(cuent.getDescripcion(), fonts[negrita]));
					cell.setBorderColor(new GrayColor(0.7f));
					cell.setBorderWidthBottom(0f);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthTop(0f);
					cell.setPaddingLeft(5f);
					table.addCell(cell);
					// Only the left border is left on this cell, continuing the second vertical
					// rule.
					cell = new PdfPCell(new Paragraph(cuent.getNivel(), fonts[negrita]));
					cell.setBorderColor(new GrayColor(0.7f));
					cell.setBorderWidthBottom(0f);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthTop(0f);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					table.addCell(cell);
					// "Último Nivel" always uses the bold font, whatever the account type.
					cell = new PdfPCell(new Paragraph(cuent.getUltimoNivel(), fonts[6]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(0);
					table.addCell(cell);
				}
				//Agrega las celdas de cierre de la tabla.
				PdfPCell cell = new PdfPCell();
				// The closing row spans 7 + 1 + 2 = 10 columns, exactly one full row. Changing the
				// column count means changing these spans.
				cell.setColspan(7);
				//Color y borde de la tabla
				cell.setBorderColor(new GrayColor(0.7f));
				//Define que la celda de los limites no tendra borde.
				cell.setBorderWidthBottom(0f);
				// This cell keeps only the right border, which lines up with the left rule of the
				// Descripción column.
				cell.setBorderWidthTop(0f);
				cell.setBorderWidthLeft(0f);
				table.addCell(cell);
				cell = new PdfPCell();
				//Color y borde de la tabla
				cell.setBorderColor(new GrayColor(0.7f));
				//Define que la celda de los limites no tendra borde.
				cell.setBorderWidthBottom(0f);
				// This cell keeps left and right borders, continuing both rules beside the Nivel
				// column.
				cell.setBorderWidthTop(0f);
				table.addCell(cell);
				cell = new PdfPCell();
				// This cell keeps only the left border, closing the rule after Nivel.
				cell.setColspan(2);
				//Define que la celda de los limites no tendra borde.
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthTop(0f);
				//Color y borde de la tabla
				cell.setBorderColor(new GrayColor(0.7f));
				table.addCell(cell);
				//Extiende la ultima fila hasta el final de la pagina.
				table.setExtendLastRow(true);
				//Crea la celda para las cuentas.
				cellP = new PdfPCell();
				//Crea el padding de la celda.
				cellP.setPadding(0.0f);
				// The top padding separates the account table from the title row of the outer
				// table.
				cellP.setPaddingTop(20.0f);
				//Define que la celda no tendra bordes.
				cellP.setBorder(0);
				//Define el clpan para la celda.
				cellP.setColspan(3);
				//Agrega la tabla de cuentas a la celda.
				cellP.addElement(table);
				//Agrega la celda a la tabla principal.
				tablePrincipal.addCell(cellP);
			//Agrega la tabla principal al documento.
			document.add(tablePrincipal);
		}catch(Exception ex) {throw new RuntimeException(ex);}
	}
}
