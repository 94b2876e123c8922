/*
 * Page-event handler for the iText PDF writer that stamps a header and a signature footer on every
 * page of a cashier closing report. onOpenDocument creates an empty 100x100 template. onEndPage
 * builds both tables from the report data, draws them at fixed page positions and places the
 * template beside the "PÁGINA n DE " text. onCloseDocument writes the final page count into that
 * template, so every page shows the total only once the document is finished. The report data,
 * page size and orientation come from the three-argument constructor and are read on every page,
 * so that constructor must be used and the events must arrive open, then pages, then close.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteCierreCajeroVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Clase que establece el encabezado y pie de página para un reporte
 *
 */
public class HeaderFooterCierreCajero extends PdfPageEventHelper
{
	private String secretariaT;	
	private String direccionTit;	
	private String titulo1T;
	private String titulo2T;
	private String titulo3T;
	/**
	 * Page rectangle used by onEndPage to work out the footer width; it can differ from the
	 * document's own page size.
	 */
	private Rectangle psize;
	/**
	 * Compared against "horizontal" in onEndPage; any other value, including different letter
	 * case, takes the narrower portrait layout, and null makes that comparison throw.
	 */
	private String orientation;
	
	public Image waterMark;	
	public PdfGState gstate;
	
	public ReporteCierreCajeroVO datosReporte;

    /**
     * Created in onOpenDocument, placed on every page in onEndPage, and filled with the page total
     * in onCloseDocument; it is null until the document opens.
     */
    private PdfTemplate tpl;
    
    /**
     * Constructor
     */
    public HeaderFooterCierreCajero()
    {
        this.secretariaT=" ";
		this.direccionTit=" ";
		this.titulo1T=" ";
		this.titulo2T=" ";
		this.titulo3T=" ";
    }
    
