package com.yandex.quark.contracts.internal.config

/**
 * Provides the assistant's configuration; an external one comes from the host app, an internal
 * one from the assistant itself.
 */
interface ConfigProvider
