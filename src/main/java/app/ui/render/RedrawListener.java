/*
 * Callback with a single no-argument onRedraw hook.
 */
package app.ui.render;

public interface RedrawListener {
    void onRedraw();
}
