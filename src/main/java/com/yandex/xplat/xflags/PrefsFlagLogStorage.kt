/*
 * Keeps a set of seen flag log values for each preference key. matches records newly exposed
 * values, apply prunes stored sets against the known logs, and getFlags reads every key back as a
 * value set. Each write method batches its edits and applies them once at the end.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.MutableValueSet
import com.yandex.xplat.common.CollectionHelpers
import com.yandex.xplat.common.SharedPreferencesLike
import com.yandex.xplat.common.forEachEntry
import com.yandex.xplat.common.keySet
import com.yandex.xplat.common.putEntry

class PrefsFlagLogStorage(private val prefs: SharedPreferencesLike) : FlagStore {

    override fun apply(knownFlagLogs: Map<String, MutableValueSet>) {
        val batch = prefs.edit()
        getFlags().forEachEntry { cachedValues, key ->
            val request = knownFlagLogs[key] ?: MutableValueSet()
            val change = CollectionHelpers.difference(cachedValues, request)
            // An empty change removes the key, and a change smaller than the cached set overwrites
            // it. A change of the same size leaves the entry untouched.
            if (change.count() == 0) {
                batch.remove(key)
            } else if (change.count() < cachedValues.count()) {
                batch.put(key, change)
            }
        }
        batch.apply()
    }

    override fun getFlags(): Map<String, MutableValueSet> {
        val flags = mutableMapOf<String, MutableValueSet>()
        prefs.getAll().keySet().forEach { flag ->
            flags.putEntry(flag, prefs.get(flag, MutableValueSet()))
        }
        return flags
    }

    override fun matches(exposedFlagLogs: Map<String, String>): Boolean {
        var changed = false
        val batch = prefs.edit()
        exposedFlagLogs.forEachEntry { value, key ->
            val log = MutableValueSet(prefs.get(key, MutableValueSet()))
            // Only unseen values are added and written, so repeated exposures leave changed false.
            if (!log.contains(value)) {
                changed = true
                log.add(value)
                batch.put(key, log)
            }
        }
        batch.apply()
        return changed
    }
}
