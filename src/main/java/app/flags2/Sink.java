/*
 * Accepts the Getter that LazyStateHolder stores for its config source's lambda.
 */
package app.flags2;

public interface Sink {
    void setStateProvider(Getter provider);
}
