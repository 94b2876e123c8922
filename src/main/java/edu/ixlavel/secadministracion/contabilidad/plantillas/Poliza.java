/*
 * Builds a letter-size PDF of an accounting voucher from a GenericoContaVO and returns it as
 * bytes. createPdf fills the fonts, registers this instance as the page event and stores the
 * status. Contenido then lays out a three-column outer table with the logo, the heading and the
 * voucher-type title, plus one nested eight-column table per concept holding column titles,
 * totals, a signature block and the account rows. After the document closes, pagina re-reads the
 * bytes and stamps two gray rounded boxes under every page into the same stream. onEndPage adds a
 * diagonal watermark to each page when the stored status is "1"; cont, fonts and estPoliza are
 * instance state set in createPdf before any content is built.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ConceptoPolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds the PDF for an accounting voucher. The same instance also serves as its own page event, so
 * it receives the end-of-page callbacks.
 */
public class Poliza extends PdfPageEventHelper implements PdfBuilder {	
	/**
	 * Holds the voucher data for the current build; createPdf replaces it with its argument before
	 * any content method reads it.
	 */
	private GenericoContaVO cont = new GenericoContaVO();		
	/**
	 * Filled by Fuentes; methods select styles by index, e.g. 5 plain 6pt, 6 bold 6pt, 7
	 * underlined, 8 bold underlined, so negrita+subrayado in imprimeEncabezado maps 5+2 to 7 and
	 * 6+2 to 8.
	 */
	private Font fonts[] = new Font[14];
	/**
	 * createPdf registers this same instance as the page event, so the status stored here is what
	 * onEndPage reads. Each instance keeps its own status.
	 */
	private String estPoliza = "0";

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with margins of 14 points left and right, 20 top and 30 bottom.
		Document document = new Document(PageSize.LETTER,14, 14, 20, 30);
		// Must run before any Paragraph is built, since every content method indexes fonts and
		// unfilled slots would be null.
		Fuentes();			
		// The argument must be a GenericoContaVO; any other type fails this cast before the writer
		// exists, so nothing is written.
		cont = (GenericoContaVO)object;				
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
		try {			
			PdfWriter  writer = PdfWriter.getInstance(document, baos);
			// This instance is registered as the page event; onEndPage reads only estPoliza.
			writer.setPageEvent(this);
			document.open();
			// Set after open but before any content is added, so onEndPage sees the status when
			// the first page ends as well as on later pages.
			setEstPoliza(cont.getEstatus());			
			Contenido(document);					
			Paragraph titulo = new Paragraph("",fonts[1]);
      		document.add(titulo);			
		} catch (Exception e) {
			// Rethrown as is, so close and pagina are skipped and the caller gets no stream.
			throw e;
		}
		document.close();		
		// Needs the closed, complete PDF in baos; pagina rewrites baos in place, so the stream
		// returned here holds the stamped version.
		pagina(baos);
		return baos;
	}
	
    /* (non-Javadoc)
     * @see com.lowagie.text.pdf.PdfPageEventHelper#onEndPage(com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
     */
    public void onEndPage(PdfWriter writer, Document document) {
        try {                 	
        	// Only the exact string "1" adds the watermark; any other status, including null,
        	// leaves the page unmarked.
        	if("1".equals(getEstPoliza()))
        		WaterMark2(writer);                
        }catch (Exception e) {
			// Failures while drawing the watermark are printed and not propagated, so the page and
			// the document still complete.
			e.printStackTrace();
		}
    }		
	
	
//Configuración de imagenes
	private void imagen(PdfPCell cell){
		try
		{
			// The image path comes from a resource property; a missing property or unreadable file
			// is swallowed and the logo cell is left empty.
			Resources r = Resources.getInstance();
			
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// Scales to fit inside 50 by 60 points while keeping the image's aspect ratio.
			img.scaleToFit(50f, 60f);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		}
		catch(Exception e){}
	}
	/**
	 * Same approach as imagen but reads a different property, fits within 60 by 70 points and
	 * applies no gray fill.
	 */
	private void imagen2(PdfPCell cell){
		try
		{
			Resources r = Resources.getInstance();
			
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60f, 70f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		}
		catch(Exception e){}
	}
