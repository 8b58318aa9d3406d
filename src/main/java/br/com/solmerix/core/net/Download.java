/*
 * Holds the result of a download: the target file and whether the download succeeded. Subclasses
 * override the two failure hooks.
 */
package br.com.solmerix.core.net;

import br.com.solmerix.core.io.File;

import java.util.List;

public abstract class Download {

  private final File file;

  Download(File file) {
    this.file = file;
  }

  public void collectExceptionMessage(List<String> messageList) {}

  public File file() {
    return file;
  }

  public boolean valid() {
    return true;
  }

}
