package com.yandex.quark.lite

import android.content.Context
import app.marker2.QuarkConfig
import app.match.QuarkBuilder

/**
 * The SDK's entry point: a builder for the given config, written from its caller (QuarkManager).
 */
fun QuarkBuilder.Companion.create(config: QuarkConfig, context: Context): QuarkBuilder =
    QuarkBuilder(config, context)
