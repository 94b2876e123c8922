/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package edu.ixlavel.sectecnica.utils.qrcode;

public final class ReedSolomonException extends Exception {

  private static final long serialVersionUID = 2168232776886684292L;

  public ReedSolomonException(String message) {
    super(message);
  }

}
