// Stand-in for the MATLAB Runtime's Java API: the options a component is loaded with.
package com.mathworks.toolbox.javabuilder;

/** Where a component's CTF archive is read from and extracted to. */
public class MWComponentOptions {
  private final MWCtfExtractLocation fExtractLocation;
  private MWCtfSource fCtfSource;

  /** Creates options; a null source stands for the component's default. */
  public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource) {
    fExtractLocation = extractLocation;
    fCtfSource = ctfSource;
  }

  /** Creates a copy of options. */
  public MWComponentOptions(MWComponentOptions options) {
    this(options.fExtractLocation, options.fCtfSource);
  }

  /** Returns where the archive is read from, or null. */
  public MWCtfSource getCtfSource() {
    return fCtfSource;
  }

  /** Sets where the archive is read from. */
  public void setCtfSource(MWCtfSource ctfSource) {
    fCtfSource = ctfSource;
  }
}
