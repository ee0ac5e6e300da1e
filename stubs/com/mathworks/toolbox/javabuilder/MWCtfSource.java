// Stand-in for the MATLAB Runtime's Java API: where a component's CTF archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** A place from which a component's CTF archive is read. */
public interface MWCtfSource {
  /** Opens the named file of this source; null when the source has no such file. */
  InputStream open(String name) throws IOException;
}
