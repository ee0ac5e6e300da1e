// Stand-in for the MATLAB Runtime's engine: it reads the component's archive, here plain MATLAB
// code, and runs that code with GNU Octave (octave-cli) to call its functions.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/** The engine that runs a component's MATLAB functions. */
public class MWMCR {
  /** Octave prints it on a line before the outputs of a call. */
  private static final String sMark = "<outputs>";

  private final String fCode;
  private boolean fDisposed;

  private MWMCR(String code) {
    fCode = code;
  }

  /** Loads a component from the archive componentName.ctf of the options' CTF source. */
  public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                  String componentId, int[] version) throws MWException {
    String name = componentName + ".ctf";
    try (InputStream in = options.getCtfSource().open(name)) {
      if (null == in) {
        throw new IOException(name + " not found");
      }
      return new MWMCR(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new MWException("Cannot read " + name + ": " + e.getMessage(), e);
    }
  }

  /** Returns the inputs args as a list. */
  public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature) {
    return Arrays.asList(args);
  }

  /** Calls the function on rhs and sets each entry of lhs to one of its outputs. */
  public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
    String out = run("o_ = cell(1, " + lhs.size() + "); [o_{:}] = " + call(signature, rhs)
                     + "; printf('\\n" + sMark + "\\n'); for v_ = o_; v_ = v_{1};"
                     + " printf('%d %d %d%s\\n', ischar(v_), rows(v_), columns(v_),"
                     + " sprintf(' %.17g', double(v_))); end");
    String[] outputs = out.substring(out.lastIndexOf(sMark)).split("\n");
    for (int i = 0; i < lhs.size(); i++) {
      lhs.set(i, fromOctave(outputs[i + 1].split(" ")));
    }
  }

  /** Calls the function on args, as char arrays, and prints what Octave shows. */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
    System.out.print(run(call(signature, Arrays.asList(args))));
  }

  /** Releases this engine: it runs nothing after that. */
  public void dispose() {
    fDisposed = true;
  }

  /** Runs the archive's code, then statements, with Octave and returns what it printed. */
  private String run(String statements) throws MWException {
    if (fDisposed) {
      throw new MWException("Disposed");
    }
    try {
      Process octave = new ProcessBuilder("octave-cli", "--eval", fCode + "\n" + statements)
                       .start();
      String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      String err = new String(octave.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
      if (0 != octave.waitFor()) {
        throw new MWException(err.lines().filter(l -> l.startsWith("error: ")).findFirst()
                              .orElse(err));
      }
      return out;
    } catch (IOException | InterruptedException e) {
      throw new MWException("Cannot run octave-cli: " + e.getMessage(), e);
    }
  }

  private static String call(MWFunctionSignature signature, List<?> args) throws MWException {
    StringJoiner call = new StringJoiner(", ", signature.fName + "(", ")");
    for (Object arg : args) {
      call.add(toOctave(arg));
    }
    return call.toString();
  }

  /** Writes a Number, a String, a double[] or a double[][] as an Octave expression. */
  private static String toOctave(Object value) throws MWException {
    if (value instanceof Number) {
      return Double.toString(((Number) value).doubleValue()).replace("Infinity", "Inf");
    }
    if (value instanceof String) {
      return "'" + ((String) value).replace("'", "''") + "'";
    }
    if (!(value instanceof double[] || value instanceof double[][])) {
      throw new MWException("Unsupported input: " + value);
    }
    StringJoiner matrix = new StringJoiner("; ", "[", "]");
    for (Object row : value instanceof double[] ? new Object[] { value } : (Object[]) value) {
      StringJoiner cells = new StringJoiner(", ");
      for (double cell : (double[]) row) {
        cells.add(toOctave(cell));
      }
      matrix.add(cells.toString());
    }
    return matrix.toString();
  }

  /**
   * Reads an output printed as: is it char, rows, columns, elements in column order.
   * A char array gives a String, a 1x1 value a Double, any other a double[][].
   */
  private static Object fromOctave(String[] printed) {
    int rows = Integer.parseInt(printed[1]);
    double[][] matrix = new double[rows][Integer.parseInt(printed[2])];
    byte[] chars = new byte[printed.length - 3];
    for (int i = 0; i < chars.length; i++) {
      double element = Double.parseDouble(printed[3 + i].replace("Inf", "Infinity"));
      matrix[i % rows][i / rows] = element;
      chars[i] = (byte) element;
    }
    return printed[0].equals("1") ? new String(chars, StandardCharsets.UTF_8)
           : 1 == chars.length ? (Object) matrix[0][0] : matrix;
  }
}
