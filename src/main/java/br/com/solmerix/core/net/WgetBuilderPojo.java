/*
 * One mutable object implements every builder stage and returns itself from each step, so all
 * calls share its url, timeout and naming fields.
 */
package br.com.solmerix.core.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

class WgetBuilderPojo implements
    WgetBuilder,
    WgetBuilder.WgetBuilderNaming,
    WgetBuilder.WgetBuilderTimeout {

  private final URL url;

  private Timeout timeout;

  /**
   * Stays in place unless dateTimeNaming is called, so files are named after the URL's last path
   * segment by default.
   */
  private Naming naming = Naming.original();

  private WgetBuilderPojo(URL url) {
    this.url = url;
  }

  public static WgetBuilder url(String urlSpec) {
    try {

      return new WgetBuilderPojo(new URL(urlSpec));

    } catch (MalformedURLException e) {

      // Replaces the checked parse failure with an unchecked error that carries the rejected text.
      throw new InvalidUrlException(urlSpec);

    }
  }

  @Override
  public Wget build() {
    return new Wget(url, timeout, naming);
  }

  @Override
  public WgetBuilderNaming dateTimeNaming(String extension) {
    this.naming = Naming.dateTimeNaming(extension);
    return this;
  }

  @Override
  public WgetBuilderTimeout timeoutAfter(long timeout, TimeUnit unit) {
    Objects.requireNonNull(unit);
    // Zero and negative timeouts are rejected before any field changes.
    if (timeout <= 0) {
      throw new IllegalArgumentException("timeout must be positive.");
    }

    this.timeout = new Timeout(timeout, unit);

    return this;
  }

}
