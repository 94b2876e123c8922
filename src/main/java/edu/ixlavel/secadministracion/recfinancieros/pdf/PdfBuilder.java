/*
 * Contract for turning an untyped query-result object into PDF bytes held in memory.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf;

import java.io.ByteArrayOutputStream;

public interface PdfBuilder {
    /**
     * Declares java.lang.Exception, so callers must catch or rethrow any exception.
     */
    public ByteArrayOutputStream createPdf(Object resultadosDeConsulta) throws java.lang.Exception;
}
