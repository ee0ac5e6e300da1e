package TellaLia;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>TellaLiaClass</code> class wraps a MATLAB&reg;
 * computation engine by loading a component into memory, enabling client
 * Java code to interact with the engine.
 */
public class TellaLiaClass extends MWComponentInstance<TellaLiaClass> {
  /**
   * Tracks all instances of this class to ensure their dispose method is
   * called on shutdown.
   */
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();

  /**
   * Maintains information used in calling the <code>TellaLia</code>
   * MATLAB function.
   */
  private static final MWFunctionSignature sTellaLiaSignature =
    new MWFunctionSignature(/* max returns = */ 1,
                            /* has varargout = */ false,
                            /* function name = */ "TellaLia",
                            /* max inputs = */ 2,
                            /* has varargin = */ false);

  /**
   * Creates and loads a new instance of the <code>TellaLiaClass</code>
   * component.
   *
   * @param mcr The {@link MWMCR} returned by the {@link TellaLiaMCRFactory}
   * @throws MWException An error has occurred during the function call.
   */
  private TellaLiaClass(MWMCR mcr) throws MWException {
    // The base constructor runs first, so an instance is added to sInstances only after the
    // component has loaded without an exception.
    super(mcr);
    // add this to sInstances
    synchronized(TellaLiaClass.class) {
      // The class object is the single lock for sInstances, which is a plain HashSet. The same
      // lock is taken in dispose and disposeAllInstances.
      sInstances.add(this);
    }
  }

  /**
   * Creates a new instance of the <code>TellaLiaClass</code> component
   * using the default component options.
   *
   * @throws MWException An error has occurred during the function call.
   */
  public TellaLiaClass() throws MWException {
    // Default options read the CTF through this package's class loader and extract it to the
    // cache.
    this(TellaLiaMCRFactory.newInstance());
  }

  /**
   * The same path is both the directory the CTF is read from and the location it is extracted to.
   */
  private static MWComponentOptions getPathToComponentOptions(String path) {
    return new MWComponentOptions(new MWCtfExtractLocation(path), new MWCtfDirectorySource(path));
  }

  /**
   * Creates a new instance of the <code>TellaLiaClass</code> component
   * using the specified path for the CTF archive. This path should be
   * absolute (e.g. c:/myapp/myctf.ctf).
   *
   * @param pathToCTF Path to CTF, which should be absolute (e.g. c:/myapp/myctf.ctf).
   * @throws MWException An error has occurred during the function call.
   */
  public TellaLiaClass(String pathToCTF) throws MWException {
    this(TellaLiaMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
  }

  /**
   * Creates a new instance of the <code>TellaLiaClass</code> component
   * using the specified options for the CTF archive.
   *
   * @param options Deployment options for {@link #TellaLiaClass}
   * @throws MWException An error has occurred during the function call.
   */
  public TellaLiaClass(MWComponentOptions options) throws MWException {
    this(TellaLiaMCRFactory.newInstance(options));
  }

  public void dispose() {
    try {
      super.dispose();
    } finally {
      // This runs in finally, so the instance leaves sInstances even when the base dispose throws,
      // and disposeAllInstances never reaches it later.
      synchronized(TellaLiaClass.class) {
        sInstances.remove(this);
      }
    }
  }

  /**
   * Invokes the MATLAB <code>main</code> function on the client's behalf.
   *
   * @param args Command line arguments for the main function.
   */
  public static void main(String[] args) {
    try {
      // This builds its own MCR, apart from any component instance, using the default options.
      MWMCR mcr = TellaLiaMCRFactory.newInstance();
      mcr.runMain(sTellaLiaSignature, args);
      mcr.dispose();
    } catch (Throwable ex) {
      // Every failure, including Error, is only printed and never propagated out of main.
      ex.printStackTrace();
    }
  }

  /**
   * Calls the {@link #dispose} method on all created instances.
   */
  public static void disposeAllInstances()
  {
    // The lock is held across the whole pass, so no other thread adds or removes an instance. Each
    // dispose removes its own instance from the set, so the pass walks a copy.
    synchronized(TellaLiaClass.class) {
      for (Disposable instance : sInstances.toArray(new Disposable[0])) {
        instance.dispose();
      }
      sInstances.clear();
    }
  }

  /**
   * Invokes the <code>TellaLia</code> MATLAB function via <code>feval</code>.
   *
   * @param lhs List that receives the outputs.
   * @param rhs List of inputs.
   * @throws MWException An error has occurred during the function call.
   */
  public void TellaLia(List lhs, List rhs) throws MWException {
    fMCR.invoke(lhs, rhs, sTellaLiaSignature);
  }

  /**
   * Invokes the <code>TellaLia</code> MATLAB function via <code>feval</code>.
   *
   * @param lhs Array that receives the outputs.
   * @param rhs Array of inputs.
   * @throws MWException An error has occurred during the function call.
   */
  public void TellaLia(Object[] lhs, Object[] rhs) throws MWException {
    // Arrays.asList wraps the caller's arrays without copying, so outputs written by invoke land
    // directly in lhs.
    fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs),
                sTellaLiaSignature);
  }

  /**
   * Invokes the <code>TellaLia</code> MATLAB function via <code>feval</code>
   * and returns its outputs.
   *
   * @param nargout number of outputs from the MATLAB function
   * @param args Inputs to the MATLAB function.
   * @throws MWException An error has occurred during the function call.
   */
  public Object[] TellaLia(int nargout, Object... args) throws MWException {
    // The result array has exactly nargout slots, for example a single slot for nargout 1. The
    // signature allows at most one return.
    Object[] lhs = new Object[nargout];
    fMCR.invoke(Arrays.asList(lhs),
                MWMCR.getRhsCompat(args, sTellaLiaSignature),
                sTellaLiaSignature);
    // This is the same array invoke filled through the list view.
    return lhs;
  }
}
