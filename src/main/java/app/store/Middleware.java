/*
 * Interceptor in the Store's chain. The action moves further down the chain only if it calls
 * next.accept.
 */
package app.store;

public interface Middleware {

    void intercept(
            Store store,
            ActionConsumer next,
            Action2 action
    );

}
