package com.yandex.passport.internal.config

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.core.Environment

/**
 * The config the back-end sends, kept apart for each environment in preferences of its own.
 */
class ConfigStore(private val context: Context) {

    fun getPreferences(environment: Environment): SharedPreferences? =
        context.getSharedPreferences("passport_config_${environment.integer}", Context.MODE_PRIVATE)
}
