// Stand-in for the MATLAB Runtime's Java API: where a CTF archive would be extracted. The
// stand-in engine reads the archive in place, so nothing is extracted.
package com.mathworks.toolbox.javabuilder;

/** The location a CTF archive is extracted to. */
public class MWCtfExtractLocation {
  /** The runtime's cache. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

  private final String fPath;

  /** Creates the location path. */
  public MWCtfExtractLocation(String path) {
    fPath = path;
  }
}
