/*
 * Declares a PDF builder that is also an iText page-event helper, holding a DatosEntrada reference
 * and a static font array shared by all instances. As written, the constructor and every method
 * throw java.lang.Error as soon as they are entered. This includes createPdf, main and the static
 * font, table and QR-image helpers. So no instance can be created and no document, table or image
 * is ever returned.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Extending PdfPageEventHelper lets an instance be registered as a page-event listener on a
 * PdfWriter. Implementing PdfBuilder lets callers request a PDF through createPdf.
 */
public class PlantillaV extends PdfPageEventHelper implements PdfBuilder{

	private DatosEntrada ori;
	private static Font[] fonts;
	public PlantillaV(){
		throw new Error("Unresolved compilation problems: \n"
				+ "	DatosEntrada cannot be resolved to a type\n"
				+ "	DatosEntrada cannot be resolved to a type\n"
				+ "	DatosEntrada cannot be resolved to a type\n"
				+ "	DatosEntrada cannot be resolved to a type\n"
				+ "	DatosEntrada cannot be resolved to a type\n"
				+ "	DatosEntrada cannot be resolved to a type\n"
				+ "	DatosEntrada cannot be resolved to a type\n");
	}
	/**fuentes para pdf*/
	private static void Fuentes()
	{
		throw new Error("Unresolved compilation problem: \n"			
				);
	}
	/**Propiedades especiales del Pdf.*/
	private void pagina(ByteArrayOutputStream baos){
		throw new Error("Unresolved compilation problems: \n"			
				+ "	DatosEntrada cannot be resolved to a type\n"			
				+ "	DatosEntrada cannot be resolved to a type\n"
				);
	}
	/**
	 * Part of the PdfBuilder contract that callers use to turn an input object into PDF bytes;
	 * here it throws before reading o.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object o) throws Exception {
		throw new Error("Unresolved compilation problems: \n"			
				+ "	DatosEntrada cannot be resolved to a type\n"			
				+ "	DatosEntrada cannot be resolved to a type\n"
		);
	}
	public static void main(String[] args) throws MalformedURLException,
	IOException, DocumentException {
		throw new Error("Unresolved compilation problems: \n"			
				+ "	DatosEntrada cannot be resolved to a type\n"			
				+ "	DatosEntrada cannot be resolved to a type\n"
				);
	}
	private static void pintaTablaDats(Document document)
	{
		throw new Error("Unresolved compilation problem: \n"			
				);
		
	}
	/*Tabla principal de datos del reporte*/
	private static PdfPTable pintaDatosRenglones()
	{
		throw new Error("Unresolved compilation problem: \n"			
		);
	}
	public static Image getQRCode(String textoQR) {
		throw new Error("Unresolved compilation problem: \n"			
		);
	}
}
