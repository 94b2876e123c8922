/*
 * Builds a payroll complement element (NominaDocument.Nomina) from string and int inputs, then
 * reads it back as formatted dates and totals. Header setters write straight into the element.
 * Each list (percepciones, deducciones, incapacidades, horas extra) follows the same sequence:
 * create its container, size a Java array, fill the slots by position, then call the
 * agregar/agrega method that copies the array into the container. setCadenaOriginal runs an XSLT
 * over the element's XML text and keeps the result. The read methods walk the element's arrays,
 * add each entry's gravado and exento amounts, and format the sums with DecimalFormat.
 */
package edu.ixlavel.secadministracion.cfdi.objetos;

import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import mx.gob.sat.nomina.NominaDocument;

import org.apache.xmlbeans.XmlCalendar;

public class ComplementoNomina 
{      
    /**
     * Every setter writes into this element. After the no-arg constructor it stays null until
     * setNomina is called, so any setter called before that throws NullPointerException.
     */
    private NominaDocument.Nomina nomina;
    private CFDIdocument comprobante;
   
    private NominaDocument.Nomina.Percepciones percepciones;
    /**
     * Filled by setPercepcion at the given position. Its length comes from setNumeroPercepciones,
     * and agregarPercepciones writes it into the container.
     */
    private NominaDocument.Nomina.Percepciones.Percepcion[] PercecionesArray;
    
    private NominaDocument.Nomina.Deducciones deducciones;
    private NominaDocument.Nomina.Deducciones.Deduccion[] DeduccionesArray;
    
    private NominaDocument.Nomina.Incapacidades incapacidades;
    private NominaDocument.Nomina.Incapacidades.Incapacidad[] IncapacidadArray;
    
    private NominaDocument.Nomina.HorasExtras horasExtras;
    private NominaDocument.Nomina.HorasExtras.HorasExtra[] horasExtraArray;
    
    /**
     * Receives the XSLT output produced by setCadenaOriginal.
     */
    private String cadenaOrigial;
    private Resources resources = Resources.getInstance(); 
    
    /**
     * -1 means the count is not known yet. The getSize methods then read it from the element and
     * cache it, and the setNumero methods overwrite it with the declared count.
     */
    private int sizeDeduccion = -1;
    private int sizePercepcion = -1;
    
    /**
     * These totals are stored only as strings on this object; none of the setters shown here
     * writes them into the nomina element.
     */
    private String totalPercepciones = null;
    private String totalDeducciones = null;
    
    public ComplementoNomina() {}
    
    public ComplementoNomina(CFDIdocument comprobante)
    {
        this.comprobante = comprobante;
        // The element is obtained from the comprobante, so everything set here ends up in that
        // document's XML.
        this.nomina = comprobante.crearNomina();
    }
    
    public void setTotalPercepciones(String totalPercepciones){
        this.totalPercepciones = totalPercepciones;
    } 
    
    public String getTotalPercepciones(){
        return this.totalPercepciones;
    } 
    
    public void setTotalDeducciones(String totalDeducciones){
        this.totalDeducciones = totalDeducciones;
    } 
    
    public String getTotalDeducciones(){
        return this.totalDeducciones;
    } 
    
    public void setNomina(NominaDocument.Nomina nomina)
    {
        this.nomina = nomina;
    }
    
    public void setVersion(String version)
    {
        this.nomina.setVersion(version);
    }
    
    public void setRegistroPatronal(String regPatronal)
    {
        this.nomina.setRegistroPatronal(regPatronal);
    }
    
    public void setNumeroEmpleado(String numEmpleado)
    {
        this.nomina.setNumEmpleado(numEmpleado);
    }
    
    public void setCURP(String curp)
    {
        this.nomina.setCURP(curp);
    }
    
    public void setTipoRegimen(int tipoRegimen)
    {
        this.nomina.setTipoRegimen(tipoRegimen);
    }
    
