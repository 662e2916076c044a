/*
 * Picks the LoginProperties for a login screen from the launching Intent's extras. It chooses
 * among the add-account defaults, properties packed into the bundle, and a production filter that
 * also admits social accounts.
 */
package com.yandex.passport.internal

import android.content.Intent
import android.text.TextUtils
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportPropertiesImpl

internal object LoginPropertiesResolver {
    /**
     * Fallback for the system add-account action when no default login properties are configured:
     * production environment only, marked as a system add-account flow, with a fixed source.
     */
    private val DEFAULT_PROPERTIES = LoginProperties.Builder()
        .withFilter(
            Filter.Builder()
                .setEnvironment(PassportEnvironmentImpl.PRODUCTION)
                .build()
        )
        .forSystemAddAccount()
        .setSource("passport/settings")
        .build()

    /**
     * The action check comes first, so an add-account intent ignores any properties in its extras.
     * With no extras the action reads as an empty string, and the base builder is used.
     */
    fun resolveProperties(intent: Intent, properties: PassportPropertiesImpl): LoginProperties {
        val extras = intent.extras
        val passportAction = extras?.getString("passport_action") ?: ""
        return if (TextUtils.equals(
            passportAction,
            "com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT"
        )
        ) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(
                    LogLevel.DEBUG,
                    null,
                    "intent action ACTION_SYSTEM_ADD_ACCOUNT default properties: " + properties.defaultLoginProperties
                )
            }
            properties.defaultLoginProperties ?: DEFAULT_PROPERTIES
        } else if (extras != null && LoginProperties.hasProperties(extras)) {
            LoginProperties.fromBundle(extras)
        } else {
            createBaseBuilder().build()
        }
    }

    private fun createBaseBuilder(): LoginProperties.Builder {
        return LoginProperties.Builder()
            .withFilter(
                Filter.Builder()
                    .setEnvironment(PassportEnvironmentImpl.PRODUCTION)
                    .includeAccountType(PassportAccountType.SOCIAL)
                    .build()
            )
    }
}
