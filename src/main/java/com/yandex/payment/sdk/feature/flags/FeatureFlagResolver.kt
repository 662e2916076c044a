/*
 * Resolves each feature flag from the shared flags registry and falls back to the flag's own
 * default. A second path lets a boolean saved in SharedPreferences take precedence over that
 * result. The object also checks whether a flag name may be saved, and it can write every flag's
 * default back into the registry as an override.
 */
package com.yandex.payment.sdk.feature.flags

import android.content.SharedPreferences
import com.yandex.xplat.xflags.FlagOverride
import com.yandex.xplat.xflags.FlagsRegistry

internal object FeatureFlagResolver {
    fun isEnabled(flag: FeatureFlag): Boolean = readRemoteValue(flag)

    fun isEnabledInPreferences(flag: FeatureFlag, preferences: SharedPreferences): Boolean =
        readFromPreferences(flag, preferences)

    // A flag counts as enabled only when its value is the string "true"; otherwise the default applies.
    private fun readRemoteValue(flag: FeatureFlag): Boolean =
        FlagsRegistry.Companion.instance()
            .getFlag(flag.flagName)
            ?.rawValue()
            ?.let { it as? String }
            ?.let { it == "true" }
            ?: flag.defaultValue

    /**
     * The stored boolean under the flag's name wins when present. The fallback readRemoteValue is
     * an argument, so it is evaluated on every call, even when the stored value is used.
     */
    private fun readFromPreferences(
        flag: FeatureFlag,
        preferences: SharedPreferences
    ): Boolean = preferences.getBoolean(flag.flagName, readRemoteValue(flag))

    /**
     * A name that matches no FeatureFlag entry gives false.
     */
    fun isFlagSavable(flagName: String): Boolean {
        return FeatureFlag.entries.firstOrNull { it.flagName == flagName }?.isSavable() ?: false
    }

    /**
     * Each default is written as the string "true" or "false", produced by Boolean.toString.
     */
    fun resetFlagsToDefaults() {
        FeatureFlag.entries.forEach { flag ->
            FlagsRegistry.Companion.instance()
                .put(FlagOverride.Companion.create(flag.flagName, flag.defaultValue.toString()))
        }
    }
}