    public void setNumSeguridadSocial(String numSegSocial)
    {
        this.nomina.setNumSeguridadSocial(numSegSocial);
    }
    
    
    /**
     * The text is parsed by XmlCalendar, which reads XML Schema date text (year-month-day with
     * dashes), and the resulting Calendar is stored as FechaPago.
     */
    public void setFechaPago(String fechaPagoString) throws Exception
    {
        Calendar fechaPago = new XmlCalendar(fechaPagoString);
        
        if(!fechaPagoString.isEmpty() && fechaPagoString != null)
            this.nomina.setFechaPago(fechaPago);
        else
            throw new Exception("Fecha vacio o null");
    } 
       
    
    public void setFechaInicialPago(String fechaIniPago) throws Exception
    {
        Calendar fechaInicialPago = new XmlCalendar(fechaIniPago);
        
        if(!fechaIniPago.isEmpty() && fechaIniPago != null)
            this.nomina.setFechaInicialPago(fechaInicialPago);
        else
            throw new Exception("Fecha vacio o null");
    }
    
    
    public void setFechaFinalPago(String fechaFinPago) throws Exception
    {
        Calendar fechaFinalPago = new XmlCalendar(fechaFinPago);
        
        if(!fechaFinPago.isEmpty() && fechaFinPago != null)
            this.nomina.setFechaFinalPago(fechaFinalPago);
        else
            throw new Exception("Fecha vacio o null");
        
    }
    
    /**
     * new BigDecimal accepts text such as "15" or "15.5" and keeps its scale. Text such as "15
     * dias" throws NumberFormatException.
     */
    public void setNumDiasPagados(String numDiasPagados)
    {
        this.nomina.setNumDiasPagados(new BigDecimal(numDiasPagados));
    }
     
    public void setDepartamento(String departamento)
    {
        this.nomina.setDepartamento(departamento);
    }
        
    public void setClabe(String clabe) 
    {
        this.nomina.setCLABE(clabe);
    }
        
    public void setBanco(String banco)
    {
        this.nomina.setBanco(banco);
    }
    
    public void setFechaInicioRelLaboral(String fechaIniRelLab) throws Exception
    {
        Calendar fechaIniRelLaboral = new XmlCalendar(fechaIniRelLab);
        if(!fechaIniRelLab.isEmpty() && fechaIniRelLab != null)
            this.nomina.setFechaInicioRelLaboral(fechaIniRelLaboral);
        else
            throw new Exception("Fecha vacio o null");
        
    }
    
    public void setAntiguedad(int antiguedad)
    {
        this.nomina.setAntiguedad(antiguedad);
    }
    
    public void setPuesto(String puesto)
    {      
        this.nomina.setPuesto(puesto);
    }
    
    public void setTipoContrato(String tipoContrato)
    {
        this.nomina.setTipoContrato(tipoContrato);
    }
           
    public void setTipoJornada(String jornada) 
    {
        this.nomina.setTipoJornada(jornada);
    }
        
    public void setPeriodicidadDePago(String periodicidadPago) 
    {
        this.nomina.setPeriodicidadPago(periodicidadPago);
    }
        
    public void setSalarioBaseCotApor(String salarioBaseCotApor) 
    {
        this.nomina.setSalarioBaseCotApor(new BigDecimal(salarioBaseCotApor));
    }
        
    /**
     * Only the five exact labels map to the values 1 to 5. Any other text, such as "clase i",
     * leaves RiesgoPuesto unchanged, and a null argument throws NullPointerException at equals.
     */
    public void setRiesgoPuesto(String riesgoPuesto) 
    {      
        if(riesgoPuesto.equals("Clase I"))
            this.nomina.setRiesgoPuesto(1);
        else if(riesgoPuesto.equals("Clase II"))     
            this.nomina.setRiesgoPuesto(2);
        else if(riesgoPuesto.equals("Clase III"))      
            this.nomina.setRiesgoPuesto(3);        
        else if(riesgoPuesto.equals("Clase IV"))     
            this.nomina.setRiesgoPuesto(4);
        else if(riesgoPuesto.equals("Clase V"))    
            this.nomina.setRiesgoPuesto(5);
    }
    
    public void setSalarioDiarioIntegrado(String salarioDiario) 
    {
        this.nomina.setSalarioDiarioIntegrado(new BigDecimal(salarioDiario));
    }
    
    /**
     * Each of these add helpers appends a new, empty container to nomina and returns it.
     */
    public NominaDocument.Nomina.Percepciones addNewPercepciones()
    {
        return this.nomina.addNewPercepciones();
    }
    
    public NominaDocument.Nomina.Deducciones addNewDeducciones()
    {
        return this.nomina.addNewDeducciones();
    }
    
    public NominaDocument.Nomina.Incapacidades addNewIncapacidades() 
    {
        return this.nomina.addNewIncapacidades();
    }
    
