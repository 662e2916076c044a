/*
 * Reporting contract for parse problems, each tied to the query, a message and a cause.
 */
package app.flex;

import query.DocumentQuery;

public interface ParserErrorLogger {

    void logError(DocumentQuery query, String message, Throwable cause);

    void logWarning(DocumentQuery query, String message, Throwable cause);
}
