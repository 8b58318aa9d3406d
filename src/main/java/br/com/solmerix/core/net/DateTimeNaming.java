/*
 * Names each downloaded file after the local clock, down to the millisecond, and adds a fixed
 * extension.
 */
package br.com.solmerix.core.net;

import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class DateTimeNaming extends Naming {

  private static final DateTimeFormatter FORMATTER = DateTimeFormatter
      .ofPattern("yyyy-MM-dd-HHmmssSSS");

  private final String ext;

  public DateTimeNaming(String ext) {
    this.ext = ext;
  }

  @Override
  String filename(URL url) {
    // The URL is ignored, so two calls in the same millisecond give the same name.
    return String.format("%s.%s", LocalDateTime.now().format(FORMATTER), ext);
  }

}
