/*
 * Builds a landscape letter-size budget statement PDF in memory from a report object that carries
 * one or more statements, laying out one wide table per statement on its own page. createPdf loads
 * the fonts, then sets the instance fields (current statement, its rows, signer records, QR legend
 * and digital string) that Contenido and the small cell builders read. Once the document is
 * closed, setFooterPagina, setPageNumbers and, when the footer flag is on, pegarFirmas each reopen
 * the buffer with a PdfReader, stamp every page with a PdfStamper and write the result back into
 * the same buffer. Because of this, the passes must run after close and in the order shown.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FooterHeaderVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVOExt;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Implements PdfBuilder. The fields hold the state of the call in progress, so after a call they
 * reflect the last statement rendered and the signers of the last report.
 */
public class EdoPtalSCExtQR extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Filled by Fuentes with seven sizes and styles. Callers pick a font by index: 1 for bold
	 * titles, 3 and 4 for row figures, 5 for white header text, 6 for bold signature labels.
	 */
	private Font fonts[] = new Font[7];
	/**
	 * Statement currently being laid out. createPdf sets it on each iteration, and Contenido and
	 * tituloCP read it, so it must be set before either is called.
	 */
	private EdoPtalVO eSC;
	/**
	 * Rows of the current statement, copied into a new list for each statement.
	 */
	private Collection tableSC;

	/**
	 * Signer records taken from the footer-header object. Each may be null; pegarFirmas checks
	 * each one separately, while FirmasE needs all three.
	 */
	private EmpleadoVO elabora;
	private EmpleadoVO reviso;
	private EmpleadoVO empVO;
	/**
	 * False only when the report flag equals "0". It selects both the smaller bottom margin and
	 * whether pegarFirmas runs.
	 */
	private boolean banderaPie;

	private String leyendaSello = "";// para la cadena para el codigo QR
	private String cadOriginal = "";// cadena impresa al pie de la página
	
	/* (non-Javadoc)
	 * @see edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#createPdf(java.lang.Object)
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// carga de fuentes
		Fuentes();
		// datos del reporte
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO) object;
		// objeto collection
		Collection edos = ePxDep.getEdosPtales();
		// define un flujo de salida de datos
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stays true until the first statement has been added; it is checked after the loop.
		boolean pag = true;
		String secretaria = "";
		String direccion = "";
		String titulo1 = "";
		String titulo2 = "";
		String titulo3 = "";
		String imprimio = "";
		// Bottom margin in points. The 120 default leaves room for the stamped signatures (drawn
		// from y 55 up to y 95). Flag "0" shrinks it to 50, which only has to clear the footer
		// line, QR and digital string.
		float pieH = 120;
		if (ePxDep.getBanderaPie().equals("0")) {
			banderaPie = false;
			pieH = 50;
		} else {
			banderaPie = true;
		}
		// The rotated letter page is 792 wide by 612 high. Margins are 20 left, 14 right, 85 top
		// and pieH bottom.
		Document document = new Document(PageSize.LETTER.rotate(), 20, 14, 85,
				pieH);
		// Any failure here is rethrown unchanged. The fields assigned in this block are read later
		// by the stamping passes, so they must be set before close.
		try {
			secretaria = ePxDep.getfhvo().getTitSecretaria();
			direccion = ePxDep.getfhvo().getTitDireccion();
			titulo1 = ePxDep.getfhvo().getTitTitulo1();
			titulo2 = ePxDep.getfhvo().getTitTitulo2();
			titulo3 = ePxDep.getfhvo().getTitTitulo3();
			imprimio = ePxDep.getfhvo().getEmpleadoImprimio();
			elabora = ePxDep.getfhvo().getElaboro();
			reviso = ePxDep.getfhvo().getReviso();
			empVO = ePxDep.getfhvo().getEmpVO();
			leyendaSello = ePxDep.getLeyendaSello();
			cadOriginal = ePxDep.getCadOriginal();
			// The writer streams the whole document into baos. The page event is registered before
			// document.open so it is already in place for the first page.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// agrega header y footer a la página
			writer.setPageEvent(new EventosHeaderFooterQR(secretaria, direccion,
					titulo1, titulo2, titulo3, null, null, PageSize.LETTER
							.rotate(), "horizontal"));
			document.open();
			Iterator it = edos.iterator();
			while (it.hasNext()) {
				
				
				// Assigned before Contenido because Contenido and its helpers read the statement
				// through this field rather than through a parameter.
				eSC = (EdoPtalVO) it.next();
				tableSC = new ArrayList(eSC.getTabla());
				Contenido(document);
				// A new page is started only between statements. Each statement therefore begins
				// on a fresh page, and no blank page follows the last one.
				if (it.hasNext()) {
					document.newPage();
				}
				pag = false;
			}
		} catch (Exception e) {
			throw e;
		}
		// pag stays true when no statement was rendered (empty collection); one blank paragraph
		// is added because a document with no content cannot
		// be closed into a valid PDF.
		if (pag) {
			Paragraph titulo = new Paragraph("\n", fonts[1]);
			document.add(titulo);
		}
		// Closing finishes the PDF bytes in baos. The reader-based passes below need a complete
		// file.
		document.close();
		float x = 0, x2 = 0, x3 = 0;
		// Horizontal start of the page number text: 792 / 2 - 20 = 376, a little left of the
		// middle of the landscape page.
		x = PageSize.LETTER.getHeight() / 2 - 20;
		x2 = document.leftMargin();
		// document.right() is the page width minus the right margin, 792 - 14 = 778. It is used as
		// the right edge for the printed-by text. Encryption happens in pegarFirmas, so that pass
		// stays last, after the other passes have stamped the plain file.
		x3 = document.right();
		// coloca el footer de página
		setFooterPagina(baos, x2, x3, 30, imprimio);
		// coloca el número de página
		setPageNumbers(baos, x, 30);
		// Signature images are stamped only when the footer flag was not "0", matching the larger
		// margin reserved for them.
		if (banderaPie) {
			pegarFirmas(baos);
		}
		return baos;
	}
	/**
	 * Agrega pie de página con fecha, usuario, código QR y cadena digital
	 */
	private void setFooterPagina(ByteArrayOutputStream baos, float x,
			float x2, float y, String imprimio) {
		// Every page gets the print date, the printed-by text, the QR image when one can be built,
		// and the digital string.
		try {
			Rectangle pageSize = new Rectangle(PageSize.LETTER.getRight(72),
					PageSize.LETTER.getTop(72));
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader holds its own copy of the bytes, and the stamped output then replaces the
			// earlier content in the buffer, so each pass builds on the previous one.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// The date is taken once per call, so every page shows the same print date.
			Date fecha = new Date();
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			// Helvetica with CP1252 encoding, not embedded, is used for the direct text drawing on
			// every page.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, false);
			String quienIm = "IMPRIMIÓ:  " + imprimio;
			float tamQuien = bf.getWidthPoint(quienIm, 10);
			// Right-aligns the printed-by text against x2 using its width measured at size 10. For
			// example, a width of 100 points with x2 = 778 starts the text at 678.
			float posQuien = x2 - tamQuien;
			int i = 0;
			// Pages are numbered from 1. i is incremented before use, so the loop stamps pages 1
			// through j.
			int j = reader.getNumberOfPages();
			while (i < j) {
				i++;
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				// With x = 20 and y = 30, the date is drawn at (57, 20), on the same baseline as
				// the printed-by text.
				over.setTextMatrix(x + 37, y - 10);
				over.showText("FECHA DE IMPRESIÓN: " + formato.format(fecha));
				over.endText();
				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(posQuien, y - 10);
				over.showText(quienIm);
				over.endText();
				
				// getQRCode returns null when leyendaSello is empty; the QR image is then skipped.
				Image imgQR = getQRCode(leyendaSello);
				if (imgQR != null) {
				imgQR.setGrayFill(.9f);
				imgQR.setAlignment(Image.TEXTWRAP);
				// The QR image is forced to a 35 by 35 point square with its lower-left corner at
				// (18, 17). That is the bottom-left corner, just above the digital string label.
				imgQR.scaleAbsolute(35, 35); // tamaño
				// posición X,Y
				imgQR.setAbsolutePosition(18, 17);
				over = stamper.getOverContent(i);
				over.addImage(imgQR);
				}

				// ******************************************************
				// SE GENERO LA CADENA PARA MAS INF.
				over = stamper.getOverContent(i);// para ubicación en página
				// The label baseline sits at (20, 12). The string itself starts to its right at x
				// 58.
				ColumnText.showTextAligned(over, Element.ALIGN_LEFT,
						new Phrase(
								"CADENA DIGITAL: ",
								fonts[4]),// tammaño y tipo de letra
						20, 12, 0);
				ColumnText ct = new ColumnText(over);
				// The column box runs from x 58 to 772 (792 - 20) and from y 5 to 17, with a 5
				// point leading. That gives room for about two lines at 4 points, and text that
				// does not fit in the box is not drawn by go().
				ct.setSimpleColumn(new Phrase(cadOriginal, fonts[4]),
						58,// posicion x en la pagina
						5,// posicion y en la pagina
						PageSize.LETTER.getHeight() - 20, 17,
						5, Element.ALIGN_LEFT);
				ct.go();
				// ******************************************************

			}
			// Closing the stamper writes the stamped file into sellado. If anything throws before
			// the reset, the exception is dropped and baos keeps the unstamped document.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {}
	}
	/**
	 * Agrega número de página en el documento
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x,
			float y) {
		// Uses the same read, stamp and replace pattern as setFooterPagina, so the page count is
		// that of the finished document.
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, false);
			int i = 0;
			int j = reader.getNumberOfPages();
			while (i < j) {
				i++;
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(x, y - 10);
				// Shows the page as "Página i de j", e.g. "Página 2 de 5", at (376, 20), on the
				// same baseline as the date.
				over.showText("Página " + i + " de " + j);
				over.endText();
			}
			// A failure before the reset leaves the buffer without page numbers, and the error is
			// not reported.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {}
	}
	/**
	 * @param cadena
	 *            para hacer codigo QR
	 *            <p>
	 * @return imagen con el codigo QR , devuelve null si la cadena es vacia
	 */
	public static Image getQRCode(String cadena) {
		Image img = null;
		// Only the empty string skips QR generation. Any other text is handed to the barcode
		// builder.
		if (!"".equals(cadena)) {
			BarcodeQRCode qrcode = new BarcodeQRCode(cadena, 1, 1, null);
			try {
				// An image failure is printed, and null is returned, which setFooterPagina treats
				// as no QR.
				img = qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return img;
	}
	/**
	 * Imagen del escudo IPN
	 */
	private static void imagen(PdfPCell cell) {
		// The image path comes from the "url.img.escudo.ipn" property. scaleToFit keeps the aspect
		// ratio within 50 by 50 points, and any failure leaves the cell without an image.
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
		} catch (Exception e) {}
	}
	/**
	 * Imagen del escudo SEP
	 */
	private static void imagen2(PdfPCell cell) {
		// Same as imagen, but reads the "url.img.escudo.sep" property.
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
		} catch (Exception e) {}
	}
	/**
	 * Coloca las imagenes de las firmas en cada hoja y cifra el documento
	 */
	public void pegarFirmas(ByteArrayOutputStream baos) {
		try {
			// Runs last of the passes, on the document that already has its footer and page
			// numbers.
			PdfReader reader = new PdfReader(baos.toByteArray());
			System.out.println("Genera el reader");
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Encrypts with AES 128 and no user password, so the file opens without a prompt.
			// Permissions are limited to printing.
			stamper.setEncryption(null, null,
					PdfWriter.ALLOW_PRINTING,
					PdfWriter.ENCRYPTION_AES_128);
			int i = 0;
			// Se obtiene el numero de paginas
			int j = reader.getNumberOfPages();
			System.out.println(" Número de páginas:" + j);
			// Crear las firmas, creando una loop
			while (i < j) {
				i++;
				// Each signer's URL is looked up again on every page, so all pages receive the
				// same three images.
				String firma = elabora != null ? elabora.geUrlFirma() : null;
				System.out.println((i) + " " + firma);
				// Si el usuario tiene imagen de firma se procesa
				if (firma != null && firma.length() > 1)
					imagenFirma(stamper, firma, 80, 55, i);
				firma = reviso != null ? reviso.geUrlFirma() : null;
				if (firma != null && firma.length() > 1)
					imagenFirma(stamper, firma, 338, 55, i);
				firma = empVO != null ? empVO.geUrlFirma() : null;
				if (firma != null && firma.length() > 1)
					imagenFirma(stamper, firma, 588, 55, i);
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
			System.out.println("ACABO DE IMPRIMIR FIRMAS");
		} catch (Exception ex) {
			// Errors are only printed. If the failure happens before the reset, the buffer keeps
			// the unsigned and unencrypted document.
			System.out.println("Error" + ex.toString());
		}
	}
	/**
	 * Coloca la imagen de una firma en la página indicada
	 */
	private static void imagenFirma(PdfStamper stamper, String imgUrl, int x,
			int y, int pag) {
		try {
			System.out.println("Entro en la funcion imagenFirma");
			System.out.println(imgUrl);
			// Drawing into the under-content places the signature beneath the page text, so text
			// printed over it stays readable.
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
			// saveState and restoreState keep the opacity state from leaking into later drawing on
			// the same page.
			cb.saveState();
			cb.setGState(gstate);
			// The matrix stretches the image to 120 by 40 points regardless of its pixel size,
			// with its lower-left corner at (x, y). At y 55 it reaches y 95, inside the 120 point
			// bottom margin.
			cb.addImage(image, 120f, 0, 0, 40f, x, y);
			cb.restoreState();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}
	
	/**
	 * Builds a three-column block with a label, a fixed 30 point image cell, the full name and the
	 * job title for each signer. Cells are added only when all three signer records are non-null;
	 * otherwise the table is returned with no cells.
	 */
	public PdfPTable FirmasE() {
		PdfPTable table = new PdfPTable(3);
		String elab = "";
		String revi = "";
		String empvo = "";
		try {
			float grayColor = 0.9f;
			float[] widths2 = { 3.3f, 3.4f, 3.3f };
			float[] bG = { 0.01f, 1.2f };
			// The relative widths 3.3, 3.4 and 3.3 split the full width into 33%, 34% and 33%.
			table.setWidths(widths2);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			if (elabora != null && reviso != null && empVO != null) {
				// The full name joins title, first name and both surnames with single spaces, e.g.
				// "ING. A B C".
				elab = elabora.getTitulo() + " " + elabora.getNombre() + " "
						+ elabora.getApellidoP() + " " + elabora.getApellidoM();
				revi = reviso.getTitulo() + " " + reviso.getNombre() + " "
						+ reviso.getApellidoP() + " " + reviso.getApellidoM();
				empvo = empVO.getTitulo() + " " + empVO.getNombre() + " "
						+ empVO.getApellidoP() + " " + empVO.getApellidoM();
				PdfPTable tableElab = new PdfPTable(1);
				PdfPCell cell = new PdfPCell(new Paragraph("Elaboró", fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableElab.addCell(cell);
				cell = new PdfPCell();
				Image imga=null;
				try {
					imga = Image.getInstance(elabora.geUrlFirma());
					imga.scaleToFit(3.0f, 1.0f);
					imga.setAlignment(Image.MIDDLE);
				} catch (Exception e) {
				}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setFixedHeight(30);
				cell.setBorder(0);
				tableElab.addCell(cell);
				Chunk subra = new Chunk(elab);
				subra.setFont(fonts[6]);
				Paragraph p = new Paragraph(subra);
				p.setAlignment(Element.ALIGN_CENTER);
				cell = new PdfPCell(p);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableElab.addCell(cell);
    			cell = new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[6]));
    			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    			cell.setBorder(0);
				// The 40 point side padding narrows the job title so long titles wrap under the
				// name.
				cell.setPaddingLeft(40);
				cell.setPaddingRight(40);
    			tableElab.addCell(cell);
				cell = new PdfPCell(tableElab);
		    	cell.setBorder(0);
		    	table.addCell(cell);
				/*
				 * ****************** Revisado ****************************
				 */
				PdfPTable tableSuper = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("Revisó", fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableSuper.addCell(cell);
				cell = new PdfPCell();
				Image	imgb=null;
				try {
					 imgb = Image.getInstance(reviso.geUrlFirma());
					imgb.scaleToFit(3.0f, 1.0f);
					imgb.setAlignment(Image.MIDDLE);
					cell.addElement(imgb);
				} catch (Exception e) {
				}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setBorder(0);
				cell.setFixedHeight(30);
				tableSuper.addCell(cell);
				subra = new Chunk(revi);
				subra.setFont(fonts[6]);
				p = new Paragraph(subra);
				p.setAlignment(Element.ALIGN_CENTER);
				cell = new PdfPCell(p);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableSuper.addCell(cell);
				cell = new PdfPCell(new Paragraph(reviso.getPuesto(),fonts[6]));
	    		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    		cell.setBorder(0);
				cell.setPaddingLeft(40);
				cell.setPaddingRight(40);
	    		tableSuper.addCell(cell);
				cell = new PdfPCell(tableSuper);
		    	cell.setBorder(0);
		    	table.addCell(cell);
		    	
				/*
				 * ****************** Empleado VO ****************************
				 */
				PdfPTable tableAuto = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[6]));
				cell.setBorder(0);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableAuto.addCell(cell);
				cell = new PdfPCell();
				Image imgc =null;
				try {
					imgc = Image.getInstance(empVO.geUrlFirma());
					imgc.scaleToFit(3.0f, 1.0f);
					imgc.setAlignment(Image.MIDDLE);
					cell.addElement(imgc);
				} catch (Exception e) {}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(5);
				cell.setFixedHeight(30);
				cell.setBorder(0);
				tableAuto.addCell(cell);
				subra = new Chunk(empvo);
				subra.setFont(fonts[6]);
				p = new Paragraph(subra);
				p.setAlignment(Element.ALIGN_CENTER);
				cell = new PdfPCell(p);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(0);
				tableAuto.addCell(cell);
				cell = cell = new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[6]));
	    		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    		cell.setBorder(0);
				cell.setPaddingLeft(40);
				cell.setPaddingRight(40);
	    		tableAuto.addCell(cell);
				cell = new PdfPCell(tableAuto);
				cell.setBorder(0);
				cell.setColspan(2);
				table.addCell(cell);

				
			}
		} catch (Exception e) {
			// Any exception ends the build early. The table is returned with whatever cells were
			// already added.
			System.out.println("Error en firmas");
		}
		return table;
	}
	/**
	 * Fuentes para los párrafos
	 */
	private void Fuentes() {
		// Sizes in points: 7, 7 bold, 5 bold, 5, 4, 5 white and 8 bold. The white font is meant
		// for the dark red header cells.
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8, 7f, Font.BOLD);
		fonts[2] = new Font(8, 5f, Font.BOLD);
		fonts[3] = new Font(8, 5f);
		fonts[4] = new Font(8, 4f);
		fonts[5] = new Font(8, 5f, Font.NORMAL, new Color(
				255, 255, 255));
		fonts[6] = new Font(8, 8f, Font.BOLD);
	}
	/**
	 * Titulo para el formato
	 */
	private PdfPCell tituloCP() {
		// Builds a single cell stacking the centered title lines and the statement description.
		PdfPCell cell = new PdfPCell();
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",
					fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph(
					"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",
					fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			String fecha = "";
			// A non-null year selects the monthly-close wording, e.g. " AL CIERRE MENSUAL DE
			// DICIEMBRE DE " followed by the year. Otherwise the start and end dates are used.
			if (eSC.getAnio() != null) {
				fecha = " AL CIERRE MENSUAL DE " + eSC.getMes() + " DE "
						+ eSC.getAnio();
			} else {
				fecha = " DEL " + eSC.getFechaIni() + " AL "
						+ eSC.getFechaFin();
			}
			titulo = new Paragraph("ESTADO PRESUPUESTAL CALENDARIZADO POR PARTIDA",
					fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			 // The statement fields are concatenated without separators, so any spacing must come
			 // from the values themselves.
			 String datoInforme = eSC.getRecurso() + fecha + "\n" + eSC.getDep()
					+ eSC.getNivel() + "\n" 
					+ eSC.getLea() + eSC.getProyecto()
					+ eSC.getActividad() + eSC.getPartida() + eSC.getConcepto()
					+ eSC.getCapitulo() + "\n\n\n";
			titulo = new Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e) {}
		return cell;
	}
	/**
	 * Se rellenan los datos a la tabla
	 */
	private void Contenido(Document document) {
		try {
			// The six columns hold the partida, the accumulated figures, and one column per
			// quarter. The relative widths 0.2 and five times 1.0 give the partida about 3.8% of
			// the width and each other column about 19.2%.
			PdfPTable table = new PdfPTable(6);
			String textoMes = "";
			// For the monthly case the header reads "Acumulado de Enero a" plus the month. For a
			// date range, the prefix "l " is appended directly to "Acumulado de" and the range
			// text is uppercased.
			if (eSC.getAnio() != null) {
				textoMes = " Enero a " + eSC.getMes();
			} else {
				textoMes = "l " + eSC.getFechaIni() + " al " + eSC.getFechaFin();
				textoMes = textoMes.toUpperCase();
			}
			int e = 4;
			float grayColor = 0.9f;
			float[] bG = { 0.5f, 0.2f };
			float[] widths = { .2f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
			table.setWidths(widths);
			table.setWidthPercentage(100);
			// The first row (the "Partida" cell plus the five-column header spanning the rest) is
			// repeated at the top of each page the table continues onto.
			table.setHeaderRows(1);
			PdfPCell cell = new PdfPCell();
			cell = new PdfPCell(new Paragraph("Partida", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(140, 33, 49));
			table.addCell(cell);
			// A four-caption strip (authorized, commitment, total, remaining) reused under the
			// accumulated column and under each quarter.
			PdfPTable tableEnc = new PdfPTable(4);
			cell = new PdfPCell(new Paragraph("Modificado Autorizado",
					fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(140, 33, 49));
			cell.setBorder(0);
			tableEnc.addCell(cell);
			cell = new PdfPCell(new Paragraph("Compromiso",fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(140, 33, 49));
			cell.setBorder(0);
			cell.setBorderWidthLeft(bG[0]);
			tableEnc.addCell(cell);
			cell = new PdfPCell(new Paragraph("Total",
					fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(140, 33, 49));
			cell.setBorder(0);
			cell.setBorderWidthLeft(bG[0]);
			tableEnc.addCell(cell);
			cell = new PdfPCell(new Paragraph("Por Ejercer",
					fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(140, 33, 49));
			cell.setBorder(0);
			cell.setBorderWidthLeft(bG[0]);
			tableEnc.addCell(cell);
			// Row one holds the accumulated caption and the month grid spanning four columns. Row
			// two holds five copies of the caption strip, one under each data column.
			PdfPTable enc1 = new PdfPTable(5);
			cell = new PdfPCell(new Paragraph("Acumulado de" + textoMes,
					fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(140, 33, 49));
			cell.setPaddingBottom(10);
			cell.setPaddingTop(10);
			enc1.addCell(cell);
			PdfPTable enc2 = new PdfPTable(4);
			// Each call adds one row of four month names. After three calls, column 1 reads Enero,
			// Febrero, Marzo; column 2 reads Abril, Mayo, Junio; and so on, so each column is one
			// quarter.
			enctable("Enero", "Abril", "Julio", "Octubre", 5, enc2);
			enctable("Febrero", "Mayo", "Agosto", "Noviembre", 5, enc2);
			enctable("Marzo", "Junio", "Septiembre", "Diciembre", 5, enc2);
			cell = new PdfPCell(enc2);
			cell.setColspan(4);
			enc1.addCell(cell);
			for (int i = 0; i < 5; i++) {
				cell = new PdfPCell(tableEnc);
				enc1.addCell(cell);
			}
			cell = new PdfPCell(enc1);
			cell.setColspan(5);
			table.addCell(cell);
			// partidas
			int contadorcito = 0;
			Iterator it = tableSC.iterator();
			while (it.hasNext()) {
				contadorcito++;
				EdoPtalSCVO tab = (EdoPtalSCVO) it.next();
				// Rows with estado above 0 use the 4 point font; all other rows use 5 points.
				int font = 3;
				if (tab.getEstado() > 0)
					font = 4;
				cell = new PdfPCell(new Paragraph(tab.getPartida(),
						fonts[font]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				// Borders are removed from the figures unless estado is 2, which draws every
				// figure boxed.
				boolean sinB = true;
				if (tab.getEstado() == 2)
					sinB = false;
				// Only estado 3 shades the partida cell. Figures for estado 3 and above use the
				// gray enctable1 cells.
				if (tab.getEstado() == 3)
					cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				enc1 = new PdfPTable(4);
				// The accumulated figures fill the second column as a single four-cell row.
				TableEdoPtalSCVOExt gen = tab.getDatoPExt();
				if (tab.getEstado() < 3)
					datable(gen.getModAutor(), gen.getComprometido(), gen.getTotal(),
							gen.getPorEjercer(), font, enc1, sinB);
				else
					enctable1(gen.getModAutor(), gen.getComprometido(), gen.getTotal(),
							gen.getPorEjercer(), font, enc1);
				cell = new PdfPCell(enc1);
				table.addCell(cell);
				enc1 = new PdfPTable(4);
				// Each monthly entry adds one four-figure row to enc1. Every third entry closes
				// enc1 into one quarter cell, so 12 entries fill the four quarter columns. Entries
				// after the last full group of three are not added to the table.
				Iterator it2 = tab.getTableDatosExt().iterator();
				int i =0;
				while (it2.hasNext()) {
				TableEdoPtalSCVOExt det = (TableEdoPtalSCVOExt) it2.next();
      		    if (tab.getEstado() < 3) {
    		    	datable(det.getModAutor(), det.getComprometido(), det.getTotal(),
                            det.getPorEjercer(), font, enc1, sinB);
  				}  else {
  					enctable1(det.getModAutor(), det.getComprometido(), det.getTotal(),
                            det.getPorEjercer(), font, enc1);
  				}
				i++;
				// cada tres meses se cierra una celda de la tabla
				if( i%3==0 ){
				cell = new PdfPCell(enc1);
				table.addCell(cell);
				enc1 = new PdfPTable(4);
				}
			}
		}
			// A full-width empty row with no border and no padding is added after all data rows.
			cell = new PdfPCell();
			cell.setColspan(6);
			cell.setPadding(0f);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);
			document.add(table);
		} catch (Exception e) {
			// Layout errors are wrapped and propagate out of createPdf, unlike the stamping
			// passes, which swallow their errors.
			throw new RuntimeException(e);
		}
	}
	/**
	 * Encabezado de la tabla 1 1
	 */
	private void enctable(String m1, String m2, String m3, String m4,
			int font, PdfPTable enc1) {
		// Adds exactly one row of four cells to a four-column table, on the dark red header
		// background.
		PdfPCell cell;
		float grayColor = 0.9f;
		float b = .1f;
		cell = new PdfPCell(new Paragraph(m1, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBackgroundColor(new Color(140, 33, 49));
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(m2, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBackgroundColor(new Color(140, 33, 49));
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(m3, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBackgroundColor(new Color(140, 33, 49));
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(m4, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBackgroundColor(new Color(140, 33, 49));
		enc1.addCell(cell);
	}
	/**
	 * Valores de la tabla con fondo gris
	 */
	private void enctable1(String m1, String m2, String m3, String m4,
			int font, PdfPTable enc1) {
		// Same four-cell row as enctable, but on a 0.9 gray background, for estado 3 and above.
		PdfPCell cell;
		float grayColor = 0.9f;
		float b = .2f;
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
	 * Tabla 1 Valores a tabla
	 */
	private void datable(String m1, String m2, String m3, String m4,
			int font, PdfPTable enc1, boolean bor) {
		// Every side starts at 0.2 points.
		PdfPCell cell;
		float b = .2f;
		float b2 = .2f;
		cell = new PdfPCell(new Paragraph(m1, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		// When bor is true, the first three cells keep only their right border, which leaves thin
		// dividers between the figures, and the fourth cell has no border at all.
		if (bor) {
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(m2, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor) {
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(m3, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor) {
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(m4, fonts[font]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor) {
			cell.setBorder(0);
		}
		enc1.addCell(cell);
	}
	/**
	 * para correr el archivo
	 */
	public static void main(String args[]) {
		// Builds one sample statement with a single partida row and renders it to a file.
		EdoPtalSCExtQR pdf = new EdoPtalSCExtQR();
		/*crea un objeto collection*/
		EdoPtalxDepVO objReportexDep = new EdoPtalxDepVO();
		EdoPtalVO sc = new EdoPtalVO();
		sc.setAnio("2012");
		sc.setMes("DICIEMBRE");
		sc.setActividad(2);
		sc.setProyecto("36");
		sc.setPartida(21101);
		sc.setCapitulo(21000);
		sc.setConcepto(0);
		sc.setLea("1");
		sc.setDep("K00000 - ABOGADO GENERAL");
		sc.setUsuario("USUARIO DE PRUEBA");
		sc.setFechaImp("05 / 10 / 2012");
		sc.setHoraImp("08:27 p.m.");
		EdoPtalSCVO tpart = new EdoPtalSCVO();
		tpart.setPartida("21101");
		tpart.setEstado(0);
		TableEdoPtalSCVOExt tsc = new TableEdoPtalSCVOExt();
		// Iterations 1 to 12 set the monthly figures (1200.00 each), and iteration 13 sets the
		// accumulated figures (48123.00).
		for(int i=1;i<=13;i++){
			if( i <13){
			tsc.setModAutor("1200.00");
			tsc.setComprometido("0.00");
			tsc.setTotal("0.00");
			tsc.setPorEjercer("1200.00");
			tpart.setTableDatosExt(tsc);
			}else{
				tsc.setModAutor("48123.00");
				tsc.setComprometido("0.00");
				tsc.setTotal("0.00");
				tsc.setPorEjercer("48123.00");
				tpart.setDatoPExt(tsc);
			}
		}
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		sc.setTabla(tpart);
		objReportexDep.setEdosPtales(sc);

		FooterHeaderVO fh = new FooterHeaderVO();
		fh.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		fh.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		fh.setTitTitulo1("ESTADO PRESUPUESTAL POR CAPITULO, CONCEPTO Y PARTIDA"); 
		String titulo2 ="RECURSO FEDERAL";
		fh.setTitTitulo2(titulo2 + " AL CIERRE MENSUAL DE " + "DICIEMBRE" + " DE "
		+ "2012");
		fh.setTitTitulo3("K00000 - ABOGADO GENERAL");
		fh.setEmpleadoImprimio("USUARIO DE PRUEBA");
		objReportexDep.setfhvo(fh);
		// Flag "0" selects the 50 point bottom margin and skips the signature pass.
		objReportexDep.setBanderaPie("0");
		// A non-empty legend makes getQRCode return an image, so the QR is drawn on every page.
		objReportexDep.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||"
				+ "FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Persona De Prueba||"
				+ "IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||"
				+ "cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		objReportexDep.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx"); 
		FileOutputStream fos;
		try {
			// Output goes to a fixed file path. createPdf errors are caught below and printed.
			fos = new FileOutputStream("d:\\formatoSaldosCalendar.pdf");

			System.out.println("Comenzar a crear pdf.");
			fos.write(pdf.createPdf(objReportexDep).toByteArray());

			System.out.println("Creando pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");

		} catch (IOException ioex) {
			ioex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
}
