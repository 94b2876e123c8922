/*
 * Builds a one-page-size-agnostic "Balanza de Comprobación" PDF on US Letter from a
 * GenericoContaVO and returns it as bytes. createPdf registers a page event carrying a header
 * table (one of two layouts, chosen by getTipoHeader) and a footer table, then adds one outer
 * table whose rounded cells hold the account grid from getContent and the signature block from
 * getFirmas. After the document closes, setPageNumbers reopens the bytes and stamps "Página i de
 * n" on every page, because the total count is only known once layout is finished. All cells come
 * from getNewCell and are styled through setCellBorder and addText, and each table-building method
 * creates its own font array.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class BalanzaComprobacion2013 implements PdfBuilder{

    /**
     * Letter page with 30pt left, right and bottom margins and a 90pt top margin, leaving room for
     * the header drawn by the page event. Type 1 selects the institutional header, and any other
     * value selects the dependency header. Throws whatever layout raises after closing the
     * document. If numbering fails, the unnumbered PDF is returned rather than nothing.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        Document document = new Document(PageSize.LETTER, 30,30,90,30);
        GenericoContaVO infoReporte = (GenericoContaVO) object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            PdfWriter writer = PdfWriter.getInstance(document, baos );
            // The page event must be set before document.open() so that the first page also gets a
            // header and footer.
            if(infoReporte.getTipoHeader()==1){
                writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte)));
            }else{
                writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte,writer),setFooter(infoReporte)));
            }
            document.open();
            try{
                // A single-column wrapper table: row 1 holds the account grid, row 2 is an empty
                // borderless spacer, and row 3 holds the signatures. Rows 1 and 3 share one
                // RoundCorner cell event that draws their rounded frame.
                PdfPTable contenido = new PdfPTable(1);
                RoundCorner round = new RoundCorner();
                contenido.setWidths(new float[] {1});
                contenido.setWidthPercentage(100);
                PdfPCell cell = getNewCell();
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.addElement(getContent(infoReporte));
                cell.setCellEvent(round);
                contenido.addCell(cell);
                contenido.addCell(setCellBorder(getNewCell(), 0, 0, 0, 0));
                cell = getNewCell();
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.addElement(getFirmas(infoReporte));
                cell.setCellEvent(round);
                contenido.addCell(cell);
                document.add(contenido);
            }catch(Exception e){ throw e; }
            // The coordinates are read while the document is still open. With the margins above
            // they are 582-43 = 539 and 30-12.5 = 17.5, which puts the page number inside the
            // bottom margin near the right edge.
            float x =  document.right() - 43f;
            float y =  document.bottom() - 12.5f;
            document.close();
            // numerado is null when stamping failed, so baos keeps the original output.
            ByteArrayOutputStream numerado = setPageNumbers(baos, x, y);
            if(numerado != null){
                baos = numerado;
            }
        }catch(Exception e){
            document.close();
            throw e;
        }
        return baos;
    }

    /**
     * Builds the signature block: a gray, blank header row with a thick bottom border, then a
     * three-column row of signers taken in list order. All exceptions are swallowed, so a failure
     * returns whatever rows were built so far. An empty signer list yields the header row and an
     * empty inner table.
     */
    private PdfPTable getFirmas(GenericoContaVO infoReporte){
        Font[] fonts = getContentFonts();
        // A one-column table takes the full width whatever its relative width is, so 0.1f only
        // matters as the single entry.
        PdfPTable contenido = new PdfPTable(new float[] { 0.1f});
        try{
            contenido.setWidthPercentage(100);
            // Marking the first row as a header repeats the gray bar if the block splits across
            // pages.
            contenido.setHeaderRows(1);
            PdfPCell cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"  " ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            contenido.addCell(cell);
            // Three equal columns; the row is only emitted once filled, so an incomplete last row
            // is padded with empty cells before the table is added.
            PdfPTable personalFirmas = new PdfPTable(new float[] { 0.33f,0.33f,0.33f});
            personalFirmas.setWidthPercentage(100);
            int indice =0;
            String tipoPersonal = "";
            String nombrePersonal = "";
            for(Iterator<?> it=infoReporte.getTablaFirmas().iterator();it.hasNext();){
                // The role is chosen by position: the first signer is ELABORÓ, the second is
                // SUPERVISÓ, and the third and any later ones are AUTORIZÓ.
                if(++indice==1){
                    tipoPersonal = "ELABORÓ";
                }else if(indice==2){
                    tipoPersonal = "SUPERVISÓ";
                }else{
                    tipoPersonal = "AUTORIZÓ";
                }
                EmpleadoVO infoFirmas = (EmpleadoVO)it.next();
                // The name concatenates first name and both surnames with single spaces. A null
                // part prints as "null".
                nombrePersonal = infoFirmas.getNombre()+ " "+ infoFirmas.getApellidoP()+" "+infoFirmas.getApellidoM();
                // Each signer is a nested single-column table: role, then a 35pt blank cell for
                // the handwritten signature, then the underlined full name, then the job title.
                PdfPTable personal = new PdfPTable(1);
                personal.setWidthPercentage(100);
                cell = addText(setCellBorder(getNewCell(),0, 0, 0, 0 ),tipoPersonal,fonts[6],Element.ALIGN_CENTER);
                personal.addCell(cell);
                cell = new PdfPCell();
                cell.setMinimumHeight(35);
                cell.setBorder(0);
                personal.addCell(cell);
                Chunk subra = new Chunk(nombrePersonal);
                // The underline is 0.2pt thick and sits 8pt above the baseline, so it is drawn
                // over the name and serves as the signature line.
                subra.setUnderline(0.2f, 8f);
                subra.setFont(fonts[4]);
                Paragraph titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);
                cell = new PdfPCell(titulo);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                personal.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 0, 0 ),infoFirmas.getPuesto(),fonts[4],Element.ALIGN_CENTER);
                personal.addCell(cell);
                cell = getNewCell();
                cell.setPadding(0);
                cell.addElement(personal);
                personalFirmas.addCell(cell);
            }
            // Completes the last row. For example, 4 signers give resto = 1, so cells are added at
            // resto 1 and 2, two blanks in all, filling row 2 to three cells. 3 or 6 signers give
            // resto 0 and add nothing.
            for(int resto = indice % 3; resto != 0 && resto < 3; resto++){
                personalFirmas.addCell(getNewCell());
            }
            cell = getNewCell();
            cell.setPadding(0);
            cell.addElement(personalFirmas);
            contenido.addCell(cell);
        }catch (Exception e) {}
        return contenido;
    }

    /**
     * Builds the ten-column account grid: a header row, one row per BalanzaVO in getTabla(), and a
     * gray total row from getTotal(). Any exception is rethrown as a RuntimeException, so a bad
     * row aborts the whole PDF instead of leaving a partial grid.
     */
    private PdfPTable getContent(GenericoContaVO infoReporte){
        Font[] fonts = getContentFonts();
        // Relative widths sum to 17.2. The two 0.1 edge columns are thin spacers, and the name
        // column gets 4/17.2 of the width. Each amount column gets 2/17.2.
        PdfPTable contenido = new PdfPTable(new float[]{0.1f, 1, 4, 2, 2, 2 ,2, 2, 2, 0.1f});
        try{
            contenido.setWidthPercentage(100);
            // The header row repeats at the top of every page the grid spans.
            contenido.setHeaderRows(1);
            // The header row totals 10 columns: spacer, CUENTA, NOMBRE, three 2-column groups and
            // a spacer (1+1+1+2+2+2+1).
            PdfPCell cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
            cell.setGrayFill(0.80f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"CUENTA" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"NOMBRE" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            contenido.addCell(cell);

            // Each balance group is a nested two-column table in a cell spanning two grid columns.
            // Its title spans both inner columns above the DEUDOR and ACREDOR sub-headings, so
            // those sub-headings line up with the two amount columns below.
            PdfPTable innerTable = new PdfPTable(new float []{1,1});
            innerTable.setWidthPercentage(100);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"SALDO INICIAL" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            cell.setColspan(2);
            innerTable.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"DEUDOR" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            innerTable.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"ACREDOR" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            innerTable.addCell(cell);
            cell = getNewCell();
            cell.setColspan(2);
            cell.setPadding(0);
            cell.addElement(innerTable);
            contenido.addCell(cell);

            innerTable = new PdfPTable(new float []{1,1});
            innerTable.setWidthPercentage(100);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"MOVIMIENTOS" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            cell.setColspan(2);
            innerTable.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"DEUDOR" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            innerTable.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"ACREDOR" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            innerTable.addCell(cell);
            cell = getNewCell();
            cell.setColspan(2);
            cell.setPadding(0);
            cell.addElement(innerTable);
            contenido.addCell(cell);

            innerTable = new PdfPTable(new float []{1,1});
            innerTable.setWidthPercentage(100);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"SALDO FINAL" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            cell.setColspan(2);
            innerTable.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"DEUDOR" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            innerTable.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 0, 2 ),"ACREDOR" ,fonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            innerTable.addCell(cell);
            cell = getNewCell();
            cell.setColspan(2);
            cell.setPadding(0);
            cell.addElement(innerTable);
            contenido.addCell(cell);

            cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
            cell.setGrayFill(0.80f);
            contenido.addCell(cell);
            // Each detail row has exactly 10 cells: spacer, account, name, six amounts and spacer,
            // all with a thin top border. Amounts are printed as the strings held in BalanzaVO and
            // right-aligned; no formatting or arithmetic is done here.
            for(Iterator<?> it = infoReporte.getTabla().iterator();it.hasNext();){
                BalanzaVO detalle = (BalanzaVO)it.next();
                contenido.addCell(setCellBorder(getNewCell(),0, 0, 1, 0 ));
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getCuenta() ,fonts[4],Element.ALIGN_LEFT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getNombre() ,fonts[4],Element.ALIGN_LEFT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getDAnterior() ,fonts[3],Element.ALIGN_RIGHT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getHAnterior() ,fonts[3],Element.ALIGN_RIGHT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getDMovimiento() ,fonts[3],Element.ALIGN_RIGHT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getHMovimiento() ,fonts[3],Element.ALIGN_RIGHT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getDActual() ,fonts[3],Element.ALIGN_RIGHT);
                contenido.addCell(cell);
                cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),detalle.getHActual() ,fonts[3],Element.ALIGN_RIGHT);
                contenido.addCell(cell);
                contenido.addCell(setCellBorder(getNewCell(),0, 0, 1, 0));
            }
            // The total row also fills 10 columns. "Total" spans the first three (spacer, account,
            // name), followed by the six total amounts and a closing spacer, all on a lighter 0.95
            // gray. The cast assumes getTotal() returns a BalanzaVO.
            BalanzaVO total =(BalanzaVO)infoReporte.getTotal();
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0 ),"Total" ,fonts[4],Element.ALIGN_RIGHT);
            cell.setColspan(3);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0),total.getDAnterior() ,fonts[3],Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0),total.getHAnterior() ,fonts[3],Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0),total.getDMovimiento() ,fonts[3],Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0),total.getHMovimiento() ,fonts[3],Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0),total.getDActual() ,fonts[3],Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0, 0, 1, 0),total.getHActual() ,fonts[3],Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            cell= setCellBorder(getNewCell(),0, 0, 1, 0);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
        }catch (Exception e) { throw new RuntimeException(e); }
        return contenido;
    }

    /**
     * Institutional header layout in four columns (28:32:32:8): SEP logo, institution and division
     * names stacked in one cell, title with period, and IPN logo. All of it is wrapped in one cell
     * framed by RoundRecLine.
     */
    private PdfPTable setHeader(GenericoContaVO infoReporte){
        RoundRecLine round = new RoundRecLine();
        Font[] fonts = getHFFonts();
        PdfPTable header = new PdfPTable(1);
        header.setWidthPercentage(100);
        // An absolute width is needed for a table written outside the normal flow. 552 equals the
        // Letter width 612 minus the 30pt left and right margins.
        header.setTotalWidth(552);
        PdfPTable innerTable = new PdfPTable(4);
        float[] widths = new float[]{28f, 32f, 32f, 8f};
        try{
            innerTable.setWidths(widths);
        }catch(Exception e){}
        innerTable.setWidthPercentage(100);
        innerTable.addCell(getSEPimage());
        PdfPCell cell = getNewCell();
        // Consecutive addText calls on the same cell stack separate paragraphs, each with 5pt
        // spacing before it.
        cell=addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[6],Element.ALIGN_CENTER);
        cell=addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[7],Element.ALIGN_CENTER);
        cell=addText(cell, "DIVISIÓN DE CONTABILIDAD",  fonts[7],Element.ALIGN_CENTER);
        innerTable.addCell(cell);
        PdfPTable tituloTabla = new PdfPTable(1);
        tituloTabla.setWidthPercentage(100);
        cell = addText(getNewCell(), "BALANZA DE COMPROBACIÓN", fonts[6], Element.ALIGN_CENTER);
        tituloTabla.addCell(cell);
        // The period line is always present. The classification and dependency lines are appended
        // only when their values are non-null, so the block grows from one line to three.
        String info  = "DEL "+infoReporte.getFechaIni()+" AL "+infoReporte.getFechaFin() +"\n";
        info+= infoReporte.getNivel() != null ? "CLASIFICACIÓN: "+infoReporte.getNivel() +"\n":"";
        info+= infoReporte.getDependencia() != null ? "DEPENDENCIA: "+infoReporte.getDependencia() +"\n":"";
        cell = addText(getNewCell(), info,  fonts[2], Element.ALIGN_CENTER);
        tituloTabla.addCell(cell);
        cell = getNewCell();
        cell.addElement(tituloTabla);
        innerTable.addCell(cell);
        innerTable.addCell(getIPNimage());
        cell = getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);
        return header;
    }

    /**
     * Dependency header layout in four columns (30:32:8:30): SEP logo, institution name over the
     * dependency name, IPN logo, then the title and period block. The period block adds a "Nivel:"
     * line only when a level is set. A null dependency is printed as "null".
     */
    private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte, PdfWriter writer){
        RoundRecLine round = new RoundRecLine();
        Font[] fonts = getHFFonts();
        PdfPTable header = new PdfPTable(1);
        header.setWidthPercentage(100);
        header.setTotalWidth(552);
        PdfPTable innerTable = new PdfPTable(4);
        float[] widths = new float[]{30f, 32f,8f,30f};
        try{
            innerTable.setWidths(widths);
        }catch(Exception e){}
        innerTable.setWidthPercentage(100);
        innerTable.addCell(getSEPimage());
        PdfPCell cell = getNewCell();
        cell=addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[6],Element.ALIGN_CENTER);
        cell=addText(cell, infoReporte.getDependencia() + "\n", fonts[1],Element.ALIGN_CENTER);
        innerTable.addCell(cell);
        innerTable.addCell(getIPNimage());
        PdfPTable tituloTabla = new PdfPTable(1);
        tituloTabla.setWidthPercentage(100);
        cell = addText(getNewCell(), "BALANZA DE COMPROBACIÓN", fonts[1], Element.ALIGN_CENTER);
        tituloTabla.addCell(cell);
        String info  = "DEL "+infoReporte.getFechaIni()+" AL "+infoReporte.getFechaFin() +"\n";
        info+= infoReporte.getNivel() != null ? "Nivel: "+infoReporte.getNivel() +"\n":"";
        cell = addText(getNewCell(), info,  fonts[1], Element.ALIGN_CENTER);
        tituloTabla.addCell(cell);
        cell = getNewCell();
        cell.addElement(tituloTabla);
        innerTable.addCell(cell);
        cell = getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);
        return header;
    }

    /**
     * Footer in a rounded frame: print-consecutive text on the left, note and print date centered,
     * and a blank fourth column. The widths are 3:3:2:1, so the blank column is the last ninth of
     * 552pt, about 491 to 552 from the margin. When the footer spans the margins, the page number
     * stamped at 509pt from the left margin falls inside that blank column.
     */
    private PdfPTable setFooter(GenericoContaVO infoReporte){
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();
        PdfPTable innerTable = new PdfPTable(4);
        float[] widths = new float[]{3f, 3f, 2f, 1f};
        try{
            innerTable.setWidths(widths);
        }catch(Exception e){}
        innerTable.setWidthPercentage(100);
        PdfPCell cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], Element.ALIGN_LEFT);
        cell.setPaddingBottom(2);
        innerTable.addCell(cell);
        cell = addText(getNewCell(), infoReporte.getNota(), fonts[2], Element.ALIGN_CENTER);
        cell.setPaddingBottom(2);
        innerTable.addCell(cell);
        cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
        cell.setPaddingBottom(2);
        innerTable.addCell(cell);
        cell = getNewCell();
        cell.setPaddingBottom(0);
        innerTable.addCell(cell);
        PdfPTable footer = new PdfPTable(1);
        widths = new float[]{1f};
        try{
            footer.setWidths(widths);
        }catch(Exception e){}
        footer.setWidthPercentage(100);
        footer.setTotalWidth(552);
        cell = getNewCell();
        cell.setPaddingBottom(2);
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        footer.addCell(cell);
        return footer;
    }

    /**
     * Second pass over the finished PDF: reads the bytes, writes a copy through PdfStamper and
     * draws "Página i de n" in 5pt Helvetica Bold on each page's over-content at (x, y). Pages are
     * 1-based, so for a 3-page file it writes "Página 1 de 3" through "Página 3 de 3". Returns
     * null on any failure so the caller can fall back.
     */
    private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
        ByteArrayOutputStream BA = new ByteArrayOutputStream();
        try{
            PdfReader reader = new PdfReader(baos.toByteArray());
            PdfStamper stamper = new PdfStamper(reader,BA);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            int numPaginas = reader.getNumberOfPages();
            for(int i=1;i<=numPaginas;i++){
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 5);
                over.setTextMatrix(x,y);
                over.showText("Página "+i+" de "+numPaginas);
                over.endText();
            }
            // The stamper must be closed before BA holds a complete PDF; returning BA earlier
            // would yield truncated bytes.
            stamper.close();
            reader.close();
            return BA;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Body fonts by index: 0 to 2 are Helvetica Bold at 6, 7 and 8pt. Indices 3 to 6 use font
     * family 8 at 6, 6 bold, 8 and 8 bold. Callers rely on these positions: 0 for headings, 3 for
     * amounts, 4 for text and names, 6 for signer roles.
     */
    private Font[] getContentFonts(){
        Font[] fonts= new Font[7];
        fonts[0] =new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[1] =new Font(Font.HELVETICA, 7, Font.BOLD );
        fonts[2] =new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[4] = new Font(8, 6 ,Font.BOLD);
        fonts[3] =new Font(8, 6);
        fonts[5] =new Font(8, 8);
        fonts[6] =new Font(8, 8, Font.BOLD );
        return fonts;
    }

    /**
     * Header and footer fonts by index. Callers use 1 (7pt bold), 2 (5pt bold), 6 (8pt bold) and 7
     * (6pt bold).
     */
    private Font[] getHFFonts(){
        Font[] fonts= new Font[8];
        fonts[0]=new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7,Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 5,Font.BOLD);
        fonts[3] = new Font(8, 9);
        fonts[4] = new Font(8, 7);
        fonts[5] = new Font(8, 5);
        fonts[6] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[7] = new Font(Font.HELVETICA, 6, Font.BOLD);
        return fonts;
    }

    /**
     * Base cell for every table: no border, no top padding, 5pt bottom padding and vertical
     * centering. Callers override these as needed.
     */
    private PdfPCell getNewCell(){
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPaddingTop(0);
        cell.setPaddingBottom(5);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }

    /**
     * Returns a cell with the IPN logo scaled to fit 50x50, its source read from the
     * "url.img.escudo.ipn2013" resource property. Any failure leaves an empty default cell, so the
     * header still renders without the logo.
     */
    private PdfPCell getIPNimage(){
        PdfPCell cell = getNewCell();
        try{
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013")); // Logo IPN
            img.scaleToFit(50, 50);
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
        }catch(Exception e){}
        return cell;
    }

    /**
     * Same as getIPNimage, but with the SEP logo from "url.img.escudo.sep2013", scaled to fit a
     * larger 150x150 box.
     */
    private PdfPCell getSEPimage(){
        PdfPCell cell = getNewCell();
        try{
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013")); // Logo SEP
            img.scaleToFit(150, 150);
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
        }catch(Exception e){}
        return cell;
    }

    // Per side: 0 = no border, 1 = thin light border, any other value = thick darker border
    private PdfPCell setCellBorder(PdfPCell cell,int left,int rigth,int top,int bottom){
        cell.setBorderColor(new GrayColor(0.95f));
        if(left==0){
            cell.setBorderWidthLeft(0);
        }else if(left==1){
            cell.setBorderWidthLeft(0.60f);
        }else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthLeft(1.5f);
        }
        if(rigth==0){
            cell.setBorderWidthRight(0);
        }else if(rigth==1){
            cell.setBorderWidthRight(0.60f);
        }else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthRight(1.5f);
        }
        if(top==0){
            cell.setBorderWidthTop(0);
        }else if(top==1){
            cell.setBorderWidthTop(0.60f);
        }else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthTop(1.5f);
        }
        if(bottom==0){
            cell.setBorderWidthBottom(0);
        }else if(bottom==1){
            cell.setBorderWidthBottom(0.60f);
        }else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthBottom(1.5f);
        }
        return cell;
    }

    /**
     * Appends one paragraph with 5pt spacing before it and returns the same cell, so calls can be
     * chained or repeated to stack lines.
     */
    private PdfPCell addText(PdfPCell cell,String text,Font font,int align){
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(align);
        paragraph.setSpacingBefore(5);
        cell.addElement(paragraph);
        return cell;
    }

     /**
      * Stand-alone demo: fills a report with 91 identical rows and three signers, renders it with
      * the dependency header (type 2), writes the result to a local file and opens it with the
      * system viewer.
      */
     public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
        FileOutputStream fos = null;
        fos = new FileOutputStream ("C:\\BalanzaComp2013.pdf");
        try{
            GenericoContaVO BalanzaComprobacion = new GenericoContaVO();
            BalanzaVO bal = new BalanzaVO();
            BalanzaComprobacion.setFechaImp("30/30/20");
            BalanzaComprobacion.setFechaIni("30 de Septiembre de 2011");
            BalanzaComprobacion.setFechaFin("30 de Septiembre de 2011");
            BalanzaComprobacion.setFecha("30/25/2011");
            BalanzaComprobacion.setConsecutivo("Imprimió: cuentas contables contador");
            BalanzaComprobacion.setTipoHeader(2);
            BalanzaComprobacion.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
            // A new BalanzaVO is created after each setTabla, so no two rows share an object. The
            // object left after the loop has no amounts set and becomes the total.
            for(int i=0;i<91;i++){
                bal.setCuenta("avbu");
                bal.setNombre("BANCOS TESORERIA");
                bal.setDAnterior("10");
                bal.setHAnterior("5");
                bal.setDMovimiento("10");
                bal.setHMovimiento("10");
                bal.setHActual("20");
                bal.setDActual("20");
                BalanzaComprobacion.setTabla(bal);
                bal = new BalanzaVO();
            }
            BalanzaComprobacion.setTotal(bal);
            EmpleadoVO emp = new EmpleadoVO();
            emp.setNombre("ana");
            emp.setApellidoP("ruiz");
            emp.setApellidoM("ruiz");
            emp.setPuesto("Desarrollador");
            // Three signers fill exactly one signature row, so no padding cells are added.
            BalanzaComprobacion.setTablaFirmas(emp);
            emp = new EmpleadoVO();
            emp.setNombre("luis");
            emp.setApellidoP("mora");
            emp.setApellidoM("vega");
            emp.setPuesto("Desarrollador");
            BalanzaComprobacion.setTablaFirmas(emp);
            emp = new EmpleadoVO();
            emp.setNombre("Carlos");
            emp.setApellidoP("rios");
            emp.setApellidoM("luna");
            emp.setPuesto("Desarrollador");
            BalanzaComprobacion.setTablaFirmas(emp);
            BalanzaComprobacion2013 Balanza = new BalanzaComprobacion2013();
            fos.write(Balanza.createPdf(BalanzaComprobacion).toByteArray());
            fos.close();
            Executable.openDocument("C:\\BalanzaComp2013.pdf");
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
