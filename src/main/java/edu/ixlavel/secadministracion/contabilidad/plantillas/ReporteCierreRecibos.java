/*
 * Renders a cashier's receipt closing report as a landscape A4 PDF built in memory. createPdf
 * casts its argument to ReporteCierreCajeroVO and registers a HeaderFooterCierreRecibos page
 * event. It then calls tablaPrincipal, which splits the receipt list into fixed-size pages built
 * by generaTabla, and tablaMontos, which appends a summary of received, cancelled and final
 * amounts. The fonts and the grey title colour are set up once by the constructors and shared by
 * every table builder. tablaEncabezado and getContentFonts build a title block with logos, page
 * number and date, and main runs 100 sample receipts through createPdf into a file.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReciboCAEVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteCierreCajeroVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements PdfBuilder through createPdf, which takes a plain Object; the page event registered
 * there is a separate HeaderFooterCierreRecibos instance, not this object.
 */
public class ReporteCierreRecibos extends PdfPageEventHelper implements PdfBuilder
{
        private PdfTemplate tpl;
	
	/**
	 * Filled by setFontSize: fontCampo (8-point bold, black) labels headers and titles, and
	 * fontNormal (6-point) fills the data cells.
	 */
	public Font fontTitle = null;
	public Font fontNegrita = null;
	public Font fontTituloProyecto = null;	
	public Font fontNormal = null;
	public Font fontCampo = null;
        private Font fontHeaderNegrita=null;
        private Font fontNormalP=null;

	/**
	 * Light grey (200,200,200) background for the generaTabla header row and the title cells of
	 * tablaMontos.
	 */
	private Color titleColor;
        private Color totalesColor;
	
	/**
	 * Set to false by both constructors and again at the start of every generaTabla call; no shown
	 * code sets it to true.
	 */
	private boolean finalDocumento;

        /**
         * Filled only by the second constructor; createPdf and the table builders read the data
         * passed to them as arguments instead.
         */
        ReporteCierreCajeroVO ReporteOO=null;

        /**
         * Both constructors set the same colours and fonts, so a builder is usable whether or not
         * report data is given up front.
         */
        public ReporteCierreRecibos()
        {   
            finalDocumento=false;
            titleColor =new Color(200,200,200);
            totalesColor=new Color(244, 225, 225);
            setFontSize();
        }

        /**
         * Keeps the report in ReporteOO, but createPdf still needs the data passed as its own
         * argument.
         */
        public ReporteCierreRecibos(ReporteCierreCajeroVO reporte)
        {
            ReporteOO=reporte;
            finalDocumento=false;
            titleColor =new Color(200,200,200);
            totalesColor=new Color(244, 225, 225);
            setFontSize();
        }

	/**
	 * Must run before any table is built, since every cell phrase reads these fields; a null font
	 * would reach the Phrase constructors otherwise.
	 */
	private void setFontSize()
	{
		fontTitle = new Font(Font.HELVETICA, 12, Font.BOLD);
                fontNegrita = new Font(Font.HELVETICA, 9, Font.BOLD);
                fontTituloProyecto = new Font(Font.HELVETICA, 10, Font.BOLD);
		fontCampo = new Font(Font.HELVETICA, 8, Font.BOLD,Color.black);
		fontNormal = new Font(Font.HELVETICA, 6, Font.NORMAL);
                fontHeaderNegrita = new Font(Font.HELVETICA, 8, Font.BOLD);
                fontNormalP=new Font(Font.HELVETICA, 7);
	}
        
