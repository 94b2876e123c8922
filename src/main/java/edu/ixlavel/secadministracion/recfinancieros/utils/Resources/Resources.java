package edu.ixlavel.secadministracion.recfinancieros.utils.Resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

/**
 * Settings of the templates, read once from Resources.properties on the classpath.
 * A value written as classpath:name is given as the path (or URL) of that resource,
 * so images, style sheets and keys shipped with the library load from any working directory.
 */
public class Resources {

	private static Resources instance;

	private final Properties propiedades = new Properties();

	public Resources() {
		try (InputStream in = Resources.class.getResourceAsStream("/Resources.properties")) {
			// A missing Resources.properties is not an error: the settings stay empty and every
			// getProperty returns null.
			if (in != null)
				propiedades.load(in);
		} catch (IOException e) {
			// A read failure is only printed; the instance is still built with whatever was
			// loaded.
			e.printStackTrace();
		}
	}

	public static synchronized Resources getInstance() {
		// synchronized keeps two first callers from each loading the file.
		if (instance == null)
			instance = new Resources();
		return instance;
	}

	/**
	 * Returns the value of the key, null when it is not set.
	 */
	public String getProperty(String key) {
		String valor = propiedades.getProperty(key);
		if (valor == null || !valor.startsWith("classpath:"))
			return valor;
		// For example, classpath:img/logo.png is looked up as /img/logo.png. A resource that is
		// not found gives null.
		URL url = Resources.class.getResource("/" + valor.substring("classpath:".length()));
		if (url == null)
			return null;
		try {
			// A resource on disk gives its file path; one inside a jar has no file path and gives
			// its URL.
			return "file".equals(url.getProtocol()) ? new File(url.toURI()).getPath() : url.toString();
		} catch (URISyntaxException e) {
			return url.toString();
		}
	}
}
