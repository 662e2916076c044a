/*
 * Callback that receives an event carrying two string values.
 */
package app.ui.stickers;

public interface StickerEventListener {

    void onEvent(String first, String second);
}
