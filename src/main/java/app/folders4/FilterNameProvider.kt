/*
 * Looks up a localized filter name from app string resources by the filter's key.
 */
package app.folders4

import android.content.Context
import com.yandex.messaging.core.net.entities.FoldersConfig
import javax.inject.Inject

class FilterNameProvider @Inject constructor(
    private val context: Context
) {
    fun getLocalizedFilterName(filter: FoldersConfig.Filter): String {
        val identifier = context.resources.getIdentifier("filter_${filter.i18nKey}", "string", context.packageName)
        // getIdentifier gives 0 when no such string exists, getString(0) then throws, and
        // runCatching falls back to the server-supplied name.
        return runCatching { context.getString(identifier) }.getOrDefault(filter.name)
    }
}
