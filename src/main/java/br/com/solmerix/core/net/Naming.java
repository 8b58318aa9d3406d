/*
 * Chooses the file name for a download. Factories give timestamp or URL-based naming, and fileAt
 * resolves the chosen name inside a directory.
 */
package br.com.solmerix.core.net;

import br.com.solmerix.core.io.Directory;
import br.com.solmerix.core.io.File;

import java.net.URL;

abstract class Naming {

  public static Naming dateTimeNaming(String extension) {
    return new DateTimeNaming(extension);
  }

  public static Naming original() {
    return OriginalNaming.INSTANCE;
  }

  public File fileAt(URL url, Directory dir) {
    return dir.fileAt(filename(url));
  }

  abstract String filename(URL url);

}
