/*
 * Supplies one header entry, keyed by the NTP sync flag's key, whose value is "true" or "false"
 * depending on whether the flag is enabled.
 */
package com.lanvivan.analytics

import app.http.settings.HeaderProvider
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.Lazy
import javax.inject.Inject

internal class FlagsParamsProvider @Inject constructor(
    private val flagsManager: Lazy<FlagsManager>
) : HeaderProvider {

    /**
     * Computed on the first getHeaders() call and kept afterwards, so later flag changes do not
     * show up. The Lazy wrapper defers creating FlagsManager until then.
     */
    private val lazyFlags: Map<String, String> by lazy { buildFlagsMap() }

    private fun buildFlagsMap(): Map<String, String> {
        val flag = FlagsManager.Flag.NTP_SYNC

        return mapOf(flag.key to flagsManager.get().isEnabled(flag).toString())
    }

    override fun getHeaders(): Map<String, String> =
        lazyFlags
}
