/*
 * Session bean whose sayHello returns a fixed greeting. Each lifecycle callback only logs to
 * standard output, so the server log shows when the container creates, passivates, activates or
 * removes an instance.
 */
import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class TestImpl implements SessionBean {

  private SessionContext mContext = null;

  public void ejbPassivate ()
    { System.out.println ("TestImpl passivated."); }

  public void ejbActivate ()
    { System.out.println ("TestImpl activated."); }

  public void ejbCreate ()
    { System.out.println ("TestImpl created."); }

  public void ejbRemove ()
    { System.out.println ("TestImpl removed."); }

  public void setSessionContext (SessionContext context)
    { System.out.println ("TestImpl context set.");
      mContext = context; }

  public String sayHello()
    throws RemoteException {
    return ("Hello, from EJBoss!");
  }

}
