/*
 * Turns a password-protected PKCS#8 private key into a java.security.Key using PKCS8Key from
 * org.apache.commons.ssl. Three static overloads take the key as a byte array, as a file path, or
 * from the sigadrf.path.llaveRSA and sigadrf.path.claveRSA properties read through Resources.
 * Every overload catches all exceptions, prints the stack trace and returns null. Callers
 * therefore get null, not an exception, for a wrong password, bad data, a missing file or a null
 * password.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Key;

import org.apache.commons.ssl.PKCS8Key;

public class LlavePrivada
{
	public static Key getLlavePrivada (byte[] llave, String clave)
	{
		try
		{
			PKCS8Key pkcs8 = new PKCS8Key(llave, clave.toCharArray() );
			return pkcs8.getPrivateKey();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static Key getLlavePrivada (String archivo, String clave)
	{
		try
		{
			FileInputStream archivoEntrada = new FileInputStream (archivo);
			// The buffer length comes from available(), and one read call fills it before the
			// bytes go to PKCS8Key along with the password chars.
			byte []llavePrivadaBytes = new byte[archivoEntrada.available()];
			archivoEntrada.read(llavePrivadaBytes);
			archivoEntrada.close();
			PKCS8Key pkcs8 = new PKCS8Key(llavePrivadaBytes, clave.toCharArray());
			return pkcs8.getPrivateKey();			
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public static Key getLlavePrivada ()
	{
		try
		{
			Resources res = new Resources();
			// The key path and its password both come from configuration; a null from either
			// property makes FileInputStream or toCharArray throw, which the catch blocks below
			// turn into a null return.
			String ruta = res.getProperty("sigadrf.path.llaveRSA");
			String clave = res.getProperty("sigadrf.path.claveRSA");
			FileInputStream archivoEntrada = new FileInputStream (ruta);
			byte []llavePrivadaBytes = new byte[archivoEntrada.available()];
			archivoEntrada.read(llavePrivadaBytes);
			archivoEntrada.close();
			PKCS8Key pkcs8 = new PKCS8Key(llavePrivadaBytes, clave.toCharArray());
			return pkcs8.getPrivateKey();			
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
}
