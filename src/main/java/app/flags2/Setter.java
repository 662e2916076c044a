/*
 * Accepts the SourceProvider that LazyStateHolder stores for its experiment source's lambda.
 */
package app.flags2;

public interface Setter {
    void setSource(SourceProvider source);
}
