/*
 * Shared single instance that names the file after the last segment of the URL path.
 */
package br.com.solmerix.core.net;

import java.net.URL;

class OriginalNaming extends Naming {

  public static final OriginalNaming INSTANCE = new OriginalNaming();

  private OriginalNaming() {}

  @Override
  String filename(URL url) {
    String file = url.getFile();
    // getFile keeps any query string, so "/a/b.zip?x=1" gives "b.zip?x=1".
    return file.substring(file.lastIndexOf('/') + 1);
  }

}
