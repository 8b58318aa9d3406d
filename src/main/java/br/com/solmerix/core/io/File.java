package br.com.solmerix.core.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A file on disk, named inside a directory whether or not it exists yet.
 */
public class File {

  private final Path path;

  File(Path path) {
    this.path = path;
  }

  public Path path() {
    return path;
  }

  /**
   * Writes all that the stream gives, creating or replacing the file.
   */
  public void writeChecked(InputStream in) throws IOException {
    // Opened for writing, so a path that names a directory fails instead of being replaced.
    try (OutputStream out = Files.newOutputStream(path)) {
      // Only out is closed here; the caller still owns in, and a failure mid-copy leaves a partial
      // file.
      in.transferTo(out);
    }
  }

}
