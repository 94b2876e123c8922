/*
 * Builds an inventory-transfer report as an in-memory, letter-size PDF from a GenericoContaVO.
 * createPdf first copies the three signers out of the footer/header object into fields, because
 * FirmasE reads them when the page event is registered. It then writes the item detail table into
 * one bordered cell and closes the document. The header table (logos, title and the
 * origin/destination block) and the footer table (observation lines and note/print-date strip) go
 * to PageContent with the finished buffer. Last, pegarFirmas reopens the bytes, stamps each
 * signer's image on every page, encrypts, and writes the result back into the same buffer.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.MovimientoInventarioVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.TransferenciaInventarioVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FooterHeaderVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * The three signer fields are overwritten by each createPdf call and read afterwards by FirmasE
 * and pegarFirmas, so an instance carries per-report state between those steps.
 */
public class MovimientosInventario implements PdfBuilder{
	
	/**
	 * Signer shown in the first column, headed SALIDA, and stamped at x=80 on each page.
	 */
	private EmpleadoVO elabora;
	/**
	 * Signer shown in the second column, headed ENTREGA, and stamped at x=240.
	 */
	private EmpleadoVO reviso;
	/**
	 * Signer shown in the third column, headed RECIBE, and stamped at x=400.
	 */
	private EmpleadoVO empVO;
	/**
	 * Built once per instance. Index 0 (6-point bold Helvetica) is used for labels and headings,
	 * and indexes 2 and 3 for detail rows.
	 */
	Font[] fonts= getContentFonts();
	
	
	/**
	 * Expects a GenericoContaVO whose getfhvo() is non-null. Any other object fails the cast
	 * before a document is written.
	 */
	public ByteArrayOutputStream createPdf(Object o) throws Exception{
		// On the 612x792 letter page, the 30-point side margins leave 552 points of width, which
		// matches the header and footer total width. The 140-point top and 260-point bottom
		// margins let the body flow only between y=260 and y=652.
		Document document = new Document(PageSize.LETTER, 30,30,140,260);
		
		GenericoContaVO infoReporte=(GenericoContaVO)o;
		// Must run before FirmasE is called below. If any of the three is null, FirmasE returns a
		// signature table with no cells.
		this.elabora =  infoReporte.getfhvo().getElaboro();
		this.reviso = infoReporte.getfhvo().getReviso();
		this.empVO = infoReporte.getfhvo().getEmpVO();
		
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	try {
			// The writer targets the in-memory buffer, so nothing touches the file system.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The signature table is built once here and handed to the page event, together with
			// the literal strings, the page size and the orientation value.
			writer.setPageEvent(new EventosHeaderFooter(
					"secretaria"," direccion","titulo1",
					"titulo2","titulo3",FirmasE(),null,
					PageSize.LETTER,"vertical"));
			// The document must be open before any table is added.
			document.open();

			//Ajusta propiedades de hoja
            PageContent.getPageProperties(document);
            
            try {
            	// One-column wrapper whose single cell holds the whole detail table. Extending the
            	// last row stretches that cell, and the outline its RoundCorner cell event draws,
            	// down to the bottom margin of the last page.
            	PdfPTable contenido = new PdfPTable(1);
                RoundCorner round = new RoundCorner();		
                contenido.setWidths      (new float[]{1});
                contenido.setWidthPercentage(100);
                contenido.setSpacingAfter(0F);
                contenido.setSpacingBefore(0F);
                contenido.setExtendLastRow(true);
                PdfPCell cell = getNewCell();
                cell.addElement(getContent(infoReporte));
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.setCellEvent(round);
                contenido.addCell(cell);
                document.add(contenido);
            }catch (Exception e) { throw e; }
            
            // The buffer only holds a complete PDF after close. That is why the header and footer
            // tables are built and passed on afterwards, together with the bytes.
            document.close();   
            PageContent.printPagePropertiesMovimientoInventario(baos,setHeader(infoReporte),setFooter(infoReporte));
		} catch (Exception e) {
			// Closing here as well keeps the writer from being left open when content fails. The
			// original exception is still rethrown.
			document.close();   
			throw e;
		}
		
		//Aqui metodo de firma.    
		pegarFirmas(baos);
		
		// The same buffer object that was passed to the writer, now holding the stamped PDF.
		return baos;
	}
	
