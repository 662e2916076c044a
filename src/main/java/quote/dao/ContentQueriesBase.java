/*
 * Abstract ContentQueries base that adds no members of its own.
 */
package quote.dao;

public abstract class ContentQueriesBase implements ContentQueries {

}
