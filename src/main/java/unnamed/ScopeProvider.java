/*
 * Exposes one getter, getScope, which returns a ScopeParams value.
 */
package unnamed;

public interface ScopeProvider {
    ScopeParams getScope();
}
