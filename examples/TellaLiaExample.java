import TellaLia.TellaLiaClass;
import TellaLia.TellaLiaClassRemote;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

/**
 * Calls TellaLia, then through <code>TellaLiaClassRemote</code> over RMI on this machine.
 */
public class TellaLiaExample {
  /**
   * @param args The two numbers to add.
   * @throws Exception The component or RMI failed.
   */
  public static void main(String[] args) throws Exception {
    double a = Double.parseDouble(args[0]);
    double b = Double.parseDouble(args[1]);
    TellaLiaClass component = new TellaLiaClass();
    System.out.println("TellaLia: " + component.TellaLia(1, a, b)[0]);

    // The server's part: the component behind TellaLiaClassRemote, served on localhost only.
    System.setProperty("java.rmi.server.hostname", "localhost");
    RMIServerSocketFactory localhost =
      port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
    TellaLiaClassRemote server = (TellaLiaClassRemote) Proxy.newProxyInstance(
      TellaLiaClassRemote.class.getClassLoader(), new Class<?>[] { TellaLiaClassRemote.class },
      (proxy, method, params) -> TellaLiaClass.class
        .getMethod(method.getName(), method.getParameterTypes()).invoke(component, params));
    LocateRegistry.createRegistry(Registry.REGISTRY_PORT, null, localhost)
      .bind("TellaLia", UnicastRemoteObject.exportObject(server, 0, null, localhost));

    // The client's part.
    TellaLiaClassRemote remote = (TellaLiaClassRemote) LocateRegistry
      .getRegistry("localhost", Registry.REGISTRY_PORT).lookup("TellaLia");
    System.out.println("Remote TellaLia: " + remote.TellaLia(1, a, b)[0]);
    remote.dispose();

    TellaLiaClass.disposeAllInstances();
    System.exit(0);
  }
}