//Fuentes	
	private void Fuentes(){			
		// Slots 0 and 1 use Helvetica at 10 and 9 points; the rest use family code 8 at 5 to 8
		// points with the bold and underline combinations the layout indexes.
		fonts[0]	= new Font(Font.HELVETICA, 10F);
		fonts[1] 	= new Font(Font.HELVETICA, 9f,			Font.BOLD);		
		fonts[2] 	= new Font(8, 8f, 			Font.BOLD);		
		fonts[3] 	= new Font(8, 6f);							 
		fonts[4] 	= new Font(8, 5f);
		fonts[5] 	= new Font(8, 6f);
		fonts[6] 	= new Font(8, 6f, 			Font.BOLD);
		fonts[7] 	= new Font(8, 6f, Font.UNDERLINE);
		fonts[8] 	= new Font(8, 6f, 			Font.BOLD | Font.UNDERLINE);
		fonts[9] 	= new Font(8, 8f);
		fonts[10] 	= new Font(8, 5f, 			Font.BOLD);
		fonts[11] 	= new Font(8, 5f,   Font.UNDERLINE);
		fonts[12] 	= new Font(8, 7f);
		fonts[13] 	= new Font(8, 7f, 			Font.BOLD);
	}	
//Titulos principales	
	private void tituloGeneral(PdfPCell cell){							
		try{
			// Three centered paragraphs with shrinking fonts (9 bold, 8 bold, 6) form the fixed
			// institutional heading; any exception leaves the cell as far as it got.
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n",fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);				
		}catch(Exception e){
		}
	}
