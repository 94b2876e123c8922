package edu.ixlavel.sectecnica.utils.qrcode;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 */
public final class EncodeHintType {
  /**
   * Specifies what degree of error correction to use, for example in QR Codes.
   */
  public static final EncodeHintType ERROR_CORRECTION = new EncodeHintType();

  /**
   * Specifies what character encoding to use where applicable.
   */
  public static final EncodeHintType CHARACTER_SET = new EncodeHintType();

  /**
   * Private, so the two constants are the only instances and hints compare by identity.
   */
  private EncodeHintType() {}
}
