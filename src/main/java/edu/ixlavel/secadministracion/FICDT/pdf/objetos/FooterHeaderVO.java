/*
 * Holds header and footer data for a report: three EmpleadoVO objects, five title strings, the
 * name of who printed it and a banderaDigito string. The no-argument constructor fills every field
 * with a new EmpleadoVO or an empty string, so no getter returns null on a fresh object. The
 * ten-argument constructor stores whatever it is given, nulls included. GenericoContaVO creates
 * one of these by default.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

public class FooterHeaderVO 
{
        /**
         * The fields have package access, so other classes in this package can read or change them
         * directly, bypassing the accessors.
         */
        EmpleadoVO elabora;
        EmpleadoVO reviso;
        EmpleadoVO  empVO;
        String titSecretaria;
        String titDireccion;
        String titTitulo1;
        String titTitulo2;
        String titTitulo3;
        String empImprimio;
        String banderaDigito;
        /**
         * This accessor pair is named Elaboro but reads and writes the field elabora.
         */
        public EmpleadoVO getElaboro()
        {
            return elabora;
        }

        public void setElaboro(EmpleadoVO elaboro)
        {
            this.elabora = elaboro;
        }

        public EmpleadoVO getReviso()
        {
            return reviso;
        }

        public void setReviso(EmpleadoVO reviso)
        {
            this.reviso = reviso;
        }

        public EmpleadoVO getEmpVO()
        {
            return empVO;
        }

        public void setEmpVO(EmpleadoVO vo)
        {
            this.empVO = vo;
        }
        
        /**
         * empImprimio is exposed through accessors named EmpleadoImprimio.
         */
        public String getEmpleadoImprimio()
        {
            return empImprimio;
        }

        public void setEmpleadoImprimio(String empImprimio)
        {
            this.empImprimio = empImprimio;
        }

        public String getBanderaDigito(){
            return this.banderaDigito;
        }

        public String getTitSecretaria()
        {
            return titSecretaria;
        }

        public String getTitDireccion()
        {
            return titDireccion;
        }

        public String getTitTitulo1()
        {
            return titTitulo1;
        }

        public String getTitTitulo2()
        {
            return titTitulo2;
        }

        public String getTitTitulo3()
        {
            return titTitulo3;
        }

        public void setBanderaDigito(String banderaDigito){
            this.banderaDigito=banderaDigito;
        }
        public void setTitSecretaria(String titSecretaria)
        {
            this.titSecretaria = titSecretaria;
        }

        public void setTitDireccion(String titDireccion)
        {
            this.titDireccion = titDireccion;
        }

        public void setTitTitulo1(String titTitulo1){
            this.titTitulo1 = titTitulo1;
        }

        public void setTitTitulo2(String titTitulo2){
            this.titTitulo2 = titTitulo2;
        }
        public void setTitTitulo3(String titTitulo3){
            this.titTitulo3 = titTitulo3;
        }
        /**
         * Each EmpleadoVO is a separate new instance, so changing one does not affect the other
         * two.
         */
        public FooterHeaderVO(){
            this.elabora = new EmpleadoVO();
            this.reviso = new EmpleadoVO();
            this.empVO = new EmpleadoVO();
            this.titSecretaria = "";
            this.titDireccion = "";
            this.titTitulo1 = "";
            this.titTitulo2 = "";
            this.titTitulo3 = "";
            this.empImprimio = "";
            this.banderaDigito="";
        }
        /**
         * Arguments map by position, with titDirec going to titDireccion and bandD to
         * banderaDigito. Nothing is checked, and the EmpleadoVO references stay shared with the
         * caller.
         */
        public FooterHeaderVO(EmpleadoVO elaboro,EmpleadoVO reviso,EmpleadoVO empVO,
         String titSecretaria, String titDirec,String titTitulo1,String titTitulo2, String titTitulo3,String empImprimio, String bandD)
        {
            this.elabora  = elaboro;
            this.reviso   = reviso;
            this.empVO    = empVO;
            this.titSecretaria = titSecretaria;
            this.titDireccion  = titDirec;
            this.titTitulo1    = titTitulo1;
            this.titTitulo2    = titTitulo2;
            this.titTitulo3    = titTitulo3;
            this.empImprimio = empImprimio;
            this.banderaDigito=bandD;
        }

}
