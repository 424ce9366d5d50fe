/*
 * Command-line client that checks a bean deployment end to end. It configures JNDI for a JNP
 * naming service on the local host, looks up the home registered as "TestEJB", creates a bean
 * through that home and prints the greeting. Each step logs its progress first, so the last
 * message shows how far the run got. Any exception is caught and printed as a short error line
 * instead of a stack trace.
 */
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class TestClient {

  public static void main (String[] args) {

    try {
      System.out.println ("Preparing properties...");
      Properties properties = new Properties();

      properties.put
        (Context.INITIAL_CONTEXT_FACTORY,
        "org.jnp.interfaces.NamingContextFactory");

      properties.put
        (Context.URL_PKG_PREFIXES,
         "org.jnp.interfaces");

      // Only a host is given here, with no port.
      properties.put
        (Context.PROVIDER_URL,
         "127.0.0.1");

      System.out.println ("Getting initial context...");
      Context context = new InitialContext (properties);

      System.out.println ("Got initial context.");
      if (context != null) {
        System.out.println ("Getting the home interface...");
        TestHome testHome =
          (TestHome) context.lookup ("TestEJB");
        if (testHome != null) {
          System.out.println ("Getting an EJB...");
          // The container supplies the bean, and the greeting comes back through a remote call.
          Test test = testHome.create();
          if (test != null) {
            System.out.println ("Calling a method...");
            System.out.println (test.sayHello());
          }
          else
            System.err.println ("Unable to find EJB.");
        }
        else
          System.err.println ("Unable to find home interface.");
      }
      else
        System.err.println ("Unable to find obtain initial context.");
    }
    catch (Exception e) {
      System.err.println ("Error!");
      System.err.println (e);
    }

  }

}
