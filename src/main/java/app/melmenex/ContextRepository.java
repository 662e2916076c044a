package app.melmenex;

/**
 * Holds the context of the purchase session in progress.
 */
public interface ContextRepository {

    void setContext(SelreliaContext newContext);

    SelreliaContext getContext();
}
