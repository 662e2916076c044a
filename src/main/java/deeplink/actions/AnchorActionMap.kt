package deeplink.actions

import android.net.Uri
import dispatch.Action2

/**
 * Utility class for matching URI fragments with actions.
 */
internal class AnchorActionMap(anchorActions: Map<String, Action2>) {
    /**
     * Keys are normalized once, on the first lookup, not at construction.
     */
    private val actions: Map<String, Action2> by lazy { normalizeKeys(anchorActions) }

    /**
     * Normalize passed key:
     *  * remove leading '#' sign.
     */
    private fun normalizeKeys(map: Map<String, Action2>): Map<String, Action2> = map.mapKeys {
        it.key.trimStart('#')
    }

    /**
     * A URI without a fragment gives null, which matches no key and returns null.
     */
    fun getAction(uri: Uri): Action2? = actions[uri.fragment]
}
