/*
 * Persists the current session's experiment values in a private SharedPreferences file and reads
 * them back as single strings, prefixed maps or report parameters. writeExperiments replaces the
 * whole stored set and then marks the storage applied. That flag lives only in memory, so
 * isApplied stays false in each new instance until a write happens, even if earlier values are
 * still stored.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.report.ExperimentParam
import javax.inject.Inject

internal class ExperimentsStorage @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Volatile so that a write on one thread is seen by isApplied on another.
     */
    @Volatile
    private var applied = false

    fun getValue(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun getExperimentsWithPrefix(prefixExperiments: String): Map<String, String> =
        HashMap<String, String>().also {
            // Each key gets the prefix, so prefix "exp_" and key "a" give "exp_a"; values are
            // turned into strings with toString.
            sharedPreferences.all.forEach { (key, value) ->
                it[prefixExperiments + key] = value.toString()
            }
        }

    fun getAllEntries(): List<ExperimentParam> =
        ArrayList<ExperimentParam>().also {
            sharedPreferences.all.forEach { (key, value) ->
                it.add(
                    ExperimentParam(
                        experiment = key,
                        translation = value
                    )
                )
            }
        }

    fun isApplied(): Boolean = applied

    fun writeExperiments(experiments: Map<String, String>) {
        PassportLogger.d("Rewriting the actual experiments of this Passport session")
        sharedPreferences.edit {
            clear()
            experiments.forEach { (key, value) ->
                putString(key, value)
            }
        }
        applied = true
    }

    companion object {
        private const val PREFERENCES_EXPERIMENTS_CURRENT_SESSION = "experiments_current_session"

        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(
                PREFERENCES_EXPERIMENTS_CURRENT_SESSION,
                Context.MODE_PRIVATE
            )
    }
}
