/*
 * Runs each job of TellaLiaClass as a caller would, adding 2.0 and 3.0 and expecting the single
 * output 5.0, or expecting an MWException from a bad call. The calls go through the engine, which
 * runs the archive's code with octave-cli, so that program must be installed.
 */
package TellaLia;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The jobs of <code>TellaLiaClass</code>, run as a user calls it. */
public class TellaLiaClassTest {
  /**
   * Boxed as a Double because the engine returns a 1x1 output as a Double, and assertArrayEquals
   * compares elements with equals.
   */
  private static final Object[] sFive = { 5.0 };

  /** Job 1. */
  @Test
  public void defaultOptionsReadTheClassPath() throws MWException {
    assertArrayEquals(sFive, new TellaLiaClass().TellaLia(1, 2.0, 3.0));
  }

  /** Job 2. */
  @Test
  public void aFolderLoadsOnlyWhenItHoldsTheArchive() throws MWException {
    assertArrayEquals(sFive, new TellaLiaClass("stubs/TellaLia").TellaLia(1, 2.0, 3.0));
    // The folder "stubs" has no TellaLia.ctf at its top, so loading from it must fail already at
    // construction.
    assertThrows(MWException.class, () -> new TellaLiaClass("stubs"));
  }

  /** Job 3. */
  @Test
  public void optionsWithoutASourceGetTheDefaultOnACopy() throws MWException {
    MWComponentOptions options =
      new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
    assertArrayEquals(sFive, new TellaLiaClass(options).TellaLia(1, 2.0, 3.0));
    // The caller's options must keep their null source: the default source goes onto a copy.
    assertNull(options.getCtfSource());
  }

  /** Job 4. */
  @Test
  public void theListAndArrayFormsWriteIntoLhs() throws MWException {
    TellaLiaClass component = new TellaLiaClass();
    // A fixed-size list still supports set, and its size of 1 is the number of outputs requested
    // from the function.
    List<Object> lhs = Arrays.asList(new Object[1]);
    component.TellaLia(lhs, Arrays.asList(2.0, 3.0));
    assertArrayEquals(sFive, lhs.toArray());
    Object[] lhsArray = new Object[1];
    component.TellaLia(lhsArray, new Object[] { 2.0, 3.0 });
    assertArrayEquals(sFive, lhsArray);
    // Three inputs to a two-input function: Octave rejects the call, and its "error: " line
    // becomes the exception's message.
    MWException e = assertThrows(MWException.class, () -> component.TellaLia(1, 1.0, 2.0, 3.0));
    assertTrue(e.getMessage(), e.getMessage().contains("too many inputs"));
  }

  /** Job 5. */
  @Test
  public void mainPrintsTheResultOrTheFailure() {
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    // Errors go to the same buffer, so a failure that main prints is captured too.
    System.setErr(System.out);
    try {
      TellaLiaClass.main(new String[] { "2", "3" });
      assertTrue(printed.toString(), printed.toString().startsWith("ans = 5"));
      // One argument is too few; main must print the MWException rather than throw it, since this
      // test declares no exceptions.
      TellaLiaClass.main(new String[] { "2" });
      assertTrue(printed.toString(), printed.toString().contains("MWException: error: "));
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
  }

  /** Job 6. */
  @Test
  public void disposeAllInstancesReleasesEveryLiveOne() throws MWException {
    TellaLiaClass first = new TellaLiaClass();
    TellaLiaClass second = new TellaLiaClass();
    // Once disposed, each engine refuses to run, so both instances must throw.
    TellaLiaClass.disposeAllInstances();
    assertThrows(MWException.class, () -> first.TellaLia(1, 2.0, 3.0));
    assertThrows(MWException.class, () -> second.TellaLia(1, 2.0, 3.0));
  }

  /** Job 7, with the server's part as in the example. */
  @Test
  public void aClientCallsItOverRmi() throws Exception {
    TellaLiaClass component = new TellaLiaClass();
    System.setProperty("java.rmi.server.hostname", "localhost");
    RMIServerSocketFactory localhost =
      port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
    // Forwards each remote call to the TellaLiaClass method of the same name and parameter types
    // on component.
    TellaLiaClassRemote server = (TellaLiaClassRemote) Proxy.newProxyInstance(
      TellaLiaClassRemote.class.getClassLoader(), new Class<?>[] { TellaLiaClassRemote.class },
      (proxy, method, params) -> TellaLiaClass.class
        .getMethod(method.getName(), method.getParameterTypes()).invoke(component, params));
    // Only this test creates a registry on the default port, so a second registry on that port in
    // the same JVM never collides with it.
    LocateRegistry.createRegistry(Registry.REGISTRY_PORT, null, localhost)
      .bind("TellaLia", UnicastRemoteObject.exportObject(server, 0, null, localhost));
    TellaLiaClassRemote remote = (TellaLiaClassRemote) LocateRegistry
      .getRegistry("localhost", Registry.REGISTRY_PORT).lookup("TellaLia");
    assertArrayEquals(sFive, remote.TellaLia(1, 2.0, 3.0));
    // The remote dispose reaches component through the proxy, so the local instance fails
    // afterwards.
    remote.dispose();
    assertThrows(MWException.class, () -> component.TellaLia(1, 2.0, 3.0));
  }
}
