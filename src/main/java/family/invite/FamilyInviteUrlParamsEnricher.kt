/*
 * Rebuilds an invite URL so its query carries client, theme, locale, device and feature parameters
 * next to the ones already present. enrichUrl parses the query into an ordered map of names to
 * values, and addDefaultParams edits that map. The map is then written back as a fresh query.
 * putSingle replaces a key's values, so defaults win over same-named original parameters, while
 * addToSet only appends.
 */
package family.invite

import android.content.Context
import android.net.Uri
import app.context.ContextHolder
import com.yandex.plus.ui.core.theme.PlusTheme
import geo.GeoLocationProvider
import ids.MetricaIdsProvider
import kotlinx.coroutines.flow.StateFlow
import locale.extensions.LocaleProvider
import ui.colors.PlusThemeColors

class FamilyInviteUrlParamsEnricher(
    private val appVersionName: String,
    private val sdkVersion: String,
    private val serviceName: String,
    private val actualContextHolder: ContextHolder,
    private val themeState: StateFlow<PlusTheme>,
    private val localeProvider: LocaleProvider,
    private val geoLocationProvider: GeoLocationProvider,
    private val idsProvider: MetricaIdsProvider,
) : UrlParamsEnricher {

    override fun enrichUrl(originalUrl: String): String {
        val originalUri: Uri = Uri.parse(originalUrl)
        // Only the first value of each name survives, since getQueryParameter returns one value;
        // for ?a=1&a=2 the map holds a=[1].
        val queryParameters: MutableMap<String, MutableCollection<String>> = originalUri
            .queryParameterNames
            .associateWith { name ->
                val value = originalUri.getQueryParameter(name).orEmpty()
                mutableListOf(value)
            }
            .toMutableMap()

        addDefaultParams(queryParameters)

        // The query is cleared so original parameters are not written twice next to the map's
        // copies; path and fragment are kept.
        val uriBuilder = originalUri.buildUpon()
            .clearQuery()

        // A key with several values is written once per value, e.g.
        // available_features=BROADCASTING&available_features=NATIVE_SHARING.
        queryParameters.forEach { (key: String, values: MutableCollection<String>) ->
            values.forEach { value: String ->
                uriBuilder.appendQueryParameter(key, value)
            }
        }

        return uriBuilder.build().toString()
    }

    private fun addDefaultParams(params: MutableMap<String, MutableCollection<String>>) {
        val context: Context = actualContextHolder.context
        val theme = themeState.value
        // A missing device id is still sent, as an empty mm_device_id value.
        val deviceId = idsProvider.deviceId.orEmpty()

        with(params) {
            putSingle(this, "client_app_version", appVersionName)
            putSingle(this, "client_id", serviceName)
            putSingle(this, "service_name", serviceName)
            putSingle(this, "theme", if (PlusThemeColors.isDarkTheme(theme, context)) "DARK" else "LIGHT")
            putSingle(this, "lang", localeProvider.getLocale().language)
            putSingle(this, "mm_device_id", deviceId)
            putSingle(this, "plus_sdk_version", sdkVersion)
            putSingle(this, "sdk_view", "1")
            putSingle(this, "message", "hide-family-shelf")
            putSingle(this, "mode", "SDK_PAY")
            putSingle(this, "platform", "ANDROID")
            addToSet(this, "available_features", "BROADCASTING")
            addToSet(this, "available_features", "NATIVE_SHARING")
        }

        // Called after the parameters are filled; nothing it returns feeds this URL.
        geoLocationProvider.refresh()
    }

    private fun putSingle(params: MutableMap<String, MutableCollection<String>>, key: String, value: String) {
        params[key] = mutableListOf(value)
    }

    // Appends the value to the key's existing values, or starts a new set for the key
    private fun addToSet(params: MutableMap<String, MutableCollection<String>>, key: String, value: String) {
        // Original values stay first: ?available_features=X yields X, BROADCASTING,
        // NATIVE_SHARING, and a value already present is skipped.
        val set = params[key]?.also {
            if (!it.contains(value)) {
                it.add(value)
            }
        }
            ?: mutableSetOf(value)

        params[key] = set
    }

    private companion object
}
