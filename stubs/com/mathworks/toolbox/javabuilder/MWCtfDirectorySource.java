// Stand-in for the MATLAB Runtime's Java API: reads the CTF archive from a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A CTF source that reads the archive from a folder. */
public class MWCtfDirectorySource implements MWCtfSource {
  private final String fPath;

  /** Creates a source that reads from the folder path. */
  public MWCtfDirectorySource(String path) {
    fPath = path;
  }

  /** {@inheritDoc} */
  public InputStream open(String name) throws IOException {
    return Files.newInputStream(Paths.get(fPath, name));
  }
}
