/*
 * Home interface clients look up to create remote test beans.
 */
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TestHome extends EJBHome {

  public Test create()
    throws RemoteException, CreateException;

}
