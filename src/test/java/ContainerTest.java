import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 3 and 5 through the EJB container stand-in, started in this JVM.
 */
public class ContainerTest {

  private static String clientWithoutContainer;

  @BeforeClass
  public static void startContainer () throws Exception {
    clientWithoutContainer = DatabaseTest.printed (() -> TestClient.main (new String [0]));
    EJBContainer.main (new String [0]);
  }

  @Test
  public void testClientGetsHelloThroughTestEJB () {
    assertTrue (DatabaseTest.printed (() -> TestClient.main (new String [0]))
      .endsWith ("Calling a method...\nHello, from EJBoss!\n"));
  }

  @Test
  public void withoutContainerTestClientPrintsError () {
    assertTrue (clientWithoutContainer,
      clientWithoutContainer.contains ("Error!\njavax.naming.CommunicationException"));
  }

  @Test
  public void dictionaryServerTranslatesCar () throws Exception {
    Properties properties = new Properties();
    properties.put (Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
    properties.put (Context.PROVIDER_URL, "127.0.0.1");
    EJDictionaryHome home =
      (EJDictionaryHome) new InitialContext (properties).lookup ("EJDictionaryServer");
    assertArrayEquals (new String [] { "車 - くるま", "自動車 - じどうしゃ" },
      home.create().toJapanese ("car"));
  }

}
