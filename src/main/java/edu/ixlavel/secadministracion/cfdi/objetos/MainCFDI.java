/*
 * Builds one sample payroll invoice end to end from literal test values. It fills a CFDIdocument
 * with address, receiver, amount, tax and concept fields, and attaches a Nomina complement with
 * two perceptions and three deductions. It then passes the document to CFDI to write the pre-stamp
 * and stamped XML files, and renders a PDF with FacturaPdfNomina_v32. The CFDIdocument carries all
 * state between steps, so the order matters: the complement is added before CFDI is created, the
 * XML steps run before the PDF, and the image path is set before createPdf is called.
 */
package edu.ixlavel.secadministracion.cfdi.objetos;

import edu.ixlavel.secadministracion.cfdi.pdf.plantillas.FacturaPdfNomina_v32;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import mx.gob.sat.nomina.NominaDocument;

import org.apache.xmlbeans.XmlCalendar;

public class MainCFDI
{

    /**
     * args is not read; because main declares throws Exception, a failure in any step before the
     * PDF try block ends the run with that exception.
     */
    public static void main(String[] args) throws Exception
    {

        // CFDIdocument gathers every value the later XML and PDF steps use; it is the single
        // object passed both to CFDI and to createPdf.
        CFDIdocument comprobante = new CFDIdocument();

        // The E-suffixed fields set here are assigned again further down with the same values,
        // where setNombreE is also called.
        comprobante.setFolio("1");
        comprobante.setRfcE("AAA010101AAA");
        comprobante.setCalleE("AV. PRINCIPAL EMISOR");
        comprobante.setColoniaE("COL. PRIMERA");
        comprobante.setPaisE("MÉXICO");
        comprobante.setEstadoE("DISTRITO FEDERAL");
        comprobante.setCodigoPostalE("01000");
        comprobante.setMunicipioE("GUSTAVO A. MADERO");
        comprobante.setNoCertificado("00001000000104914474");

        comprobante.setFecha("2012");

        comprobante.setCalleExpEn("CALLE SUCURSAL");
        comprobante.setNoExteriorExpEn("100");
        comprobante.setCodigoPostalExpEn("02000");
        comprobante.setColoniaExpEn("COL. SEGUNDA");
        comprobante.setMunicipioExpEn("MIGUEL HIDALGO");
        comprobante.setEstadoExpEn("DISTRITO FEDERAL");
        comprobante.setPaisExpEn("MÉXICO");
        comprobante.setFolioIPN("F-J4000058");
        comprobante.setTipoDeComprobante("egreso");
        comprobante.setFormaDePago("Pago e una sola exhibicion");
        comprobante.setNumeroPago("1");
        comprobante.setTotalNumeroPagos("2");
        // Purchase figures are kept apart from the invoice totals below: subtotal 3316.00 plus IVA
        // 0 gives the total 3316.00.
        comprobante.setSubtotalCompra("3316.00");
        comprobante.setIvaCompra("0");
        comprobante.setTotalCompra("3316.00");
        comprobante.setCondicionesDePago("---");
        comprobante.setTipoDeDocumento("FACTURA");

        // Invoice amounts as text: subtotal 456.50 less discount 0.00 gives the total 456.50.
        comprobante.setSubTotal("456.50");
        comprobante.setDescuento("0.00");
        comprobante.setTotal("456.50");

        comprobante.setRfcR("AAA010101AAA");
        comprobante.setNombreR("RECEPTOR DE PRUEBA");
        comprobante.setCalleR("AV. RECEPTORA");
        comprobante.setNoInteriorR(" ");
        comprobante.setColoniaR("COL. TERCERA");
        comprobante.setCodigoPostalR("03000");
        comprobante.setLeyendaFactura("Esta factura contiene información de los recibos: O2G00468,O2G00469,O2G00470,O2G00471");
        comprobante.setLocalidadR("GUSTAVO A. MADERO");
        comprobante.setMunicipioR("DISTRITO FEDERAL");
        comprobante.setFechaExpedicion("LUNES, ABRIL 16, 2012 19:56:59 HRS.");
        comprobante.setPaisR("MÉXICO");

       // setImpuestoTraslado runs before addImpuestos, and setConcepto runs before addConceptos
       // further down; both use this set-then-add order.
       comprobante.setImpuestosTrasladadosUno("100");
       comprobante.setImpuestoTraslado("IVA", "16", "10", 0);
       comprobante.addImpuestos();
       comprobante.setTotalImpuestoTrasladado("160");

        comprobante.setFechaCertificacion("2012-04-16T19:56:59");
        comprobante.setObservaciones(" ");
        comprobante.setMoneda("MXN");
        comprobante.setSelloSAT("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/yoP7SgxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=");
        comprobante.setSelloCFDI("DmainmfL5c7iwnUv7+tVsXeznFkiyySHRVpALiMkCcgATWeCoVvlCg1gbqSe486P7f+BZcQo1EV3P+7gPDFsuhzdIUNLi8uYYxbZymGdhpf0ZGUumXvdLlbtX2G3vOvJ5sVycViKjblOEaINbjomHtVWFbFRXNKWOJxPZsfWmnU=");
        comprobante.setFolioFiscal("116371e4-928f-470a-9176-f603d46ac059");
        comprobante.setVersionTimbre("1.0");
        comprobante.setNoCertificadoSAT("00001000000102993929");
        comprobante.setTotalNumeroPagos("2");
        comprobante.setObservaciones(" ");

        comprobante.setNoIvas(2);
        comprobante.setNumCtaPago(" ");
        comprobante.setLugarExpedicion("AV. RECEPTORA");
        comprobante.setMetodoPago("EFECTIVO, CHEQUE,EFECTIVO, TRANSFERENCIA");

        comprobante.setFolioFiscalOrig("1b2954b6-7168-49b1-9df1-47c81e639bcb");
                comprobante.setFechaFolioFiscalOrig("2011-12-27T17:54:53");
        comprobante.setConcepto("1", "NO APLICA", "NOMINA", "100","100", 0);
        comprobante.addConceptos();
        comprobante.setRegimenFiscal("PERSONA MORAL CON FINES NO LUCRATIVOS");
                comprobante.setRfcE("AAA010101AAA");
        comprobante.setNombreE("EMISOR DE PRUEBA");
        comprobante.setCalleE("AV. PRINCIPAL EMISOR");
        comprobante.setColoniaE("COL. PRIMERA");
        comprobante.setMunicipioE("GUSTAVO A. MADERO");
        comprobante.setEstadoE("DISTRITO FEDERAL");
        comprobante.setPaisE("MÉXICO");
        comprobante.setCodigoPostalE("01000");



            // The payroll node is obtained from comprobante instead of being built on its own, and
            // every field below is set on this one object before addComplementoNomina runs.
            NominaDocument.Nomina        nomina;
            nomina = comprobante.crearNomina();
            nomina.setVersion("1.1");
            nomina.setRegistroPatronal("A0000000000");
            nomina.setNumEmpleado("07641");
            nomina.setCURP("AAAA000000HDFAAA00");
            nomina.setTipoRegimen(1);
            nomina.setNumSeguridadSocial("00000000000");
            // The payment date and the payroll period are required, and the PDF prints them; the
            // start-of-employment date is passed as null here.
            nomina.setFechaPago(new XmlCalendar("2012-04-15"));
            nomina.setFechaInicialPago(new XmlCalendar("2012-04-01"));
            nomina.setFechaFinalPago(new XmlCalendar("2012-04-15"));
            // Fifteen paid days match the payroll period above when counted inclusively, from its
            // first day through the fifteenth.
            nomina.setNumDiasPagados(new BigDecimal("15.00"));
            nomina.setDepartamento("SISTEMAS");
            nomina.setCLABE("000000000000000000");
            nomina.setBanco("014");
            nomina.setFechaInicioRelLaboral(null);
            nomina.setAntiguedad(1);
            nomina.setPuesto("Programador");
            nomina.setTipoContrato("Contrato");
            nomina.setTipoJornada("Jornada");
            nomina.setPeriodicidadPago("Quincenal");
            nomina.setSalarioBaseCotApor(new BigDecimal("268.50"));
            nomina.setRiesgoPuesto(3);
            nomina.setSalarioDiarioIntegrado(new BigDecimal("332.18"));


            // Sized for exactly the two perceptions created below; each slot holds the object
            // addNewPercepcion returned and is filled before setPercepcionArray receives the
            // array.
            NominaDocument.Nomina.Percepciones.Percepcion[] PercecionesArray = new NominaDocument.Nomina.Percepciones.Percepcion[2];
            NominaDocument.Nomina.Percepciones percepciones = nomina.addNewPercepciones();
            // Group totals are literals; nothing here sums the individual entries into them.
            percepciones.setTotalGravado(new BigDecimal("100"));
            percepciones.setTotalExento(new BigDecimal("120"));

            NominaDocument.Nomina.Percepciones.Percepcion perce1 = percepciones.addNewPercepcion();
            perce1.setClave("101101");
            perce1.setTipoPercepcion("001");
            perce1.setConcepto("SUELDO");
            perce1.setImporteGravado(new BigDecimal("4027.50"));
            perce1.setImporteExento(new BigDecimal("40.50"));
            PercecionesArray[0] = perce1;

            NominaDocument.Nomina.Percepciones.Percepcion perce2 = percepciones.addNewPercepcion();
            perce2.setClave("101101");
            perce2.setConcepto("DESC POR HORAS");
            // Negative amounts are accepted; BigDecimal keeps the sign and the two-decimal scale
            // given in the string.
            perce2.setImporteGravado(new BigDecimal("-7.27"));
            // Exempt amount of the second perception.
            perce2.setImporteExento(new BigDecimal("40.50"));
            PercecionesArray[1] = perce2;//2da percepcion
            percepciones.setPercepcionArray(PercecionesArray);

            nomina.setPercepciones(percepciones);


            // Three slots, filled in order 0, 1 and 2 by the deductions below before
            // setDeduccionArray receives the array.
            NominaDocument.Nomina.Deducciones.Deduccion[] DeduccionArray = new NominaDocument.Nomina.Deducciones.Deduccion[3];
            NominaDocument.Nomina.Deducciones deducciones = nomina.addNewDeducciones();

            NominaDocument.Nomina.Deducciones.Deduccion deduc1 = deducciones.addNewDeduccion();
            deduc1.setClave("500");
            deduc1.setConcepto("I.S.R.");
            deduc1.setImporteGravado(new BigDecimal("346.80"));
            deduc1.setImporteExento(new BigDecimal("346.80"));
            DeduccionArray[0] = deduc1;

            NominaDocument.Nomina.Deducciones.Deduccion deduc2 = deducciones.addNewDeduccion();
            deduc2.setClave("501");
            deduc2.setConcepto("I.M.S.S.");
            deduc2.setImporteGravado(new BigDecimal("126.62"));
            // Exempt amount of the second deduction; the third deduction sets its own below.
            deduc2.setImporteExento(new BigDecimal("346.80"));
            DeduccionArray[1] = deduc2;

            NominaDocument.Nomina.Deducciones.Deduccion deduc3 = deducciones.addNewDeduccion();
            deduc3.setClave("526");
            deduc3.setConcepto("DESCUENTO INFONAVIT (CASAS)");
            deduc3.setImporteGravado(new BigDecimal("1257.57"));
            deduc3.setImporteExento(new BigDecimal("346.80"));
            DeduccionArray[2] = deduc3;

            deducciones.setDeduccionArray(DeduccionArray);
            nomina.setDeducciones(deducciones);


            // Called only after the payroll node is complete, with both its perception and
            // deduction lists attached.
            comprobante.addComplementoNomina();

        // Stand-alone formatting check that does not touch the document: pattern #.## keeps at
        // most two decimals and uses no grouping, so 756565694.4683954 prints as 756565694.47.
        double numero = 7.565656944683954E08;
        DecimalFormat df = new DecimalFormat("#.##");
        System.out.println(df.format(numero));

           // Built after the complement is added, from the same comprobante object that the PDF
           // step uses later.
           CFDI documentoCFDI = new CFDI(comprobante);
           // Prints the payroll XML to standard output before any file is written.
           System.out.println(comprobante.getNomina().xmlText());
           // fillPreCFDINomina writes the sealed pre-stamp XML; fillTimbre adds the stamp to the
           // Complemento and writes the final XML (D:\ACMECFDI.xml); agregarComplementos then
           // splices its argument into the preCFDI text.
           documentoCFDI.fillPreCFDINomina("C:\\Nomina\\pruebapruebaPRE.xml");
           documentoCFDI.fillTimbre("");
           comprobante.agregarComplementos("C:\\Nomina\\pruebaprueba.xml");
           // The image path is stored before the PDF is created below.
           comprobante.setRutaImagenCodigo("D:\\codigoQR.png");
           FileOutputStream fos = null;
           // Opened outside the try block, so a failure to open the file propagates out of main
           // instead of reaching the catch.
           fos = new FileOutputStream("C:\\Nomina\\NOMINA_PRUEBA.pdf");
           FacturaPdfNomina_v32 pdf = new FacturaPdfNomina_v32();
           try {
               System.out.println("Comenzar a crear pdf.");
               // createPdf returns the whole PDF in memory; toByteArray copies it into one array,
               // which is written in a single call.
               fos.write(pdf.createPdf(comprobante).toByteArray());
               System.out.println("Creado pdf.");
               fos.close();
               System.out.println("Cerrando pdf.");
           } catch (Exception e) {
               e.printStackTrace();
           }

    }

}
