package deeplink.actions

import android.net.Uri
import app.urlparts.trimSlashes
import dispatch.Action2

/**
 * Utility class for matching URIs with actions.
 */
internal class UrlActionResolver(
    urlActions: Map<String, Action2>,
) {
    /**
     * The map is built lazily, so a bad key is only parsed on the first lookup.
     */
    private val actionMap: Map<String, Action2> by lazy { buildActionMap(urlActions) }

    /**
     * Normalize passed uri:
     *  * reset query;
     *  * reset fragment;
     *  * trim leading and trailing '/' signs.
     */
    private fun Uri.normalizeUri(): String = buildUpon()
        .query(null)
        .fragment(null)
        .build()
        .toString()
        .trimSlashes()

    /**
     * Normalize passed url:
     *  * parse url to uri;
     *  * remove query and fragment;
     *  * use uri to string and trim leading and trailing slashes;
     *  * use trimmed uri as key.
     */
    private fun buildActionMap(urlActions: Map<String, Action2>): Map<String, Action2> = urlActions.mapKeys {
        // Keys and incoming URIs pass through the same normalization, so they compare as equal
        // strings.
        Uri
            .parse(it.key)
            .normalizeUri()
            .trimSlashes()
    }

    /**
     * Query and fragment are dropped, so URLs that differ only in those resolve to the same
     * action.
     */
    fun getAction(uri: Uri): Action2? = actionMap[uri.normalizeUri()]
}
