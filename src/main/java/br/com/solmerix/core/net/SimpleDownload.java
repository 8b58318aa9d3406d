/*
 * A successful download, which keeps the default valid result and adds no messages.
 */
package br.com.solmerix.core.net;

import br.com.solmerix.core.io.File;

class SimpleDownload extends Download {

  public SimpleDownload(File file) {
    super(file);
  }

}
