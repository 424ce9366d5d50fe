/*
 * Tests HelloPostgreSQL and EJDictionaryBean against live PostgreSQL data, by comparing what their
 * mains print and what toJapanese returns. printed captures a main's console output, and
 * ContainerTest uses it too. The connection test counts server sessions on edict before and after
 * a translation.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * HelloPostgreSQL and EJDictionaryBean, against the databases that db.sh loads.
 */
public class DatabaseTest {

  // Runs a main and returns what it printed on System.out and System.err.
  static String printed (Runnable main) {
    // The original streams are kept so the finally block can restore them, even when the main
    // throws.
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Autoflush and UTF-8 make sure all the Japanese text reaches the buffer and decodes back
    // correctly.
    PrintStream both = new PrintStream (buf, true, StandardCharsets.UTF_8);
    System.setOut (both);
    System.setErr (both);
    try { main.run(); }
    finally { System.setOut (out); System.setErr (err); }
    return (buf.toString (StandardCharsets.UTF_8));
  }

  @Test
  public void helloPostgreSQLPrintsTheRow () {
    assertEquals ("Hello, PostgreSQL!\n",
      printed (() -> HelloPostgreSQL.main (new String [0])));
  }

  @Test
  public void dictionaryMainPrintsBothCars () {
    assertEquals ("car\n  車 - くるま\n  自動車 - じどうしゃ\n" +
      "A car is a:\n  車 - くるま\n  自動車 - じどうしゃ\n",
      printed (() -> EJDictionaryBean.main (new String [0])));
  }

  @Test
  public void wordWithNoMatchGivesEmptyArray () throws Exception {
    // A word with no match must give an empty array, not null.
    assertArrayEquals (new String [0], new EJDictionaryBean().toJapanese ("zzz"));
  }

  @Test
  public void translatingLeavesNoConnectionOpen () throws Exception {
    try (Connection conn =
           DriverManager.getConnection ("jdbc:postgresql:edict", "postgres", "")) {
      // This test's own connection is counted both times, so an equal count after toJapanese means
      // it closed the connection it opened.
      PreparedStatement stmt = conn.prepareStatement (
        "select count(*) from pg_stat_activity where datname = ?");
      stmt.setString (1, "edict");
      ResultSet rset = stmt.executeQuery();
      rset.next();
      int open = rset.getInt (1);
      new EJDictionaryBean().toJapanese ("car");
      rset = stmt.executeQuery();
      rset.next();
      assertEquals (open, rset.getInt (1));
    }
  }

}
