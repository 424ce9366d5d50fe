/*
 * Standalone connectivity check: connects to a local PostgreSQL database, reads one column from
 * the test table and prints the first row's value.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class HelloPostgreSQL {

  public static void main (String args []) {

    try {
      Class.forName ("org.postgresql.Driver");
      String url = "jdbc:postgresql:javatest";
      Connection conn =
        DriverManager.getConnection (url, "postgres", "");
      Statement stmt = conn.createStatement();
      ResultSet rset =
        stmt.executeQuery ("select col1 from test");
      // Assumes at least one row; on an empty table getString throws, and the catch prints the
      // trace.
      rset.next();
      System.out.println (rset.getString (1));
    }
    catch (Exception e) {
      System.out.println ("Exception!");
      e.printStackTrace();
    }

  }

}
