/*
 * Builds a letter-size PDF report from a GenericoContaVO and returns its bytes in a
 * ByteArrayOutputStream. createPdf loads the fonts and stores the value object in the field cont.
 * It then lays out an outer three-column table whose first row is a header and whose second row
 * holds a six-column detail table built from the RelPolizasVO rows. After the document is closed,
 * pagina rereads the bytes and stamps a footer and gray rounded boxes on every page. The fonts
 * array and cont are filled by createPdf before any other private method reads them, so those
 * methods depend on that call order.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelPolizasVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class RelPolxCvePptal extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Index 1 holds the bold title font, 2 the bold column-heading font, 5 the regular row font
	 * and 6 the bold row font. Indexes 3 to 5 are built the same way.
	 */
	private Font[] fonts = new Font[7];
    	/**
    	 * Replaced by the createPdf argument on each call; read by the header methods, the detail
    	 * table and the footer stamping.
    	 */
    	private GenericoContaVO cont=new GenericoContaVO();	
	
	/**
	 * Crea el documento pdf
	 * @return ByteArrayOutputStream
	 */
	public ByteArrayOutputStream createPdf(Object obj) throws Exception{

		// The 60-point bottom margin keeps table content above the footer band that pagina draws
		// between y 40 and y 55.
		Document document = new Document(PageSize.LETTER, 30, 30, 20, 60);
		// This must run before Contenido, because every cell built there indexes into fonts.
		Fuentes();
		// The cast throws ClassCastException when obj is not a GenericoContaVO, before any PDF
		// writing starts.
		cont=(GenericoContaVO)obj;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try{

			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
			Paragraph titulo=new Paragraph("",fonts[1]);
			document.add(titulo);
		 
		} catch (Exception e) {
			throw e;
			
		}
		
		// The document is closed first so the stream holds a complete PDF that PdfReader in pagina
		// can parse.
		document.close();
		// pagina overwrites baos with the stamped copy, so the returned stream holds the final
		// version.
		pagina(baos);
		return baos;
	}
	/**
	 * Reads the image path from the Resources property, scales the image to fit 50 by 60 points
	 * keeping its ratio, and adds it to the cell. Any exception is caught, leaving the cell
	 * without an image.
	 */
	private void imagen(PdfPCell celda) 
	{
		try
		{
			Resources res=Resources.getInstance();		
			Image foto=Image.getInstance(res.getProperty("url.img.escudo.ipn"));
			foto.scaleToFit(50,60);
			foto.setGrayFill(0.9f);
			foto.setAbsolutePosition(50,510);
			celda.addElement(foto);
		}catch(Exception e)
		{
			
		}
	}
	private void imagen2(PdfPCell celda) 
	{
		try
		{
			Resources res=Resources.getInstance();		
			Image foto=Image.getInstance(res.getProperty("url.img.escudo.sep"));
			foto.scaleToFit(60,70);
			foto.setAbsolutePosition(50,510);
			celda.addElement(foto);
		}catch(Exception e)
		{
			
		}
	}
	
	private void Fuentes()
	{	  
		  this.fonts[0]=new Font(Font.HELVETICA,10);
		  this.fonts[1]=new Font(Font.HELVETICA,9,Font.BOLD);
		  this.fonts[2]=new Font(8,8,Font.BOLD);
		  this.fonts[3]=new Font(8,8);
		  this.fonts[4]=new Font(8,8);
		  this.fonts[5]=new Font(8,8);
		  this.fonts[6]=new Font(8,8,Font.BOLD);
	}

	
	/**
	 * Adds three centered paragraphs using fonts 1, 2 and 3.
	 */
	private void tituloGeneral(PdfPCell celda) 
	{
		try
		{
			Paragraph titulo=new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celda.addElement(titulo);
			titulo=new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celda.addElement(titulo);
			titulo=new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n",fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celda.addElement(titulo);
			
			
		}catch(Exception e)
		{
			
		}
	}
	/**
	 * Alternative to tituloGeneral, showing only cont.getDependencia() centered in the cell.
	 */
	private void tituloGeneralDependencia(PdfPCell celda) 
	{
		try
		{
			Paragraph titulo=new Paragraph(cont.getDependencia()+"\n",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celda.addElement(titulo);
		}catch(Exception e)
		{
			
		}		
	}
	/**
	 * Fills the third header column with the report title and the year from cont.getAnio() on its
	 * last line.
	 */
	private void tituloCP(PdfPCell celda) 
	{
			try
			{
				Paragraph titulo=new Paragraph("Relación de Pólizas por Clave Presupuestal\nAfectación a Cuenta 52101\n"+cont.getAnio(),fonts[1]);
				titulo.setAlignment(Element.ALIGN_CENTER);
				celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
				celda.addElement(titulo);
			}catch(Exception e)
			{
				
			}
	}
	
	/** Imprime el pie de cada página y dibuja los cuadros de fondo */
	private void pagina(ByteArrayOutputStream baos) {
		try{
			// Parses the finished document from the bytes written by createPdf.
			PdfReader reader = new PdfReader(baos.toByteArray());
			// el documento sellado reemplaza al original en el mismo flujo
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			// Helvetica bold in CP1252, not embedded, used for all footer text.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,BaseFont.CP1252, false);
			//---------------------
			int n = reader.getNumberOfPages();

			// PdfReader numbers pages from 1, so the loop covers pages 1 through n inclusive.
			for (int i = 1; i <= n; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				PdfContentByte under = stamper.getUnderContent(i);	
				over.beginText();
				over.setFontAndSize(bf,7);
				// Coordinates are in points from the lower-left corner. All four footer texts
				// share baseline 45, at x positions 35, 305, 455 and 520.
				over.setTextMatrix(35, 45);
				over.showText(cont.getConsecutivo());//consecutivo
				
				over.setTextMatrix(305, 45);
				over.showText(cont.getNota());//nota
				
				over.setTextMatrix(455, 45);
				over.showText(cont.getFechaImp());//fecha
				
				over.setTextMatrix(520, 45);
			    // On the second page of a three-page file, this prints "Página 2 de 3".
			    over.showText("Página " + i + " de " + n);//pag
			    over.endText();
				over.closePath();
				//----------------------dibuja los cuadrados del fondo
				
					under.setColorFill(new GrayColor(0.87f));
					// Drawing on under-content places the boxes behind the page text. Each header
					// box is 275 wide and spans y 690 to 770, at x 30 and x 310; the footer band
					// spans x 30 to 582.
					under.roundRectangle(30,690,275,80,10); 
					under.fill();
					
					under.roundRectangle(310, 690, 275, 80, 10);
					under.fill();	
					
					under.roundRectangle(30, 40, 552, 15, 10);
					under.fill();
					
					under.closePathStroke();
					under.closePath();
					//--------------------------
			}
			// Closing the stamper writes the stamped PDF into baos; the reader is closed only
			// after that.
			stamper.close();
			reader.close();
		}catch(Exception ex)
		{
			// Checked exceptions are wrapped so that createPdf receives them unchecked.
			throw new RuntimeException(ex);
			
		}
	}
	
	private void Contenido(Document document){
			 
		// Relative widths 0.8:5:6 give the logo column about 0.8/11.8, roughly 7 percent of the
		// width. With one header row, the logo and titles repeat on every page.
		PdfPTable tablePrincipal = new PdfPTable(3); 
		tablePrincipal.setHeaderRows(1);
		float widthsIni[] ={0.8f,5,6};
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100);
		// Stretches the final row of the outer table down to the bottom margin of the page.
		tablePrincipal.setExtendLastRow(true);
		try{
			
			tablePrincipal.setWidths(widthsIni);
		}catch(Exception e){
			
		}
		
		 //---------FILA 1--------------------------------
		   //columna 1
	        PdfPCell celdaP = new PdfPCell();
	        
	        imagen(celdaP);
	        celdaP.setPadding(10);
	        celdaP.setBorder(0);
	        tablePrincipal.addCell(celdaP);
	        //columna 2
	        celdaP = new PdfPCell();
	        // A tipoHeader of 1 selects the fixed titles; any other value shows the dependency
	        // name instead.
	        if(cont.getTipoHeader()==1)
	        	tituloGeneral(celdaP);
	        else
	        	tituloGeneralDependencia(celdaP);
	        celdaP.setBorder(0); 
	        tablePrincipal.addCell(celdaP);
	        //columna 3
	        celdaP = new PdfPCell();
	        tituloCP(celdaP);
	        celdaP.setBorder(0); 
	        tablePrincipal.addCell(celdaP);
	        
	        //---------------------------------------------------------------------------------------
		    //tabla
	        try{
		        // The widths sum to 15, so "Clave Presupuestal" gets 4/15, about 27 percent of the
		        // 90 percent table width.
		        PdfPTable table = new PdfPTable(6);
		        table.setWidthPercentage(90.0f);
		        table.setHorizontalAlignment(Element.ALIGN_LEFT);
		        float widths[] ={4,2,1,2.5f,2,3.5f};
		        table.setWidths(widths);
		        // The heading row repeats whenever the detail table continues onto another page.
		        table.setHeaderRows(1);
		        
		        String[] titulos=new String[]{"Clave Presupuestal","No.OP","Con","Periodo","Póliza","Importe"};
		        for (int j=0;j<titulos.length;j++){
		        		PdfPCell cell=new PdfPCell(new Paragraph(titulos[j],fonts[2]));
			        	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);			        	
			        	cell.setBorder(0);
			        	cell.setPaddingBottom(5);
			        	if(j!=0)
			        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        	table.addCell(cell);
		        }
		        
		        //Varios campos

		        Iterator it=cont.getTabla().iterator();
		        // Each element of cont.getTabla() is cast to RelPolizasVO. An empty list yields
		        // only the headings and the filler row.
		        while(it.hasNext()){
			         
		        	RelPolizasVO rel= (RelPolizasVO)it.next();
		        	int fontType=5;
		        	// Rows with tipo 1 use the bold font 6; all other rows use the regular font 5.
		        	if(rel.getTipo()==1)
		        		fontType=6;
		        	PdfPCell cell=new PdfPCell(new Paragraph(rel.getClave(),fonts[fontType]));
		        	cell.setBorder(0);
		        	table.addCell(cell);
		        	
		        	cell=new PdfPCell(new Paragraph(rel.getNumOP(),fonts[fontType]));
		        	cell.setHorizontalAlignment(Element.ALIGN_CENTER);

		        	cell.setBorder(0);
		        	table.addCell(cell);
		        	
		        	
		        	cell=new PdfPCell(new Paragraph(rel.getCon(),fonts[fontType]));
		        	cell.setHorizontalAlignment(Element.ALIGN_CENTER);

		        	cell.setBorder(0);
		        	table.addCell(cell);
		        	
		        	cell=new PdfPCell(new Paragraph(rel.getPeriodo(),fonts[fontType]));
		        	cell.setHorizontalAlignment(Element.ALIGN_CENTER);

		        	cell.setBorder(0);
		        	table.addCell(cell);

		        	cell=new PdfPCell(new Paragraph(rel.getPoliza(),fonts[fontType]));
		        	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        	cell.setBorder(0);
		        	table.addCell(cell);
		        	
		        	//impORTE
		        	
		        	cell=new PdfPCell(new Paragraph(rel.getImporte(),fonts[fontType]));
		        	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		        	cell.setBorder(0);
		        	table.addCell(cell);
		        }
		        // This empty cell spans all six columns as the last row; setExtendLastRow
		        // stretches it to the page bottom.
		        PdfPCell cell=new PdfPCell();
		        cell.setColspan(6);
		        cell.setBorder(0);
		        table.addCell(cell);
		        table.setExtendLastRow(true);
		        
		        // The detail table is nested in a cell that spans the three outer columns, 20
		        // points below the header row.
		        celdaP = new PdfPCell();
		        celdaP.setPadding(0);
		        celdaP.setPaddingTop(20);
		        celdaP.setBorder(0);
		        celdaP.setColspan(3);
		        celdaP.addElement(table);
		        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		        tablePrincipal.addCell(celdaP);
		        
		        document.add(tablePrincipal);
	        }catch(Exception e){
	        	// Any failure while building or adding the tables is rethrown unchecked to
	        	// createPdf.
	        	throw new RuntimeException(e);
	        	
	        }
	}
	
}
