package db.sqlite;

/**
 * Interface to an SQLite Statement object.
 */
public interface SqlStatement extends AutoCloseable {

    /**
     * Returns the name for the column of the current result set of rows.
     */
    String getColumnName(int index);

    /**
     * Returns the total number of columns of the current result set of rows.
     */
    int getColumnCount();

    /**
     * Steps the current row of the result set.
     */
    boolean step();

    /**
     * Returns {@code true} if the value of the column of the current result set of rows is null.
     */
    boolean isNull(int index);

    /**
     * Returns the text value of the column of the current result set of rows.
     */
    String getText(int index);

    /**
     * Reads the column of the current row as a 64-bit integer.
     */
    long getLong(int index);

    /**
     * Reads only column 0 of the current row. Any nonzero value counts as true, so 0 gives false
     * and both 1 and -1 give true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }

    /**
     * Returns the raw bytes of the column in the current row.
     */
    byte[] getBlob(int index);

    /**
     * Bind a null value to a parameter {@code index}
     */
    void bindNull(int index);

    /**
     * Bind a long value to a parameter {@code index}
     */
    void bindLong(int index, long value);

    /**
     * Bind a text value to a parameter {@code index}
     */
    void bindText(int index, String value);

    /**
     * Bind an arbitrary blob value to a parameter {@code index}
     */
    void bindBlob(int index, byte[] value);

    /**
     * Resets the statement, allowing it to be re-executed with same or new bound values.
     */
    void reset();

    /**
     * Clears all parameter bindings.
     */
    void clearBindings();
}
