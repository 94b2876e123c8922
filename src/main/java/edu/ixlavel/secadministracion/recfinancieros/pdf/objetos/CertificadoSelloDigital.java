package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Clase que contiene los métodos necesarios para descomprimir el archivo del
 * certificado llave publica (.cer)
 */
public class CertificadoSelloDigital {

    /**
     * Chunk size in bytes used for both the read buffer and the output buffer.
     */
    final static int BUFFER = 2048;

    /**
     * Método que descomprime el archivo entregado como documento.
     * @param documento Ruta del archivo comprimido.
     * @param destino Ruta donde será extraido el archivo.
     * @return Nombre del archivo extraido.
     */
    public static String descomprimir(String documento, String destino) {
        // Any failure, including an entry that escapes the destination folder, ends the whole
        // extraction and returns the text "error" instead of throwing.
        try {
            BufferedOutputStream dest = null;
            FileInputStream fis = new FileInputStream(documento);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            String archivoNombre = new String();
            // Every entry is written out; when the archive has several, only the name of the last
            // one is returned. An empty archive returns an empty string.
            while ((entry = zis.getNextEntry()) != null) {
                int count;
                byte data[] = new byte[BUFFER];
                // write the files to the disk
                String name = entry.getName();
                // The entry name is checked against the destination folder before any file is
                // created.
                FileOutputStream fos = new FileOutputStream(archivoDestino(destino, name));
                dest = new BufferedOutputStream(fos, BUFFER);
                // Copies the current entry until read returns -1, which marks the end of that
                // entry, not of the archive.
                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
                dest.close();
                archivoNombre = name;
                archivoNombre.toString();
            }
            zis.close();
            return archivoNombre;
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    private static File archivoDestino(String destino, String nombre) throws IOException {
        // Appending a dummy name and taking the parent gives the canonical folder that destino
        // denotes, whether or not destino ends in a separator.
        File base = new File(destino + "x").getCanonicalFile().getParentFile();
        // destino is concatenated directly with the entry name, so destino must end with a
        // separator for the file to land inside that folder.
        File archivo = new File(destino + nombre).getCanonicalFile();
        String ruta = base.getPath();
        // A trailing separator stops a sibling folder whose name merely starts with the same text
        // from passing the prefix check.
        if (!ruta.endsWith(File.separator)) {
            ruta = ruta + File.separator;
        }
        // Canonical paths resolve ".." and links, so an entry such as "../x" lands outside the
        // base and is rejected here.
        if (!archivo.getPath().startsWith(ruta)) {
            throw new IOException("Entrada fuera de la carpeta de destino: " + nombre);
        }
        return archivo;
    }

    /**
     * Método que obtiene el número de serie del certificado.
     * @param ficheroOriginal Ruta del archivo del certificado.
     * @return Número de serie del certificado interpretado como texto.
     */
    public static String getSerieCertificado(String ficheroOriginal) {
        // Any read or parse failure returns the text "error", which a caller cannot tell apart
        // from a serial that happens to read the same.
        try {
            X509Certificate certificado = null;
            FileInputStream fileInput = new FileInputStream(ficheroOriginal);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            certificado = (X509Certificate) cf.generateCertificate(fileInput);
            String value = getSerieCertificado(certificado);
            fileInput.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * Número de serie del certificado interpretado como texto (el número de certificado).
     * @param certificado Certificado ya leído.
     * @return Número de serie del certificado interpretado como texto.
     */
    public static String getSerieCertificado(X509Certificate certificado) {
        BigInteger bi = certificado.getSerialNumber();
        // toByteArray gives the big-endian two's-complement bytes of the serial, which are
        // then read as characters in the platform default charset.
        byte[] byteArray = bi.toByteArray();
        return new String(byteArray);
    }

    /**
     * Método que verifica la existencia de un archivo especificado.
     * @param archivo Ruta del archivo.
     * @return True si existe el archivo, false en otro caso.
     */
    public static Boolean existe(String archivo) {
        // Returns true for any existing path, including a folder.
        File fichero = new File(archivo);
        if (fichero.exists() == true) {
            return new Boolean(true);
        } else {
            return new Boolean(false);
        }
    }

}