	/**
	 * Builds the 13-column block with origin, destination, letter number, date, time and reason.
	 * It is placed inside the header by setHeader, not in the body.
	 */
	private PdfPTable getContentHead(GenericoContaVO infoReporte){

		new RoundRectangle();		
		
		MovimientoInventarioVO datos = (MovimientoInventarioVO)infoReporte.getTotal();
		//Elaborar Reporte
		PdfPTable contenidocabeza = new PdfPTable(13);
		try 
		{
			// Widths are relative and sum to 28.4. The 0.1 columns act as thin spacers between
			// labels and values.
			contenidocabeza.setWidths      (new float[]{0.1f,5f,0.1f,3f,4f,3f,0.1f,3f,1f,4f,0.1f,2f,3f});
			contenidocabeza.setWidthPercentage(100);
			
			// First row: spacer, label, spacer, value spanning columns 4–8, and a blank spanning
			// 9–13, for 1+1+1+5+5 = 13 columns. Every row must total 13 or cells spill into the
			// next row.
			PdfPCell cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Dependencia Origen:",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			// Bottom code 2 gives a 1-point gray 0.8 underline under the value, with no other
			// sides drawn.
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),datos.getOrigen(),fonts[0],Element.ALIGN_LEFT);
			cell2.setBorderWidthBottom(1);
			cell2.setColspan(5);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setColspan(5);
			contenidocabeza.addCell(cell2);
			
