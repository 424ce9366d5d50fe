/*
 * Servlet serving a one-page English-to-Japanese lookup. Each request writes an HTML body with a
 * form that posts back to this servlet under the name e2j. When the request carries an "english"
 * parameter, the word is echoed in escaped form and then translated. Translation looks up the
 * dictionary home through JNDI, creates a bean and prints each returned entry as a paragraph.
 * Lookup failures appear in the page as text, not as an error response.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class e2j extends HttpServlet {

  private void displayInputForm (PrintWriter out) {

    out.println ("<form action=e2j method=POST>");
    out.println ("Enter an English word to translate:");
    out.println ("<input type=text name=english>");
    out.println ("</form>");

  }

  // Escapes HTML special characters so user input is shown as text.
  private static String escapeHtml (String text) {

    // Replaces the five characters that could end text or an attribute value; for example a<b
    // becomes a&lt;b.
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt (i);
      switch (c) {
        case '&': buf.append ("&amp;"); break;
        case '<': buf.append ("&lt;"); break;
        case '>': buf.append ("&gt;"); break;
        case '"': buf.append ("&quot;"); break;
        case '\'': buf.append ("&#39;"); break;
        default: buf.append (c);
      }
    }
    return (buf.toString());

  }

  /**
   * Builds a new naming context and creates a new bean on every call. The bean returns its own
   * failures as a single entry, so they print like a match; only lookup or remote-call errors
   * reach the catch.
   */
  private void displayTranslation
    (PrintWriter out, String english) {

    try {
      Properties properties = new Properties();

      properties.put
        (Context.INITIAL_CONTEXT_FACTORY,
        "org.jnp.interfaces.NamingContextFactory");

      properties.put
        (Context.URL_PKG_PREFIXES,
         "org.jnp.interfaces");

      properties.put
        (Context.PROVIDER_URL,
         "127.0.0.1");

      Context context = new InitialContext (properties);

      EJDictionaryHome dictionaryHome =
        (EJDictionaryHome) context.lookup ("EJDictionaryServer");

      EJDictionary dictionary = dictionaryHome.create();

      String match [] = dictionary.toJapanese (english);

      for (int i = 0; i < match.length; i++)
        out.println ("<p>" + match [i]);

    }
    catch (Exception e) {
      out.println ("<p>Unable to process request!<p>");
      out.println (e);
    }

  }

  public void service (
    HttpServletRequest request,
    HttpServletResponse response)

    throws IOException, ServletException {

    response.setContentType ("text/html");
    PrintWriter out = response.getWriter();
    out.println ("<body>");
    out.println ("<h3>English to Japanese</h3>");

    String english = request.getParameter ("english");

    displayInputForm (out);

    // With no parameter, as on the first GET, only the form is shown; an empty submitted word
    // still triggers a lookup.
    if (english != null) {
      out.println ("<h3>" + escapeHtml (english) + "</h3>");
      displayTranslation (out, english);
    }

    out.println ("</body>");

  }

}
