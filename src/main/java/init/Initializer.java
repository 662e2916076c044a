/*
 * A single-method contract for setup work that runs against a supplied ActionExecutor.
 */
package init;

public interface Initializer {
    void initialize(ActionExecutor executor);
}
