/*
 * Renders the given InfoComprobanteFiscalDigital through FacturaPdfMultiPaginas and writes the
 * resulting bytes to a fixed local file path.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.FacturaPdfMultiPaginas;

import java.io.FileOutputStream;

public class GeneradorPdf
{
	/**
	 * The file is opened, and so created or truncated, before the PDF is built. Any exception is
	 * printed and swallowed, so the caller cannot tell whether the file was written.
	 */
	public void generaPdf(InfoComprobanteFiscalDigital info)
	{
		FileOutputStream fos = null;
		try 
		{
			fos = new FileOutputStream("C:\\ipn\\CFD_IPN_2011.pdf");
			FacturaPdfMultiPaginas cfd = new FacturaPdfMultiPaginas();
			fos.write(cfd.createPdf(info.getInstance()).toByteArray());
			fos.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
