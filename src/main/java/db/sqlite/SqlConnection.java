package db.sqlite;

/**
 * Manages a connection to an open database.
 */
public interface SqlConnection extends AutoCloseable {
    /**
     * Prepares an SQL statement for execution and returns a new {@link SqlStatement} to manage
     * it.
     */
    SqlStatement prepare(String sql);

    /**
     * Tells whether the connection can still be used to prepare statements.
     */
    boolean isOpen();
}