	/**
	 * The argument must be a ReporteCierreCajeroVO or the cast throws ClassCastException.
	 * tablaPrincipal skips a null argument, but tablaMontos then dereferences it, so null data
	 * fails there.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception
        {
            ReporteCierreCajeroVO datosReporte=(ReporteCierreCajeroVO)object;
            // A4 turned to landscape, with 20-point side margins and larger top (80) and bottom
            // (60) margins.
            Document document = new Document(PageSize.A4.rotate(),20,20, 80, 60);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try
            {
                PdfWriter writer = PdfWriter.getInstance(document,baos);
                // Registered before document.open() so the event also fires for the first page.
                writer.setPageEvent(new HeaderFooterCierreRecibos(datosReporte,PageSize.LETTER,"horizontal"));
                document.open();
                // Order matters: the receipt pages come first and tablaPrincipal stores the page
                // count on the data; the amounts table then flows onto the last receipt page,
                // because no new page is started after it.
                tablaPrincipal(datosReporte,document,writer);
                tablaMontos(datosReporte,document,writer);
                document.close();
            }
            catch (DocumentException de)
            {
                // The stack trace is printed and the same exception rethrown, so callers still see
                // the failure; other exceptions, such as from the cast, propagate without being
                // printed.
                de.printStackTrace();
                throw de;
            }
            // The document is closed by now, so the stream holds a complete PDF; on any exception
            // no stream is returned.
            return baos;
	}

        /**
         * Adds one single-column table per page, each wrapping a generaTabla block of
         * getNumRegTabla rows; with null data nothing is added.
         */
        private void tablaPrincipal(ReporteCierreCajeroVO datos, Document document, PdfWriter writer) throws DocumentException
	{
            float sizeTabla[]={100f};
            Float temp;
            PdfPCell cuerpoCell;
            // These defaults only matter when datos is null; otherwise the row count comes from
            // the data.
            int numRegistrosTabla=20,contadorPaginas=0;
            int numeroPaginas=0;

            if(datos!=null)
            {
                numRegistrosTabla=datos.getNumRegTabla();

                // one page per block of records, plus one for a partial block
                temp=new Float(datos.getListaRecibos().size()/numRegistrosTabla);
                // Integer division then round up: 100 receipts at 25 per table give 4 with
                // remainder 0, so 4 pages; 101 give 4+1 = 5; an empty list gives 0, below 1, so
                // one page of blank rows. A row count of 0 throws ArithmeticException in the
                // division.
                if(temp.floatValue()<1||datos.getListaRecibos().size()%numRegistrosTabla>0)
                    temp=new Float(temp.floatValue()+1);
                numeroPaginas=temp.intValue();
                // Written back onto the shared data object so anything else holding it can read
                // the computed page count.
                datos.setNumeroPaginas(numeroPaginas);
                PdfPTable table= new PdfPTable(sizeTabla);
                table.setWidthPercentage(100);

                // Page x starts at receipt index x*numRegistrosTabla, so with 25 per table the
                // second page (x=1) starts at index 25.
                for(int x=0;x<numeroPaginas;x++)
                {
                    cuerpoCell=new PdfPCell();
                    cuerpoCell.addElement(generaTabla(datos, x*numRegistrosTabla,0));
                    cuerpoCell.setBorder(0);
                    cuerpoCell.setPadding(1);
                    table.addCell(cuerpoCell);

                    document.add(table);
                    // No page break after the last block, which leaves room for tablaMontos to
                    // follow on the same page.
                    if(x<numeroPaginas-1)
                        document.newPage();

                    contadorPaginas=0;
                    // A fresh wrapper table per page, because the previous one has already been
                    // added to the document.
                    table=new PdfPTable(sizeTabla);
                    table.setWidthPercentage(100);
                }

                if(contadorPaginas!=0)
                {
                    cuerpoCell=new PdfPCell();
                    cuerpoCell.addElement(generaTabla(null, 1,numRegistrosTabla));
                    cuerpoCell.setBorder(0);
                    cuerpoCell.setPadding(1);
                    table.addCell(cuerpoCell);
                    document.add(table);
                }
            }
	}

        /**
         * Lays out a right-hand summary box with three rows: money received, money cancelled and
         * the final amount, each a title plus three figures.
         */
        public void tablaMontos(ReporteCierreCajeroVO datos, Document document, PdfWriter writer) throws DocumentException
	{
            float sizeTablas[]={51f,49f};
            float sizeInterno[]={31f,28f,22f,13f,12f,12f};
            // Outer two-column table: a blank left cell takes 51% of the width so the summary sits
            // on the right.
            PdfPTable tablaPrincipal=new PdfPTable(sizeTablas);
            tablaPrincipal.setWidthPercentage(100);
            PdfPCell cell=new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);;
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setPhrase(new Phrase(" ",fontCampo));
            cell.setBorder(0);
            tablaPrincipal.addCell(cell);

