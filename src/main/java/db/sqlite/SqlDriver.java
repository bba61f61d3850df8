/*
 * Opens a connection to a named database file and reports whether the driver is closed.
 */
package db.sqlite;

public interface SqlDriver {

    SqlConnection openConnection(String fileName);

    boolean isClosed();

}
