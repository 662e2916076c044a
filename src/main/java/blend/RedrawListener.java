/*
 * Callback asking for a redraw, registered on BlendLayer through setRedrawListener.
 */
package blend;

public interface RedrawListener {
    void onRedraw();
}
