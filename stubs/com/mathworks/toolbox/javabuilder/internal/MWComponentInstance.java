// Stand-in for the MATLAB Runtime's Java API: the base of a component's classes.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** A component instance, holding the engine that runs its MATLAB functions. */
public class MWComponentInstance<T> implements Disposable {
  /** The engine of this instance. */
  protected final MWMCR fMCR;

  /** Creates an instance on the engine mcr. */
  protected MWComponentInstance(MWMCR mcr) {
    fMCR = mcr;
  }

  /** Releases the engine. */
  public void dispose() {
    fMCR.dispose();
  }
}