			// Destination row, with the same 13-column layout as the origin row.
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Dependencia Destino:",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),datos.getDestino(),fonts[0],Element.ALIGN_LEFT);
			cell2.setBorderWidthBottom(1);
			cell2.setColspan(5);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setColspan(5);
			contenidocabeza.addCell(cell2);
		
			
			// Third row of thirteen single cells: letter number, date and time, each with its
			// label and spacers. The spacer added just before the reason row is the thirteenth
			// cell that completes it.
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Número de oficio:",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),datos.getOficio(),fonts[0],Element.ALIGN_CENTER);
			cell2.setBorderWidthBottom(1);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Fecha:",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),datos.getFecha(),fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Hora:",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),datos.getHora(),fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			// Reason row: spacer, label, spacer, a five-column value and a five-column blank,
			// again totaling 13.
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Motivo:",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),datos.getMotivo(),fonts[0],Element.ALIGN_LEFT);
			cell2.setBorderWidthBottom(1);
			cell2.setColspan(5);
			contenidocabeza.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setColspan(5);
			contenidocabeza.addCell(cell2);
			
			// A closing blank row that spans all 13 columns.
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0)," ",fonts[0],Element.ALIGN_CENTER);
			cell2.setColspan(13);
			contenidocabeza.addCell(cell2);
				
		}catch(Exception e){
		}
		return contenidocabeza;
	}	
	
	/**
	 * Builds the 9-column item table. The first and last columns are 0.1-width spacers framing the
	 * seven data columns.
	 */
	private PdfPTable getContent(GenericoContaVO infoReporte){

		new RoundRectangle();		
		
		//Elaborar Reporte
		PdfPTable contenido 	= new PdfPTable(9);
		// Lets the last row stretch toward the bottom margin, in step with the wrapper cell in
		// createPdf.
		contenido.setExtendLastRow(true);
		try 
		{
			contenido.setWidths(new float[]{0.1f,1f,3f,5,2,2,2,3f,0.1f});
			contenido.setWidthPercentage(100);
			// The title row and the gray column-heading row repeat at the top of every page the
			// table spans.
			contenido.setHeaderRows(2);
			contenido.setSpacingBefore(0F);
			
			PdfPCell cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"DETALLE DE TRANSFERENCIAS DE INVENTARIO",fonts[0],Element.ALIGN_CENTER);
			cell.setColspan(9);
			contenido.addCell(cell);
			
			// The number heading spans the left spacer plus the number column, and the last
			// heading spans its column plus the right spacer: 2+1+1+1+1+1+2 = 9.
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"N°",fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			cell.setColspan(2);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"Núm. Articulo",fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"Descripcion",fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);	
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"Unidad",fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"Cantidad",fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);		
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"Costo Interno",fonts[0],Element.ALIGN_CENTER);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"Recibi",fonts[0],Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			int fontType = 3;
			// Each element is cast to TransferenciaInventarioVO. Any other type, or a null
			// subtotal, throws, and the catch below wraps it.
			Iterator dependenciasReporte = infoReporte.getTabla().iterator();
			while(dependenciasReporte.hasNext())
			{
				// A subtotal of "0" selects fonts[3] (6 points) for ordinary rows. Any other value
				// selects fonts[2] (8-point bold); for example, the totals row uses subtotal "1".
				TransferenciaInventarioVO trans = (TransferenciaInventarioVO)dependenciasReporte.next();
					//Cambio de letras del detalle 
					if(trans.getSubtotal().equals("0"))
					 fontType = 3;
					else
					 fontType = 2;
				// Each data row is an empty left spacer, seven values and an empty right spacer,
				// so every row fills exactly 9 columns. Top code 1 draws a 0.6-point rule above
				// each row.
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getNo()												,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getNumArticulos()									,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getDescripcion()									,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getUnidad()										,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getCantArticulos()									,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getCostoInt()										,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0),trans.getRecibi()										,fonts[fontType],Element.ALIGN_CENTER);
				contenido.addCell(cell);
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
			}
			//Cierre de la tabla
			cell = setCellBorder(getNewCell(), 0, 1, 1, 0);
			// A final row spanning all 9 columns, with 0.6-point top and right lines, closes the
			// table after the last item.
			cell.setColspan(9);
			contenido.addCell(cell);
		}catch(Exception e){
			// Unlike the header and footer builders, failures here propagate out of createPdf as a
			// RuntimeException.
			throw new RuntimeException(e);
		}
		return contenido;
	}
	
	/**
	 * Builds the observations block for the footer: a title row plus six empty rows that span all
	 * 13 columns.
	 */
	private PdfPTable setObservaciones(GenericoContaVO infoReporte){
		new RoundRectangle();		
		MovimientoInventarioVO datos = (MovimientoInventarioVO)infoReporte.getTotal();
		//Elaborar Reporte															
		PdfPTable observaciones = new PdfPTable(13);
		try 
		{
			observaciones.setWidths      (new float[]{0.1f,5f,0.1f,3f,4f,3f,0.1f,3f,1f,4f,0.1f,2f,3f});
			observaciones.setWidthPercentage(100);
			
			PdfPCell cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 0),"Observaciones",fonts[0],Element.ALIGN_CENTER);
			cell2.setColspan(13);
			observaciones.addCell(cell2);
			
			// Each empty row gets a 1-point bottom underline and at least 15 points of height, so
			// the six lines take at least 90 points as ruled writing space.
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setMinimumHeight(15F);
			cell2.setColspan(13);
			observaciones.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setMinimumHeight(15F);
			cell2.setColspan(13);
			observaciones.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setMinimumHeight(15F);
			cell2.setColspan(13);
			observaciones.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setMinimumHeight(15F);
			cell2.setColspan(13);
			observaciones.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setMinimumHeight(15F);
			cell2.setColspan(13);
			observaciones.addCell(cell2);
			cell2 = addText(setCellBorder(getNewCell(), 0, 0, 0, 2),"",fonts[0],Element.ALIGN_CENTER);
			cell2.setMinimumHeight(15F);
			cell2.setColspan(13);
			observaciones.addCell(cell2);

		}catch(Exception e){
		}
		return observaciones;
	}	
	
	/**
	 * Builds the 552-point-wide header: a logo/dependency box and a title box side by side, a
	 * blank row, then the full-width getContentHead block.
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte)
	{
	
		RoundRectangle round = new RoundRectangle();
		RoundCorner round2 = new RoundCorner();		
		// This local array hides the field, so indexes here mean header sizes: 0 is 9-point bold
		// and 1 is 7-point bold.
		Font[] fonts = getHFFonts();
		
		PdfPTable header = new PdfPTable(3);
		// Relative widths 1 : 0.05 : 1 put a narrow gap column between the two boxes.
		float [] widths = {1,0.05F,1};
		try {
			header.setWidths(widths);
		} catch (Exception e) {}
		
		header.setWidthPercentage(100);
		header.setTotalWidth(552);
		
		//title

		
		PdfPTable innerTable = new PdfPTable(3);
		// The middle text column gets 60% of the box, and each logo cell gets 20%.
		widths = new float[]{0.20f,0.60f,0.20f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e){}
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		cell = addText(cell,infoReporte.getDependencia()+"\n", fonts[1], Element.ALIGN_CENTER);

		innerTable.addCell(cell);
		innerTable.addCell(getSEPimage());
		
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		// The gap cell completes the first row together with the title box added below.
		header.addCell(getNewCell());
		
		//Datos de oficio
		innerTable = new PdfPTable(1);
		widths = new float[]{1f};
		try
		{innerTable.setWidths(widths);
		}catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		cell = addText(getNewCell(),"Reporte de Movimientos de inventario",fonts[0],Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		// The level line appears only when getNivel() is non-null. For example, a level of "2"
		// gives "NIVEL: 2" on its own line above the fixed department line.
		String info = ((infoReporte.getNivel()!=null)?"NIVEL: "+infoReporte.getNivel()+"\n":"");
		info+="Dep: Dirección de Servicios Educativos";
		cell = addText(getNewCell(),info,fonts[1],Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		// This empty cell and the next two form a blank 3-cell row before the full-width details
		// block.
		header.addCell(getNewCell());
			
		header.addCell(getNewCell());
		header.addCell(getNewCell());
		cell = getNewCell();		
		// Spans all three columns so the 13-column details table gets the full header width.
		cell.setColspan(3);
		cell.addElement(getContentHead(infoReporte));
		cell.setCellEvent(round2);		
		header.addCell(cell);
		return header;
	}

	/**
	 * Builds the 552-point-wide footer: the observations block in one bordered cell, then a
	 * 20-point strip with note, print date and sequence number.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte)
	{
		RoundCorner round = new RoundCorner();
		Font[] fonts = getHFFonts();
		
		PdfPTable innerTable = new PdfPTable(4);
		// Relative widths 2:2:1:1 give the note and the print date a third of the strip each, and
		// the sequence number and the trailing empty cell a sixth each.
		float [] widths = {2,2,1,1};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);

		// fonts[2] in the header/footer set is 5-point bold, small enough for the 20-point-high
		// strip.
		PdfPCell cell = addText(getNewCell(),infoReporte.getNota(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);		
		innerTable.addCell(cell);
		cell = addText(getNewCell(),infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);		
		innerTable.addCell(cell);
		cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], Element.ALIGN_LEFT);
		
		cell.setPaddingBottom(2);
		cell.setFixedHeight(12F);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setPaddingBottom(0);
		
		innerTable.addCell(cell);
		
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1};
		try {
			footer.setWidths(widths);
		} catch (Exception e) {}
		footer.setWidthPercentage(100);
		footer.setTotalWidth(552);
		
		cell = getNewCell();
		cell.addElement(setObservaciones(infoReporte));
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setCellEvent(round);
		footer.addCell(cell);

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		// The fixed height clips the strip to 20 points whatever the text length.
		cell.setFixedHeight(20F);		
		footer.addCell(cell);
		
		return footer;
	}
	
	/**
	 * Builds the three-column signature table passed to the page event. Each column is a nested
	 * one-column table with a heading, a 44-point image area, the signer's name and the signer's
	 * position.
	 */
	public PdfPTable FirmasE(){
		PdfPTable table = new PdfPTable(3);
		String elab="";
		String revi="";
		String empvo="";
		try{
			//Grados de Color
			float grayColor = 0.9F;
			// Relative widths 3.3 : 3.4 : 3.3 sum to 10, giving the middle column slightly more
			// room.
			float [] widths2 = {3.3f,3.4f,3.3f};
			float [] bG= {0.01f,1.2f};
			table.setWidths(widths2);

			table.setWidthPercentage(100);
			table.setHorizontalAlignment(4);
		
		

		// All three signers must be present. Otherwise the table is returned with no cells, and
		// every name stays empty.
		if((elabora!=null) && (reviso!=null) && (empVO!=null) ) 
		{		
			// The name is joined from title, first name and both surnames with single spaces. For
			// example, title "Lic", name "k", surnames "l" and "a" give "Lic k l a".
			elab=(elabora.getTitulo()+" "+ elabora.getNombre()+" "+ elabora.getApellidoP()+" "+	 elabora.getApellidoM());		
			revi=(reviso.getTitulo()+" "+ reviso.getNombre()+" "+ reviso.getApellidoP()+" "+	 reviso.getApellidoM());		
			empvo=(empVO.getTitulo()+" "+ empVO.getNombre()+" "+ empVO.getApellidoP()+" "+	 empVO.getApellidoM());		
				
		
		//TStart FIRMAS		
		Image imga;
		PdfPTable tableElab = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph("SALIDA",fonts[6]));			
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		tableElab.addCell(cell);	
		cell = new PdfPCell();
		
		try{
		 // scaleToFit keeps the image's aspect ratio within a 3-by-1-point box. If loading fails,
		 // the cell stays empty but still reserves its fixed 44-point height.
		 imga = Image.getInstance(elabora.geUrlFirma());
		imga.scaleToFit(3f, 1f);
		imga.setAlignment(Element.ALIGN_CENTER);
		cell.addElement(imga);	
		} catch (Exception e) {}
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);		
		cell.setPaddingTop(5F);
		cell.setFixedHeight(44F);
		cell.setBorder(PdfPCell.NO_BORDER);
		tableElab.addCell(cell);

		Chunk subra=new Chunk(elab);
		subra.setFont(fonts[6]);
		Paragraph titulo =new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell=new PdfPCell(titulo);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		tableElab.addCell(cell);		
		
		
		cell = new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[6]));			
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);		
		cell.setBorder(PdfPCell.NO_BORDER);
		// The 40-point side padding narrows the position text so long titles wrap inside the
		// column.
		cell.setPaddingLeft(40);
		cell.setPaddingRight(40);
		tableElab.addCell(cell);
		
		cell=new PdfPCell(tableElab);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
