/*
 * Home interface clients use to create remote dictionary bean instances.
 */
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EJDictionaryHome extends EJBHome {

  public EJDictionary create()
    throws RemoteException, CreateException;

}