    public NominaDocument.Nomina.HorasExtras addNewHorasExtra()
    {
        return this.nomina.addNewHorasExtras();
    }
    
    public void setPercepciones(String totalGravado, String totalExento)
    {
        // The container is kept in a field so that setPercepcion can later append entries to the
        // same container.
        this.percepciones = this.addNewPercepciones();
       
        this.percepciones.setTotalExento(new BigDecimal(totalExento));
        this.percepciones.setTotalGravado(new BigDecimal(totalGravado));
       
       
        // Assigns the same container that was just added, so nomina holds this one with both
        // totals set.
        this.nomina.setPercepciones(this.percepciones);
    }
    
    public void setDeducciones(String totalGravado, String totalExento)
    {
        this.deducciones = this.addNewDeducciones();    
        
        this.deducciones.setTotalExento(new BigDecimal(totalExento));
        this.deducciones.setTotalGravado(new BigDecimal(totalGravado));
        
        this.nomina.setDeducciones(this.deducciones); 
    }
    
    /**
     * The count fixes the valid posicion range for setPercepcion (0 to n-1). It is also copied
     * into sizePercepcion, so getSizePercepciones returns it without reading the XML.
     */
    public void setNumeroPercepciones(int numPercepciones)
    {
        this.sizePercepcion = numPercepciones;
        this.PercecionesArray = new NominaDocument.Nomina.Percepciones.Percepcion[numPercepciones];   
    }
    
    public void setNumeroDeducicones(int numDeduccines)
    {
        this.sizeDeduccion = numDeduccines;
        this.DeduccionesArray =  new NominaDocument.Nomina.Deducciones.Deduccion[numDeduccines];
    }
    
    /**
     * Call setDeducciones and setNumeroDeducicones first. Otherwise the container or the array is
     * null and a NullPointerException follows. The entry is appended to the container and also
     * stored at posicion.
     */
    public void setDeduccion(String tipoDeduccion, String clave, 
            String concepto, String importeGravado, String importeExento, int posicion)
    {
        NominaDocument.Nomina.Deducciones.Deduccion nuevaDeduccion = this.deducciones.addNewDeduccion();  
        
        nuevaDeduccion.setTipoDeduccion(tipoDeduccion);
        nuevaDeduccion.setClave(clave);
        nuevaDeduccion.setConcepto(concepto);
        nuevaDeduccion.setImporteGravado(new BigDecimal(importeGravado));
        nuevaDeduccion.setImporteExento(new BigDecimal(importeExento));
        // A posicion outside the array throws ArrayIndexOutOfBoundsException after the entry has
        // already been appended to the container.
        this.DeduccionesArray[posicion] = nuevaDeduccion;
    }
    
    /**
     * Needs setPercepciones and setNumeroPercepciones beforehand, in the same way as setDeduccion.
     */
    public void setPercepcion(String tipoPercepcion, String clave, String concepto,
                                String importeGravado, String importeExento, int posicion)
    {
        NominaDocument.Nomina.Percepciones.Percepcion nuevaPercepcion = 
                                            this.percepciones.addNewPercepcion();
        
        nuevaPercepcion.setTipoPercepcion(tipoPercepcion);
        nuevaPercepcion.setClave(clave);
        nuevaPercepcion.setConcepto(concepto);
        nuevaPercepcion.setImporteGravado(new BigDecimal(importeGravado));
        nuevaPercepcion.setImporteExento(new BigDecimal(importeExento));
        
        this.PercecionesArray[posicion] = nuevaPercepcion;
    }
    
    /**
     * Replaces the container's deduction list with the array contents. The final order therefore
     * follows each entry's posicion, not the order of the calls.
     */
    public void agregarDeducciones()
    {        
        this.deducciones.setDeduccionArray(DeduccionesArray);
    }
    
    public void agregarPercepciones()
    {
        this.percepciones.setPercepcionArray(this.PercecionesArray);
    }
    
    /**
     * Creates the container that setIncapacidad appends to. It must run before setIncapacidad.
     */
    public void setIncapacidades()
    {
        this.incapacidades = this.addNewIncapacidades();           
    }
    
    public void setNumeroIncapacidades(int numIncapacidades)
    {
        this.IncapacidadArray = 
                new NominaDocument.Nomina.Incapacidades.Incapacidad[numIncapacidades];
    }
    