/*Titulo Generales con la información especificada	*/
	private void tituloGeneralDependencia(PdfPCell cell){							
		try{
			// String concatenation turns a null dependency into the literal text "null".
			Paragraph titulo = new Paragraph(cont.getDependencia()+"\n",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.addElement(titulo);			
		}catch(Exception e){
		}
	}
	
	
	private void tituloCP(PdfPCell cell){									
		try{
			String tituloDet= new String();
			// Type 1 gives "de Diario", 2 "de Ingresos", 3 "de Egresos"; any other value leaves
			// the suffix empty, so the title reads just "Póliza ".
			if(cont.getTipoPoliza()==1)
				tituloDet="de Diario";
			else if(cont.getTipoPoliza()==2)
				tituloDet="de Ingresos";			
			else if(cont.getTipoPoliza()==3)
				tituloDet="de Egresos";				
			Paragraph titulo = new Paragraph("Póliza "+tituloDet,fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);			
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.addElement(titulo);			
		}catch(Exception e){
		}
	}
	
	
	private void pagina(ByteArrayOutputStream baos){
		try{
			// Reads the finished document from its bytes; this copy must be taken before baos is
			// reset, or the reader would get an empty buffer.
			PdfReader reader = new PdfReader(baos.toByteArray());
			// El documento estampado reemplaza al original en el mismo flujo
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader,baos);
			
			BaseFont.createFont(BaseFont.HELVETICA_BOLD,BaseFont.CP1252, false);
			PdfContentByte under;					
			GrayColor gl = new GrayColor(0.85f);
			int numPaginas=reader.getNumberOfPages();			
			// PdfReader numbers pages from 1, hence the inclusive loop up to the page count.
			for (int i = 1; i <= numPaginas; i++) {			
				stamper.getOverContent(i);
				// Drawing in the under layer places the boxes behind the existing text and tables
				// instead of covering them.
				under = stamper.getUnderContent(i);
				under.setColorFill(gl);			    
				// Two 285 by 80 point boxes with corner radius 10, side by side at x 16 and x 310,
				// spanning y 690 to 770 behind the heading area.
				under.roundRectangle(16,690,285,80,10);
				under.fill();
			    under.roundRectangle(310,690,285,80,10);
			    under.fill();			    				
				under.closePathStroke();
				under.closePath();
			}						
			// Closing the stamper writes the stamped PDF into baos; it must close before the
			// reader it draws from, and any failure here is swallowed.
			stamper.close();			
			reader.close();	
		
		}catch(Exception e){}
	}
	private void Contenido(Document document){
		// Relative widths 0.8 : 5 : 6 give the logo a narrow column; one header row makes the
		// logo, heading and title row repeat on every page.
		PdfPTable tablePrincipal = new PdfPTable(3);		
		tablePrincipal.setHeaderRows(1);
		float[] widthsIni = new float[]{0.8f,5.0f,6.0f};    			
		float border=0.6f;
		
	    // Without early splitting, a concept row holding a tall nested table would be moved whole
	    // to the next page instead of flowing across pages.
	    tablePrincipal.setSplitLate(false);
	    tablePrincipal.setWidthPercentage(100);	    	    
    	tablePrincipal.setExtendLastRow(true);
    	
		try {
			// setWidths throws when the array length differs from the column count; three widths
			// match three columns here.
			tablePrincipal.setWidths(widthsIni);									    					
		} catch (Exception e1) {
		}	
			
		PdfPCell cellP = new PdfPCell();				
		//Logo inicio
			imagen(cellP);
			cellP.setPadding(10f);
			cellP.setBorder(PdfPCell.NO_BORDER);
			tablePrincipal.addCell(cellP);			
		//Nombre central			
			cellP = new PdfPCell();
			// Header type 1 prints the fixed institutional heading; any other value prints the
			// dependency name from cont.
			if(cont.getTipoHeader()==1)	
				tituloGeneral(cellP);
			else
				tituloGeneralDependencia(cellP);				
			cellP.setBorder(PdfPCell.NO_BORDER);
			tablePrincipal.addCell(cellP);						 		
		
		//Titulo principal
			cellP = new PdfPCell();							
			tituloCP(cellP);
			cellP.setBorder(PdfPCell.NO_BORDER);
			tablePrincipal.addCell(cellP);
		//Celda vacia
			cellP = new PdfPCell();
			cellP.setBorder(PdfPCell.NO_BORDER);
			// Spans all three columns so the blank row completes a full row and does not shift the
			// concept rows that follow.
			cellP.setColspan(3);
			tablePrincipal.addCell(cellP);	
		//Tabla completa			
		try {			
			// table.size() counts rows. The stored account headings are reprinted when the row
			// count reaches 52, and then every 48 rows after that (100, 148, ...).
			int limiteFilas=52;
			// Each concept becomes its own nested table in a separate full-width outer row; an
			// empty collection leaves only the heading rows.
			Iterator iteradorConceptos = cont.getTabla().iterator();
			while(iteradorConceptos.hasNext()){
				ConceptoPolizaVO con= (ConceptoPolizaVO) iteradorConceptos.next();			
				PdfPTable table = new PdfPTable(8);
				table.setWidthPercentage(100);
				float[] widths = new float[]{1.5f,5.8f,1.5f,2f,2f,2f,2f,2f};
				table.setWidths(widths);						     						
				// Of the three header rows, the last two are footers: row 0 (column titles)
				// repeats at the top of each page, while the totals row and the signature row
				// repeat at the bottom of each page the table spans.
				table.setHeaderRows(3);
				table.setFooterRows(2);
				String title[] = new String[]{"Cta","Descripción","","Parcial","Parcial","Parcial","Debe","Haber"};							
				for(int i=0;i<title.length;i++){
					PdfPCell cell = new PdfPCell(new Paragraph(title[i],fonts[2]));
					// Index 2 is skipped because "Descripción" spans two columns and already
					// covers it, so the title row still adds up to eight columns.
					if(i!=2){
						if(i<2)
							cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
						else
							cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);						
						cell.setBorderColor(new GrayColor(border));				
						if(i==1)						
							cell.setColspan(2);		
						cell.setBackgroundColor(new GrayColor(0.9f));
						cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table.addCell(cell);
					}
				}		
				// Amounts are strings, so only the exact text "0.00" prints blank; "0" or "0.0"
				// would be shown as is.
				PolizaVO total=con.getTotal();				
				//Sumas Iguales:
				PdfPCell cell = new PdfPCell(new Paragraph("Sumas Iguales: ",fonts[6]));				
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));							
				// Six columns for the label plus Debe and Haber make the totals row exactly eight
				// columns wide.
				cell.setColspan(6);				
				cell.setBorderColor(new GrayColor(border));		
				table.addCell(cell);
				
				//Debe
				if("0.00".equals(total.getDebe()))
					cell = new PdfPCell(new Paragraph("",fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getDebe(),fonts[6]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));							
				cell.setBorderColor(new GrayColor(border));		
				table.addCell(cell);

				//Haber
				if("0.00".equals(total.getHaber()))
					cell = new PdfPCell(new Paragraph("",fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getHaber(),fonts[6]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.9f));							
				cell.setBorderColor(new GrayColor(border));		
				table.addCell(cell);
				
				//Pie de Página							
				cell = new PdfPCell();
				cell.setPadding(0);
				cell.setColspan(8);				
				cell.setBorderColor(new GrayColor(border));
				
				
				PdfPTable tablePie = new PdfPTable(7);
				// Seven relative widths for the signature block: three wide signature columns,
				// then status, date, month and number.
				float[] widthsPie = new float[]{4f,4f,4f,1.2f,1.2f,1.5f,1.1f};
				tablePie.setWidthPercentage(100);
				tablePie.setWidths(widthsPie);
				
				
				//CONCEPTO
				PdfPTable tableConcepto = new PdfPTable(2);
				float[] widthsConcepto = new float[]{1.2f,15.8f};
				tableConcepto.setWidthPercentage(100);
				tableConcepto.setWidths(widthsConcepto);									
				tableConcepto.setSkipFirstHeader(true);					
								
				//concepto	
				PdfPCell cellConcepto;
				cellConcepto = new PdfPCell(new Paragraph("Concepto:",fonts[13]));
				cellConcepto.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));
				cellConcepto.setBorder(PdfPCell.NO_BORDER);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);				
				
				tableConcepto.addCell(cellConcepto);
				
				cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(),fonts[12]));
				cellConcepto.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));							
				cellConcepto.setBorder(PdfPCell.NO_BORDER);
				// Fixes the concept area at 30 points no matter how long the concept text is.
				cellConcepto.setFixedHeight(30f);		
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);				
				tableConcepto.addCell(cellConcepto);
								
				//celda final de la celda de concepto
				PdfPCell cellPie = new PdfPCell();
				cellPie.setColspan(8);
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setBorderColorBottom(new GrayColor(0.85f));
				cellPie.addElement(tableConcepto);	
				tablePie.addCell(cellPie);
			
				String titulosPie[] = new String[]{"Registró","Revisó","Supervisó","Status","Fecha","Mes afectación","No. Póliza"};				
				
				for(int k=0;k<titulosPie.length;k++){				
					// When the reviewer's first name is exactly "", the "Revisó" label cell is
					// left blank; the value row below still prints the joined name parts.
					if(k==1 && "".equals(con.getReviso().getNombre())){						
						cellPie = new PdfPCell();						
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));									
						tablePie.addCell(cellPie);
					}else{
						cellPie = new PdfPCell(new Paragraph(titulosPie[k],fonts[6]));				
						cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));							
						cellPie.setBorderColor(new GrayColor(border));									
						tablePie.addCell(cellPie);
					}
				}				
			
				//Registro
				cellPie = new PdfPCell(new Paragraph(con.getRegistro(),fonts[5]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				// This fixed height sets a signature row of at least 30 points, so the
				// bottom-aligned names sit at the foot of the row.
				cellPie.setFixedHeight(30f);		
				tablePie.addCell(cellPie);											
				//Reviso
				String reviso = con.getReviso().getTitulo() + " " + con.getReviso().getNombre() + " " + con.getReviso().getApellidoP() + " " + con.getReviso().getApellidoM();
				
				cellPie = new PdfPCell(new Paragraph(reviso,fonts[5]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);				
				tablePie.addCell(cellPie);
				//Autorizó	
				String autorizo = con.getAutorizo().getTitulo() + " " + con.getAutorizo().getNombre() + " " + con.getAutorizo().getApellidoP() + " " + con.getAutorizo().getApellidoM();
				// Placed under the "Supervisó" label, and unlike the other values it uses the bold
				// 6pt font.
				cellPie = new PdfPCell(new Paragraph(autorizo,fonts[6]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);				
				tablePie.addCell(cellPie);
				
				//Status
				cellPie = new PdfPCell(new Paragraph(con.getEstatus(),fonts[5]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);								
				tablePie.addCell(cellPie);
				//Fecha
				cellPie = new PdfPCell(new Paragraph(con.getFecha(),fonts[5]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);				
				tablePie.addCell(cellPie);
				//Mes de Afecatción
				cellPie = new PdfPCell(new Paragraph(con.getMesAfec(),fonts[5]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);				
				tablePie.addCell(cellPie);
				//No. Poliza 
				cellPie = new PdfPCell(new Paragraph(con.getNumPol(),fonts[5]));				
				cellPie.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));							
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);				
				tablePie.addCell(cellPie);
				
				// The signature block is nested in the single eight-column cell created above,
				// which forms the third header row, that is, the second footer row.
				cell.addElement(tablePie);
				table.addCell(cell);			
				
				//Vacio				
				cell = new PdfPCell();
				cell.setPadding(0);
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setColspan(8);
				// This empty row is the first body row, since the three rows before it are all
				// header or footer rows.
				table.addCell(cell);
				
				
				
				//partes de concepto de la poliza
				int bndCta=0;
				// bndCtaHead counts major accounts read so far and bndCH the count already
				// handled; a mismatch marks a new major account.
				int bndCtaHead=0;
				int bndCH=0;
				
				int negrita=5;
				int subrayado=0;
				float pad;
				// ctaMay picks the font index for the account text: 6 (bold) for major accounts,
				// otherwise 4 (5pt).
				int ctaMay=4;
				int ctaMayA=4;
				
				PolizaVO polA;					
				Vector vecPolA = new Vector();											
				Iterator it = con.getData().iterator();																
				while(it.hasNext()){					
					PolizaVO pol= (PolizaVO) it.next();					
					// Style values are reset for each row so that one row's level does not leak
					// into the next.
					negrita=5; subrayado=0; pad=0f; ctaMay=4; ctaMayA=4;
					//Si es cuenta mayor
					if(pol.getTipo()==1){
						negrita=6;
						pad=5f;
						ctaMay=6;
						bndCtaHead++;//Cada nueva cuenta mayor reinicia las cuentas almacenadas para el encabezado
					}								   			
					if(pol.getTipo()==2) pad=10f; //Si es cuenta de segundo nivel
					if(pol.getTipo()==3) pad=15f; //Si es cuenta de tercer nivel
					if(pol.getTipo()==4) pad=20f; //Si es cuenta de cuarto nivel
					if(pol.getTipo()==5) pad=25f; //Si es cuenta de quinto nivel
					if(pol.getTipo()==6) pad=30f; //Si es cuenta de sexto nivel								
					//Si la cuenta esta subrayada								
					if(pol.getSubray()==1) subrayado=2;
					
					//Al encontrar una nueva cuenta mayor se descartan las cuentas almacenadas
					if(bndCH!=bndCtaHead){
						vecPolA.removeAllElements();
						bndCH=bndCtaHead;
					}					
					//Se almacenan las cuentas que empiezan para repetirlas en el siguiente encabezado al rebasar el limiteFilas
					if(pol.getTipo()<4 && pol.getTipo()!=pol.getNivMax()){								
						// A separate PolizaVO receives the listed fields; bndFin is not copied, so
						// reprinted rows never use it.
						polA=new PolizaVO();
						polA.setTipo(pol.getTipo());
						polA.setSubray(pol.getSubray());
						polA.setCuenta(pol.getCuenta());
						polA.setNivMax(pol.getNivMax());
						polA.setDescripcion(pol.getDescripcion());
						polA.setPartidaDependencia(pol.getPartidaDependencia());
						polA.setParcial1(pol.getParcial1());
						polA.setParcial2(pol.getParcial2());
						polA.setParcial3(pol.getParcial3());
						polA.setDebe(pol.getDebe());
						polA.setHaber(pol.getHaber());
						polA.setTipo(pol.getTipo());
						vecPolA.addElement(polA);
					}				
					// The headings are reprinted on the first deepest-level row once the row count
					// has reached the limit. This keeps them from being inserted between a parent
					// and its children.
					if(table.size()>=limiteFilas && pol.getNivMax()==pol.getTipo()){						
						imprimeEncabezado(vecPolA,table);
						while(table.size()>=limiteFilas) limiteFilas=limiteFilas+48;
					}
					//cuenta
					if(pol.getTipo()==6)
						ctaMayA=4;
					else
						ctaMayA=ctaMay;
					// Account text is indented 5 to 30 points by level through pad, so the
					// hierarchy shows as increasing indentation.
					cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[ctaMayA]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);						
					// Top, bottom and right widths are zero, so only the left rule is drawn and
					// the column lines run down without row separators.
					cell.setBorderWidthTop(0f);
					cell.setBorderWidthBottom(0f);
					cell.setBorderWidthRight(0f);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));									
					table.addCell(cell);
					
					//Descripcion
					cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[ctaMay]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
					cell.setBorder(PdfPCell.NO_BORDER);
					cell.setBorderWidthTop(0f);
					cell.setBorderWidthBottom(0f);
					cell.setBorderWidthRight(0f);
					cell.setBorderColor(new GrayColor(border));					
					table.addCell(cell);
					
					//Partida Dependencia
					cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(),fonts[5]));				
					cell.setBorder(PdfPCell.NO_BORDER);					
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setBorderWidthTop(0f);
					cell.setBorderWidthBottom(0f);
					// The 0.5 right width draws a vertical rule closing the description columns
					// before the partial amounts.
					cell.setBorderWidthRight(0.5f);
					cell.setBorderColor(new GrayColor(border));					
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(pol.getParcial3(),fonts[5]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setBorder(PdfPCell.NO_BORDER);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(pol.getParcial2(),fonts[5]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setBorder(PdfPCell.NO_BORDER);
					table.addCell(cell);
					
					// A nonzero bndFin underlines the first partial (fonts[7]).
					if(pol.getBndFin()==0)
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[5]));
					else
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[7]));						
					cell.setBorder(PdfPCell.NO_BORDER);	
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					table.addCell(cell);
					
																	
					//Debe
					if("0.00".equals(pol.getDebe()))
						cell = new PdfPCell(new Paragraph("",fonts[6]));
					else										
						cell = new PdfPCell(new Paragraph(pol.getDebe(),fonts[6]));
					
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);								
					cell.setBorderColor(new GrayColor(border));	
					cell.setBorderWidthTop(0f);
					cell.setBorderWidthBottom(0f);
					cell.setBorderWidthRight(0f);
					table.addCell(cell);
					
					//Haber
					if("0.00".equals(pol.getHaber()))
						cell = new PdfPCell(new Paragraph("",fonts[6]));
					else								
						cell = new PdfPCell(new Paragraph(pol.getHaber(),fonts[6]));
					
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);								
					cell.setBorderColor(new GrayColor(border));	
					cell.setBorderWidthTop(0f);
					cell.setBorderWidthBottom(0f);
					table.addCell(cell);																			
				}	
			
				// Makes the final row stretch to the remaining height, so the column rules run
				// down to the footer rows.
				table.setExtendLastRow(true);
				
				cellP = new PdfPCell();
				cellP.setPadding(0);
				// Keeps each concept's outer cell at least 600 points tall, with 20 points above
				// the nested table.
				cellP.setMinimumHeight(600f);	
				cellP.setPaddingTop(20f);
				cellP.setBorder(PdfPCell.NO_BORDER);
				cellP.setColspan(3);
				cellP.addElement(table);
				tablePrincipal.addCell(cellP);
			}
			// The outer table is added only once, after every concept has been built; layout
			// exceptions are wrapped in ExceptionConverter and reach createPdf's catch.
			document.add(tablePrincipal);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		
									
	}
	
	//imprime encabezado si la cuenta fue almacenada antes;
	private void imprimeEncabezado(Vector vecPolA, PdfPTable table){
		float border=0.6f;
		int negrita=5;
		int subrayado=0;
		// These values are set only when a case matches and are never reset inside the loop, so
		// once a major-account row is read, later stored rows stay bold, and one underlined row
		// keeps underlining for the rest.
		float pad=20f;
		PdfPCell cell;
		PolizaVO poliz;
		for(int i=0;i<vecPolA.size();i++){
			poliz=(PolizaVO) vecPolA.elementAt(i);
			//Si es una cuenta mayor
			if(poliz.getTipo()==1){
				negrita=6;	
				pad=10f;
			}	
			if(poliz.getTipo()==2) pad=15f; //Si es cuenta de segundo nivel
			if(poliz.getTipo()==3) pad=25f; //Si es cuenta de tercer nivel
			//Si la cuenta esta subrayada								
			if(poliz.getSubray()==1) subrayado=2;	
					
			//cuenta
			cell = new PdfPCell(new Paragraph(poliz.getCuenta()+" "+poliz.getDescripcion(),fonts[negrita]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);						
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthBottom(0f);
			cell.setBorderWidthRight(0f);		
			cell.setColspan(2);
			cell.setPaddingLeft(pad);
			cell.setBorderColor(new GrayColor(border));									
			table.addCell(cell);
						
			//Partida Dependencia
			cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(),fonts[4]));				
			cell.setBorder(PdfPCell.NO_BORDER);					
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthBottom(0f);
			cell.setBorderWidthRight(0.5f);
			cell.setBorderColor(new GrayColor(border));					
			table.addCell(cell);
			
			//celda 1			
			cell = new PdfPCell(new Paragraph(poliz.getParcial3(),fonts[negrita+subrayado]));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			table.addCell(cell);
			//celda2	
			cell = new PdfPCell(new Paragraph(poliz.getParcial2(),fonts[7]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);
			//celda 3
			cell = new PdfPCell(new Paragraph(poliz.getParcial1(),fonts[negrita+subrayado]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
						
			//Debe
			cell = new PdfPCell(new Paragraph(poliz.getDebe(),fonts[6]));	
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);								
			cell.setBorderColor(new GrayColor(border));	
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthBottom(0f);
			cell.setBorderWidthRight(0f);
			table.addCell(cell);
					
			//Haber											
			cell = new PdfPCell(new Paragraph(poliz.getHaber(),fonts[6]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);								
			cell.setBorderColor(new GrayColor(border));	
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthBottom(0f);
			table.addCell(cell);		
		}
	}				
	/**
	 * Builds Helvetica on every call; a font failure is wrapped in ExceptionConverter, which
	 * onEndPage catches and prints.
	 */
	private static void WaterMark2 (PdfWriter writer) { 		
		Color color=Color.GRAY;		
		BaseFont helv;
		try {			
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);		
		}	
		PdfGState gstate = new PdfGState();
		// A 20% opacity keeps the text faint enough for the page content to stay readable through
		// it.
		gstate.setFillOpacity(0.2f);
		gstate.setStrokeOpacity(0.2f);		
		// The under layer places the watermark behind the page's content instead of covering it.
		PdfContentByte contentunder = writer.getDirectContentUnder();
		// saveState and restoreState keep the opacity and gray fill from carrying over into later
		// drawing on the same page.
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 55);

		// 55-point text centered 15 points right of the page center and rotated 45 degrees.
		contentunder.showTextAligned(Element.ALIGN_CENTER, 
				"PÓLIZA REGISTRADA", 
				PageSize.LETTER.getWidth()/2 + 15, 
				PageSize.LETTER.getHeight()/2, 45);		
		contentunder.endText();
		contentunder.restoreState();		    
	}	  

	
	
	/**
	 * Must be set before pages end to take effect; createPdf overwrites any earlier value with the
	 * voucher's status.
	 */
	public void setEstPoliza(String estPoliza) {
		this.estPoliza = estPoliza;
	}
	public String getEstPoliza() {
		return estPoliza;
	}
}
