package edu.ixlavel.sectecnica.utils.qrcode;

/**
 * A base class which covers the range of exceptions which may occur when encoding a barcode using
 * the Writer framework.
 */
public final class WriterException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Leaves the message null; the other constructor records what failed.
   */
  public WriterException() {
    super();
  }

  public WriterException(String message) {
    super(message);
  }

}