            // Six inner columns: each row is a title cell spanning the first three, followed by
            // three right-aligned value cells.
            PdfPTable tabla2=new PdfPTable(sizeInterno);
            tabla2.setWidthPercentage(100);
            PdfPCell cell2=new PdfPCell();
            cell2.setColspan(3);
            cell2.setBackgroundColor(titleColor);
            cell2.setPhrase(new Phrase(datos.getTituloMontoRecibos(),fontCampo));
            tabla2.addCell(cell2);

            // First row values: the receipt amount, then IVA and total for money received.
            cell2=new PdfPCell();
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setPhrase(new Phrase(datos.getMontoRecibos(),fontNormal));
            tabla2.addCell(cell2);
            cell2.setPhrase(new Phrase(datos.getMontoTotalIngresadoIva(),fontNormal));
            tabla2.addCell(cell2);
            cell2.setPhrase(new Phrase(datos.getMontoTotalIngresadoTotal(),fontNormal));
            tabla2.addCell(cell2);

            // The last value cell object is reused as the next title: colspan, alignment and grey
            // background are reset on it before adding.
            cell2.setColspan(3);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.setBackgroundColor(titleColor);
            cell2.setPhrase(new Phrase(datos.getTituloMontoCancelado(),fontCampo));
            tabla2.addCell(cell2);
            // A new cell for the values, so they do not inherit the title's colspan or background.
            cell2=new PdfPCell();
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setPhrase(new Phrase(datos.getMontoTotalCanceladoCantidad(),fontNormal));
            tabla2.addCell(cell2);
            cell2.setPhrase(new Phrase(datos.getMontoTotalCanceladoIva(),fontNormal));
            tabla2.addCell(cell2);
            cell2.setPhrase(new Phrase(datos.getMontoTotalCanceladoTotal(),fontNormal));
            tabla2.addCell(cell2);

            cell2.setColspan(3);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.setBackgroundColor(titleColor);
            cell2.setPhrase(new Phrase(datos.getTituloMontoFinal(),fontCampo));
            tabla2.addCell(cell2);
            cell2=new PdfPCell();
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setPhrase(new Phrase(datos.getMontoTotalCantidad(),fontNormal));
            tabla2.addCell(cell2);
            cell2.setPhrase(new Phrase(datos.getMontoTotalIva(),fontNormal));
            tabla2.addCell(cell2);
            cell2.setPhrase(new Phrase(datos.getMontoTotalTotal(),fontNormal));
            tabla2.addCell(cell2);

            // The same cell object first added as the blank left cell now carries the inner table
            // and is added again as the right column.
            cell.addElement(tabla2);
            cell.setBorder(0);
            tablaPrincipal.addCell(cell);

