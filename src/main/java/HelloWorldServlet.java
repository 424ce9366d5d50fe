/*
 * Minimal servlet that answers every HTTP request, whatever its method, with a fixed greeting.
 */
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HelloWorldServlet extends HttpServlet {

  public void service (
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

    // Set before the body is written, so the header is in place when output starts.
    response.setContentType ("text/html");
    PrintWriter out = response.getWriter();
    out.println ("Hello, World!");

  }

}
