/*
 * Callback with a required onClose; onEvent defaults to doing nothing.
 */
package miniapp2;

public interface ActivityCallback {

    void onClose();

    default void onEvent(int presentationMode) {
    }
}
