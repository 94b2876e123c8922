package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ContratoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionContratosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Genera el PDF de la relacion de contratos.
 */
public class RelacionContratos extends PdfPageEventHelper implements PdfBuilder
{
	/** relacion <br> */
	private static RelacionContratosVO relacion;
	/** fonts <br> */
	private static Font[] fonts = new Font[5];
	/** pagtotal <br> */
	private static int pagtotal = 1;
	/** pag <br> */
	private static int pag = 1;

	/**
	 * Constructor de la clase
	 */
	public RelacionContratos()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#
	 * createPdf(java.lang.Object)
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception
	{
		synchronized (RelacionContratos.class) {
		// OBJETOS
		relacion = (RelacionContratosVO) object;
		// createPdf stores the VO in the static field relacion, and Contenido and pagina read it
		// from there. The class lock makes calls run one at a time, so they never share data.
		Document document = null;
		ByteArrayOutputStream baos = null;
		// PARAMETROS LOCALES
		document = new Document(PageSize.A4.rotate(),20,20,20,50); 
		// Mirroring swaps the left and right margins on even pages. Here both are 20, so only the
		// 50-point bottom margin stands out, and it leaves room below the table.
		document.setMarginMirroring(true); // MARGEN
		// The fonts must be built before Contenido, because every cell reads fonts[1..3]. fonts[0]
		// and fonts[4] are never read here.
		Fuentes(); // CALCULAR FUENTES
		baos = new ByteArrayOutputStream();
		try
		{
			// The writer must be bound to the document before open(), or open() has no output to
			// write to.
			PdfWriter.getInstance(document, baos); 
			document.open(); // ABRIR DOCUMENTO
			// INFORMACION DEL PDF
			CPInfoPDF(document);
			// GENERAR CONTENIDO
			Contenido(document);
		}
		catch(Exception e){ throw e; }
		document.close(); // CERRAR DOCUMENTO
		// RETORNO
		return baos;
		}
	}
	
