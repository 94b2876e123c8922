package edu.ixlavel.secadministracion.cfdi.objetos;

import org.apache.xmlbeans.XmlCursor;

/**
 * Sellado y timbrado del CFDI de nomina (CFDIdocument): el mismo papel que CFDIFideicomiso tiene
 * para CFDIdocumentFideicomiso, con el mismo certificado, la misma llave y la misma XSLT.
 */
public class CFDI extends CFDIFideicomiso {

		/**
		 * Encapsulacion del documento XML del comprobante de nomina.
		 */
		private CFDIdocument cfdiDocument = null;

		/**
		 * Constructor con el comprobante y el timbre del documento de nomina.
		 * 
		 * @param cfdiDocument CFDIdocument
		 */
		public CFDI(CFDIdocument cfdiDocument) {
			super(cfdiDocument.getComprobanteDocument());
			this.cfdiDocument = cfdiDocument;

			// super gets only the comprobante. The inherited timbreDocument and timbre are taken
			// here from the nomina document, so super.fillTimbre and the copy below work on the
			// nomina's timbre.
			timbreDocument = cfdiDocument.getTimbreDocument();
			timbre = timbreDocument.getTimbreFiscalDigital();
		}

		/**
		 * Llena el certificado y el sello digital, asigna el preCFDI al documento y guarda el XML
		 * sin timbre en la ruta indicada.
		 * 
		 * @param rutaArchivo String
		 */
		public void fillPreCFDINomina(String rutaArchivo) {
			try {
				// The certificate is filled before the seal. The preCFDI is read only after both,
				// so the stored XML holds them.
				fillCertificado();

				fillSelloDigital();

				cfdiDocument.setPreCFDI(getXMLEncodingNoXmlDecl("ISO-8859-1"));

				saveCFDI(rutaArchivo);

			} catch (Exception ex) {
				// Every checked failure leaves as an unchecked exception with the original as its
				// cause, so callers need no throws clause.
				throw new RuntimeException(ex);
			}
		}

		/**
		 * Llena el timbre, lo agrega al Complemento del comprobante (tras la nomina) y guarda el
		 * CFDI timbrado.
		 * 
		 * @param xmlTimbre String
		 */
		public void fillTimbre(String xmlTimbre) {
			super.fillTimbre(xmlTimbre);

			// toEndToken puts the cursor just before Complemento's closing tag, so the timbre is
			// copied in as its last child. Complemento must already exist here.
			XmlCursor destino = comprobante.getComplemento().newCursor();
			destino.toEndToken();
			XmlCursor origen = timbre.newCursor();
			origen.copyXml(destino);
			// Both cursors are disposed once the copy is done, so XmlBeans can release them.
			origen.dispose();
			destino.dispose();

			saveCFDI();
		}
}
