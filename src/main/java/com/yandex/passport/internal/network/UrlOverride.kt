package com.yandex.passport.internal.network

import com.yandex.passport.api.UrlOverrideConfig

/**
 * The backend url overrides the SDK works with, keyed by the url's name; empty means every url
 * keeps its default.
 */
internal data class UrlOverride(val urls: Map<String, String>) : UrlOverrideConfig {

    companion object {
        /** A config that is not already an UrlOverride carries no urls of its own, so none are overridden. */
        fun from(config: UrlOverrideConfig): UrlOverride = config as? UrlOverride ?: UrlOverride(emptyMap())
    }
}
