import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the EJB server, a host program that is not rebuilt here. It starts the real JNP
 * naming server on 127.0.0.1:1099 and binds, under its ejb-name, a remote home for each session
 * bean in META-INF/ejb-jar.xml. Each create() on a home gives a remote object over a new bean.
 */
public class EJBContainer {

  // RMI holds exported objects weakly until a client holds them: the homes are kept here.
  private static final List<Remote> homes = new ArrayList<>();

  public static void main (String args []) throws Exception {

    System.setProperty ("java.rmi.server.hostname", "127.0.0.1");
    System.setProperty ("java.naming.factory.initial",
      "org.jnp.interfaces.NamingContextFactory");
    NamingBeanImpl naming = new NamingBeanImpl();
    naming.start();
    Main server = new Main();
    server.setNamingInfo (naming);
    server.setBindAddress ("127.0.0.1");
    server.setRmiBindAddress ("127.0.0.1");
    server.setPort (1099);
    server.start();

    InitialContext context = new InitialContext();
    NodeList beans = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse (EJBContainer.class.getResource ("/META-INF/ejb-jar.xml").toString())
      .getElementsByTagName ("session");
    for (int i = 0; i < beans.getLength(); i++) {
      Element bean = (Element) beans.item (i);
      Class<?> remote = Class.forName (text (bean, "remote"));
      Class<?> beanClass = Class.forName (text (bean, "ejb-class"));
      // The home's one called method is create().
      Remote home = proxy (Class.forName (text (bean, "home")), (proxy, create, none) -> {
        SessionBean instance =
          (SessionBean) beanClass.getDeclaredConstructor().newInstance();
        instance.setSessionContext (null);
        beanClass.getMethod ("ejbCreate").invoke (instance);
        return (UnicastRemoteObject.exportObject (proxy (remote, (object, method, values) ->
          beanClass.getMethod (method.getName(), method.getParameterTypes())
          .invoke (instance, values)), 0));
      });
      homes.add (home);
      context.bind (text (bean, "ejb-name"), UnicastRemoteObject.exportObject (home, 0));
    }
    System.out.println ("EJB container ready on 127.0.0.1:1099.");

  }

  private static String text (Element bean, String tag) {
    return (bean.getElementsByTagName (tag).item (0).getTextContent().trim());
  }

  // A proxy of the remote interface over the handler, with the cause of a failed call rethrown.
  private static Remote proxy (Class<?> type, InvocationHandler handler) {
    InvocationHandler unwrapping = (proxy, method, values) -> {
      try { return (handler.invoke (proxy, method, values)); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    };
    return ((Remote)
      Proxy.newProxyInstance (type.getClassLoader(), new Class<?> [] { type }, unwrapping));
  }

}