    /**
     * Each incapacity is appended to the container and placed at posicion in the array sized by
     * setNumeroIncapacidades. agregaIncapacidades then writes the array back.
     */
    public void setIncapacidad(String diasIncapacidad, int tipoIncapacidad, 
                                String descuento, int posicion)
    {
        NominaDocument.Nomina.Incapacidades.Incapacidad nuevaIncapacidad = 
                                                this.incapacidades.addNewIncapacidad();
        nuevaIncapacidad.setDiasIncapacidad(new BigDecimal(diasIncapacidad));
        nuevaIncapacidad.setTipoIncapacidad(tipoIncapacidad);
        nuevaIncapacidad.setDescuento(new BigDecimal(descuento));        
        this.IncapacidadArray[posicion] = nuevaIncapacidad;
    }
    
    public void agregaIncapacidades()
    {
        this.incapacidades.setIncapacidadArray(this.IncapacidadArray);
    }
    
    public void setHorasExtra()
    {
        this.horasExtras = this.addNewHorasExtra();
    }
    
    public void setNumeroHorasExtra(int numHorasExtra)
    {
        this.horasExtraArray = new NominaDocument.Nomina.HorasExtras.HorasExtra[numHorasExtra];
    }
    
    public void setHoraExtra(int dias, String tipoHoras, int horasExtra, String importePagado, 
                                                                                int posicion)
    {
        NominaDocument.Nomina.HorasExtras.HorasExtra nuevaHE = 
                                                this.horasExtras.addNewHorasExtra();
        
        nuevaHE.setDias(dias);
        
        // Only the exact texts "Dobles" and "DOBLES" select DOBLES. Anything else, for example
        // "dobles" or "Triples", falls to TRIPLES.
        if(tipoHoras.equals("Dobles") || tipoHoras.equals("DOBLES") )
        {
            nuevaHE.setTipoHoras(NominaDocument.Nomina.HorasExtras.HorasExtra.TipoHoras.DOBLES);
        } else {
           nuevaHE.setTipoHoras(NominaDocument.Nomina.HorasExtras.HorasExtra.TipoHoras.TRIPLES);
        }
        
        nuevaHE.setHorasExtra(horasExtra);
        nuevaHE.setImportePagado(new BigDecimal(importePagado));
        this.horasExtraArray[posicion] = nuevaHE;
    }  
    
    public void agregaHorasExtra()
    {
        this.horasExtras.setHorasExtraArray(this.horasExtraArray);
    }
       
    
    /**
     * The stylesheet path is read from Resources under the key shown, and the transformer is
     * compiled again on every call. The input is the current XML text of nomina, so run this after
     * all fields and lists have been set.
     */
    public void setCadenaOriginal() throws TransformerException
    {
        String rutaNomina11_xslt = resources.getProperty("sigadrf.path.nomina.xslt");
    
        StreamSource streamSource = new StreamSource(rutaNomina11_xslt);
       
        TransformerFactory transformerFactory = 
                                TransformerFactory.newInstance();
        
        Transformer xsltTransformer = 
                        transformerFactory.newTransformer(streamSource);
       
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        
        xsltTransformer.transform(
                new StreamSource( new StringReader(this.nomina.xmlText())),
                new StreamResult(output));
        
        // ByteArrayOutputStream.toString() decodes the bytes with the platform default charset.
        this.cadenaOrigial = output.toString();
        
    }
    
    public String getCurp()
    {
        return this.nomina.getCURP();
    }
    
    public String getPeriodoPago()
    {
        return this.nomina.getPeriodicidadPago();
    }
      
    /**
     * Depends on the toString of the stored Calendar producing dash-separated year-month-day text.
     * Splitting "yyyy-MM-dd" on "-" and reversing the parts gives "dd/MM/yyyy".
     */
    public String getFechaPago() throws ParseException
    {
        String fecha = this.nomina.getFechaPago().toString();
        String[] formato = fecha.split("-");
                
        fecha = formato[2] + "/" +  formato[1] + "/" + formato[0];
        
        return fecha;
    }
    
    /**
     * Same reordering as getFechaPago, applied to the start date of the period.
     */
    public String getFechaInicialPago()
    {
        String fecha = this.nomina.getFechaInicialPago().toString();
        String[] formato = fecha.split("-");
                
        fecha = formato[2] + "/" +  formato[1] + "/" + formato[0];
        
        return fecha;
    }
    
