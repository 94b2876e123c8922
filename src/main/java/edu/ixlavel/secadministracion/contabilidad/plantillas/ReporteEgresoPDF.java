/*
 * Builds a landscape PDF of egress records, each grouped with its evidences and classification
 * lines, from a ReporteEgresosVo whose string lists hold one entry per position. createPdf lays
 * out the body through getContent inside margins that leave a band at the top and bottom, then
 * closes the document. printPagePropertiesEgresos then reopens those bytes with a PdfStamper and
 * draws on every page the header from setHeaderEgresos, the footer from setFooter, the column
 * titles from bloquePrincipal and a page counter. The body and title tables use the same 14
 * relative column widths, so the stamped titles sit over the body columns. Page geometry passes
 * from getPageProperties to the stamping step through a static array.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import com.lowagie.text.Document;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteEgresosVo;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ReporteEgresoPDF implements PdfBuilder {

    /**
     * White 5-point text, used on the wine-colored heading, band and total cells.
     */
    private static Font fuenteBlanca05 = new Font(Font.UNDEFINED, 5f, Font.NORMAL, Color.WHITE);
    /**
     * Black 5-point text, used for every data cell of the body and for the QR placeholder text.
     */
    private static Font fuenteNegra05 = new Font(Font.UNDEFINED, 5f, Font.NORMAL, Color.BLACK);
    /**
     * Overwritten by each createPdf call with its argument; the layout helpers receive the same
     * object as a parameter.
     */
    private ReporteEgresosVo egresos;
    /**
     * Left margin, right content edge, page top and bottom content edge, written by
     * getPageProperties and read by printPagePropertiesEgresos; static, so all instances share one
     * copy.
     */
    private static float[] documentProperties;

    public ReporteEgresoPDF() {

    }

    /**
     * Accepts only a ReporteEgresosVo, since any other argument fails the cast with a
     * ClassCastException. Returns the buffer after stamping. On a layout failure the document is
     * closed and the exception is rethrown.
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (ReporteEgresoPDF.class) {

        // Letter rotated to landscape is 792 by 612 points. The 105-point top margin leaves room
        // for the stamped header and column titles, and the 75-point bottom margin leaves room for
        // the footer and page counter.
        Document document = new Document(PageSize.LETTER.rotate(), 5f, 5f, 105f, 75f);

        egresos = (ReporteEgresosVo)object;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            PdfWriter.getInstance(document, baos);

            document.open();

            // Captures the geometry while the document is open. The stamping step runs after
            // close() and can only read it back from the static array.
            getPageProperties(document);

            try {

                PdfPTable contenido = new PdfPTable(1);

                contenido.setWidths(new float[]{1});
                contenido.setWidthPercentage(100);
                contenido.setSpacingAfter(0f);
                contenido.setSpacingBefore(0f);
                // Stretches the single row of this one-column wrapper down to the bottom margin of
                // the page where it ends.
                contenido.setExtendLastRow(true);

                PdfPCell cell = getNewCell();

             
			
				// The whole body table goes into one borderless cell, so the wrapper's width and
				// row extension apply to it.
				cell.addElement(getContent(egresos));
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setBorder(0);
				
				contenido.addCell(cell);
				
				
				document.add(contenido);
				
			
			}catch(Exception e){ throw e; }
			// Closing must come first: the stamping step parses the finished PDF from baos, and
			// the reader needs a complete file.
			document.close();

			// The header, footer and title tables are built only now, after the page count is
			// fixed, and are drawn over every page instead of being added to the flow.
			printPagePropertiesEgresos(baos, setHeaderEgresos(egresos), setFooter(egresos), bloquePrincipal());

           
        }catch(Exception e){

            // If an exception happens during layout, the document is still closed and the error
            // is passed on to the caller.
            document.close();
            throw e;
        }

        return baos;
        }
    }
    
    /**
     * Builds the one-row column-title table that is stamped above the body. Its 14 widths match
     * getContent, so each heading lines up with its data column. Any exception inside the builder
     * leaves whatever cells were added so far.
     */
    private PdfPTable bloquePrincipal() {
		
		// These widths add up to 100, so each one is a percentage of the row. The last column, at
		// 40%, holds the nested evidence and classification headings.
		float[] anchosFilas = {4f,4f,4f,5f,6f,3f,6f,5f,5f,4f,6f,5f,3f,40f};
		PdfPTable tabla = new PdfPTable(anchosFilas);
		
		
		
		try{
			Color colorVino = new Color(95,13,13);
			
			float[] anchosFilas2 = {50f,50f};
			// These nine widths also add up to 100, and getContent uses them for its per-egress
			// evidence table so the sub-headings align.
			float[] anchosFilas1 = {12f,26f,13f,15f,5f,4f,4f,6f,15f};
			tabla.setWidthPercentage(100);
			// writeSelectedRows needs an absolute width. 778 points fits the page: 792 minus two
			// 5-point margins is 782, and the titles are drawn from x = 7, so they end at 785.
			tabla.setTotalWidth(778f);
			tabla.setHorizontalAlignment(Element.ALIGN_CENTER);
			// These thirteen labels fill the first 13 columns. The 14th cell is the nested table
			// built from rotulosColumnas1 below.
			String[] rotulosColumnas = new String[] { "No. Egreso", "Mes", "Cuenta", "Poliza", "DescripciÃ³n","Depto", "Nombre Departamento", "Tipo Beneficiario", "Nombre Beneficiario", "Mov. Bancario", "Tipo de Movimiento","Nombre Estado Egreso","Estado Egreso"};    
			
			String[] rotulosColumnas1 = new String[] {"Tipo Documento", "No. Factura", "Fecha Factura", "Total Egreso","LEA", "PY", "AE",  "PTA","Importe"};
	        
			PdfPCell cell = new PdfPCell();
			String Poliza = "Poliza";
			
			PdfPTable tabla_aux,tabla_aux1, tabla4;
			tabla4 = new PdfPTable(anchosFilas1);
			tabla4.setWidthPercentage(100);
			tabla4.setHorizontalAlignment(Element.ALIGN_CENTER);
			for(int i = 0; i < rotulosColumnas.length; i++) {
				// The Poliza heading becomes a nested table: a title row over a 50/50 split into
				// No. and Tipo, matching the two-cell poliza table that getContent puts in each
				// data row.
				if(rotulosColumnas[i].equals(Poliza)){
					tabla_aux = new PdfPTable(1);
					tabla_aux.setWidthPercentage(100);
					tabla_aux1 = new PdfPTable(anchosFilas2);
					tabla_aux1.setWidthPercentage(100);
					cell = new PdfPCell(new Paragraph("Poliza", fuenteBlanca05));
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBackgroundColor(colorVino);
					tabla_aux.addCell(cell);
					cell = new PdfPCell(new Paragraph("No.", fuenteBlanca05));
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBackgroundColor(colorVino);
					tabla_aux1.addCell(cell);
					cell = new PdfPCell(new Paragraph("Tipo", fuenteBlanca05));
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBackgroundColor(colorVino);
					tabla_aux1.addCell(cell);
					cell = new PdfPCell(tabla_aux1);
					tabla_aux.addCell(cell);
					cell = new PdfPCell(tabla_aux);
					tabla.addCell(cell);
				} else{
					cell = new PdfPCell( new Paragraph( rotulosColumnas[i], fuenteBlanca05 ) );
					cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBackgroundColor(colorVino);
					tabla.addCell(cell);
				}
			}
			
			
			for(int i = 0; i < rotulosColumnas1.length; i++) {
				cell = new PdfPCell( new Paragraph( rotulosColumnas1[i], fuenteBlanca05 ) );
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(colorVino);
				tabla4.addCell(cell);
			} 
			// Adding the nine-heading table as the 14th cell completes the single title row.
			cell = new PdfPCell(tabla4);
			tabla.addCell(cell);
			
				
		}catch(Exception e){}
        
		
		
		return tabla;
		
	}

    /**
     * Builds the body table. It holds one 14-column row per run of consecutive equal egress
     * numbers. The first 13 cells come from the run's first record, and the 14th nests one row per
     * evidence, with nested classification columns. Total rows and an author line follow. Any
     * exception is wrapped in a RuntimeException.
     */
    private PdfPTable getContent(ReporteEgresosVo egresos) {

		float[] anchosFilas = {4f,4f,4f,5f,6f,3f,6f,5f,5f,4f,6f,5f,3f,40f};
		PdfPTable tabla = new PdfPTable(anchosFilas);
        
        PdfPCell cell = new PdfPCell();
        
      		
		try{
			// The lists from numEgreso through totalEgreso are read by record position. LEA
			// through Importe are read with a separate running index, auxClasificaciones, that
			// advances by one entry per classification line.
			ArrayList<String>  	numEgreso = egresos.getNumeroEgreso();
			ArrayList<String>   fkEvidencia = egresos.getfkEvidencia();
			ArrayList<String>   Mes = egresos.getMes();
			ArrayList<String>   Cuenta= egresos.getCuenta();
			ArrayList<String>   noPoliza = egresos.getnoPoliza(); 
			ArrayList<String>   tipoPoliza= egresos.gettipoPoliza();
			ArrayList<String>   Descripcion = egresos.getDescripcion();
			ArrayList<String>   Departamento = egresos.getDepartamento();
			ArrayList<String>   nombreDepartamento = egresos.getnombreDepartamento(); 
			ArrayList<String>   tipoBeneficiario = egresos.gettipoBeneficiario();
			ArrayList<String>   nombreBeneficiario = egresos.getnombreBeneficiario();
			ArrayList<String>   movBancario = egresos.getmovBancario();
			ArrayList<String>   tipoMovimiento = egresos.gettipoMovimiento();
			ArrayList<String>   nombreEstado = egresos.getnombreEstado();
			ArrayList<String>   Estado = egresos.getEstado();
			
			ArrayList<String>   tipoDocumento = egresos.gettipoDocumento();
			ArrayList<String>   noFactura = egresos.getnoFactura();
			ArrayList<String>   Fecha = egresos.getFecha();
			ArrayList<String>   totalEgreso = egresos.gettotalEgreso();
			
			ArrayList<String>  	LEA = egresos.getLea();
			ArrayList<String>  	Proyecto = egresos.getProyecto();
			ArrayList<String>  	Actividad = egresos.getActividad();
			ArrayList<String>  	Partida = egresos.getPartida();
			ArrayList<String>  	Importe = egresos.getImporte();
		    
			float[] anchosFilas1 = {12f,26f,13f,15f,5f,4f,4f,6f,15f};
			float[] anchosFilas2 = {50f,50f};
			Color colorVino = new Color(95,13,13);
	        
	        // With no egress numbers, the body is a single full-width placeholder row followed by
	        // a borderless spacer.
	        if(numEgreso.size()!= 0){
	        	
			    //CONTADOR PARA NUMERO DE EGRESOS
				ArrayList<String>   cuenta_numegresos = new ArrayList<String>(); 
				ArrayList<Integer>  cuenta_cantegresos = new ArrayList<Integer>();
				String  compararNumeroEgreso; 
				int contadorEgresos=1,posicionEgreso, posicion;
				
				
				// This pass run-length encodes numEgreso into parallel value and count lists. For
				// example, [A, A, B] gives values [A, B] and counts [2, 1]: the change at index 2
				// closes the A run with count 2.
				compararNumeroEgreso = numEgreso.get(0);
				posicionEgreso=1;
					
				for(int j=0;j<numEgreso.size()-1;j++){
					if(compararNumeroEgreso.equals(numEgreso.get(posicionEgreso))){
						contadorEgresos++;			
					}else{
						cuenta_numegresos.add(numEgreso.get(posicionEgreso-1));
						cuenta_cantegresos.add(contadorEgresos);
						
						compararNumeroEgreso = numEgreso.get(posicionEgreso);
						contadorEgresos = 1;
					}
					posicionEgreso++;
				}
				
				
				// The loop closes a run only when the value changes, so the last run is recorded
				// here.
				cuenta_numegresos.add(numEgreso.get(posicionEgreso-1));
				cuenta_cantegresos.add(contadorEgresos);
				//Fin del Contador para numero de egresos
				
				//CONTADOR PARA EVIDENCIAS
				String compararNoEvidencia;
				int registroEncontrado = 0;
				// This requires fkEvidencia to have at least one entry whenever numEgreso does.
				compararNoEvidencia=fkEvidencia.get(0);
				
				int contadorEvidencias=1,posicionEvidencia;
				posicionEvidencia=0;
				ArrayList<String>  	cuenta_numevidencias = new ArrayList<String>();
				ArrayList<Integer>  cuenta_cantevidencias = new ArrayList<Integer>();
				
				posicion=0;
				
				// Finds the first non-blank evidence key among all entries but the last. If none
				// is found, or the first one is at index 0, registroEncontrado stays 0.
				for(int j=0;j<fkEvidencia.size()-1;j++){
					if(!fkEvidencia.get(posicionEvidencia).equals("")){
						if(registroEncontrado==0){
							compararNoEvidencia = fkEvidencia.get(posicionEvidencia);
							registroEncontrado = posicionEvidencia;
							break;
						}			
					}//if no registra nada
					posicionEvidencia++;
				}
				
				//Contar
				posicionEvidencia = registroEncontrado+1;
				posicion=registroEncontrado;
				compararNoEvidencia= fkEvidencia.get(posicion);
				
				// Counts runs of equal non-blank keys, skipping blanks in between. For ["", E1,
				// E1, "", E2], counting starts after index 1: index 2 makes E1's count 2, index 3
				// is skipped, and index 4 closes E1 with 2 and starts E2.
				for(int j=0;posicionEvidencia<fkEvidencia.size();j++){
					if(!fkEvidencia.get(posicionEvidencia).equals("")){
						if(compararNoEvidencia.equals(fkEvidencia.get(posicionEvidencia))){
							contadorEvidencias++;			
						}else{//Imprime cuando existe un cambio de evidencia
							cuenta_numevidencias.add(fkEvidencia.get(posicion));
							cuenta_cantevidencias.add(contadorEvidencias);
							compararNoEvidencia = fkEvidencia.get(posicionEvidencia);
							posicion=posicionEvidencia;
							contadorEvidencias = 1;
						}
					}//if fkEvidencia
					
					posicionEvidencia++;
					if(posicionEvidencia==fkEvidencia.size())
						break;
					
				}
				
				// Records the final run. For that example this is E2 with count 1, giving values
				// [E1, E2] and counts [2, 1]. If every key is blank, the single run recorded is
				// the blank first entry with count 1.
				cuenta_numevidencias.add(fkEvidencia.get(posicion));
				cuenta_cantevidencias.add(contadorEvidencias);
				
				//Fin del Contador para Evidencias
				
				int posicionEgresos=0,posicionEvidencias =0, incrementoEvidencias, indiceRegistros = 0,indiceEvidencias, indiceClasificaciones,auxClasificaciones=0;
				
				PdfPTable tabla3 = new PdfPTable(1);
				tabla3.setWidthPercentage(100);
				PdfPTable tabla2 = new PdfPTable(1);
				tabla2.setWidthPercentage(100);
				PdfPTable tabla_aux = new PdfPTable(anchosFilas2);

				// indiceRegistros always points at the first record of an egress run, because it
				// advances by the whole run count after each pass.
				while(indiceRegistros<fkEvidencia.size()){
					
						// The record's number is compared with the run at posicionEgresos; only on
						// a match is a row emitted and posicionEgresos advanced.
						if(numEgreso.get(indiceRegistros).equals(cuenta_numegresos.get(posicionEgresos))){
							//*****DATOS EGRESOS*****//	
								cell = new PdfPCell( new Paragraph( numEgreso.get(indiceRegistros), fuenteNegra05 ) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph( Mes.get(indiceRegistros), fuenteNegra05 ) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								// A blank account shows "---" instead of an empty cell, as do the
								// blank poliza parts below.
								if(Cuenta.get(indiceRegistros).equals("")){
									cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
								}else{
									cell = new PdfPCell( new Paragraph( Cuenta.get(indiceRegistros), fuenteNegra05 ) );
								}
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								
		
								//*******TABLA POLIZA****//
								tabla_aux = new PdfPTable(anchosFilas2);
								// The poliza number and type share one cell through a two-column
								// nested table, split 50/50 like its heading.
								if(noPoliza.get(indiceRegistros).equals("")){
									cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
								}else{
									cell = new PdfPCell( new Paragraph( noPoliza.get(indiceRegistros), fuenteNegra05 ) );
								}
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla_aux.addCell(cell);
								if(tipoPoliza.get(indiceRegistros).equals("")){
									cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
								}else{
									cell = new PdfPCell( new Paragraph( tipoPoliza.get(indiceRegistros), fuenteNegra05 ) );
								}
								
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla_aux.addCell(cell);
								cell = new PdfPCell(tabla_aux);
								tabla.addCell(cell);
									
								//*******FIN DE TABLA POLIZA****//
			
								cell = new PdfPCell( new Paragraph( Descripcion.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph( Departamento.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph( nombreDepartamento.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph(tipoBeneficiario.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph(nombreBeneficiario.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph(movBancario.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph( tipoMovimiento.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph( nombreEstado.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								cell = new PdfPCell( new Paragraph( Estado.get(indiceRegistros), fuenteNegra05) );
								cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								tabla.addCell(cell);
								
								
								
								
							//****TABLA PARA EVIDENCIAS**//
							
								PdfPTable tabla4 = new PdfPTable(anchosFilas1);
								// This nested table has nine columns aligned with the
								// sub-headings. Each evidence adds four data cells and five
								// classification cells, which makes exactly one row.
								tabla4.setWidthPercentage(100);
								tabla4.setHorizontalAlignment(Element.ALIGN_CENTER);	
								
								// Counts how many records of the current egress run have been
								// consumed by evidences so far.
								incrementoEvidencias=0;
								do{//CICLO PARA EVIDENCIAS
									// Index of the record that starts the current evidence: the
									// run start plus the records already consumed.
									indiceEvidencias=indiceRegistros+incrementoEvidencias;
									// A record without evidence has one classification line; an
									// evidence has as many as its run of records.
									int clasificacionesEvidencia = fkEvidencia.get(indiceEvidencias).equals("") ? 1 : cuenta_cantevidencias.get(posicionEvidencias);
									// A record with a blank evidence key gets three "---" cells
									// and a zero total, and uses one classification line.
									if(fkEvidencia.get(indiceEvidencias).equals("")){
									//***DATOS DE EVIDENCIAS***//
									
										cell = new PdfPCell(new Paragraph("---", fuenteNegra05));
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla4.addCell(cell);
										cell = new PdfPCell( new Paragraph( "---", fuenteNegra05) );
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla4.addCell(cell);
										cell = new PdfPCell( new Paragraph( "---", fuenteNegra05) );
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla4.addCell(cell);
										cell = new PdfPCell( new Paragraph( "$0.00", fuenteNegra05) );
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
										tabla4.addCell(cell);
										
										
									}else{// if del registro
								
										// An evidence's document data comes from the first record
										// of its run; the run's other records contribute only
										// classification lines.
										cell = new PdfPCell(new Paragraph(tipoDocumento.get(indiceEvidencias), fuenteNegra05));
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla4.addCell(cell);
									//***NOFACTURA***//
										cell = new PdfPCell( new Paragraph( noFactura.get(indiceEvidencias), fuenteNegra05) );
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla4.addCell(cell);
									//***FECHA***//
										cell = new PdfPCell( new Paragraph( Fecha.get(indiceEvidencias), fuenteNegra05) );
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla4.addCell(cell);
									//***TOTALEGRESO***//
										cell = new PdfPCell( new Paragraph( totalEgreso.get(indiceEvidencias), fuenteNegra05) );
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
										tabla4.addCell(cell);
									}//Registros FK
									
								//***DATOS DE CLASIFICACIONES**//
									tabla3=new PdfPTable(1);
									// Each classification column is a one-column nested table with
									// one row per classification line. Zero padding lets the
									// nested rows fill the cell.
									cell = new PdfPCell(tabla3);
									cell.setPadding(0.0f);
									tabla4.addCell(cell);
									
									// This do-while runs at least once; clasificacionesEvidencia
									// is always at least 1. It reads entries auxClasificaciones
									// through auxClasificaciones + count - 1, the same range that
									// the Proyecto, Actividad, Partida and Importe loops read.
									indiceClasificaciones=0;
									do{//CICLO PARA CLASIFICACIONES EN LEA
										if(LEA.get(auxClasificaciones+indiceClasificaciones)==""){
											cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
										}else{
											cell = new PdfPCell( new Paragraph( LEA.get(auxClasificaciones+indiceClasificaciones), fuenteNegra05 ) );	
										}
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla3.addCell(cell);	
										indiceClasificaciones = indiceClasificaciones + 1;
									}while(indiceClasificaciones != clasificacionesEvidencia);
									
								
								//***COLUMNA PARA EL PROYECTO
									tabla3=new PdfPTable(1);
									cell = new PdfPCell(tabla3);
									cell.setPadding(0.0f);
									tabla4.addCell(cell);
									indiceClasificaciones=0;
									do{//CICLO PARA CLASIFICACIONES EN Proyecto
										if(Proyecto.get(auxClasificaciones+indiceClasificaciones)==""){
											cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
										}else{
											cell = new PdfPCell( new Paragraph( Proyecto.get(auxClasificaciones+indiceClasificaciones), fuenteNegra05 ) );	
										}
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla3.addCell(cell);
										indiceClasificaciones = indiceClasificaciones+1;
									}while(indiceClasificaciones != clasificacionesEvidencia);
									
								//***COLUMNA PARA ACTIVIDAD 
									tabla3=new PdfPTable(1);
									cell = new PdfPCell(tabla3);
									cell.setPadding(0.0f);
									tabla4.addCell(cell);
									indiceClasificaciones=0;
									do{//CICLO PARA CLASIFICACIONES EN Actividad
										if(Actividad.get(auxClasificaciones+indiceClasificaciones)==""){
											cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
										}else{
											cell = new PdfPCell( new Paragraph( Actividad.get(auxClasificaciones+indiceClasificaciones), fuenteNegra05 ) );	
										}
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla3.addCell(cell);
										indiceClasificaciones = indiceClasificaciones+1;
									}while(indiceClasificaciones != clasificacionesEvidencia);
									
								//***COLUMNA PARA PARTIDA****
									tabla3=new PdfPTable(1);
									cell = new PdfPCell(tabla3);
									cell.setPadding(0.0f);
									tabla4.addCell(cell);
									indiceClasificaciones=0;
									do{//CICLO PARA CLASIFICACIONES EN Partida
										if(Partida.get(auxClasificaciones+indiceClasificaciones)==""){
											cell = new PdfPCell( new Paragraph( "---", fuenteNegra05 ) );
										}else{
											cell = new PdfPCell( new Paragraph( Partida.get(auxClasificaciones+indiceClasificaciones), fuenteNegra05 ) );	
										}
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(Element.ALIGN_CENTER);
										tabla3.addCell(cell);
										indiceClasificaciones = indiceClasificaciones+1;
									}while(indiceClasificaciones != clasificacionesEvidencia);
									
								//***COLUMNA PARA IMPORTE
									tabla3=new PdfPTable(1);
									cell = new PdfPCell(tabla3);
									cell.setPadding(0.0f);
									tabla4.addCell(cell);
									indiceClasificaciones=0;
									
									do{//CICLO PARA CLASIFICACIONES EN Importe
										if(Importe.get(auxClasificaciones+indiceClasificaciones)==""){
											cell = new PdfPCell( new Paragraph( "$0.00", fuenteNegra05 ) );
										}else{
											cell = new PdfPCell( new Paragraph( Importe.get(auxClasificaciones+indiceClasificaciones), fuenteNegra05 ) );	
										}
										cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
										cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
										tabla3.addCell(cell);
										indiceClasificaciones = indiceClasificaciones+1;
									}while(indiceClasificaciones != clasificacionesEvidencia);
									// Moves the shared classification index past the lines just
									// printed. For example, a blank-evidence record and then an
									// evidence with 3 records move it from 0 to 1 and then to 4.
									auxClasificaciones = auxClasificaciones+indiceClasificaciones;
									
								// A blank record consumes one record. An evidence consumes its
								// whole run and moves to the next evidence run. The loop stops
								// when the consumed count equals the egress run's count, so each
								// evidence run is expected to end within its egress run.
								if(fkEvidencia.get(indiceEvidencias).equals("")){
									incrementoEvidencias = incrementoEvidencias+1;
								}else{
									incrementoEvidencias = incrementoEvidencias+cuenta_cantevidencias.get(posicionEvidencias);
									posicionEvidencias = posicionEvidencias+1;
								}
								
									
								}while(incrementoEvidencias!=cuenta_cantegresos.get(posicionEgresos));
						
						// The finished evidence table becomes the 14th cell of the egress row.
						cell = new PdfPCell(tabla4);
						tabla.addCell(cell);
						
							posicionEgresos = posicionEgresos+1;
						}
						
						// posicionEgresos was already incremented, so the index minus one is the
						// run that was just printed.
						indiceRegistros = indiceRegistros+cuenta_cantegresos.get(posicionEgresos-1);
						
				}
				
				// A wine band spanning the first 13 columns sits beside the totals, which occupy
				// the 14th.
				cell = new PdfPCell( new Paragraph( "", fuenteBlanca05 ) );
				cell.setColspan(13);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(colorVino);
				tabla.addCell(cell);
				
				// The totals row spans 3 + 1 + 4 + 1 = 9 columns, filling the nine evidence
				// columns exactly.
				tabla2 = new PdfPTable(anchosFilas1);
				
				
				cell = new PdfPCell( new Paragraph( "Total:", fuenteBlanca05 ) );
				cell.setColspan(3);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(colorVino);
				tabla2.addCell(cell);
				
				// The evidence total falls under the fourth sub-column, Total Egreso.
				cell = new PdfPCell( new Paragraph( egresos.gettotalEvidencias(), fuenteBlanca05 ) );
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(colorVino);
				tabla2.addCell(cell);
				
				cell = new PdfPCell( new Paragraph( "Total:", fuenteBlanca05 ) );
				cell.setColspan(4);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(colorVino);
				tabla2.addCell(cell);
				
				// The classification total falls under the ninth sub-column, Importe, after a
				// label spanning LEA, PY, AE and PTA.
				cell = new PdfPCell( new Paragraph( egresos.gettotalClasificaciones(), fuenteBlanca05 ) );
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBackgroundColor(colorVino);
				tabla2.addCell(cell);
				
				cell = new PdfPCell(tabla2);
				cell.setPadding(0.0f);
				tabla.addCell(cell);
				
				cell = new PdfPCell( new Paragraph( "ElaborÃ³: "+egresos.getElaboro(), fuenteNegra05 ) );
				cell.setColspan(13);
				// In iText border bits, 6 is LEFT (4) plus BOTTOM (2).
				cell.setBorder(6);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				tabla.addCell(cell);
				
				cell = new PdfPCell( new Paragraph("", fuenteNegra05 ) );
				cell.setColspan(9);
				// 10 is RIGHT (8) plus BOTTOM (2).
				cell.setBorder(10);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				tabla.addCell(cell);
				
				
				cell = new PdfPCell( new Paragraph( "", fuenteNegra05 ) );
				cell.setColspan(14);
				cell.setBorder(0);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tabla.addCell(cell);
				
			}else{//Numero de registros
				// Spans all 14 columns, so the empty report still shows under the stamped titles.
				cell = new PdfPCell( new Paragraph( "SIN NINGUN REGISTRO", fuenteNegra05 ) );
				cell.setColspan(14);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tabla.addCell(cell);
				
				cell = new PdfPCell( new Paragraph( "", fuenteNegra05 ) );
				cell.setColspan(14);
				cell.setBorder(0);
				cell.setVerticalAlignment( Element.ALIGN_MIDDLE );
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tabla.addCell(cell);
				
			}
			cell = new PdfPCell(tabla);
			cell.setVerticalAlignment( Element.ALIGN_TOP );
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(0);
			
				
		}catch(Exception e){ throw new RuntimeException(e); }
         
         
         
		return tabla;
		
	}

    /**
     * Builds the page header stamped at the top of every page: a logo cell beside a nested text
     * column whose five centered lines include the department and period from the value object.
     * Failures to set widths are printed and layout continues.
     */
    private PdfPTable setHeaderEgresos(ReporteEgresosVo egresos) {

        PdfPTable header = new PdfPTable(2);
        Font[] fonts = getHFFonts();

        // A width ratio of 0.1 to 0.8 is 1:8, so at 752 points the logo column is about 83.6
        // points wide.
        float[] widths = {0.1f, 0.8f};

        try {

            header.setWidths(widths);

        } catch(Exception e){

            e.printStackTrace();
        }

        header.setWidthPercentage(100);
        // The absolute width is required because the table is drawn with writeSelectedRows rather
        // than added to the document.
        header.setTotalWidth(752f);

        PdfPTable innerTable = new PdfPTable(1);
        widths = new float[]{1f};

        try {

            innerTable.setWidths(widths);

        } catch(Exception e){

            e.printStackTrace();
        }

        //Imagen 
        header.addCell(getIPNimage());


        innerTable.setWidthPercentage(100);
        PdfPCell cell = getNewCell();

        // The first two lines use the 10-point bold font and the remaining three use 7-point bold.
        cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
        cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN", fonts[0], Element.ALIGN_CENTER);
        cell = addText(cell, "REPORTE DE EGRESOS REGISTRADOS", fonts[1], Element.ALIGN_CENTER);
        cell = addText(cell, egresos.getdepartamentoElaboro(), fonts[1], Element.ALIGN_CENTER);
        cell = addText(cell, "PERIODO: "+egresos.getPeriodo(), fonts[1], Element.ALIGN_CENTER);

        innerTable.addCell(cell);

        cell = new PdfPCell(innerTable);
        cell.setBorder(0);
        header.addCell(cell);

        return header;

    }



    /**
     * Builds the footer stamped under the body on every page: a QR image, the print date and the
     * time in a 3:2:3 row, wrapped in a one-column table with an absolute width.
     */
    private PdfPTable setFooter(ReporteEgresosVo egresos) {

        Font[] fonts = getHFFonts();


        PdfPTable innerTable = new PdfPTable(3);
        // The columns take 3/8, 2/8 and 3/8 of the footer's inner width.
        float[] widths = new float[]{3f, 2f, 3f};

        try {

            innerTable.setWidths(widths);

        } catch(Exception e){}


        PdfPCell cell = new PdfPCell();

        try {

            // The image path comes from the value object. If loading or scaling fails, a text cell
            // with the same 60-point minimum height takes its place, so the footer height stays
            // the same.
            Image img1 = Image.getInstance(egresos.getRutaCodigoQR());
            img1.setAlignment(4);
            img1.scaleToFit(70, 70);

            cell = new PdfPCell(img1);
            cell.setBorder(0);
            cell.setMinimumHeight(60f);
            cell.setPaddingLeft(10);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);

            innerTable.addCell(cell);

        } catch (Exception e) {

            cell = new PdfPCell(new Paragraph("ERROR QR", fuenteNegra05));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setMinimumHeight(60f);
            cell.setBorder(0);
            innerTable.addCell(cell);

        }


        // The date and time cells are bottom-aligned so they sit level with the base of the QR
        // cell.
        cell = addText(getNewCell(), "Fecha de ImpresiÃ³n: "+egresos.getImpresion(), fonts[2], Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setPaddingBottom(2f);

        innerTable.addCell(cell);

        cell = addText(getNewCell(), "Hora: "+egresos.getHoraElaboracion(), fonts[2], Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);

        innerTable.addCell(cell);


        // This empty borderless cell is placed after the three filled cells.
        cell = getNewCell();
        cell.setPaddingBottom(0f);

        innerTable.addCell(cell);

        PdfPTable footer = new PdfPTable(1);
        widths = new float[]{20f};

        try {

            footer.setWidths(widths);

        } catch(Exception e){}

        footer.setWidthPercentage(100);
        // writeSelectedRows needs this absolute width; the footer is drawn from the left margin at
        // x = 5.
        footer.setTotalWidth(552f);

        cell = getNewCell();
        cell.setPaddingBottom(2f);

        cell.addElement(innerTable);

        footer.addCell(cell);

        return footer;
    }



    /**
     * Returns six fonts by index: 0 to 2 are bold Helvetica at 6, 7 and 8 points, and 3 to 5 are
     * built from family code 8.
     */
    private Font[] getContentFonts() {

        Font[] fonts = new Font[6];

        fonts[0] = new Font(Font.HELVETICA, 6f, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8f, Font.BOLD);

        fonts[4] = new Font(8, 6f);

        fonts[3] = new Font(8, 6f);

        fonts[5] = new Font(8, 8f);

        return fonts;
    }

    /**
     * Header and footer fonts by index: the header uses 0 (10-point bold) and 1 (7-point bold),
     * and the footer date and time use 2 (5-point bold).
     */
    private Font[] getHFFonts() {

        Font[] fonts = new Font[6];

        fonts[0] = new Font(Font.HELVETICA, 10f, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 5f, Font.BOLD);

        fonts[3] = new Font(8, 9f);

        fonts[4] = new Font(8, 7f);

        fonts[5] = new Font(8, 5f);

        return fonts;
    }

    /**
     * The base cell for header and footer content: no border, no top padding, 5 points of bottom
     * padding, vertically centered.
     */
    private PdfPCell getNewCell() {

        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPaddingTop(0f);
        cell.setPaddingBottom(5f);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        return cell;
    }

    /**
     * Loads the logo from the path in the url.img.escudo.ipn resource property and scales it to
     * fit within 40 by 60 points. If loading fails, the cell is returned without the image, so the
     * header still gets its first cell.
     */
    private PdfPCell getIPNimage() {

        PdfPCell cell = getNewCell();

        try {

            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(40f, 60f);
            img.setAlignment(Image.ALIGN_CENTER);

            cell.addElement(img);
            cell.setPaddingBottom(0f);

        } catch(Exception e){}

        return cell;
    }

    /**
     * Loads the same resource image as getIPNimage but fits it within 50 by 50 points with 5
     * points of top padding. A loading failure likewise returns an empty cell.
     */
    private PdfPCell getSEPimage() {

        PdfPCell cell = getNewCell();

        try {

            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50f, 50f);
            img.setAlignment(Image.ALIGN_CENTER);

            cell.addElement(img);
            cell.setPaddingTop(5f);
            cell.setPaddingBottom(0f);

        } catch(Exception e){}

        return cell;
    }





    /**
     * Each side code maps to a width: 0 gives none, 1 gives 0.6 points, and any other value gives
     * 1 point. The border color is a single setting for the whole cell, so any side with another
     * value turns every side gray 0.8. For example, (1, 1, 0, 2) gives 0.6-point sides, no top,
     * and a 1-point bottom, all in gray 0.8.
     */
    private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom) {

        //Default color
        cell.setBorderColor(new GrayColor(0.95f));

        if(left == 0){

            cell.setBorderWidthLeft(0f);

        } else if(left == 1){

            cell.setBorderWidthLeft(0.6f);

        } else {

            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthLeft(1f);
        }

        if(rigth == 0){

            cell.setBorderWidthRight(0f);

        } else if(rigth == 1){

            cell.setBorderWidthRight(0.6f);

        } else {

            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthRight(1f);
        }


        if(top == 0){

            cell.setBorderWidthTop(0f);

        } else if(top == 1){

            cell.setBorderWidthTop(0.6f);

        } else {

            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthTop(1f);
        }

        if(bottom == 0){

            cell.setBorderWidthBottom(0f);

        } else if(bottom == 1){

            cell.setBorderWidthBottom(0.6f);

        } else {

            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthBottom(1f);
        }

        return cell;
    }


    /**
     * Appends a paragraph with 5 points of space before it and returns the same cell, so calls can
     * be chained as the header does.
     */
    private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {

        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(align);
        paragraph.setSpacingBefore(5f);
        cell.addElement(paragraph);

        return cell;

    }
    
    /**
     * Builds a report from a freshly constructed value object and writes the bytes to a file whose
     * name carries the current time in milliseconds.
     */
    public static void main(String args[]) {

        FileOutputStream fos = null;

        try {

            String uniqueID = String.valueOf(System.currentTimeMillis());

            fos = new FileOutputStream("d://reporteEgresos_"+uniqueID+".pdf");

            ReporteEgresosVo egresos = new ReporteEgresosVo();

            ReporteEgresoPDF pdf = new ReporteEgresoPDF();

            fos.write(pdf.createPdf(egresos).toByteArray());

            fos.close();

        } catch(Exception e) {


        }
    }
    
    
    /**
     * Stores the left margin, the right content edge, the page top and the bottom content edge, in
     * that order, for printPagePropertiesEgresos. The array is static, so createPdf calls this and
     * printPagePropertiesEgresos only under the class lock.
     */
    public static void getPageProperties(Document document) {

        // For the margins createPdf uses, this stores [5, 787, 612, 75]: the left margin, 792
        // minus the 5-point right margin, the landscape page height, and the 75-point bottom
        // margin.
        documentProperties = new float[] { document.leftMargin(), document.right(), document.getPageSize().getTop(),
        		document.bottom()};

    }
    
    /**
     * Rewrites baos in place with every page stamped. The header goes at the page top, the column
     * titles just below it, the footer under the body, and a 5-point page counter near the bottom
     * right. Exceptions raised while stamping are caught here and not passed on.
     */
    public static void printPagePropertiesEgresos(ByteArrayOutputStream baos,
    		PdfPTable header, PdfPTable footer, PdfPTable titulos)
    {
    	try{

			PdfReader reader = new PdfReader(baos.toByteArray());
			// The stamped document replaces the original bytes instead of being appended to them
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			PdfContentByte over;

			BaseFont bf = null;
			// A standard Helvetica Bold with CP1252 encoding and no embedding is enough for the
			// counter text.
			bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);

			// The total page count is read once, so each page's counter can show its own number
			// together with the total.
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {

				over = stamper.getOverContent(i);
			    over.beginText();
			    over.setFontAndSize(bf, 5);
			    // With the stored geometry, the counter starts at x = 787 - 43 = 744 and y = 75 -
			    // 70 = 5, near the bottom right corner.
			    over.setTextMatrix(documentProperties[1]-43, documentProperties[3]-70);
			    over.showText("PÃ¡gina " + i + " de " + j);
	            over.endText();
	            
	            // writeSelectedRows places a table's top-left corner at the given point, so the
	            // header hangs from the page top at y = 612.
	            header.writeSelectedRows(0, -1, documentProperties[0], documentProperties[2], over);

	            // The footer's top edge is at 75 - 5 = 70, just below the body's bottom margin.
	            footer.writeSelectedRows(0, -1, documentProperties[0], documentProperties[3] - 5f, over);
	            
	            // The titles start at y = 612 - 87 = 525, below the header and above the body,
	            // which begins at 612 - 105 = 507. The x offset is 5 + 2 = 7.
	            titulos.writeSelectedRows(0, -1, documentProperties[0]+2, documentProperties[2]-87, over);
	            

			}

			// Closing the stamper is what writes the stamped PDF into baos, so the caller gets the
			// final bytes only after this.
			stamper.close();
			reader.close();

    	} catch(Exception e){

    	}

    }
    


}
