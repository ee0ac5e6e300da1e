// Stand-in for the MATLAB Runtime's Java API: a MATLAB function of a component.
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's signature; the engine uses its name, and Octave checks the counts. */
public class MWFunctionSignature {
  final String fName;

  /** Creates a signature. */
  public MWFunctionSignature(int maxReturns, boolean hasVarargout, String name, int maxInputs,
                             boolean hasVarargin) {
    fName = name;
  }
}