    /**
     * Same reordering, applied to the end date of the period.
     */
    public String getFechaFinalPago()
    {
        String fecha = this.nomina.getFechaFinalPago().toString();
        String[] formato = fecha.split("-");
                
        fecha = formato[2] + "/" +  formato[1] + "/" + formato[0];
        
        return fecha;
    }
    
    /**
     * When no count was declared (-1), the count is taken from the element's deduction array and
     * cached. Later calls then return that cached value even if the element changes.
     */
    public int getSizeDeducciones()
    {
        if(sizeDeduccion == -1){
            sizeDeduccion = this.nomina.getDeducciones().getDeduccionArray().length;
            return sizeDeduccion;
        }else
            return sizeDeduccion;
    }
    
     /**
      * Same lazy caching as getSizeDeducciones, applied to percepciones.
      */
     public int getSizePercepciones()
     {
        if(sizePercepcion == -1){
            sizePercepcion = this.nomina.getPercepciones().getPercepcionArray().length;
            return sizePercepcion;
        }else
            return sizePercepcion;
     }
    
    /**
     * Reads from the nomina element, not from the array field. Returns clave, concepto and the sum
     * of exento and gravado, so exento 100.50 plus gravado 20.25 gives "120.75".
     */
    public String[] getPercepcionesString(int indice)
    {
        NominaDocument.Nomina.Percepciones.Percepcion pConsulta =
                this.nomina.getPercepciones().getPercepcionArray()[indice];
            
        BigDecimal importe = pConsulta.getImporteExento().add(pConsulta.getImporteGravado());
     
        String[] array = new String [3];
        array[0] = pConsulta.getClave();
        array[1] = pConsulta.getConcepto();
        array[2] = importe.toString();
        
        return array;
    }  
    
    /**
     * Same three-value result as getPercepcionesString(int), built from the deduction at indice.
     */
    public String[] getDeduccionesString(int indice)
    {
        NominaDocument.Nomina.Deducciones.Deduccion pConsulta =
                this.nomina.getDeducciones().getDeduccionArray()[indice];
            
        BigDecimal importe = pConsulta.getImporteExento().
                                    add(pConsulta.getImporteGravado());
     
        String[] array = new String [3];
        array[0] = pConsulta.getClave();
        array[1] = pConsulta.getConcepto();
        array[2] = importe.toString();
        
        return array;
    }
    
    /**
     * Sums the deduction amounts as doubles, skipping every entry whose clave is "00001".
     */
    public String getSubTotalDeduccionesString()
    {
       double total = 0;
       int tamanoArray = this.getSizeDeducciones();
       
       for(int i = 0; i < tamanoArray; i++){
           
          String[] deduccion = this.getDeduccionesString(i);
          
          if(!deduccion[0].equals("00001")){
            total += Double.parseDouble(deduccion[2]);
          }
       }
       
       // "#.00" always prints two decimals, so 1234.5 becomes "1234.50" and zero becomes ".00".
       // DecimalFormat rounds half-even by default.
       DecimalFormat df = new DecimalFormat("#.00");
       
       return df.format(total);
    }
    
    /**
     * Adds up every perception's amount through getPercepcionesString(int). The loop bound comes
     * from getSizePercepciones, so a declared count larger than the element's array would index
     * past its end.
     */
    public String getPercepcionesString()
    {
       double total = 0;
       int tamanoArray = this.getSizePercepciones();
       
       for(int i = 0; i < tamanoArray; i++){
           
          String[] persepcion = this.getPercepcionesString(i);
          total += Double.parseDouble(persepcion[2]);
          
       }
       
       // "#.##" drops trailing zeros, so 1234.50 prints as "1234.5" and 100 prints as "100".
       DecimalFormat df = new DecimalFormat("#.##");
       return df.format(total);
    }
    
    /**
     * Unlike getSubTotalDeduccionesString, this includes the "00001" entries. The difference
     * between the two results is the amount of those entries.
     */
    public String getTotalDeduccionesString()
    {
       double total = 0;
       int tamanoArray = this.getSizeDeducciones();
       
       for(int i = 0; i < tamanoArray; i++){
           
          String[] deduccion = this.getDeduccionesString(i);
          total += Double.parseDouble(deduccion[2]);
       }
       
       DecimalFormat df = new DecimalFormat("#.##");
       
       return df.format(total);
    }
}
