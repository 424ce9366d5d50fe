/*
 * Remote client view offering one English-to-Japanese lookup over RMI.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EJDictionary extends Remote, EJBObject {

  public String [] toJapanese (String english)
    throws RemoteException;

}
