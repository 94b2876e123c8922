/*
 * Builds a sample volante by hand, prints its fields to the console, then renders it with
 * FormatoVolante and writes the bytes to a fixed file path. The volante type (1 or 2) decides two
 * things: the title set on the RelacionVolanteVO, and whether the rejection reason or the
 * observations are printed. The marca de agua flag is set to 1 before rendering.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionVolanteVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.VolanteVO;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class DemoVolante {

  public static void main(String[] args) throws FileNotFoundException {
    VolanteVO volante = new VolanteVO();

    // Cambiar aqui el tipo de volante
    // 1 para rechazo
    // 2 para autorizar
    volante.setTipoVolante(2);


    volante.setFolio("folio");
    volante.setFechaEntrada("07/10/2010");
    volante.setBeneficiario("Laura P\u00e9rez Ortiz");
    volante.setTipoTramite("tipoTramite");
    volante.setMotivoRechazo("motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo motivoRechazo");
    // Only type 2 prints the observations; type 1 prints the rejection reason instead.
    volante.setObservaciones("Aceptado para tramite");

    RelacionVolanteVO objeto = new RelacionVolanteVO();

    // padre
    objeto.setTituloIPN("INSTITUTO POLITÉCNICO NACIONAL");
    objeto.setSecretaria("SECRETARÍA DE GESTIÓN ESTRATÉGICA");
    objeto.setFirmaDeptoEjercicio("Departamento del ejercicio");
    objeto.setFirmaAreaResponsable("Firma del area responsable");

    //1- con marca
    objeto.setMarcaAgua(1);

    // volante
    objeto.setVolante(volante);

    // Any type other than 1 or 2 leaves the title unset, and neither printing branch below runs.
    if(objeto.getVolante().getTipoVolante() == 1) {
      objeto.setTituloVolante("VOLANTE DE RECHAZO");
    } else if(objeto.getVolante().getTipoVolante() == 2) {
      objeto.setTituloVolante("VOLANTE DE ACEPTACIÓN");
    }
    

    System.out.println(objeto.getTituloIPN());
    System.out.println(objeto.getSecretaria());
    // Both branches print the same fields except the last one: the rejection reason for type 1,
    // the observations for type 2.
    if(objeto.getVolante().getTipoVolante() == 1) {
      System.out.println(objeto.getTituloVolante());
      System.out.println(objeto.getVolante().getFolio());
      System.out.println(objeto.getVolante().getFechaEntrada());
      System.out.println(objeto.getVolante().getBeneficiario());
      System.out.println(objeto.getVolante().getTipoTramite());
      System.out.println(objeto.getVolante().getMotivoRechazo());
    } else if(objeto.getVolante().getTipoVolante() == 2) {
      System.out.println(objeto.getTituloVolante());
      System.out.println(objeto.getVolante().getFolio());
      System.out.println(objeto.getVolante().getFechaEntrada());
      System.out.println(objeto.getVolante().getBeneficiario());
      System.out.println(objeto.getVolante().getTipoTramite());
      System.out.println(objeto.getVolante().getObservaciones());
    }    
    System.out.println(objeto.getFirmaDeptoEjercicio());
    System.out.println(objeto.getFirmaAreaResponsable());

    try {

      FileOutputStream fos = null;

      // Escribimos el informe en bruto en disco.
      fos = new FileOutputStream("c:\\FormatoVolante.pdf");

      // Creamos el objeto PDF.
      FormatoVolante reporte1 = new FormatoVolante();
      System.out.println("Comenzar a crear pdf.");
      // createPdf builds the entire document in memory; its bytes are written to the file in one
      // call.
      fos.write(reporte1.createPdf(objeto).toByteArray());
      System.out.println("Creado pdf.");

      //CERRAR
      fos.close();

      System.out.println("Cerrando pdf.");
      

    } catch (Exception e) {
      // Any failure, from opening the file, rendering or writing, is reported only as a console
      // message, and main still returns normally.
      System.out.println("Error en el método main. " + e.getMessage());
    }
    
  }

}
