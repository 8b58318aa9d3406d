/*
 * Downloads one URL into a directory within a time limit. downloadTo first picks the target file
 * through the naming strategy. It then passes an inner Task to the timeout, which runs the task
 * and returns its Download. Task streams the URL's content into the file. I/O errors,
 * interruption, execution failures and timeouts become an ExceptionDownload instead of being
 * thrown.
 */
package br.com.solmerix.core.net;

import br.com.solmerix.core.io.Directory;
import br.com.solmerix.core.io.File;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class Wget {

  private final URL url;

  private final Timeout timeout;

  private final Naming naming;

  Wget(URL url, Timeout timeout, Naming naming) {
    this.url = url;
    this.timeout = timeout;
    this.naming = naming;
  }

  public static WgetBuilder url(String urlSpec) {
    return WgetBuilderPojo.url(urlSpec);
  }

  public Download downloadTo(Directory dir) {
    File file = naming.fileAt(url, dir);

    try {

      return timeout.get(new Task(file));

    } catch (InterruptedException | ExecutionException | TimeoutException e) {

      // Throwing InterruptedException clears the thread's interrupt status, so it is set again
      // here and callers can still see the interruption.
      if (e instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }

      return new ExceptionDownload(file, e);

    }

  }

  private class Task implements Callable<Download> {

    private final File file;

    public Task(File file) {
      this.file = file;
    }

    @Override
    public Download call() throws Exception {

      try (InputStream in = url.openStream()) {

        file.writeChecked(in);

        return new SimpleDownload(file);

      } catch (IOException e) {

        return new ExceptionDownload(file, e);

      }

    }

  }

}
