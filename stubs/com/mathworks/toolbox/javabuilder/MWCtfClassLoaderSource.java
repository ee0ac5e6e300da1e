// Stand-in for the MATLAB Runtime's Java API: reads the CTF archive from the class path.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** A CTF source that reads the archive as a resource beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource {
  private final Class<?> fClass;

  /** Creates a source that reads resources beside the class cls. */
  public MWCtfClassLoaderSource(Class<?> cls) {
    fClass = cls;
  }

  /** {@inheritDoc} */
  public InputStream open(String name) {
    return fClass.getResourceAsStream(name);
  }
}
