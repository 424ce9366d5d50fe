/*
 * Remote interface of the test bean, exposing one greeting call over RMI.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Test extends Remote, EJBObject {

  public String sayHello()
    throws RemoteException;

}
