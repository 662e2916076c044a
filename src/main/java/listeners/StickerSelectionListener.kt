package listeners

/** Told which sticker (of which pack) the user picked in the sticker panel. */
fun interface StickerSelectionListener {
    fun onStickerSelected(packId: String, stickerId: String)
}
