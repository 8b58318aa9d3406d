package br.com.solmerix.core.io;

import java.nio.file.Path;

/**
 * A folder on disk that hands out the files inside it.
 */
public class Directory {

  private final Path path;

  private Directory(Path path) {
    this.path = path;
  }

  public static Directory at(Path path) {
    return new Directory(path);
  }

  /**
   * An absolute name replaces the folder entirely, and an empty name yields the folder's own path.
   */
  public File fileAt(String name) {
    return new File(path.resolve(name));
  }

}
