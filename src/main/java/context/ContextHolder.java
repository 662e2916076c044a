package context;

import app.melmenex.SelreliaContext;

/**
 * Read-write holder for the current SelreliaContext.
 */
public interface ContextHolder {
    SelreliaContext getContext();

    void setContext(SelreliaContext value);
}
