import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web app in Jetty, through web.xml, and the EJB container stand-in, both started in this
 * JVM.
 */
public class ContainerTest {

  private static int port;
  private static String clientWithoutContainer, pageWithoutContainer;

  @BeforeClass
  public static void startContainers () throws Exception {
    Server jetty = new Server (new InetSocketAddress ("127.0.0.1", 0));
    jetty.setHandler (new WebAppContext ("src/main/webapp", "/"));
    jetty.start();
    port = ((ServerConnector) jetty.getConnectors() [0]).getLocalPort();
    clientWithoutContainer = DatabaseTest.printed (() -> TestClient.main (new String [0]));
    pageWithoutContainer = fetch ("/e2j", "english=car");
    EJBContainer.main (new String [0]);
  }

  // GETs the path, or POSTs the form to it, and returns the text/html page.
  private static String fetch (String path, String form) throws IOException {
    HttpURLConnection http =
      (HttpURLConnection) new URL ("http://127.0.0.1:" + port + path).openConnection();
    // Turning on output makes the request a POST; the form is sent as-is, so callers pass it
    // already URL-encoded.
    if (form != null) {
      http.setDoOutput (true);
      http.getOutputStream().write (form.getBytes (StandardCharsets.UTF_8));
    }
    // Asking for the content type sends the request and reads the response headers.
    assertTrue (http.getContentType().startsWith ("text/html"));
    return (new String (http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
  }

  @Test
  public void helloWorldAnswersGetAndPost () throws IOException {
    assertEquals ("Hello, World!\n", fetch ("/HelloWorldServlet", null));
    assertEquals ("Hello, World!\n", fetch ("/HelloWorldServlet", "a=b"));
  }

  @Test
  public void e2jWithoutWordShowsTheFormOnly () throws IOException {
    assertEquals ("<body>\n<h3>English to Japanese</h3>\n<form action=e2j method=POST>\n" +
      "Enter an English word to translate:\n<input type=text name=english>\n</form>\n</body>\n",
      fetch ("/e2j", null));
  }

  @Test
  public void e2jTranslatesCar () throws IOException {
    assertTrue (fetch ("/e2j", "english=car")
      .endsWith ("</form>\n<h3>car</h3>\n<p>車 - くるま\n<p>自動車 - じどうしゃ\n</body>\n"));
  }

  @Test
  public void e2jEscapesAWordWithNoMatch () throws IOException {
    // a%3Cb%26c decodes to a<b&c, which must come back as a&lt;b&amp;c in the heading, with no
    // translations after it.
    assertTrue (fetch ("/e2j", "english=a%3Cb%26c")
      .endsWith ("</form>\n<h3>a&lt;b&amp;c</h3>\n</body>\n"));
  }

  @Test
  public void withoutContainerE2jShowsTheFailure () {
    assertTrue (pageWithoutContainer, pageWithoutContainer.contains (
      "<h3>car</h3>\n<p>Unable to process request!<p>\njavax.naming.CommunicationException"));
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