//		 TABLA SHEFF
		Image imgb;
		PdfPTable tableSuper = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("ENTREGA",fonts[6]));			
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
		cell.setBorder(PdfPCell.NO_BORDER);
		tableSuper.addCell(cell);	
		cell = new PdfPCell();
		try{
		 imgb = Image.getInstance(reviso.geUrlFirma());
		imgb.scaleToFit(3f, 1f);
		imgb.setAlignment(Element.ALIGN_CENTER);
		} catch (Exception e) {
		}
		
			
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);			
		cell.setPaddingTop(5F);
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setFixedHeight(44F);
		tableSuper.addCell(cell);
			
		subra=new Chunk(revi);
		subra.setFont(fonts[6]);
		titulo =new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		
		
		cell=new PdfPCell(titulo);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		tableSuper.addCell(cell);
		
		cell = new PdfPCell(new Paragraph (reviso.getPuesto(),fonts[6]));			
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPaddingLeft(40);
		cell.setPaddingRight(40);
		tableSuper.addCell(cell);
		
		cell=new PdfPCell(tableSuper);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		// Tabla AutorDepE
		Image imgc;
		PdfPTable tableAuto = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("RECIBE",fonts[6]));	
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);		
		tableAuto.addCell(cell);
		cell = new PdfPCell();	
		
		try{
		 imgc = Image.getInstance(empVO.geUrlFirma());
		imgc.scaleToFit(3f, 1f);		
		imgc.setAlignment(Element.ALIGN_CENTER);
		cell.addElement(imgc);
		} catch (Exception e){}
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		cell.setPaddingTop(5F);
		cell.setFixedHeight(44F);
		cell.setBorder(PdfPCell.NO_BORDER);
		tableAuto.addCell(cell);
		
		subra=new Chunk(empvo);
		subra.setFont(fonts[6]);
		titulo =new Paragraph(subra);
		titulo.setAlignment(Element.ALIGN_CENTER);
		
		
		cell=new PdfPCell(titulo);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		tableAuto.addCell(cell);
		cell = new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[6]));			
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
		cell.setBorder(PdfPCell.NO_BORDER);
		
		
		
		cell.setPaddingLeft(40);
		cell.setPaddingRight(40);
	  tableAuto.addCell(cell);

		cell=new PdfPCell(tableAuto);
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setColspan(2);
		table.addCell(cell);
		
		}
		}
		catch(Exception e){
		// Any failure prints a message and returns the table with whatever cells were added before
		// it.
		System.out.println("Error en firmas");}
		return table;		
	}		
	
	
	/**
	 * Indexes 0–2 are bold Helvetica at 6, 7 and 8 points. Indexes 3–6 use the (8, size)
	 * constructor at sizes 6, 6, 8 and 9.
	 */
	private Font[] getContentFonts(){
		Font[] fonts = new Font[7];
		fonts[0] = new Font(Font.HELVETICA, 6,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8,Font.BOLD);
		fonts[4] = new Font(8, 6);
		fonts[3] = new Font(8,6);
		fonts[5] = new Font(8, 8);
		fonts[6] = new Font(8, 9);
		return fonts;
	}
	
	
	/**
	 * Indexes 0–2 are bold Helvetica at 9, 7 and 5 points, and index 6 is 6-point bold Helvetica.
	 * Indexes 3–5 use the (8, size) constructor at 9, 7 and 5.
	 */
	private Font[] getHFFonts()
	{
		Font[] fonts = new Font[7];
		fonts[0] = new Font(Font.HELVETICA, 9,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5,Font.BOLD);
		fonts[3] = new Font(8,9);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(Font.HELVETICA, 6,Font.BOLD);
		return fonts;		
	}
	
	/**
	 * Base cell for every builder: no border, 0 top and 5 bottom padding, vertically centered.
	 * Callers override borders and padding afterwards.
	 */
	private PdfPCell getNewCell()
	{
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	private PdfPCell getIPNimage()
	{
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();		
			// The image location comes from the Resources property rather than a fixed path. The
			// image is fitted into 50x50 points and gets a 0.9 gray fill.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50,50);
			img.setGrayFill(0.9f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
		}
		// If the property or image fails to load, the cell comes back empty with the default
		// padding from getNewCell.
		return cell;
	}
	
	private PdfPCell getSEPimage()
	{
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();		
			// Same as the other logo cell, but without the gray fill.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50,50);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
		}
		return cell;
	}

	/**
	 * Each side code means 0 for no line, 1 for a 0.6-point line, and any other value for a
	 * 1-point line. A PdfPCell has one border color, starting at gray 0.95, so any side with
	 * another code turns every drawn side gray 0.8. For example, (0,0,0,2) gives only a 1-point
	 * gray 0.8 bottom line, and (0,1,1,0) gives 0.6-point right and top lines in gray 0.95.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom)
	{
		cell.setBorderColor(new GrayColor(0.95f));
		if(left == 0)
			cell.setBorderWidthLeft(0);
		else if(left == 1)
			cell.setBorderWidthLeft((float)0.6);
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthLeft((float)1);
		}
		if(rigth == 0)
			cell.setBorderWidthRight(0);
		else if(rigth == 1)
			cell.setBorderWidthRight((float)0.6);
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthRight((float)1);
		}
		if(top == 0)
			cell.setBorderWidthTop(0);
		else if(top == 1)
			cell.setBorderWidthTop((float)0.6);
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthTop((float)1);
		}
		if(bottom == 0)
			cell.setBorderWidthBottom(0);
		else if(bottom == 1)
			cell.setBorderWidthBottom((float)0.6);
		else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthBottom((float)1);
		}
		return cell;
	}	
	
	/**
	 * Appends a paragraph rather than setting the cell phrase, so repeated calls stack paragraphs.
	 * In this composite mode the paragraph's own alignment places the text, not the cell's
	 * horizontal alignment. The 5 points before each paragraph add to the cell's padding.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font,  int align)
	{
		Paragraph paragraph =  new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}

    /**
     * Reopens the finished PDF and draws each signature image on every page. It then sets AES-128
     * encryption with null passwords, allowing only printing. Any failure is printed and thrown
     * again as an unchecked exception, and the buffer is left as it was.
     */
    public void pegarFirmas(ByteArrayOutputStream baos)
    {
    	PdfReader reader;
		try
		{
			System.out.println("a3");
			// toByteArray copies the finished PDF, so the buffer can be reset and refilled below
			// while the reader works on the copy.
			reader = new PdfReader(baos.toByteArray());
			System.out.println("Genera el reader");
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			// The stamper writes into a separate buffer, because the source bytes and the output
			// cannot share one stream.
			PdfStamper stamper = new PdfStamper(reader, sellado);
			System.out.println("a4");
			stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING,PdfWriter.ENCRYPTION_AES_128);
		
			
			// Page numbers are 1-based, so the loop runs from 1 through the page count inclusive.
			int j =reader.getNumberOfPages();
			for(int i=1;i<=j;i++)
			{
			
			String firma = (elabora != null) ? elabora.geUrlFirma() : null;
				System.out.println(i+" "+firma);
			// Only values longer than one character are treated as an image location, so empty
			// values are skipped. A missing signer or a null value is skipped as well.
			if (firma != null && firma.length()>1)
				imagenFirma(stamper,firma,80,55,i);

			// The columns are spaced 160 points apart at x=80, 240 and 400, all at y=55. With each
			// image 120 points wide, they cover 80–200, 240–360 and 400–520.
			firma = (reviso != null) ? reviso.geUrlFirma() : null;
			if (firma != null && firma.length()>1)
				imagenFirma(stamper,firma,240,55,i);
			
			firma = (empVO != null) ? empVO.geUrlFirma() : null;
			if (firma != null && firma.length()>1)
				imagenFirma(stamper,firma,400,55,i);
			}
			// Closing the stamper finishes writing the stamped PDF. Only then is the caller's
			// buffer reset and refilled, so the caller keeps the same object.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
			
		System.out.println("ACABO DE IMPRIMIR FIRMAS");
		}
		catch(Exception ex)
			{System.out.println("err0");System.out.println("Error"+ ex.toString());
			throw new IllegalStateException("No se pudieron sellar las firmas del PDF", ex);}
    }
    
    /**
     * Draws one image on one page, beneath the existing page content, with full fill and stroke
     * opacity. Failures are printed and swallowed, so a bad image leaves the other signatures and
     * pages unaffected.
     */
    private static void imagenFirma(PdfStamper stamper,String imgUrl,int x ,int y,int pag)
    {   
        try {
        System.out.println("Entro en la funcion imagenFirma");
    	System.out.println(imgUrl);
    	PdfContentByte cb = stamper.getUnderContent(pag);
    	PdfGState gstate = new PdfGState(); 
    	gstate.setFillOpacity(1); 
    	gstate.setStrokeOpacity(1);
    	
    	Image image= Image.getInstance(imgUrl);
    	// saveState and restoreState keep the graphics state set here from leaking into the rest
    	// of the page's under-content.
    	cb.saveState();
    	cb.setGState(gstate); 
    	// The matrix (120, 0, 0, 40, x, y) stretches the image into a 120-by-40-point box whose
    	// lower-left corner is at (x, y), whatever its own aspect ratio.
    	cb.addImage(image, 120F, 0, 0, 40, x, y);   	
    	cb.restoreState();     	
    	} catch(Exception e){ e.printStackTrace();System.out.println("S"+e.toString()+"S");}   
    }
	
    
    
    
    /*
	 * Metodo que sirve para probar el pdf
	 */
	public static void main(String [] args){   
		// Builds a sample report from literal data and writes it to a local file.
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("c:\\almacenaje/MovimientosInventario.pdf");
			MovimientosInventario objeto = new  MovimientosInventario();
			MovimientoInventarioVO datos = new MovimientoInventarioVO();
			GenericoContaVO objetoVO = new GenericoContaVO();
			
			TransferenciaInventarioVO transt  = new TransferenciaInventarioVO();
					
			int cantidad = 0;
			double costo = 0;
			
			// Runs for ko = 1 to 44, so 44 identical rows are added and cantidad ends at 44 × 12 =
			// 528.
			for(int ko = 1;ko<45;ko++){
				TransferenciaInventarioVO trans= new TransferenciaInventarioVO();
				trans.setNo			  		("1");
				trans.setNumArticulos	("159-256");
				trans.setDescripcion	("Libros Fisica III");
				trans.setUnidad			("Piezas");
				trans.setCantArticulos("12");
				trans.setCostoInt   ("$123.05");
				trans.setRecibi			("__________");
				trans.setSubtotal		("0");
			
				objetoVO.setTabla(trans);
				cantidad = 	cantidad + 12;
				costo 	 = costo + 123.05;
			}
			
			//Datos de Totales
			transt.setNo			  		("");
			transt.setNumArticulos	("");
			transt.setDescripcion	("");
			transt.setUnidad			("Total:");
			transt.setCantArticulos(cantidad+"");
			transt.setCostoInt   ("");
			transt.setRecibi			("#");
			transt.setSubtotal		("1");
		
				objetoVO.setTabla(transt);
			
				//Datos de firma
		EmpleadoVO e1 = new EmpleadoVO();
		Resources r = Resources.getInstance();
			e1.setApellidoM("a");
			e1.setApellidoP("l");
			e1.setNombre("k");
			e1.setPuesto("o");
			e1.setRfc("ma");
			e1.setTitulo("Lic");
			e1.setUrlFirma(r.getProperty("url.firma.servidor") + "/sigadrf_intranet/administracion/catalogoFinanciero/responsablesGasto/CC_responsableGasto.cfc?method=getFirmaReporte&file=firmaEjemplo.zip&dep=O2B000&id=5&subidor=1");
		
			FooterHeaderVO fhvo = new FooterHeaderVO();
			fhvo.setElaboro(e1);
			fhvo.setEmpleadoImprimio("usuario");
			fhvo.setEmpVO(e1);
			fhvo.setReviso(e1);
			fhvo.setTitDireccion("dir");
			fhvo.setTitSecretaria("sec");
			fhvo.setTitTitulo1("t1");
			fhvo.setTitTitulo2("t2");
			fhvo.setTitTitulo3("t3");
		    
			datos.setOrigen		("ESIME");
			datos.setDestino		("ESIQUIE");
			datos.setFecha			("01/01/2005");
			datos.setHora			("10:00");
			datos.setMotivo			("Surtido");
			datos.setOficio			("Oficio");
			
				objetoVO.setTotal(datos);
			
			
			
			objetoVO.setfhvo(fhvo);
			objetoVO.setFechaImp("Fecha de Impresion:01/01/2009");
			objetoVO.setNota("Elaboro: Juan Perez Lopez");
			objetoVO.setConsecutivo("");
			objetoVO.setDependencia("IPN\nUPIITA\nDFR");
			
			
			
		
			// createPdf returns the stamped, encrypted buffer, and its bytes are written to the
			// file.
			fos.write((objeto.createPdf(objetoVO)).toByteArray());
			fos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
}
