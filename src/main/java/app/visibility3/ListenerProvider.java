/*
 * Supplies the ViewGroupListener that an implementer exposes.
 */
package app.visibility3;

public interface ListenerProvider {
    ViewGroupListener getListener();
}
