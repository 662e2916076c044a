/*
 * Resolves flag values from experiment layers and falls back to each flag's default. Until session
 * storage reports it is applied, resolve asks the override layer first and then the holder.
 * syncExperimentFlags merges those same two sources, with overrides winning, into one map and
 * writes it to session storage. Once applied, only that snapshot is read, so later changes to
 * overrides or the holder do not reach resolve.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import javax.inject.Inject

/**
 * Looks in a list of layers. If the answer is not found, returns the default value.
 */
internal class ExperimentAwareFlagResolver @Inject constructor(
    val featureFlagResolver: FeatureFlagResolver,
    private val experimentsHolder: ExperimentsHolder,
    private val experimentsOverrides: ExperimentFlags,
    private val experimentsCurrentSession: ExperimentsStorage
) {
    /**
     * Overrides come before the holder, so an override beats the holder's value for the same key.
     */
    private val resolvers = listOf(
        Resolver(experimentsOverrides::get),
        Resolver(experimentsHolder::get)
    )

    fun syncExperimentFlags() {
        var msg = "Start of collecting experiment flags for the current Passport session"
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, msg)
        }

        // A key present in both sources appears twice, and the second visit writes the same value
        // again.
        val keys = experimentsHolder.allKeys() + experimentsOverrides.allKeys()

        val result = mutableMapOf<String, String>()

        for (key in keys) {
            val override = experimentsOverrides.get(key)

            if (override != null) {
                result[key] = override
            } else {
                experimentsHolder.get(key)?.let {
                    result[key] = it
                }
            }
        }

        // Keys with no value in either source are left out of the snapshot.
        experimentsCurrentSession.writeExperiments(result.toMap())
    }

    fun resolve(flag: Flag): Any? {
        if (experimentsCurrentSession.isApplied()) {
            // A key missing from the snapshot falls back to the flag default.
            return Resolver(experimentsCurrentSession::getValue).resolve(flag) ?: flag.defaultValue
        } else {
            for (resolver in resolvers) {
                val r = resolver.resolve(flag)

                // Boolean, int, enum and JSON array flags turn malformed text into their default
                // rather than null, so a malformed override still stops the search before the
                // holder.
                if (r != null) {
                    return r
                }
            }
        }

        return flag.defaultValue
    }

    /**
     * A null lookup returns null without calling parse.
     */
    private class Resolver(private val resolver: (key: String) -> String?) {

        fun resolve(flag: Flag): Any? {
            return resolver.invoke(flag.key)?.let {
                flag.parse(it)
            }
        }
    }
}
