/*
 * Receives events from a sticker pack item: a tap reports its adapter position and a long press
 * reports its pack id.
 */
package app.stickers.panel;

public interface StickerClickListener {
    void onItemClick(int position);

    void onItemLongClick(String packId);
}
