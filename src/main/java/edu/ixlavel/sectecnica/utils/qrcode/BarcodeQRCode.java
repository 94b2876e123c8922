package edu.ixlavel.sectecnica.utils.qrcode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;

/**
 * QR code of a text as an iText image. The encoding is done by zxing when the image is asked
 * for, so a text that cannot be encoded (null or empty) fails in getImage(), where the callers
 * catch it. A size smaller than the code gives the code at its minimum size.
 */
public class BarcodeQRCode {

	private final String content;
	private final int width;
	private final int height;
	private final Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();

	public BarcodeQRCode(String content, int width, int height, Map<EncodeHintType, Object> hints) {
		this.content = content;
		this.width = width;
		this.height = height;
		// Null hints means no hints. Any key other than ERROR_CORRECTION becomes zxing's
		// CHARACTER_SET, so several such keys overwrite one another.
		if (hints != null)
			for (Map.Entry<EncodeHintType, Object> hint : hints.entrySet())
				this.hints.put(hint.getKey() == EncodeHintType.ERROR_CORRECTION
						? com.google.zxing.EncodeHintType.ERROR_CORRECTION
						: com.google.zxing.EncodeHintType.CHARACTER_SET, hint.getValue());
	}

	public Image getImage() throws BadElementException, IOException, com.google.zxing.WriterException {
		// The encoding is redone on every call, and each call builds a new image.
		BitMatrix matriz = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
		return Image.getInstance(MatrixToImageWriter.toBufferedImage(matriz), null);
	}
}