	/**
	 * 
	 * CPInfoPDF <br>
	 *
	 * @param document <br>
	 */
	private static void CPInfoPDF(Document document)
	{
		document.addTitle("Relación de Contratos");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * 
	 * imagen <br>
	 *
	 * @param c <br>
	 */
	private static void imagen(PdfPCell c)
	{
		try
		{
			Resources r = Resources.getInstance();
			// If the property or the image cannot be loaded, the error is dropped and the cell
			// stays empty, but it is still added. That keeps the header row's column count intact.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// The size is capped at 50x55 points, and the aspect ratio is kept.
			img.setAbsolutePosition(70,300);
	        img.scaleToFit(50,55);
	        c.addElement(img);
		}
		catch(Exception e) { }
	}
	
	/**
	 * 
	 * imagen2 <br>
	 *
	 * @param c <br>
	 */
	private static void imagen2(PdfPCell c)
	{
		try
		{
			Resources r = Resources.getInstance();
			// Same handling as imagen, using the SEP image property instead.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(70,300);
	        img.scaleToFit(50,55);
	        c.addElement(img);
		}
		catch(Exception e) { }
	}
	
	/**
	 * 
	 * Fuentes <br>
	 */
	private static void Fuentes()
	{
		fonts[0] = new Font(8,12); // TITULOS ENCABEZADOS
		fonts[1] = new Font(8,9,Font.BOLD); // TITULOS ENCABEZADOS
		fonts[2] = new Font(8,7,Font.BOLD); // MEDIANO CENTRAR
		fonts[3] = new Font(8,7,Font.UNDERLINE); // MEDIANO DERECHA
	}
	
	/**
	 * 
	 * tituloCP <br>
	 *
	 * @return celda con el titulo del reporte
	 */
	private static PdfPCell tituloCP()
	{
		PdfPCell c = new PdfPCell();
		try
		{
			// TITULO
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(PdfPCell.ALIGN_CENTER);
			c.addElement(titulo);
			// DIRECCION
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(PdfPCell.ALIGN_CENTER);
			c.addElement(titulo);
			// DATO INFORME
			String datoInforme = "RELACIÓN DE CONTRATOS\n\n\n";
			titulo = new Paragraph(datoInforme,fonts[3]);
			titulo.setAlignment(PdfPTable.ALIGN_CENTER);
			c.addElement(titulo);
		}
		catch(Exception e) { }
		// On failure the cell is still returned, possibly with only some of its paragraphs, so the
		// header row keeps its 5-column span.
		return c;
	}
	
	/**
	 * 
	 * Contenido <br>
	 *
	 * @param document <br>
	 */
	private static void Contenido(Document document)
	{
		try
		{
			// TABLA MANEJADORA
			PdfPTable table = new PdfPTable(8); // CELDAS X FILA
			int e = 4; // ALINEACION
			float grayColor = 0.9f; // COLOR DE ENCABEZADOS
			float[] bG = {0.1f,1.2f}; // ANCHO BORDE: GRUESO
			// The widths are relative. Their sum is 10.5, so the beneficiary column gets 3/10.5,
			// about 28.6% of the page width, and each amount column gets about 9.5%.
			float[] widths = {1.5f,3,1,1,1,1,1,1}; // ANCHOS
			table.setWidths(widths); // ANCHOS A LA TABLA
			table.setSpacingBefore(20);
			table.setWidthPercentage(100); // TAMANO DE TABLA
			// The first 4 rows repeat at the top of every page. Each one fills all 8 columns:
			// image 1 + title 5 + space 1 + SEP image 1; then Compromiso 1 + date 7; then the
			// spacer 8; then the 8 column headings. If you change any colspan above, the header
			// stops lining up with those 4 rows.
			table.setHeaderRows(4);
			// IMAGEN
			PdfPCell c = new PdfPCell();
			c.setColspan(1); // COLUMNA ACTUAL
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			imagen(c); // c ES LA CELDA ANTERIOR
			c.setVerticalAlignment(e); // ALINEACION VERTICAL
			c.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); // ALINEACION HORIZONTAL
			table.addCell(c);
			// titulo
			c = tituloCP(); // CELDA ANTERIOR
			c.setColspan(5); // COLUMNAS A OCUPAR
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table.addCell(c);
			// ESPACIO
			c = new PdfPCell(new Paragraph(" ",fonts[2])); // FUENTE
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table.addCell(c);
			// IMAGEN
			c = new PdfPCell();
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			// TABLA DE IMG Y ESPACIO
			PdfPTable table2 = new PdfPTable(2); // agregar nivel de tabla
			// ESPACIO
			PdfPCell esp = new PdfPCell(new Paragraph(" ",fonts[2])); // FUENTE
			esp.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table2.addCell(esp); // agregar otra celda
			// IMAGEN
			PdfPCell img = new PdfPCell();
			img.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			imagen2(img); // img ES LA CELDA ANTERIOR
			img.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table2.addCell(img); // agregar otra celda
			// agregar a la celda c, ultima columna de la fila
			c.addElement(table2); // ADD TABLA
			table.addCell(c); // agregar celda c a la table, si no sale la imagen no se ve
			// COMPROMISO
			c = new PdfPCell(new Paragraph("Compromiso:  "+relacion.getCompromiso()+"\n",fonts[3])); // FUENTE
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table.addCell(c);
			// FECHA DE IMPRESION
			c = new PdfPCell(new Paragraph("Fecha de Impresión:  "+relacion.getFecha()+"\n",fonts[3])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); // ALINEACION
			c.setColspan(7);
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table.addCell(c);
			// ESPACIO
			c = new PdfPCell(new Paragraph(" ",fonts[2])); // FUENTE
			c.setColspan(8); // COLUMNAS A OCUPAR
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table.addCell(c);
			// MOSTRAR ENCABEZADO DE TABLA
			c = new PdfPCell(new Paragraph("CONTRATO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("NOMBRE DEL BENEFICIARIO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("IMPORTE DEL CONTRATO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("IMPORTE DEL IMPUESTO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("COMPROMETIDO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("PAGADO DEL CONTRATO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("DOCUMENTOS TRAMITADOS\nPARA SU PAGO",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			c = new PdfPCell(new Paragraph("POR PAGAR",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// RECORRER CONTRATOS
			Collection cont = relacion.getContratos();
			Iterator it = cont.iterator();
			while(it.hasNext())
			{
				ContratoVO contrato = (ContratoVO)it.next();
				// CONTRATO
				c = new PdfPCell(new Paragraph(contrato.getNumContrato(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// BENEFICIARIO
				c = new PdfPCell(new Paragraph(contrato.getBeneficiario(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// IMPORTE
				c = new PdfPCell(new Paragraph(contrato.getImporte(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// IMPUESTO
				c = new PdfPCell(new Paragraph(contrato.getImpuesto(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// COMPROMETIDO
				c = new PdfPCell(new Paragraph(contrato.getComprometido(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// PAGADO
				c = new PdfPCell(new Paragraph(contrato.getNeto(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// EN TRAMITE
				c = new PdfPCell(new Paragraph(contrato.getEnTramite(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
				// POR PAGAR
				c = new PdfPCell(new Paragraph(contrato.getPorPagar(),fonts[2])); // FUENTE
				c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				c.setBorderWidth(bG[0]); // TAMANO DE BORDE
				table.addCell(c);
			}
			// TOTAL
			c = new PdfPCell(new Paragraph("TOTAL",fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			// "TOTAL" spans the contract and beneficiary columns, so 2 + 6 total cells = 8.
			c.setColspan(2);
			c.setBorder(PdfPCell.NO_BORDER); // SIN BORDE
			table.addCell(c);
			ContratoVO total = relacion.getTotales();
			// An empty VO stands in for missing totals, so all six total cells are still added and
			// the row stays 8 columns wide.
			if(total==null) total = new ContratoVO();
			// TOTAL DE IMPORTE
			c = new PdfPCell(new Paragraph(total.getImporte(),fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// TOTAL DE IMPUESTO
			c = new PdfPCell(new Paragraph(total.getImpuesto(),fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// TOTAL DE COMPROMETIDO
			c = new PdfPCell(new Paragraph(total.getComprometido(),fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// TOTAL DE PAGOS
			c = new PdfPCell(new Paragraph(total.getNeto(),fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// TOTAL EN TRAMITE
			c = new PdfPCell(new Paragraph(total.getEnTramite(),fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// TOTAL DE POR PAGAR
			c = new PdfPCell(new Paragraph(total.getPorPagar(),fonts[2])); // FUENTE
			c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			c.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(c);
			// AGREGAR TABLA
			document.add(table);
		}
		catch(Exception e) { throw new RuntimeException(e); }
	}

	/**
	 * 
	 * pagina <br>
	 *
	 * @param baos <br>
	 */
	@SuppressWarnings("unused")
	private static void pagina(ByteArrayOutputStream baos)
	{
		try
		{
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Helvetica with CP1252 is a standard font that is not embedded. It covers the
			// accented "á" in "Página".
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
			// Pages are numbered from 1 to j inclusive, and j is the total that appears in "Página
			// i de j".
			int j = reader.getNumberOfPages();
			PdfContentByte over;
			for (int i = 1; i <= j; i += 1)
			{
				over = stamper.getOverContent(i);
				// Every beginText needs a matching endText before the next page's content is
				// taken.
				over.beginText();
				over.setFontAndSize(bf, 7);
				// 30 points from the bottom falls inside the 50-point bottom margin, so the footer
				// does not overlap the table.
				over.setTextMatrix(32, 30);
				over.showText("Usuario:  "+relacion.getUsuario());
				// A rotated A4 page is about 842 points wide, so x = 760 puts the page counter
				// near the right edge.
				over.setTextMatrix(760, 30);
				over.showText("Página "+i+" de "+j);
				over.endText();
			}
			// The stamper must be closed before the reader. Closing the stamper writes the stamped
			// pages.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}
		catch(Exception ex) { }
	}

}
