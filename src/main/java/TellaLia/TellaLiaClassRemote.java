package TellaLia;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The <code>TellaLiaClassRemote</code> interface defines the
 * methods used for remote execution of the MATLAB functions defined in the
 * M files wrapped in this MATLAB component.  These methods allow a Java client
 * to invoke the MATLAB functions on an RMI server as if they were executing locally.
 */
public interface TellaLiaClassRemote extends Poolable {

  /**
   * Releases resources associated with the component. Overrides Poolable#dispose.
   *
   * @throws RemoteException if there is a remote connection error.
   */
  public void dispose() throws RemoteException;

  /**
   * Invokes the TellaLia MATLAB function via feval and returns its outputs.
   *
   * @param nargout Number of outputs from the MATLAB function
   * @param args Inputs to the MATLAB function.
   * @throws RemoteException if there is a remote connection error.
   */
  public Object[] TellaLia(int nargout, Object... args) throws RemoteException;
}
