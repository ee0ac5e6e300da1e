// Stand-in for the MATLAB Runtime's Java API: the error of a component or of its engine.
package com.mathworks.toolbox.javabuilder;

/** An error raised while loading a component or calling its MATLAB functions. */
public class MWException extends Exception {
  /** Creates an exception with a message. */
  public MWException(String message) {
    super(message);
  }

  /** Creates an exception with a message and its cause. */
  public MWException(String message, Throwable cause) {
    super(message, cause);
  }
}
