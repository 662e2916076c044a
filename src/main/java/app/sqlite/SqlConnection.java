/*
 * A closable connection that prepares SQL text into an SqlCursor, with close redeclared so it
 * throws no checked exception.
 */
package app.sqlite;

public interface SqlConnection extends AutoCloseable {
    SqlCursor prepare(String sql);

    @Override // java.lang.AutoCloseable
    void close();
}
