package TellaLia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The <code>TellaLiaMCRFactory</code> class provides a static factory method,
 * <code>newInstance</code>, that constructs an MCR object that can then be used to
 * initialize MATLAB component instances.
 */
public class TellaLiaMCRFactory {
  /**
   * Component's uuid
   */
  private static final String sComponentId = "TwoVarRuleFi_32D39749160DD8F19B1B4E82C2EAD5DB";

  /**
   * Component's name
   */
  private static final String sComponentName = "TellaLia";

  /**
   * Component's Default options
   */
  private static final MWComponentOptions sDefaultComponentOptions =
    new MWComponentOptions(
      MWCtfExtractLocation.EXTRACT_TO_CACHE,
      new MWCtfClassLoaderSource(TellaLiaMCRFactory.class)
      );

  /**
   * Only the static factory methods are meant to be used.
   */
  private TellaLiaMCRFactory() {
    // Never called.
  }

  public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
    // With a null options argument this throws NullPointerException. A missing CTF source is
    // filled on a copy, so the caller's options object is left as given.
    if (null == componentOptions.getCtfSource()) {
      componentOptions = new MWComponentOptions(componentOptions);
      componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(
                             componentOptions, TellaLiaMCRFactory.class, sComponentName,
                             sComponentId,
                             new int[] { 7,17,0 }
                             );
  }

  /**
   * Static factory method which creates an MCR object that can be passed to
   * a new component instance's constructor.
   *
   * @return The newly created MCR object.
   * @throws MWException An error has occurred during the function call.
   */
  public static MWMCR newInstance() throws MWException {
    // The shared default options already have a CTF source, so no copy is made on this path.
    return newInstance(sDefaultComponentOptions);
  }
}
