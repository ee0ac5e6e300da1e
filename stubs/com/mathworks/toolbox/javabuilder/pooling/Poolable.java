// Stand-in for the MATLAB Runtime's Java API: a component instance called over RMI.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A remote component instance. */
public interface Poolable extends Remote {
  /** Releases the remote instance. */
  void dispose() throws RemoteException;
}
