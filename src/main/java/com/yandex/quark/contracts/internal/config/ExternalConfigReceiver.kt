package com.yandex.quark.contracts.internal.config

/**
 * Is handed the host app's config provider, each time it changes.
 */
fun interface ExternalConfigReceiver {
    fun setExternalConfigProvider(provider: ConfigProvider)
}
