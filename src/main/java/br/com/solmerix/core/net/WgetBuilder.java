/*
 * Staged builder API. The WgetBuilder returned by url has no build(), so a timeout must be set
 * first. The timeout stage can then build or switch to timestamp naming, and after that only build
 * remains.
 */
package br.com.solmerix.core.net;

import java.util.concurrent.TimeUnit;

public interface WgetBuilder {

  WgetBuilderTimeout timeoutAfter(long timeout, TimeUnit unit);

  default WgetBuilderTimeout timeoutAfterTenSeconds() {
    return timeoutAfter(10, TimeUnit.SECONDS);
  }

  default WgetBuilderTimeout timeoutAfterThirtySeconds() {
    return timeoutAfter(30, TimeUnit.SECONDS);
  }

  default WgetBuilderTimeout timeoutAfterOneMinute() {
    return timeoutAfter(1, TimeUnit.MINUTES);
  }

  default WgetBuilderTimeout timeoutAfterThreeMinutes() {
    return timeoutAfter(3, TimeUnit.MINUTES);
  }

  interface WgetBuilderTimeout extends CanBuild<Wget> {

    WgetBuilderNaming dateTimeNaming(String extension);

  }

  interface WgetBuilderNaming extends CanBuild<Wget> {

  }

}
