package ipn.csii.util;

import ipn.csii.util.objetos.ParametrosVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins ParametrosVO pairs into "nombre=valor" text separated by "||" and encodes it with
 * Base64Coder. The "encripta" methods use no key; desencriptaCadena reverses them.
 */
public class LeyendasReportes {
	
	/**
	 * Almacenamos todos los objetos Parametros
	 */
	List<ParametrosVO> listaParametros = new ArrayList<ParametrosVO>();
	
	private String cadenaParametros;
	private String cadenaEncriptada;
	private String cadenaDesencriptada;
	private String cadenaLeyendaFinal;
	
	/**
	 * Inicializa todas las cadenas vacias
	 */
	public LeyendasReportes(){
		cadenaParametros="";
		cadenaEncriptada="";
		cadenaDesencriptada="";
		cadenaLeyendaFinal="";
	}
	
	/**
	 * Metodo de objeto
	 * @param cadena
	 * recibe una cadena para encriptar
	 */
	public String encriptaCadena(String cadena){		
		return Base64Coder.encodeString(cadena);
	}

	/**
	 * Metodo de objeto
	 * @param cadena
	 * recibe una cadena para desencriptar
	 */
	public String desencriptaCadena(String cadena){		
		return Base64Coder.decodeString(cadena);
	}	
	
	/**
	 * Metodo de objeto
	 * Forma la cadena de parametros recibiendo una lista de objetos
	 */
	public String formaCadena(List<ParametrosVO> listaParam) {
		
		// Keeps the caller's list reference; getListaParametros returns that same list.
		listaParametros = listaParam;
		
		// Cleared on every call so results do not accumulate. An empty list gives an empty string.
		cadenaParametros="";
		
		
		for(int i=0; i< listaParametros.size(); i++){
			// "||" goes after every pair but the last: [a=1, b=2] gives "a=1||b=2". Names and
			// values are not escaped.
			if((listaParametros.size()-i)!=1){				
				cadenaParametros += listaParametros.get(i).getNombreParametro()+"="+listaParametros.get(i).getValorParametro()+"||";				
			}
			else{
				cadenaParametros += listaParametros.get(i).getNombreParametro()+"="+listaParametros.get(i).getValorParametro();
			}
		
		}			
	    
		return cadenaParametros;
	}

	/**
	 * Metodo de objeto
	 * Encripta la cadena de parametros obtenida del metodo formaCadena
	 */
	public String encriptaCadenaParametros(){
		
		// Encodes the current cadenaParametros, so formaCadena or the setter must run first.
		cadenaEncriptada=Base64Coder.encodeString(cadenaParametros);
		
		return cadenaEncriptada;    
	}

	/**
	 * Metodo de objeto
	 * DesEncripta la cadena de parametros obtenida del metodo encriptaCadenaParametros
	 */
	public String desencriptaCadenaParametros(){
		// Reads the cadenaEncriptada field, which only encriptaCadenaParametros or the setter
		// fill.
		cadenaDesencriptada=Base64Coder.decodeString(cadenaEncriptada);		
		return cadenaDesencriptada;		
	}
	
	/**
	 * Metodo de objeto
	 * Regresa la cadena encriptada obtenida recibiendo la lista
	 */
	public String cadenaEncriptada(List<ParametrosVO> listaParam){
		formaCadena(listaParam);
		return encriptaCadena(cadenaParametros);
	}
	
	/**
	 * Metodo de objeto
	 * Regresa la cadena de los parametros mas la cadena encriptada
	 */
	public String cadenaParametrosMasEncriptacion(List<ParametrosVO> listaParam){
		formaCadena(listaParam);
		// Example: [a=1] gives "a=1||cadenaDigital=" plus the encoding of "a=1". The encoding is
		// not stored in cadenaEncriptada.
		cadenaLeyendaFinal=cadenaParametros+"||cadenaDigital="+encriptaCadena(cadenaParametros);  
		return cadenaLeyendaFinal;
	}
			
	public String getCadenaParametros() {
		return cadenaParametros;
	}

	public void setCadenaParametros(String cadenaParametros) {		
		this.cadenaParametros = cadenaParametros;		
	}
	
	public String getCadenaEncriptada() {
		return cadenaEncriptada;
	}

	public void setCadenaEncriptada(String cadenaEncriptada) {
		this.cadenaEncriptada = cadenaEncriptada;
	}
	
	public String getCadenaDesencriptada() {		
		return cadenaDesencriptada;
	}

	public void setCadenaDesencriptada(String cadenaDesencriptada) {
		this.cadenaDesencriptada = cadenaDesencriptada;
	}

	public String getCadenaLeyendaFinal() {
		return cadenaLeyendaFinal;
	}

	public void setCadenaLeyendaFinal(String cadenaLeyendaFinal) {
		this.cadenaLeyendaFinal = cadenaLeyendaFinal;
	}

	public List<ParametrosVO> getListaParametros() {
		return listaParametros;
	}

	public void setListaParametros(List<ParametrosVO> listaParametros) {
		this.listaParametros = listaParametros;
	}

	public static void main(String[] args) {
		
		List <ParametrosVO> list = new ArrayList<ParametrosVO>();
		
		list.add(new ParametrosVO("Numero Orden de Pago","1234"));
		list.add(new ParametrosVO("Consecutivo","12"));
		list.add(new ParametrosVO("fecha","12/12/2012"));
		
		LeyendasReportes obj = new LeyendasReportes();
				
		System.out.println(obj.cadenaParametrosMasEncriptacion(list));
        System.out.println(obj.encriptaCadenaParametros());
        
        System.out.println(obj.desencriptaCadena("TnVtZXJvIE9yZGVuIGRlIFBhZ289MTIzNHx8Q29uc2VjdXRpdm89MTJ8fGZlY2hhPTEyLzEyLzIwMTI="));

	}
	
}
