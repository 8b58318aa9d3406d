/*
 * Unchecked error thrown when a URL string cannot be parsed. Its message is built from the
 * rejected text.
 */
package br.com.solmerix.core.net;

public class InvalidUrlException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final String urlSpec;

  public InvalidUrlException(String urlSpec) {
    this.urlSpec = urlSpec;
  }

  @Override
  public String getMessage() {
    return urlSpec + " is an invalid URL.";
  }
}
