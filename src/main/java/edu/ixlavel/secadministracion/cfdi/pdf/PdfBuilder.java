/*
 * Contract for turning any data object into a PDF held in memory.
 */
package edu.ixlavel.secadministracion.cfdi.pdf;

import java.io.ByteArrayOutputStream;

public interface PdfBuilder
{
	ByteArrayOutputStream createPdf (Object data) throws Exception;
}