    /**
     * Constructor con los datos del reporte, el tamaño de página y la orientación.
     */
    public HeaderFooterCierreCajero(ReporteCierreCajeroVO datosReporte, Rectangle psize, String orientation)
    {
           // None of the header title fields are assigned here, so they stay null with this
           // constructor.
           this.datosReporte=datosReporte;
           this.psize = psize;
           this.orientation=orientation;
    }
	/**
	      * Genera la tabla con los sellos de Autorizaciones para los reportes,
	      * según la forma de firmas que sea requerida
	      * @return PdfPTable , un objeto de tipo PdfPTable con los datos de las firmas
	      * en los reportes.
	      */
	     public PdfPTable tablaFirmas(){
	         // Only index 6, a normal-weight 9-point font, is used for the signature text.
	         Font[] fonts = getContentFonts();
	         Image imageEncabezado;
	         EmpleadoVO elabora=datosReporte.getElaboro();
	         // reviso and empVO are both taken from the same getAutoriza value, so the middle and
	         // right blocks describe the same employee.
	         EmpleadoVO reviso=datosReporte.getAutoriza();
	         EmpleadoVO empVO=datosReporte.getAutoriza();
	          
	         // The outer table has three columns of relative widths 3.3, 3.4 and 3.3, so each
	         // block gets about a third of the footer width.
	         PdfPTable table = new PdfPTable(3);
	         String elab="";
	         String revi="";
	         String empvo="";
	         try{
	        	 
	        	  //Color de Fondo del Encabezado:
		            float grayColor = 0.900f;
		            float[] widths2={3.3f,3.4f,3.3f};
		            float[] bG={0.010f, 1.2f };	            
	        	 
	        	 table.setWidths(widths2);
	        	 table.setWidthPercentage(100f);
	        	 table.setHorizontalAlignment(Element.ALIGN_CENTER);
	        	// Blocks are added only when all three employees are present; otherwise the method
	        	// returns this table with no cells.
	        	if(elabora!=null && reviso!=null && empVO!=null){
	        		 // The display name is title, first name and both surnames joined by single
	        		 // spaces, with no trimming, so a null part appears as the text "null".
	        		 elab=elabora.getTitulo()+" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "+elabora.getApellidoM();
		        	 empvo=empVO.getTitulo()+" "+empVO.getNombre()+" "+empVO.getApellidoP()+" "+empVO.getApellidoM();
		         PdfPTable tableElab = new PdfPTable(1);
		         PdfPCell cell =new PdfPCell(new Paragraph("ELABOR\u00d3",fonts[6]));
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		         tableElab.addCell(cell);
		         cell = new PdfPCell();
		         // A signature image that fails to load is ignored, so the block keeps a blank
		         // 44-point slot and the rows below it stay in line across the three blocks.
		         try{
		        	  imageEncabezado=Image.getInstance(elabora.geUrlFirma());
		        	  // scaleToFit keeps the aspect ratio inside 111x37 points, which fits the
		        	  // 44-point cell after its 5-point top padding.
		        	  imageEncabezado.scaleToFit(111f,37f);
		        	  imageEncabezado.setAlignment(Element.ALIGN_CENTER);
		        	  cell.addElement(imageEncabezado);
		         }catch(Exception exe){}
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setPaddingTop(5.f);
		         cell.setFixedHeight(44f);
		         cell.setBorder(0);
		         tableElab.addCell(cell);
		         Chunk subra=new Chunk(elab);
				 subra.setFont(fonts[6]);
				 Paragraph titulo=new Paragraph(subra);
				 titulo.setAlignment(Element.ALIGN_CENTER);
		         cell = new PdfPCell(titulo);
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		         tableElab.addCell(cell);
		         cell = new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[6]));
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		         cell.setPaddingLeft(40f);
		         cell.setPaddingRight(40f);
		         tableElab.addCell(cell);
		         // Each block is a one-column inner table wrapped in a borderless cell, so its
		         // four rows stack vertically inside one column of the outer table.
		         cell=new PdfPCell(tableElab);
		         cell.setBorder(0);
		         table.addCell(cell);
		         
		         PdfPTable tableSuper = new PdfPTable(1);
		         cell = new PdfPCell();
		         cell.setBorder(0);
		         tableSuper.addCell(cell);
		         cell = new PdfPCell();
		         cell.setBorder(0);
		         try{
		        	  imageEncabezado=Image.getInstance(reviso.geUrlFirma());
		        	  imageEncabezado.scaleToFit(111f,37f);
		        	  imageEncabezado.setAlignment(Element.ALIGN_CENTER);
		          }catch(Exception exe){}
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setPaddingTop(5.f);
		         cell.setBorder(0);
		         cell.setFixedHeight(44f);
		         tableSuper.addCell(cell);
		         // revi is never assigned after its empty initial value, so this name row is
		         // blank.
		         subra=new Chunk(revi);
				 subra.setFont(fonts[6]);
				 titulo=new Paragraph(subra);
				 titulo.setAlignment(Element.ALIGN_CENTER);
		         cell = new PdfPCell(titulo);

		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		         tableSuper.addCell(cell);
		         cell = new PdfPCell(new Paragraph(reviso.getPuesto(),fonts[6]));
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		         cell.setPaddingLeft(40f);
		         cell.setPaddingRight(40f);
		         tableSuper.addCell(cell);
		         cell=new PdfPCell(tableSuper);
		         
		         cell.setBorder(0);
		         table.addCell(cell);
		         
		         
		         
		         PdfPTable tableAuto = new PdfPTable(1);
		         cell = new PdfPCell(new Paragraph("AUTORIZ\u00d3",fonts[6]));
		         cell.setBorder(0);
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         tableAuto.addCell(cell);
		         cell=new PdfPCell();
		         try{
		        	  imageEncabezado=Image.getInstance(empVO.geUrlFirma());
		        	  imageEncabezado.scaleToFit(111f,37f);
		        	  imageEncabezado.setAlignment(Element.ALIGN_CENTER);
		
		        	  cell.addElement(imageEncabezado);
		         }catch(Exception exe){}
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setPaddingTop(5.f);
		         cell.setFixedHeight(44f);
		         cell.setBorder(0);
		         tableAuto.addCell(cell);
		         subra=new Chunk(empvo);
				 subra.setFont(fonts[6]);
				 titulo=new Paragraph(subra);
				 titulo.setAlignment(Element.ALIGN_CENTER);
		         cell = new PdfPCell(titulo);
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		         tableAuto.addCell(cell);
		         cell = new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[6]));
		         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		         cell.setBorder(0);
		        
		        
		         cell.setPaddingLeft(40f);
		         cell.setPaddingRight(40f);
		         tableAuto.addCell(cell);
		         cell=new PdfPCell(tableAuto);
		         cell.setBorder(0);
		         // This last block spans two columns of the three-column table.
		         cell.setColspan(2);
		         table.addCell(cell);	
	        	}
	         }catch(Exception exe){
	        	 // On failure the table is returned as far as it was built, so the page still gets
	        	 // a possibly partial footer.
	        	 System.out.println("Error en firmas");
	         }

	        
	         return table;
	     }
	
    
    /**
     * Crea el template donde se escribirá el número total de páginas
     * @param writer Del reporte
     * @param document Del reporte
     */
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            // The 100x100 area only needs to hold the page-count digits that onCloseDocument
            // writes near its lower-left corner.
            tpl = writer.getDirectContent().createTemplate(100, 100);
            tpl.setBoundingBox(new Rectangle(0, 0, 100, 100));
        }
        catch(Exception e) {
            // ExceptionConverter wraps the checked exception so it can pass through this event
            // method, which declares none.
            throw new ExceptionConverter(e);
        }
    }
    
    /**
     * No realiza ninguna acción al inicio de cada página.
     * @see com.lowagie.text.pdf.PdfPageEventHelper#onStartPage(com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
     */
    public void onStartPage(PdfWriter writer,Document document){
       
    }

    /**
     * Método que escribe en cada página el encabezado del reporte y el pie con las firmas,
     * así como el template del número total de páginas.
     * @param writer Del reporte
     * @param document Del reporte
     */
    public void onEndPage(PdfWriter writer,Document document){
    	
        // Both tables are rebuilt on every page, so the page number in the header is always
        // current.
        PdfPTable footer = tablaFirmas();
        
        PdfPTable encabezado = tablaEncabezado(writer, document);
        
         
         //el encabezado se coloca en la parte superior de la hoja
         Rectangle page = document.getPageSize();
         // setTotalWidth is needed before writeSelectedRows and getTotalHeight, because absolute
         // placement needs a fixed width to lay out the rows.
         encabezado.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
         // writeSelectedRows takes the table's top-left corner, so adding the table height to 688
         // keeps its bottom edge at y=688 however tall the header grows.
         encabezado.writeSelectedRows(0, -1, document.leftMargin(), 688+encabezado.getTotalHeight(), writer.getDirectContent());
         try{
             PdfContentByte cb = writer.getDirectContent();
              // The save/restore pair keeps the line width and path state set below from leaking
              // into the page content.
              cb.saveState();

              if(footer!=null){
                   cb = writer.getDirectContent();
                     float[] widths2={1,8,1};
                     PdfPTable foot = new PdfPTable(3);
                     foot.setTotalWidth(widths2);
                     foot.setWidthPercentage(100f);
                     PdfPCell cell = new PdfPCell();
                     cell.setBorderWidth(0f);
                     cell.setBorderWidthTop(1f);
                     cell.setBorder(0);
                     // A fixed height of 87 points holds the signature table: name and title rows
                     // plus the 44-point image slot.
                     cell.setFixedHeight(87f);
                     cell.setColspan(3);
                     cell.addElement(footer);
                     foot.addCell(cell);
                     float f1=50;
                     float f2=300;
                     float f3=psize.getWidth() - document.leftMargin() - document.rightMargin();
                     float flargo=190;
                     
                     
                     // Three slots of width flargo are spread with equal gaps. Landscape example
                     // with width 792 and 36-point margins: wt=720, gap=(720-570)/4=37.5, f1=73.5,
                     // f2=301, f3=528.5.
                     if(orientation.equals("horizontal")){
                          float wt = psize.getWidth() - document.leftMargin() - document.rightMargin();
                          foot.setTotalWidth(wt);
                     float fespacio = (wt - (flargo*3)) / 4;          
                     f1=fespacio+document.leftMargin();
                     f2=f1+flargo+fespacio;
                     f3=f2+flargo+fespacio;
                     }else{
                          // Portrait example with width 612 and 36-point margins: wt=530,
                          // flargo=120, gap=(530-360)/4=42.5, f1=78.5, f2=241, f3=403.5.
                          float wt = psize.getWidth() - document.leftMargin() - document.rightMargin()-10;
                          flargo=120;
                          foot.setTotalWidth(wt);
                     float fespacio = (wt - (flargo*3)) / 4;          
                     f1=fespacio+document.leftMargin();
                     f2=f1+flargo+fespacio;
                     f3=f2+flargo+fespacio;
                     }
                     
                     
                     
                     
                     // The y coordinate is the footer's top edge. It uses the right margin plus
                     // 85, so with a 36-point margin the 87-point footer spans roughly y=121 down
                     // to y=34.
                     foot.writeSelectedRows(0, -1, document.leftMargin()+5, document.rightMargin()+85, writer.getDirectContent());
                     cb.setLineWidth(1f);
                     // Two rules are drawn at y=50: one from x=50 to 50+flargo+20, and one from f3
                     // for flargo+30 points, the right-hand one starting at the third slot
                     // computed above.
                     cb.moveTo(50, 50);
                     cb.lineTo(50+flargo+20, 50);
                     cb.moveTo(f3, 50);
                     cb.lineTo(f3+flargo+30, 50);
                     cb.stroke();
                     // The template lands at a fixed point, independent of page size, chosen so
                     // the total appears next to "PÁGINA n DE " in the header.
                     cb.addTemplate(tpl, 574, 728);
               }
              cb.restoreState();

          }
          catch (Exception e){
              throw new ExceptionConverter(e);
          }

    }

    /**
     * Método que genera las fuentes del contenido del reporte
     * @return Font[] , un arreglo de tipo Font con el tipo y tamaño de la fuente.
     */
    private Font[] getContentFonts() {
        
        // All seven entries are filled, with indexes 3 and 4 identical; callers here read only
        // index 6.
        Font[] fonts = new Font[7];
        
        fonts[0] = new Font(Font.HELVETICA, 6f, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8f, Font.BOLD);
        //for normals
        fonts[4] = new Font(8, 6f);
        fonts[3] = new Font(8, 6f);
        fonts[5] = new Font(8, 8f);
        fonts[6] = new Font(8, 9f);
        return fonts;
    }

    /**
     * Método que genera las fuentes del encabezado o pie de página
     * @return Font[] , un arreglo de tipo Font con el tipo y tamaño de la fuente.
     */
    private Font[] getHFFonts()    {
        // Bold Helvetica at 9, 7 and 5 points in slots 0 to 2, the same sizes in normal weight in
        // slots 3 to 5, and bold 6-point in slot 6.
        Font[] fonts = new Font[7];
        
        fonts[0] = new Font(Font.HELVETICA, 9f, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 5f, Font.BOLD);
        //for normals
        fonts[3] = new Font(8, 9f);
        fonts[4] = new Font(8, 7f);
        fonts[5] = new Font(8, 5f);
        fonts[6] = new Font(Font.HELVETICA, 6f, Font.BOLD);
        return fonts;
    }

    /**
     * Genera la tabla del encabezado con logotipos, títulos, número de página y fecha del reporte.
     */
    public PdfPTable tablaEncabezado(PdfWriter writer, Document document) {
            
    	Font[] fonts = getContentFonts();
        
            float[] size = {20f,65f,15f};
            // Three header columns in proportion 20:65:15: department name, the logo and title
            // block, and the page number.
            PdfPTable table = new PdfPTable(size);    
            table.setWidthPercentage(100);
            // The default cell is set up and then added, so the department name cell also sets the
            // alignment carried into the later addCell calls that reuse this object.
            PdfPCell cell = table.getDefaultCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setPhrase(new Phrase(datosReporte.getNombreDepartamento(),fonts[6]));
            table.addCell(cell);
            
            //tabla para las imagenes
            float[] size2 = {8f,8f,84f};
            
            PdfPTable table2 = new PdfPTable(size2);
            table2.setWidthPercentage(100);
            PdfPCell cell2 = table2.getDefaultCell();            
            cell2.setMinimumHeight(30.f);
            cell2.setBorder(0);
			try {
				if(datosReporte.getImagenIPN()!=null){
					// The stored image name is appended to a fixed drive-root prefix. A load
					// failure jumps to the catch below and skips the cells that have not been
					// added yet.
					Image logo = Image.getInstance("c:\\"+datosReporte.getImagenIPN());					
					logo.scaleToFit(30f, 30f);
					cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell2.addElement(logo);
					}
				
				
				// addCell stores a copy, so replacing cell2 afterwards does not change the cell
				// already added.
				table2.addCell(cell2);
				cell2 = new PdfPCell();
				cell2.setBorder(0);
				
				if(datosReporte.getImagenDSE()!=null){
					Image logo2 = Image.getInstance("c:\\"+datosReporte.getImagenDSE());					
					logo2.scaleToFit(30f, 30f);
					cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell2.addElement(logo2);
				}
				
				table2.addCell(cell2);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
			
			//tabla para el segundo renglon de IPN
            cell2 = new PdfPCell();
	    	cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
	        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
	        // This title cell takes the third column of the logo row, next to the two 8-percent
	        // logo columns.
	        cell2.setPhrase(new Phrase("INSTITUTO POLIT\u00c9CNICO NACIONAL\n"+datosReporte.getTituloDependencia(),fonts[6]));
	        table2.addCell(cell2);
	        // The same object is reused after being added. Colspan 3 makes the report title fill a
	        // full row under the logos.
	        cell2.setColspan(3);
	        cell2.setMinimumHeight(30.f);
	        cell2.setPhrase(new Phrase(datosReporte.getTituloReporte(),fonts[6]));
	        table2.addCell(cell2);
            
            
            // cell is still the outer table's default cell, so the zero padding lets the nested
            // logo table fill the middle column edge to edge.
            cell.setPadding(0.0f);
            cell.addElement(table2);            
           
            table.addCell(cell);
            
            
            //cabecera derecha
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setPaddingLeft(10);
            // Only the current page number is written here; the total comes from the template
            // placed in onEndPage.
            cell.setPhrase(new Phrase("P\u00c1GINA "+writer.getCurrentPageNumber()+" DE ",fonts[6])); 

            table.addCell(cell);
            
            //cabecera derecha x2
            cell = new PdfPCell();
            // These next three cells start the outer table's second row: a label, then the area
            // name, then the date aligned right, one per column.
            cell.setBorder(0);
            cell.setPhrase(new Phrase("CENTRO DE APOYO:",fonts[6])); 
            table.addCell(cell);
            cell.setPhrase(new Phrase(datosReporte.getNombreArea(),fonts[6]));
            table.addCell(cell);
            
            //cabecera derecha x3
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setPhrase(new Phrase(datosReporte.getFechaReporte(),fonts[5])); 
            table.addCell(cell);
            
        
        return table;
    }
    


    /**
     * Método que genera el template de número de página y permite desplegarlo
     * @param writer Del Reporte
     * @param document Del reporte
     */
    public void onCloseDocument(PdfWriter writer, Document document) {
        // The same 9-point font as the header text is used so the added total matches "PÁGINA n DE
        // ".
        Font[] fonts = getContentFonts(); 
        tpl.beginText();
        tpl.setFontAndSize(fonts[6].getCalculatedBaseFont(true), fonts[6].getCalculatedSize());
        tpl.setTextMatrix(1, 1);
        // At close, the writer's page number is one past the last page written, so subtracting one
        // gives the total; after five pages it returns 6 and "5" is shown.
        tpl.showText(""+(writer.getPageNumber() - 1));
        tpl.endText();
    }


}
