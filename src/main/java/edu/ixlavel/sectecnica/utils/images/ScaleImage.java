package edu.ixlavel.sectecnica.utils.images;

import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes resized JPEG copies of an image. The sizes for the two copies come from the properties
 * read through Resources.
 */
public class ScaleImage {

	
    /**
     * Stretches src to exactly width by height without keeping the aspect ratio. Alpha is dropped
     * (TYPE_INT_RGB), and the output is always JPEG whatever dest's extension. Width and height
     * must be positive.
     */
    public void scale(String src, int width, int height, String dest) throws IOException {
    	
        BufferedImage bsrc = ImageIO.read(new File(src));
        BufferedImage bdest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        
        Graphics2D g = bdest.createGraphics();
        AffineTransform at = AffineTransform.getScaleInstance(
                (double)width/bsrc.getWidth(), 
                (double)height/bsrc.getHeight());
        
        g.drawRenderedImage(bsrc, at);
        ImageIO.write(bdest, "JPG", new File(dest));
        
    }  

    
    /**
     * Obtenemos las dimensiones de la imagen destino según la escala para este
     * Caso siempre conservaremos el mismo radio aspecto.
     *
     * @param LW Limite de ancho de la imagen destino
     * @param LH Limite de alto de la imagen destino
     * @param width Ancho real de la imagen
     * @param height Alto real de la imagen
     * @return Las dimensiones escaladas para la imagen destino con la misma
     * proporción
     */
    public int[] getDimensionesEscala(int LW, int LH, int width, int height) {
        int newWidth = 0;
        int newHeight = 0;
        int[] dimension = new int[2];
        /*Ancho*/
        if (width > LW) {
            newWidth = LW;
        } else {
            newWidth = width;
        }

        // Images narrower than LW are not enlarged. Integer division truncates, and a zero width
        // or height throws ArithmeticException.
        newHeight = (newWidth * height) / width;

        if (newHeight > LH) {
            newHeight = LH;
        }

        // Width is recomputed from the clamped height. Example: 1000x333 with LW 400 gives height
        // 133, then width 133*1000/333 = 399.
        newWidth = (newHeight * width) / height;
        dimension[0] = newWidth;
        dimension[1] = newHeight;

        return dimension;
    }    
    
    
    
    public void createImagesProdProv(String path, String img) throws IOException {
        // Atributos
        /**
         * mm = medium a-mid(middle) sm = small
         */
        int dimension_mm[] = new int[2];
        int dimension_sm[] = new int[2];
    
        Resources r = new Resources();
        
        // Archivo de propiedades con los tamanios de las imagenes
        int limiteWidth_mm = Integer.parseInt(r.getProperty("image.frame.width"));
        int limiteHeight_mm = Integer.parseInt(r.getProperty("image.frame.height"));
        
        
        int limiteWidth_sm = Integer.parseInt(r.getProperty("image.small.width"));
        int limiteHeight_sm = Integer.parseInt(r.getProperty("image.small.height"));
        
        
        // Read only to get the size; scale reads the file again.
        BufferedImage bsrc = ImageIO.read(new File(path +img));

        //Obtenemos las dimensiones de la imagen escalada para el medium.
        dimension_mm = getDimensionesEscala(limiteWidth_mm,
                limiteHeight_mm,
                bsrc.getWidth(),
                bsrc.getHeight());

        // Redimensionamos la imagen original, el original queda como respaldo.
        scale(path + img, dimension_mm[0], dimension_mm[1], path + img.substring(0, img.length() - 4) + "_mm.jpg");            
  
        //Obtenemos las dimensiones de la imagen escalada para el small.
        dimension_sm = getDimensionesEscala(limiteWidth_sm,
                limiteHeight_sm,
                bsrc.getWidth(),
                bsrc.getHeight());

        // Redimensionamos la imagen original, el original queda como respaldo.
        scale(path + img, dimension_sm[0], dimension_sm[1], path + img.substring(0, img.length() - 4) + "_sm.jpg");

    }
    
    
    public static void main(String[] args) {

        // Main de Prueba
        try {
            ScaleImage si = new ScaleImage();
            
            si.createImagesProdProv( "C:\\Documents and Settings\\Administrator\\jbproject\\imagen\\src\\","imgOriginal.jpg");
			
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
