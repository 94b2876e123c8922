/*
 * Joins a list of ParametrosVO into a "name=value" string separated by "||", renders that string
 * as a QR code PNG with ZXing, and passes strings through Base64Coder. The methods share state
 * through fields: formaCadena fills cadenaParametros, which generaImagen2D draws into the image
 * and encriptaCadenaParametros turns into cadenaEncriptada, which desencriptaCadenaParametros
 * reverses. So formaCadena, or generaImagen2D, runs before encriptaCadenaParametros, and that runs
 * before desencriptaCadenaParametros.
 */
package ipn.csii.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import ipn.csii.util.objetos.ParametrosVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SeguridadReportes {
	
	private Integer altoImagen;
	
	private Integer anchoImagen;
	
	private BitMatrix bitMatrix;
	
	/**
	 * Starts as a folder; generaImagen2D overwrites it with folder + separator + nombreImagen, so
	 * after one call it names the image file.
	 */
	private String rutaDestino;
	
	private String nombreImagen;
	
	/**
	 * Accumulates the joined pairs; both constructors start it as an empty string.
	 */
	private String cadenaParametros;
	
	/**
	 * Left null by the no-arg constructor until encriptaCadenaParametros sets it.
	 */
	private String cadenaEncriptada;
	
	private String cadenaDesencriptada;
	
	List <ParametrosVO> listaParametros;
	
	/**
	 * @param cadena
	 * recibe una cadena para encriptar
	 */
	public String encriptaCadena(String cadena){		
		return Base64Coder.encodeString(cadena);
	}

	/**
	 * @param cadena
	 * recibe una cadena para desencriptar
	 */
	public String desencriptaCadena(String cadena){		
		return Base64Coder.decodeString(cadena);
	}
	
	/**
	 * Leaves image size, path and name null, so generaImagen2D needs the setters first or it fails
	 * inside its catch-all.
	 */
	public SeguridadReportes() {
		listaParametros = new ArrayList<ParametrosVO>();
		cadenaParametros="";
	}

	public List<ParametrosVO> getListaParametros() {
		return listaParametros;
	}

	public void setListaParametros(List<ParametrosVO> listaParametros) {
		this.listaParametros = listaParametros;
	}

	public SeguridadReportes(Integer altoImagen, Integer anchoImagen,
			String rutaDestino, String nombreImagen,List <ParametrosVO> listaParametros) {
		super();
		this.altoImagen = altoImagen;
		this.anchoImagen = anchoImagen;
		this.rutaDestino = rutaDestino;
		this.nombreImagen = nombreImagen;
		this.listaParametros = listaParametros;
		cadenaParametros="";
		cadenaEncriptada="";
		cadenaDesencriptada="";		
	}
	/**
	 * Metodo de objeto
	 * Forma la cadena de parametros
	 */
	public String formaCadena() {

		// Appends to the current cadenaParametros without clearing it. (size - i) != 1 is false
		// only for the last item, so "||" goes between pairs: [(a,1),(b,2)] gives "a=1||b=2". An
		// empty list leaves the string unchanged.
		for(int i=0; i< listaParametros.size(); i++){
			if((listaParametros.size()-i)!=1)
				cadenaParametros+= listaParametros.get(i).getNombreParametro()+"="+listaParametros.get(i).getValorParametro()+"||";
			else
				cadenaParametros+= listaParametros.get(i).getNombreParametro()+"="+listaParametros.get(i).getValorParametro();
		}			
	                                                           
		return cadenaParametros;
	}


	/**
	 * Metodo de objeto
	 * Genera la imagen bidimensional y las guarda en la ruta que se indica
	 */
	public void generaImagen2D(){		         
		try{		    	
		   File folder = new File(rutaDestino);
		   // The boolean result is ignored; if the folder cannot be made, the failure shows up
		   // when the file is opened.
		   folder.mkdirs();
		   rutaDestino=rutaDestino.concat(File.separator).concat(nombreImagen);
		   formaCadena();
		   
		   // A null ancho or alto throws NullPointerException on unboxing, which the general catch
		   // prints like any encoding or IO error; nothing is rethrown.
		   bitMatrix = escribeImagen2D(cadenaParametros, anchoImagen, altoImagen, rutaDestino);
		}			
		catch (WriterException e) {
		   e.printStackTrace();
	    } catch (Exception e) {
		   e.printStackTrace();
	    }	
	    
	}

	/**
	 * Escribe en ruta la imagen PNG del codigo QR de la cadena, de ancho por alto pixeles
	 */
	public static BitMatrix escribeImagen2D(String cadena, int ancho, int alto, String ruta) throws WriterException, IOException {
		   // Null hints leave ZXing's default error correction and character set.
		   BitMatrix bitMatrix = new QRCodeWriter().encode(cadena, BarcodeFormat.QR_CODE, ancho, alto, null);    		   
		   // Try-with-resources closes the stream even if writing fails.
		   try (FileOutputStream salida = new FileOutputStream(new File(ruta))) {
			   MatrixToImageWriter.writeToStream(bitMatrix, "png", salida);
		   }
		   return bitMatrix;
	}

	/**
	 * Metodo de objeto
	 * Encripta la cadena de parametros obtenida del metodo formaCadena
	 */
	public String encriptaCadenaParametros(){
		
		// Uses whatever cadenaParametros holds, which is empty if formaCadena has not run.
		cadenaEncriptada=Base64Coder.encodeString(cadenaParametros);
		
		return cadenaEncriptada;    
	}

	/**
	 * Metodo de objeto
	 * DesEncripta la cadena de parametros obtenida del metodo encriptaCadenaParametros
	 */
	public String desencriptaCadenaParametros(){
		
		// Decodes cadenaEncriptada, so encriptaCadenaParametros must run first.
		cadenaDesencriptada=Base64Coder.decodeString(cadenaEncriptada);
		
		return cadenaDesencriptada;
	}
	
    /**
     * Demo: joins three sample pairs, prints the joined and encoded forms, then round-trips them
     * through the stateful encode and decode.
     */
    public static void main(String[] args) {
                      
        SeguridadReportes obj=new SeguridadReportes();

        
        List <ParametrosVO> list = new ArrayList<ParametrosVO>();
        list.add(new ParametrosVO("Numero Orden de Pago","1234"));
        list.add(new ParametrosVO("Consecutivo","12"));
        list.add(new ParametrosVO("fecha","12/12/2012"));
        

        
        obj.setListaParametros(list);
        
        String cadena =obj.formaCadena();
        
        String cadenaEncriptada=obj.encriptaCadena(cadena);
        
        System.out.println(cadena);
        System.out.println(cadenaEncriptada);
        
        System.out.println(obj.encriptaCadenaParametros());
        System.out.println(obj.desencriptaCadenaParametros());
    }	

    public Integer getAltoImagen() {
		return altoImagen;
	}

	public void setAltoImagen(Integer altoImagen) {
		this.altoImagen = altoImagen;
	}

	public Integer getAnchoImagen() {
		return anchoImagen;
	}

	public void setAnchoImagen(Integer anchoImagen) {
		this.anchoImagen = anchoImagen;
	}

	public String getRutaDestino() {
		return rutaDestino;
	}

	/**
	 * generaImagen2D treats this value as a folder and appends nombreImagen to it.
	 */
	public void setRutaDestino(String rutaDestino) {
		this.rutaDestino = rutaDestino;
	}

	public String getNombreImagen() {
		return nombreImagen;
	}

	public void setNombreImagen(String nombreImagen) {
		this.nombreImagen = nombreImagen;
	}
}
