/*
 * Session bean that looks up Japanese kanji and kana readings for an English word in a PostgreSQL
 * database. The lifecycle callbacks only log to standard output. toJapanese opens a fresh
 * connection on each call, collects each matching row as "kanji - kana" in a list, and then copies
 * the list into an array. main runs the same lookup for "car" without a container.
 */
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class EJDictionaryBean implements SessionBean {

  private SessionContext mContext = null;

  public void ejbPassivate ()
    { System.out.println ("EJDictionaryBean passivated."); }

  public void ejbActivate ()
    { System.out.println ("EJDictionaryBean activated."); }

  public void ejbCreate ()
    { System.out.println ("EJDictionaryBean created."); }

  public void ejbRemove ()
    { System.out.println ("EJDictionaryBean removed."); }

  public void setSessionContext (SessionContext context)
    { System.out.println ("EJDictionaryBean context set.");
      mContext = context; }

  /**
   * Returns one "kanji - kana" string per row that joins the english and japanese tables on kanji,
   * or an empty array when nothing matches. Any failure, such as a missing driver or a refused
   * connection, is returned as a one-element array holding the exception text rather than thrown.
   */
  public String [] toJapanese (String english)
    throws RemoteException {

    System.out.println (english);

    ArrayList lst = new ArrayList();

    Connection conn = null;
    try {
      // Loads the PostgreSQL JDBC driver so DriverManager can resolve the jdbc:postgresql URL.
      Class.forName ("org.postgresql.Driver");
      String url = "jdbc:postgresql:edict";
      conn =
        DriverManager.getConnection (url, "javaone", "");

      // The word is bound as a parameter, so it is matched exactly and never spliced into the SQL
      // text.
      String qry =
        "select japanese.kanji, japanese.kana " +
        "from english, japanese " +
        "where english = ? " +
        "and english.kanji = japanese.kanji";
      PreparedStatement stmt = conn.prepareStatement (qry);
      stmt.setString (1, english);
      ResultSet rset = stmt.executeQuery();
      while (rset.next()) {
        String entry =
          rset.getString (1) + " - " + rset.getString (2);
        System.out.println ("  " + entry);
        lst.add (entry);
      }
    }
    catch (Exception e) {
      String retValue [] = new String [1];
      retValue [0] = e.toString();
      return (retValue);
    }
    finally {
      // Closing the connection also releases its statement and result set.
      try { if (conn != null) conn.close(); }
      catch (Exception e) { }
    }

    // Copies the list into a typed array; the cast is needed because the list has no element type.
    int matches = lst.size();
    String retValue [] = new String [matches];
    for (int i=0; i<matches; i++)
      retValue [i] = (String) lst.get (i);

    return (retValue);

  }

  /**
   * Calls the bean as a plain object outside any container, so only the database must be
   * reachable.
   */
  public static void main (String args []) {

    EJDictionaryBean ejdb = new EJDictionaryBean();
    try {
      String japanese [] = ejdb.toJapanese ("car");
      System.out.println ("A car is a:");
      for (int i=0; i<japanese.length; i++)
        System.out.println ("  " + japanese [i]);
    }
    catch (Exception e) {
      System.err.println ("Exception!");
      e.printStackTrace();
    }

  }

}
