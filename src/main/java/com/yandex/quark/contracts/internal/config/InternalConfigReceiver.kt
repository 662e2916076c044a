package com.yandex.quark.contracts.internal.config

/**
 * Is handed the assistant's own config provider, each time it changes.
 */
fun interface InternalConfigReceiver {
    fun setInternalConfigProvider(provider: ConfigProvider)
}
