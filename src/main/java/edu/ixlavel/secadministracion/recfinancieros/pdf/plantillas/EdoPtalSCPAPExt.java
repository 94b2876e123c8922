/*
 * Builds a landscape letter-size budget statement PDF from an EdoPtalxDepVO, with one nine-column
 * table for each statement it holds and each statement after the first starting on a new page.
 * createPdf reads the header titles and the three signer records, registers the header/footer page
 * event, and writes each body through Contenido. After the document is closed, the bytes are
 * reopened with PdfStamper in successive passes: print date and printer name, then page numbers,
 * then, when the footer flag is on, signature images. Each pass replaces the contents of the same
 * ByteArrayOutputStream. The fonts, the current statement and its rows are static fields, so
 * Fuentes must run before any cell is built, and eSC and tableSC must be set before Contenido or
 * tituloCP read them.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVOExt;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class EdoPtalSCPAPExt extends PdfPageEventHelper implements PdfBuilder
{
	/**
	 * Shared font table filled by Fuentes. Indexes 1 and 2 hold bold titles, 3 and 4 hold normal
	 * and bold row text, 5 holds white header text and 6 holds bold signature text.
	 */
	private static Font fonts[] = new Font[7];
	/**
	 * Statement being rendered. Contenido and tituloCP read it instead of taking a parameter.
	 */
	private static EdoPtalVO eSC;
	/**
	 * Copy of eSC's rows, iterated by Contenido to emit one table row each.
	 */
	private static java.util.Collection tableSC;
	/**
	 * The three signers are read from the request in createPdf and used later by FirmasE for the
	 * footer table and by pegarFirmas for the stamped images.
	 */
	private EmpleadoVO elabora;
	private EmpleadoVO reviso;
	private EmpleadoVO empVO;
	/**
	 * True when the request's footer flag is anything but "0". It decides both the footer table
	 * and the signature stamping pass.
	 */
	private boolean banderaPie;

	/**
	 * The argument must be an EdoPtalxDepVO, or the cast throws ClassCastException. The returned
	 * stream holds the finished PDF after all stamping passes have rewritten it.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception
	{
		Fuentes();
		EdoPtalxDepVO ePxDep= (EdoPtalxDepVO)object;
		java.util.Collection edos = ePxDep.getEdosPtales();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean	pag = true;
		String	secretaria = "";
		String	direccion = "";
		String	titulo1 = "";
		String	titulo2	= "";
		String	titulo3 = "";
		String	imprimio= "";
		// The bottom margin defaults to 120 points to leave room for the signature table drawn by
		// the page event. It shrinks to 14 when the footer flag is "0". getBanderaPie must not be
		// null, because equals is called on it.
		float	pieH = 120;
		if (ePxDep.getBanderaPie().equals("0"))
		{
			banderaPie = false;
			pieH = 14;
		}
		else
		{
			banderaPie = true;
		}
		// Rotated LETTER gives a 792 x 612 point page. The margins are left 20, right 14, top 120
		// and bottom pieH.
		Document document = new Document(PageSize.LETTER.rotate(), 20, 14, 120, pieH);

		try
		{
			PdfPTable encabezadoT = null;
			secretaria	= ePxDep.getfhvo().getTitSecretaria();
			direccion 	= ePxDep.getfhvo().getTitDireccion();
			titulo1		= ePxDep.getfhvo().getTitTitulo1();
			titulo2		= ePxDep.getfhvo().getTitTitulo2();
			titulo3		= ePxDep.getfhvo().getTitTitulo3();
			imprimio	= ePxDep.getfhvo().getEmpleadoImprimio();
			// The signers must be stored before FirmasE is called below, since FirmasE builds the
			// signature table from these fields.
			elabora = ePxDep.getfhvo().getElaboro();
			reviso	= ePxDep.getfhvo().getReviso();
			empVO	= ePxDep.getfhvo().getEmpVO();
			encabezadoT = getEncabezado();
			// The page event has to be registered before document.open so the header and footer
			// also appear on the first page. Only with the flag on does it receive the signature
			// table.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			if(banderaPie)
			{
				writer.setPageEvent(new EventosHeaderFooter(secretaria,direccion,titulo1,titulo2,titulo3,
					FirmasE(), null, PageSize.LETTER.rotate(),"horizontal"));
			}
			else
			{
				writer.setPageEvent(new EventosHeaderFooter(secretaria,direccion,titulo1,titulo2,titulo3,
					null, null, PageSize.LETTER.rotate(),"horizontal"));
			}
			document.open();
			Iterator it = edos.iterator();
			while(it.hasNext())
            {
				// eSC and tableSC are static fields that Contenido and tituloCP read instead of
				// taking parameters. They must be set for each state before Contenido runs, and
				// all instances share them, so they are set and read under the class lock.
				synchronized (EdoPtalSCPAPExt.class)
				{
				eSC = (EdoPtalVO)it.next();
				tableSC = new ArrayList(eSC.getTabla());
				Contenido(document);
				}
				// A new page is requested only between statements, so no blank page follows the
				// last one.
				if(it.hasNext())
                {
					document.newPage();
                }
				// pag stays true only when the loop never ran, for example when there are no
				// states.
				pag = false;
			}
		}
		catch(Exception e){ throw e; }
		// When there were no statements, one empty line is added so the document has content to
		// close.
		if (pag)
        {
			Paragraph titulo = new Paragraph("\n", fonts[1]);
			document.add(titulo);
		}
		// The PDF bytes are only complete after close, and every stamping pass below reads them
		// from baos.
		document.close();
		float x = 0,x2 = 0, x3 = 0;

		// LETTER height is 792, which is the width of the rotated page. So x = 792 / 2 - 20 = 376,
		// a point near the horizontal centre for the page numbers.
		x = PageSize.LETTER.getHeight()/2 -20;
		// With margins 20 and 14 on the 792-point width, x2 = 20 and x3 = 792 - 14 = 778. These
		// are the left and right text limits for the footer line.
		x2 = document.leftMargin();
		x3 = document.right();
		// Order matters here. Each pass reads the output of the one before, and pegarFirmas runs
		// last because its stamper also sets the encryption of the final file.
		setFooterPagina(baos,x2,x3,30,imprimio);
		setPageNumbers(baos,x,30);
		if (banderaPie)
		{
		 	pegarFirmas(baos);
		}
		return baos;
	}
	/**
	 * Stamps the print date at x and the printer name ending at x2 on every page. The baseline is
	 * y - 20, which is 10 points above the bottom edge for y = 30.
	 */
	private void setFooterPagina(ByteArrayOutputStream baos, float x, float x2, float y, String imprimio)
	{
		try
		{
			Rectangle rect = new Rectangle(
				PageSize.A4.getRight(72),
				PageSize.A4.getTop(72));
			// The reader works on a snapshot from toByteArray, so baos can be reset later while
			// the stamped copy goes to sellado.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// One Date is taken before the loop, so every page shows the same print date.
			Date fecha = new Date();
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.WINANSI, false);
		 	String quienIm ="IMPRIMIÓ:  "+imprimio;
		 	float tamQuien = bf.getWidthPoint(quienIm,10);
			// texto alineado a la derecha respecto a x2
			float posQuien = (x2-tamQuien);
			int j = reader.getNumberOfPages();
			for (int i=1; i<= j; i++)
			{
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(x, y-20);
				over.showText("FECHA DE IMPRESIÓN: " + formato.format(fecha));
				over.endText();
				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(posQuien, y-20);
				over.showText(quienIm);
                over.endText();
            }
			stamper.close();
			// Reset and writeTo run only after stamper.close has finished sellado. Together they
			// replace the caller's bytes in place with the stamped version.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}
		catch(Exception ex){}
	}
	/**
	 * On every page, draws up to three signature images along one line at x = 80, 338 and 588,
	 * with y = 55. An image is drawn only when its URL is longer than one character. Any failure
	 * is printed, and the method returns without rewriting baos.
	 */
	public void pegarFirmas(ByteArrayOutputStream	baos)
	{
		try
		{
			PdfReader reader = new PdfReader(baos.toByteArray());
			System.out.println("Genera el reader");
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// The stamped output is encrypted with AES-128 and only the printing permission. No
			// passwords are passed.
			stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			int j = reader.getNumberOfPages();
			System.out.println(" Número de páginas:"+j);
			String firma;
			for (int i=1; i<= j; i++)
			{
				// geUrlFirma must return a non-null string, because length() is called on it for
				// each page.
				firma = elabora.geUrlFirma();
				System.out.println(i+" "+firma);
				if (firma.length()>1)
				{
					imagenFirma(stamper, firma	,80,55,i);
				}
				firma = reviso.geUrlFirma();
				if (firma.length()>1)
				{
					imagenFirma(stamper, firma ,338,55,i);
				}
				firma = empVO.geUrlFirma();
				if (firma.length()>1)
				{
					imagenFirma(stamper, firma	,588,55,i);
				}
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
			System.out.println("ACABO DE IMPRIMIR FIRMAS");
		}
		catch(Exception ex)
		{
			System.out.println("Error"+ex.toString());
		}
		return;
	}

	/**
	 * Draws the image under the page content, so text stays on top. The matrix scales it to 120 x
	 * 40 points with its lower-left corner at (x, y). A failure here is printed and skipped, so
	 * the other signatures on the page are still drawn.
	 */
	private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y,int pag)
	{
		try
		{
			System.out.println("Entro en la funcion imagenFirma");
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image, 120f, 0, 0, 40f, x, y);
			cb.restoreState();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}

    }

	/**
	 * Writes "Página i de j" on every page, where j is the total page count taken from the reader.
	 * For example, the second page of five reads "Página 2 de 5". The text sits at x and baseline
	 * y - 20.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y)
	{
		try
		{
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.WINANSI, false);
			int j = reader.getNumberOfPages();
			for (int i=1; i<= j; i++)
			{
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(x, y-20);
				over.showText("Página "+ i +" de "+ j);
				over.endText();
            }
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}
		catch(Exception ex){}
	}
    /**
     * Builds a ten-column header row. Five labelled cells come first. Then, at d == 5, a blank
     * coloured cell spans three columns in place of a label. The last two labels follow, which
     * fills exactly ten columns.
     */
    public PdfPTable getEncabezado()
	{
		PdfPTable table = new PdfPTable(10);
		PdfPCell cell = null;
		float grayColor = 0.90f;
		float[] widths2 = {.5f, .8f, .9f, .9f, .8f, .8f, .9f, .8f, .8f, .8f};
		String datos[] ={"Partida", "Original Autorizado", "Ampliaciones Presupuestarias", "Reducciones Presupuestarias", "Modificado Autorizado", "Comprometido", "Presupuesto Ejercido Devengado", "Por Ejercer"};
		float[] bG = {0.5f,1.2f,0f};
		try
		{
			System.out.println("0000000");
			table.setWidths(widths2);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			System.out.println("111111");
			for (int d = 0; d<8; d++)
			{
				if (d==5)
				{
				    cell = new PdfPCell();
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
		            cell.setColspan(3);
		            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
		            table.addCell(cell);
		            System.out.println("22222");
				}
				else
	            {
					cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
				    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
		            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		            table.addCell(cell);
		            System.out.println("333333");

		    	}
			}
		}
		catch (DocumentException ex)
		{
			System.out.println("banderaDigito_______________falleeeeee");
			System.out.println(ex);
		}
		return table;
	}
	/**
	 * Adds an image, loaded from the URL in the resource property, to the cell after scaling it to
	 * fit 50 x 50 points with its proportions kept. If loading fails, the cell is left without an
	 * image.
	 */
	private static void imagen(PdfPCell cell)
	{
		try
		{
			Resources r = Resources.getInstance();
			Image img=Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f,50f);   //tamaño de imagen (Ancho,Largo)
	        cell.addElement(img);
        }
		catch(Exception e){}
	}
    private static void imagen2(PdfPCell cell)
	{
		try
		{
			Resources r = Resources.getInstance();
			Image img=Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f,50f);   //tamaño de imagen (Ancho,Largo)
	        cell.addElement(img);
        }
		catch(Exception e){}
	}

	/**
	 * Builds the signature table in three nearly equal columns. It is filled only when all three
	 * signers are non-null; otherwise it is returned empty. Each signer gets a one-column inner
	 * table with four cells: the role label, a 30-point fixed-height cell for the signature image,
	 * the full name joined from title, first name and two surnames, and the position padded 40
	 * points on each side.
	 */
	public PdfPTable FirmasE()
	{
		PdfPTable table = new PdfPTable(3);
		PdfPCell cell  = null;
		String 	elab = "";
		String 	revi = "";
		String 	empvo = "";
		try
		{
			float grayColor = 0.90f;
			float[] widths2 = {3.3f, 3.4f, 3.3f};
			float[] bG = {0.01f, 1.2f};
			table.setWidths(widths2);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			PdfPTable tableElab;
			if(elabora != null && reviso != null && empVO != null )
			{
				elab = elabora.getTitulo() + " " + elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM();
				revi = reviso.getTitulo() + " " + reviso.getNombre() + " " + reviso.getApellidoP() + " " + reviso.getApellidoM();
				empvo = empVO.getTitulo() + " " + empVO.getNombre() + " " + empVO.getApellidoP() + " " + empVO.getApellidoM();

				tableElab = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("Elaboró", fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableElab.addCell(cell);
				cell = new PdfPCell();
				// A signature image that cannot be loaded leaves the 30-point cell empty, so the
				// name and position lines keep their place.
				try
				{
					Image imga = Image.getInstance(elabora.geUrlFirma());
					imga.scaleToFit(3f,1f);   //tamaño de imagen (Ancho,Largo)
					imga.setAlignment(Element.ALIGN_CENTER);
					// add the image to the cell
					cell.addElement(imga);
				}
				catch(Exception e){}

				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5f);
				cell.setFixedHeight(30f);
				cell.setBorder(0);
				tableElab.addCell(cell);
				Chunk subra = new Chunk(elab);
				subra.setFont(fonts[6]);
				Paragraph titulo = new Paragraph(subra);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableElab.addCell(cell);
				cell = new PdfPCell(new Paragraph(elabora.getPuesto(), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				cell.setPaddingLeft(40f);
				cell.setPaddingRight(40f);
				tableElab.addCell(cell);
				cell = new PdfPCell(tableElab);
				cell.setBorder(0);
				table.addCell(cell);

				PdfPTable tableSuper = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("Revisó", fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableSuper.addCell(cell);
				cell = new PdfPCell();
				try
				{
					Image imgb = Image.getInstance(reviso.geUrlFirma());
					imgb.scaleToFit(3f,1f);   //tamaño de imagen (Ancho,Largo)
					imgb.setAlignment(Element.ALIGN_CENTER);
					// add the image to the cell
					cell.addElement(imgb);
				}
				catch(Exception e){}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5f);
				cell.setBorder(0);
				cell.setFixedHeight(30f);
				tableSuper.addCell(cell);
				subra = new Chunk(revi);
				subra.setFont(fonts[6]);
				titulo = new Paragraph(subra);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableSuper.addCell(cell);
				cell = new PdfPCell(new Paragraph(reviso.getPuesto(), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				cell.setPaddingLeft(40f);
				cell.setPaddingRight(40f);
				tableSuper.addCell(cell);
				cell = new PdfPCell(tableSuper);
				cell.setBorder(0);
				table.addCell(cell);

				PdfPTable tableAuto = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[6]));
				cell.setBorder(0);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableAuto.addCell(cell);
				cell = new PdfPCell();
				try
				{
					Image imgc = Image.getInstance(empVO.geUrlFirma());
					imgc.scaleToFit(3f,1f);   //tamaño de imagen (Ancho,Largo)
					imgc.setAlignment(Element.ALIGN_CENTER);
					cell.addElement(imgc);
				}
				catch(Exception e){}

				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5f);
				cell.setFixedHeight(30f);
				cell.setBorder(0);
				tableAuto.addCell(cell);
				subra = new Chunk(empvo);
				subra.setFont(fonts[6]);
				titulo = new Paragraph(subra);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableAuto.addCell(cell);
				cell = cell = new PdfPCell(new Paragraph( empVO.getPuesto(), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				cell.setPaddingLeft(40f);
				cell.setPaddingRight(40f);
				tableAuto.addCell(cell);
				cell = new PdfPCell(tableAuto);
				cell.setBorder(0);
				cell.setColspan(2);
				table.addCell(cell);
			}
		}
		catch (Exception e)
		{
			System.out.println("Error en firmas");
		}
		return table;
	}
	/**
	 * Rebuilds all seven shared fonts. It runs at the start of each createPdf call, before any
	 * cell reads fonts.
	 */
	private static void Fuentes()
	{
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8, 7f, Font.BOLD); //topes de encabezado - bold
		fonts[2] = new Font(8, 5f, Font.BOLD); // el titulo - bold
		fonts[3] = new Font(8, 5f); //registros
		fonts[4] = new Font(8, 5f, Font.BOLD); //registros resaltados - bold
		fonts[5] = new Font(8, 5f, Font.NORMAL, new java.awt.Color(255, 255, 255)); //encabezado de registros - blanco
		fonts[6] = new Font(8, 8f, Font.BOLD); //firmas - bold
	}

	/**
	 * Builds a title cell from eSC. If getAnio is non-null, the period reads " AL CIERRE MENSUAL
	 * DE " month " DE " year; otherwise it reads " DEL " start " AL " end. The report identifiers
	 * on the last lines are concatenated with no separator, so any spacing must come from the
	 * values themselves.
	 */
	private static PdfPCell tituloCP()
	{
		PdfPCell cell = new PdfPCell() ;
		try
		{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",
				fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			String	fecha = "";
			if(eSC.getAnio()!=null)
			{
				fecha = " AL CIERRE MENSUAL DE "+ eSC.getMes() + " DE " +eSC.getAnio();
			}
			else
			{
				fecha = " DEL "+ eSC.getFechaIni() + " AL " +eSC.getFechaFin();
			}
			titulo = new Paragraph("ESTADO PRESUPUESTAL CALENDARIZADO POR PARTIDA",
				fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			String datoInforme = eSC.getRecurso()+fecha+"\n"+ eSC.getDep()+eSC.getNivel()+"\n"+
			eSC.getLea()+eSC.getProyecto()+eSC.getActividad()+eSC.getPartida()+eSC.getConcepto()+
			eSC.getCapitulo() + "\n\n\n";
			titulo = new Paragraph(datoInforme,	fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);

		}
		catch(Exception e){}
		return cell;
	}
	/**
	 * Writes one nine-column table for eSC. It has four narrow key columns followed by five data
	 * columns. The first row is the header and, through setHeaderRows(1), repeats on every page.
	 * Each data row holds the key cells, one cell with the four accumulated measures, and four
	 * cells with three months each. Failures are rethrown as the unchecked ExceptionConverter,
	 * which propagates out of createPdf.
	 */
	private static void Contenido(com.lowagie.text.Document document)
	{
		try
		{
			PdfPTable table = new PdfPTable(9);
			PdfPCell cell = null;
			TableEdoPtalSCVOExt gen = null;
			String	textoMes;
			// With a year, the accumulated label becomes "Acumulado de Enero a " plus the month.
			// Without one, "l " + start + " al " + end is uppercased and appended, so "Acumulado
			// de" is followed by "L start AL end".
			if(eSC.getAnio()!=null)
			{
				 textoMes = " Enero a "+ eSC.getMes() ;
			}
			else
			{
				textoMes = "l "+ eSC.getFechaIni() + " al " +eSC.getFechaFin();
				textoMes = textoMes.toUpperCase();
			}
			int e = 4;
			float grayColor = 0.90f;
			float[] bG = {0.5f,1.2f};
			float[] widths = {.13f, .1f, .1f, .15f, 1f, 1f,1f,1f, 1f};
			table.setWidths(widths);
			table.setWidthPercentage(100);
			table.setHeaderRows(1);
			cell = new PdfPCell();
			//PY
			cell = new PdfPCell(new Paragraph("PY",fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
			cell.setBorderWidthRight(0f);
			table.addCell(cell);

			//LEA
			cell = new PdfPCell(new Paragraph("LEA",fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthLeft(0f);
			table.addCell(cell);
			//AE
			cell = new PdfPCell(new Paragraph("AE",fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthLeft(0f);
			table.addCell(cell);
			//PTDA
			cell = new PdfPCell(new Paragraph("PTDA",fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
			cell.setBorderWidthLeft(0f);
			table.addCell(cell);

			//Meses elementos relativos
			PdfPTable tableEnc = new PdfPTable(4);
			cell = new PdfPCell(new Paragraph("Modificado Autorizado", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            cell.setBorder(0);
            tableEnc.addCell(cell);

            cell = new PdfPCell(new Paragraph("Compromiso", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            cell.setBorder(0);
            cell.setBorderWidthLeft(bG[0]);
            tableEnc.addCell(cell);

            cell = new PdfPCell(new Paragraph("Total", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            cell.setBorder(0);
            cell.setBorderWidthLeft(bG[0]);
            tableEnc.addCell(cell);

            cell = new PdfPCell(new Paragraph("Por Ejercer", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            cell.setBorder(0);
            cell.setBorderWidthLeft(bG[0]);
            tableEnc.addCell(cell);

            // enc1 spans the five data columns. Its first row holds the accumulated label and a
            // four-column month grid. Its second row holds five copies of tableEnc.
            PdfPTable enc1 = new PdfPTable(5);
            cell = new PdfPCell(new Paragraph("Acumulado de"+ textoMes, fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            cell.setPaddingBottom(10f);
            cell.setPaddingTop(10f);
            enc1.addCell(cell);

            PdfPTable enc2 = new PdfPTable(4);
            // The three calls fill the four-column grid row by row, so each column reads down one
            // quarter: January to March, April to June, and so on.
            enctable("Enero","Abril","Julio","Octubre", 5, enc2);
            enctable("Febrero","Mayo","Agosto","Noviembre", 5, enc2);
            enctable("Marzo","Junio","Septiembre","Diciembre", 5, enc2);
            cell = new PdfPCell(enc2);
            cell.setColspan(4);
            enc1.addCell(cell);


            for (int i = 0; i<5; i++)
			{
				cell = new PdfPCell(tableEnc);
				enc1.addCell(cell);
			}
            cell = new PdfPCell(enc1);
            cell.setColspan(5);
            table.addCell(cell);

			System.out.println("a\n");
            Iterator it = tableSC.iterator();
            EdoPtalSCVO tab;
            TableEdoPtalSCVOExt det;
			while(it.hasNext())
			{
				System.out.println("b\n");
				tab = (EdoPtalSCVO)it.next();
				// Rows with estado above 0 use the bold row font. Only estado 2 keeps full borders
				// on the value cells, and estado 3 gets a gray background with the enctable1
				// styling.
				int font = 3;
				if (tab.getEstado()>0)
				{
					font = 4;
				}
				boolean sinB = true;
				if(tab.getEstado()==2)
				{
					sinB = false;
				}
				// The TOTAL row merges the four key columns into one gray cell; other rows emit
				// four key cells. Either way, the row covers the first four columns.
				if(tab.getProyecto().equalsIgnoreCase("TOTAL"))
				{
					System.out.println("c\n");
					cell = new PdfPCell(new Paragraph(tab.getProyecto(), fonts[font]));
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setColspan(4);
				    table.addCell(cell);
				}
				else
				{
					System.out.println("d\n");
					cell = new PdfPCell(new Paragraph(tab.getProyecto(), fonts[font]));
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					// The inner borders between key cells are removed so the four codes read as
					// one band.
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthTop(0f);
					if (tab.getEstado()==3)
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getLea(), fonts[font]));
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthLeft(0f);
					cell.setBorderWidthTop(0f);
					if (tab.getEstado()==3)
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getActividad(), fonts[font]));
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthLeft(0f);
					cell.setBorderWidthTop(0f);
					if (tab.getEstado()==3)
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getPartida(), fonts[font]));
				    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setBorderWidthLeft(0f);
					cell.setBorderWidthTop(0f);
					if (tab.getEstado()==3)
					{
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
				}

		        enc1 = new PdfPTable(4);
		        gen = tab.getDatoPExt();
		        System.out.println("e\n");
                // The accumulated measures fill the fifth column as a nested four-cell table.
                if(tab.getEstado()<3)
                {
					datable( gen.getModAutor(), gen.getComprometido(),gen.getTotal() , gen.getPorEjercer(), font, enc1, sinB);
                }
                else
                {
					enctable1(gen.getModAutor(), gen.getComprometido(),gen.getTotal() , gen.getPorEjercer(),font,enc1);
				}
				cell = new PdfPCell(enc1);
				table.addCell(cell);

                enc1 = new PdfPTable(4);
				int i = 0;
                System.out.println("f\n");
				Iterator it2 = tab.getTableDatosExt().iterator();
            	while(it2.hasNext())
				{
					System.out.println("g\n");
					det = (TableEdoPtalSCVOExt)it2.next();
                    if(tab.getEstado()<3)
                    {
					    System.out.println("h\n");
					    datable(det.getModAutor(), det.getComprometido(),det.getTotal() , det.getPorEjercer(), font, enc1, sinB);
					}
					else
					{
					    System.out.println("i\n");
					    enctable1(det.getModAutor(), det.getComprometido(),det.getTotal() , det.getPorEjercer(),font,enc1);
					}
					i++;
					// cada tres meses se cierra una celda de la fila
					if(i%3==0)
					{
						cell = new PdfPCell(enc1);
						table.addCell(cell);
						enc1 = new PdfPTable(4);
					}
				}
			}
			// A borderless, zero-padding cell spanning all 9 columns closes the table.
			cell = new PdfPCell();
			cell.setColspan(9);
			cell.setPadding(0f);
			cell.setBorder(0);
			table.addCell(cell);
			document.add(table);
	}catch(Exception e){ throw new ExceptionConverter(e); }
	}
    /**
     * Stamps on every page, at fixed positions on baseline 25 in 7-point Helvetica, the user, the
     * print date and time, and the page count, all taken from eSC. The values therefore reflect
     * whichever statement eSC holds when it runs. Exceptions are swallowed.
     */
    private static void pagina(ByteArrayOutputStream	baos)
	{
		try
		{
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.WINANSI, false);
			int j = reader.getNumberOfPages();
			for (int i=1; i<= j; i++)
			{
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(32, 25);
				over.showText("Usuario:  "+eSC.getUsuario());
				over.setTextMatrix(230, 25);
            	over.showText("Fecha y Hora de Impresión: " + eSC.getFechaImp()+ " " +eSC.getHoraImp());
         		over.setTextMatrix(760, 25);
				over.showText("Página "+ i +" de "+ j);
				over.endText();
            }
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}
		catch(Exception ex)
		{
		}
	}
	/**
	 * Adds four header cells in order to enc1, all with the same coloured background and the given
	 * font index. It fills exactly one row of a four-column table.
	 */
	private static void enctable(String m1, String m2, String m3, String m4, int font, PdfPTable enc1)
	{
		float grayColor = 0.90f;
		float b = (float)0.5;
		PdfPCell cell = null;
		cell = new PdfPCell(new Paragraph(m1, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m2, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m3, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m4, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
        enc1.addCell(cell);
	}
    /**
     * Same four-cell layout as enctable, but with a 0.90 gray background. Contenido uses it for
     * rows with estado 3 or higher.
     */
    private static void enctable1(String m1, String m2, String m3, String m4, int font, PdfPTable enc1)
	{
		float grayColor = 0.90f;
		float b = (float)0.5;
		PdfPCell cell = null;
		cell = new PdfPCell(new Paragraph(m1, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m2, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m3, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m4, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBackgroundColor(new GrayColor(grayColor));
        enc1.addCell(cell);
	}
	/**
	 * Adds four value cells with 0.1-point borders. When bor is true, the first three keep only
	 * their right border and the fourth has none, so only vertical separators appear between
	 * values. When bor is false, as for estado 2 rows, all cells stay fully boxed.
	 */
	private static void datable(String m1, String m2, String m3, String m4, int font, PdfPTable enc1, boolean bor)
	{
		float b = (float)0.1;
		float b2 = (float)0.1;
		PdfPCell cell = null;
		cell = new PdfPCell(new Paragraph(m1, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if (bor)
		{
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}

        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m2, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if (bor)
		{
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}

        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m3, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if (bor)
		{
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}

        enc1.addCell(cell);

        cell = new PdfPCell(new Paragraph(m4, fonts[font]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(b);
        if (bor)
		{
			// The last cell drops its right border too, so adjacent groups do not show a doubled
			// line.
			cell.setBorder(0);
		}
        System.out.println("jjj\n");
		enc1.addCell(cell);
	}

}
