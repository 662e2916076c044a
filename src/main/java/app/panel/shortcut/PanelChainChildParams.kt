/*
 * Carries the grid counts and position that every shortcut event records.
 */
package app.panel.shortcut

data class PanelChainChildParams(
    val rowsCount: Int,
    val colsCount: Int,
    val row: Int,
    val col: Int
) {
    companion object {
        /**
         * Every field is -1. The ShortcutEvent factories use it in place of null params. It is
         * built on first read and then shared.
         */
        val default: PanelChainChildParams by lazy {
            PanelChainChildParams(
                rowsCount = -1,
                colsCount = -1,
                row = -1,
                col = -1
            )
        }
    }
}