            document.add(tablaPrincipal);
        }

        /**
         * Builds one page as a 13-column table: grey header row, then up to numReg receipts from
         * indice onward, padded with blank rows to exactly numReg rows so every page has the same
         * height. With datos null it instead produces the header plus numRelleno numbered empty
         * rows.
         */
        public PdfPTable generaTabla(ReporteCierreCajeroVO datos,int indice,int numRelleno)
	{
            ArrayList listaRecibos=new ArrayList();
            ReciboCAEVO recibo;
            // The default of 20 is always replaced: by getNumRegTabla when data is given, by
            // numRelleno otherwise.
            int numReg=20,cantidad=0,ultimoRegistro=0;;
            PdfPCell cell;
            float size[]={3f,6f,5f,20f,13f,14f,8f,25f,13f,7f,7f,7f,7f};
            finalDocumento=false;
            if(datos!=null)
            {
                listaRecibos=datos.getListaRecibos();
                numReg=datos.getNumRegTabla();
            }
            else
                numReg=numRelleno;

            PdfPTable tablaTemp=new PdfPTable(size);
            tablaTemp.setWidthPercentage(100);
            // The one header cell object is re-phrased and added for each of the 13 labels, so
            // centring and the grey background apply to all of them.
            cell=new PdfPCell();
            cell=new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(titleColor);

            cell.setPhrase(new Phrase("No",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Recibo",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Clave",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("CAE",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Estado",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Cajero",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Factura",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Servicio",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Artículo",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Cantidad",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Neto",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("IVA",fontCampo));
            tablaTemp.addCell(cell);
            cell.setPhrase(new Phrase("Total",fontCampo));
            tablaTemp.addCell(cell);

            // Empty-table mode: rows are numbered from 1, and the "\n " in the second column makes
            // each row two text lines tall.
            if(datos==null)
            {
                for(int i=cantidad;i<numReg;i++)
                {
                    cell=new PdfPCell();
                    cell.setPhrase(new Phrase(" "+(i+1),fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase("\n ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                    cell.setPhrase(new Phrase(" ",fontNormal));
                    tablaTemp.addCell(cell);
                }

                return tablaTemp;
            }

            // When indice is at or past the end of the list no receipts are added and the table is
            // all padding.
            if(indice<listaRecibos.size())
            for (int i=indice;i<listaRecibos.size();i++)
            {
                // The list must contain ReciboCAEVO objects or this cast throws.
                recibo=(ReciboCAEVO)listaRecibos.get(i);

                // Cells follow the header order: receipt number under "No", receipt key under
                // "Recibo", department name under "CAE", and so on through the total.
                cell=new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPhrase(new Phrase(recibo.getNumeroRecibo(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getClaveRecibo(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getClave(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getNombreDepartamento(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getEstado(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getNombreCajero(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getNumeroFactura(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getNombreServicio(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getNombreArticulo(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getCantidad(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getNeto(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getIva(),fontNormal));
                tablaTemp.addCell(cell);
                cell.setPhrase(new Phrase(recibo.getTotal(),fontNormal));
                tablaTemp.addCell(cell);

                cantidad++;
                ultimoRegistro=i+1;
                // Stops once a page is full: with 100 receipts, 25 per table and indice 75, rows
                // 75 to 99 are added and cantidad reaches 25.
                if(cantidad==numReg)
                    break;
            }

                // Pads a short last page: 90 receipts at 25 per table leave 15 rows on the page
                // starting at 75, so 10 blank rows follow. Unlike the empty-table mode, these
                // filler rows carry no row number.
                if(cantidad<numReg)
                {
                    for (int i=cantidad;i<numReg;i++)
                    {
                        cell=new PdfPCell();
                        cell.setPhrase(new Phrase("\n ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                        cell.setPhrase(new Phrase(" ",fontNormal));
                        tablaTemp.addCell(cell);
                    }


                    return tablaTemp;
                }

                return tablaTemp;
	}

	/**
	 * Builds a three-column title block: department name, a nested block with logos, institution
	 * name and report title, and the page number; a second row holds the area label, area name and
	 * report date. datos must not be null.
	 */
	public PdfPTable tablaEncabezado(ReporteCierreCajeroVO datos,PdfWriter writer,Document document)
	{
            // Only fonts[6] is used here.
            Font []fonts=getContentFonts();
            float size[]={20f,70f,10f};
            PdfPCell cellFin;
            Image logo;

            // Columns of 20%, 70% and 10%: left label, centre block, right page number or date.
            PdfPTable tablaFin=new PdfPTable(size);
            tablaFin.setWidthPercentage(100);
            // The table's default cell is configured and added with the department name, then
            // later reused to hold the centre block.
            cellFin=tablaFin.getDefaultCell();
            cellFin.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellFin.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellFin.setPhrase(new Phrase(datos.getNombreDepartamento(),fonts[6]));
            tablaFin.addCell(cellFin);


            // Two narrow logo columns and a wide text column; the default cell has no border and
            // at least 30 points of height.
            float sizeCentro[]={8f,8f,70f};
            PdfPTable tablaCentro=new PdfPTable(sizeCentro);
            tablaCentro.setWidthPercentage(100);
            PdfPCell cellCentro=tablaCentro.getDefaultCell();
            cellCentro.setMinimumHeight(30);
            cellCentro.setBorder(0);

            try
            {
                // A logo is added only when its file name is set; the name is appended to a fixed
                // directory, and scaleToFit shrinks it into a 30 by 30 point box keeping its
                // proportions.
                if(datos.getImagenIPN()!=null)
                {
                    logo=Image.getInstance("C:\\Usuarios\\HCA\\imagenes\\"+datos.getImagenIPN());
                    logo.scaleToFit(30,30);
                    cellCentro.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellCentro.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellCentro.addElement(logo);
                }

                tablaCentro.addCell(cellCentro);
                cellCentro=new PdfPCell();
                cellCentro.setBorder(0);
                if(datos.getImagenDSE()!=null)
                {
                    logo=Image.getInstance("C:\\Usuarios\\HCA\\imagenes\\"+datos.getImagenDSE());
                    logo.scaleToFit(30,30);
                    cellCentro.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellCentro.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellCentro.addElement(logo);
                }

                tablaCentro.addCell(cellCentro);
            }
            catch(Exception e)
            {
                // Image errors are printed and not rethrown, so the title block is still returned,
                // minus any logo cells not yet added.
                e.printStackTrace();
            }

            cellCentro=new PdfPCell();
            cellCentro.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCentro.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Text column of the first centre row; the same cell is then given colspan 3 so the
            // report title fills a full second row.
            cellCentro.setPhrase(new Phrase("INSTITUTO POLITECNICO NACIONAL\n"+datos.getTituloDependencia(),fonts[6]));
            tablaCentro.addCell(cellCentro);

            cellCentro.setColspan(3);
            cellCentro.setMinimumHeight(30);
            cellCentro.setPhrase(new Phrase(datos.getTituloReporte(),fonts[6]));
            tablaCentro.addCell(cellCentro);

            // With no padding the nested centre table fills the middle column of the outer table.
            cellFin.setPadding(0);
            cellFin.addElement(tablaCentro);
            tablaFin.addCell(cellFin);

            cellFin=new PdfPCell();
            // The page number is read from the writer when this method runs, so it shows whichever
            // page is current then; the text ends with "DE " and no total is appended here.
            cellFin.setPhrase(new Phrase("PAGINA "+writer.getCurrentPageNumber()+" DE ",fonts[6]));
            tablaFin.addCell(cellFin);

            // Second row, borderless: label, area name, then the date, which alone is
            // right-aligned because the alignment is set after the area cell is added.
            cellFin.setBorder(0);
            cellFin.setPhrase(new Phrase("CENTRO DE APOYO:",fonts[6]));
            tablaFin.addCell(cellFin);
            cellFin.setPhrase(new Phrase(datos.getNombreArea(),fonts[6]));
            tablaFin.addCell(cellFin);
            cellFin.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellFin.setPhrase(new Phrase(datos.getFechaReporte(),fonts[6]));
            tablaFin.addCell(cellFin);

            return tablaFin;
        }

        /**
         * Seven fonts: indices 0 to 2 are bold Helvetica at 6, 7 and 8 points; 3 to 6 use the
         * two-argument constructor with sizes 6, 6, 8 and 9.
         */
        private Font[] getContentFonts()
        {
            Font fonts[]=new Font[7];

            fonts[0]=new Font(Font.HELVETICA, 6, Font.BOLD);
            fonts[1]=new Font(Font.HELVETICA, 7, Font.BOLD);
            fonts[2]=new Font(Font.HELVETICA, 8, Font.BOLD);
            fonts[4]=new Font(8,6);
            fonts[3]=new Font(8,6);
            fonts[5]=new Font(8,8);
            fonts[6]=new Font(8,9);

            return fonts;
        }
        /**
         * Builds sample report data with 100 receipts, renders it through createPdf and writes the
         * bytes to a fixed file path; any exception is printed.
         */
        public static void main(String[] args)
        {
            FileOutputStream fos = null;
            Date diaActual=new Date();
            SimpleDateFormat formato=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try
            {
                    ReporteCierreRecibos reporte=new ReporteCierreRecibos();
                    fos = new FileOutputStream("D:\\pdfs\\ReporteCierreCajero.pdf");
                    ReporteCierreCajeroVO datosGenerales=new ReporteCierreCajeroVO();
                    datosGenerales.setTituloDependencia("DIRECCIÓN DE SERVICIOS ESTUDIANTILES");
                    datosGenerales.setTituloReporte("CIERRE DE PISO DE VENTA");
                    datosGenerales.setNombreArea("CAE");
                    datosGenerales.setNombreCAE("CENTRO DE APOYO A ESTUDIANTES \"ALEJANDRO GUILLOT SCHIAFFINO");
                    datosGenerales.setNombreDepartamento("DEPARTAMENTO DE OPERACIÓN DE CENTROS DE APOYO");
                    datosGenerales.setNombreElaboro("NOMBRE CAJERO");
                    datosGenerales.setNombreAutorizo("NOMBRE DIRECTOR");
                    // 25 rows per table with 100 receipts gives 100/25 = 4 full pages, so no blank
                    // padding rows are needed.
                    datosGenerales.setNumRegTabla(25);
                    datosGenerales.setTituloMontoRecibos("Monto Total Ingresado");
                    datosGenerales.setTituloMontoCancelado("Monto Total Cancelado");
                    datosGenerales.setTituloMontoFinal("Monto Total");
                    datosGenerales.setImagenIPN("ipn.jpg");
                    datosGenerales.setImagenDSE("sepvertical.jpg");
                    datosGenerales.setFechaReporte(formato.format(diaActual));

                    EmpleadoVO elabora=new EmpleadoVO();
                    EmpleadoVO autoriza=new EmpleadoVO();
                    elabora.setNombre("X");
                    elabora.setApellidoP("Soto");
                    elabora.setApellidoM("Luna");

                    autoriza.setNombre("Mario Luis");
                    autoriza.setApellidoP("Ortega");
                    autoriza.setApellidoM("Vega");

                    datosGenerales.setAutoriza(autoriza);
                    datosGenerales.setElaboro(elabora);

                    datosGenerales.setAutoriza(autoriza);
                    datosGenerales.setElaboro(elabora);

                    ReciboCAEVO recibo;
                    // Each sample receipt differs only in its number, 1 to 100; all other fields
                    // are fixed text.
                    for(int i=0;i<100;i++)
                    {
                        recibo=new ReciboCAEVO();
                        recibo.setNumeroRecibo(String.valueOf(i+1));
                        recibo.setClaveRecibo("Q2209876");
                        recibo.setClave("W22010");
                        recibo.setNombreDepartamento("CENTRO DE APOYO A ESTUDIANTES \"ALEJANDRO GUILLOT SCHIAFFINO");
                        recibo.setEstado("EN CAPTURA");
                        recibo.setNombreCajero("CAJERO DE PRUEBA UNO");
                        recibo.setNumeroFactura("");
                        recibo.setNombreServicio("RECIBO DE COPIADORA (B/N 2 -QWCOXO 4972)");
                        recibo.setNombreArticulo("FOTOCOPIAS TAMAÑO CARTA U OFICIO");
                        recibo.setCantidad("$9,999.99");
                        recibo.setNeto("$9,999.99");
                        recibo.setIva("$16%");
                        recibo.setTotal("$99,999.99");

                        datosGenerales.addRecibo(recibo);
                    }

                    // Writes the whole in-memory PDF at once; createPdf must have finished so the
                    // document is closed and complete.
                    fos.write(reporte.createPdf(datosGenerales).toByteArray());
                    fos.close();
            }
            catch (FileNotFoundException ex)
            {
                ex.printStackTrace();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
}
