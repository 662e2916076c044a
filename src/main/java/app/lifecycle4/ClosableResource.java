/*
 * Declares a pair of resource callbacks, open and onClose.
 */
package app.lifecycle4;

public interface ClosableResource {
    void onClose();

    void open();
}
