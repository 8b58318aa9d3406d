/*
 * Records a failed download by keeping the caught exception. It reports itself invalid and adds
 * that exception's message to the caller's list.
 */
package br.com.solmerix.core.net;

import br.com.solmerix.core.io.File;

import java.util.List;

class ExceptionDownload extends Download {

  private final Exception e;

  public ExceptionDownload(File file, Exception e) {
    super(file);
    this.e = e;
  }

  @Override
  public void collectExceptionMessage(List<String> messageList) {
    messageList.add(e.getMessage());
  }

  @Override
  public boolean valid() {
    return false;
  }

}
