// Stand-in for the MATLAB Runtime's Java API: a resource released by dispose.
package com.mathworks.toolbox.javabuilder;

/** A resource that must be released. */
public interface Disposable {
  /** Releases the resource. */
  void dispose();
}
