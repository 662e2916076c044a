/*
 * Abstract base for handle owners; it holds no state and does no work.
 */
package app.handles;

public abstract class HandleOwner {
    public HandleOwner() {
    }
}
